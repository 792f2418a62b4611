/*
 * Stretches the first child of the scroll content by raising its layout height while the view sits
 * at scroll position 0 and the finger pulls down, then animates the height back on release. The
 * header and its natural height are found lazily, on the first touch after the header has been
 * laid out; until then every touch goes to ScrollView. The pulling flag keeps the stretch
 * following the finger through upward moves until the header is back at its natural height, and it
 * tells the release handler to spring back.
 */
package open.fantasy.views.scrollview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView whose header (the first child of its content) stretches when the view, scrolled to
 * the top, is pulled further down, and springs back to its own height on release.
 */
public class HeaderScalableScrollView extends ScrollView {

    /** Pull distance is divided by this, so the header follows the finger with resistance. */
    private static final float RESISTANCE = 2f;

    private boolean topPullable = true;
    private View header;
    /**
     * The header's laid-out height when it was first found; it is both the spring-back target and
     * the zero point of the stretch.
     */
    private int headerHeight;
    /**
     * -1 means there is no last position; the first move sets it if the down was not seen here.
     */
    private float lastY = -1;
    private boolean pulling;

    public HeaderScalableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With false the view behaves as a plain ScrollView.
     */
    public void setTopPullable(boolean pullable) {
        topPullable = pullable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!topPullable || !findHeader()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = ev.getY();
                }
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // This is the stretch beyond the natural height. A negative value, as when the
                // params still hold a non-pixel size, counts as no stretch because of the max
                // below.
                int extra = header.getLayoutParams().height - headerHeight;
                if (getScrollY() == 0 && (dy > 0 || pulling)) {
                    pulling = true;
                    // The stretch changes by half the finger travel: with an extra of 20 and a dy
                    // of 10, the header becomes 25 px taller than headerHeight. Pulling up shrinks
                    // it, but never below the natural height.
                    setHeaderHeight(headerHeight + Math.max(0, (int) (extra + dy / RESISTANCE)));
                    if (header.getLayoutParams().height > headerHeight) {
                        // While the header is stretched the move is consumed, so the ScrollView
                        // doesn't also scroll.
                        return true;
                    }
                    // Back at natural height, the pull ends and this move falls through, so normal
                    // scrolling resumes.
                    pulling = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pulling) {
                    pulling = false;
                    springBack();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean findHeader() {
        if (header == null && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            // A header with zero height has not been laid out yet; the search repeats on later
            // touches until it has.
            if (content.getChildCount() > 0 && content.getChildAt(0).getHeight() > 0) {
                header = content.getChildAt(0);
                headerHeight = header.getHeight();
            }
        }
        return header != null;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        // setLayoutParams requests a new layout, so the content below moves with the header.
        header.setLayoutParams(lp);
    }

    private void springBack() {
        // Animates from the current height to the natural height over 300 ms. The header is left
        // with an exact pixel height, not whatever params it started with.
        ValueAnimator animator = ValueAnimator.ofInt(header.getLayoutParams().height, headerHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
