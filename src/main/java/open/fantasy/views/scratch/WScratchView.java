/*
 * Keeps a scratch-off cover in an ARGB bitmap the size of the view and draws it over whatever lies
 * beneath. onSizeChanged creates the bitmap and its canvas, and resetView fills it with the
 * overlay colour and then the drawable. Until the first non-zero size arrives, resets only clear
 * the path and touches fall through to View. Each gesture builds a Path that is drawn into the
 * bitmap with a CLEAR paint, so the pixels it covers become fully transparent. On release the
 * share of transparent pixels is sampled and passed to the callback.
 */
package open.fantasy.views.scratch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A scratch card cover. The cover (overlay colour, or a drawable stretched over the view) is kept
 * in an offscreen bitmap; each finger stroke clears a line of revealSize pixels from it, so the
 * views below this one show through.
 */
public class WScratchView extends View implements IWScratchView {

    public interface OnScratchCallback {
        /**
         * Called when a stroke ends, with the revealed share of the cover, 0 to 1.
         */
        void onScratch(float ratio);
    }

    /**
     * Only every fourth pixel of every fourth row is read, so a 400x400 cover costs 10,000 reads
     * instead of 160,000.
     */
    private static final int SAMPLE_STEP = 4;

    private boolean scratchable = true;
    /**
     * The alpha byte FF makes the default fill opaque, so nothing beneath shows until it is
     * scratched.
     */
    private int overlayColor = 0xFFC0C0C0;
    private Drawable scratchDrawable;
    private OnScratchCallback callback;
    /**
     * Both stay null until the view first gets a non-zero size; every method that draws into or
     * reads the cover checks for that.
     */
    private Bitmap cover;
    private Canvas coverCanvas;
    /**
     * Holds only the current stroke; it is reset at each down and after each up.
     */
    private final Path path = new Path();
    private final Paint erasePaint = new Paint();

    public WScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR sets the pixels under the stroke to transparent instead of painting over them,
        // which is what lets the views beneath show through.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setAntiAlias(true);
        // The default stroke is 30dp, e.g. 90 px at density 3; setRevealSize replaces it with a
        // raw pixel width.
        erasePaint.setStrokeWidth(30 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean isScratchable() {
        return scratchable;
    }

    @Override
    public void setScratchable(boolean enabled) {
        scratchable = enabled;
    }

    @Override
    public void setOnScratchCallback(OnScratchCallback callback) {
        this.callback = callback;
    }

    @Override
    public float getScratchedRatio() {
        if (cover == null) {
            return 0;
        }
        int w = cover.getWidth(), h = cover.getHeight();
        // One row buffer is reused for every sampled row; getPixels copies the w pixels of row y
        // into it.
        int[] row = new int[w];
        int total = 0, cleared = 0;
        for (int y = 0; y < h; y += SAMPLE_STEP) {
            cover.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x += SAMPLE_STEP) {
                total++;
                // Alpha is the top byte of the ARGB int, and the unsigned shift gives 0..255. Only
                // fully transparent pixels count, so half-cleared antialiased edges don't.
                if ((row[x] >>> 24) == 0) {
                    cleared++;
                }
            }
        }
        // Guards against a zero total; e.g. 2,500 cleared out of 10,000 samples gives 0.25.
        return total == 0 ? 0 : (float) cleared / total;
    }

    @Override
    public float getScratchedRatio(int accuracy) {
        // Rounds to the given number of decimals: with accuracy 2 and a ratio of 0.12345, 12.345
        // rounds to 12 and the result is 0.12.
        double scale = Math.pow(10, accuracy);
        return (float) (Math.round(getScratchedRatio() * scale) / scale);
    }

    @Override
    public void setScratchBitmap(Bitmap bitmap) {
        // Wrapping the bitmap lets resetView stretch it to the cover size like any other drawable.
        setScratchDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        resetView();
    }

    @Override
    public void setOverlayColor(int color) {
        overlayColor = color;
        resetView();
    }

    @Override
    public void resetView() {
        path.reset();
        // Before the first size change there is no bitmap; onSizeChanged calls this again once the
        // bitmap exists.
        if (coverCanvas != null) {
            // eraseColor refills the whole bitmap, undoing every earlier stroke. The drawable is
            // then stretched over it, so transparent parts of the drawable show the colour.
            cover.eraseColor(overlayColor);
            if (scratchDrawable != null) {
                scratchDrawable.setBounds(0, 0, cover.getWidth(), cover.getHeight());
                scratchDrawable.draw(coverCanvas);
            }
        }
        invalidate();
    }

    @Override
    public void setRevealSize(int revealSize) {
        // This width is in raw pixels, unlike the constructor's default, which is scaled by
        // density; it applies from the next stroke drawn.
        erasePaint.setStrokeWidth(revealSize);
    }

    @Override
    public void setAntiAlias(boolean antiAlias) {
        erasePaint.setAntiAlias(antiAlias);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size, as for a GONE view, keeps the old bitmap. A new size replaces it, losing
        // all scratches, and resetView refills it.
        if (w > 0 && h > 0) {
            cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(cover);
            resetView();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cover != null) {
            // Drawn at the view's origin at full size; cleared pixels draw nothing.
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While scratching is disabled or no cover exists yet, the event gets default View
        // handling.
        if (!scratchable || coverCanvas == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture once the finger moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.reset();
                path.moveTo(x, y);
                // A tiny segment lets a tap with no move still clear a round dot; a moveTo alone
                // would draw nothing.
                path.lineTo(x + 0.1f, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                // The whole path is drawn once more, ending at the final point; clearing pixels
                // that are already cleared changes nothing.
                coverCanvas.drawPath(path, erasePaint);
                path.reset();
                invalidate();
                if (callback != null) {
                    // The ratio is sampled after the stroke is in the bitmap, so it includes this
                    // stroke.
                    callback.onScratch(getScratchedRatio());
                }
                return true;
            default:
                // Other actions, such as a second pointer, are consumed without drawing.
                return true;
        }
        // Down and move redraw the whole path so far each time; overlapping clears are harmless,
        // and invalidate shows the change.
        coverCanvas.drawPath(path, erasePaint);
        invalidate();
        return true;
    }
}
