/*
 * Draws a vertical picker by rendering adapter item views straight onto its canvas, one reused
 * view at a time, offset by scrollPos so that item i sits at i * itemHeight. Touch moves change
 * scrollPos directly. On release a ValueAnimator settles it on a whole item, and only then sets
 * currentItem and calls onScrollingFinished. A data change drops the measured item height and
 * re-clamps the current item. The height is measured once, from item 0, and used for every item.
 */
package open.fantasy.views.spinnerwheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import open.fantasy.views.spinnerwheel.adapters.WheelViewAdapter;

/**
 * A vertical wheel: the adapter's items stacked one below the other, visibleItems of them in
 * view, the current one centred between two lines. A drag or fling turns the wheel; on release it
 * settles on the nearest item, which becomes current, and the scrolling listeners are told. A tap
 * on another item turns the wheel to it.
 */
public class AbstractWheel extends View {

    private WheelViewAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    /** Height of one item, measured from the adapter's first item; 0 until known. */
    private int itemHeight;
    /** Distance the wheel has turned, in pixels: currentItem * itemHeight at rest. */
    private int scrollPos;
    /**
     * True from the first drag past the slop, or a tap that turns the wheel, until the settle
     * ends; startScrolling uses it to call onScrollingStarted once per turn.
     */
    private boolean scrolling;
    private float downY, lastY;
    private final int touchSlop;
    private VelocityTracker tracker;
    private ValueAnimator animator;
    /**
     * The single item view, handed back to the adapter on each getItem so it can be refilled for
     * every row drawn.
     */
    private View itemView;
    /**
     * Never attached to the window; it only gives adapters a ViewGroup to build item views
     * against.
     */
    private final LinearLayout itemParent;
    private final Paint linePaint = new Paint();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Forces item 0 to be measured again. setCurrentItem then does that at once, clamps
            // the index to the new count and moves scrollPos to it.
            itemHeight = 0;
            setCurrentItem(currentItem);
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemParent = new LinearLayout(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * A new adapter starts at its first item.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = viewAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Drops the reused view, which came from the old adapter.
        itemView = null;
        itemHeight = 0;
        // Stops a settle running on the old data so it cannot set currentItem later.
        stopAnimation();
        currentItem = 0;
        scrollPos = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Jumps to the item without animation and without telling the listeners. Out-of-range
     * indexes are clamped.
     */
    public void setCurrentItem(int index) {
        stopAnimation();
        scrolling = false;
        // With an empty adapter, clamp gives max(0, min(-1, i)) = 0.
        currentItem = clamp(index);
        scrollPos = currentItem * getItemHeight();
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(getCount() - 1, index));
    }

    private int getItemHeight() {
        // Measured lazily because the adapter may arrive before layout. With no items the 0 stays
        // and the fallback below is used.
        if (itemHeight == 0 && getCount() > 0) {
            itemView = adapter.getItem(0, itemView, itemParent);
            // Passing the bare UNSPECIFIED mode as both specs lets the item take its natural size.
            itemView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            itemHeight = itemView.getMeasuredHeight();
        }
        // Falls back to 40dp, e.g. 120 px at density 3, when there are no items or item 0 measures
        // 0 high; the fallback is not cached.
        return itemHeight > 0 ? itemHeight : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (100 * getResources().getDisplayMetrics().density);
        // Asks for 100dp of width and visibleItems rows of height, e.g. 5 * 48 = 240 px;
        // resolveSize lets an EXACTLY or AT_MOST parent spec override either.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(visibleItems * getItemHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getItemHeight();
        int width = getWidth();
        // Top of the centre slot: with a height of 240 and 48 px items, this is 96.
        int centerTop = (getHeight() - h) / 2;
        if (getCount() > 0) {
            // (scrollPos - centerTop) / h is the item at the top edge, and one more above covers a
            // partly shown item. E.g. scrollPos 480 (item 10) and centerTop 96 give 384 / 48 - 1 =
            // 7.
            int first = clamp((scrollPos - centerTop) / h - 1);
            // Adds the rows in view plus two, to cover partly shown items at both ends; e.g. 7 + 5
            // + 2 = 14, clamped to the last index.
            int last = clamp(first + getHeight() / h + 2);
            for (int i = first; i <= last; i++) {
                // The same view is refilled, measured and laid out for every index, so drawing
                // never holds more than one item view.
                itemView = adapter.getItem(i, itemView, itemParent);
                itemView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                itemView.layout(0, 0, width, h);
                canvas.save();
                // Item i's top is at centerTop + i * h - scrollPos, so at rest the current item
                // sits exactly between the two lines.
                canvas.translate(0, centerTop + i * h - scrollPos);
                itemView.draw(canvas);
                canvas.restore();
            }
        }
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, width, centerTop + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel gets default handling and does not turn.
        if (!isEnabled() || getCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        // Every event, including the down, is fed to the tracker, which the velocity needs.
        tracker.addMovement(event);
        int h = getItemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down stops a settling wheel where it is. Because the listeners are removed,
                // currentItem keeps its old value until the next settle.
                stopAnimation();
                downY = lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Below the slop a move is not yet a drag, which keeps taps from nudging the
                // wheel; lastY still follows the finger.
                if (!scrolling && Math.abs(lastY - downY) <= touchSlop) {
                    break;
                }
                startScrolling();
                // Moving the finger down lowers scrollPos. The wheel may overrun each end by half
                // an item, e.g. from -24 to 456 with 10 items of 48 px.
                scrollPos = Math.max(-h / 2, Math.min((getCount() - 1) * h + h / 2, (int) (scrollPos - dy)));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second; a downward fling gives a positive value.
                tracker.computeCurrentVelocity(1000);
                float velocity = tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                int target;
                // With scrollPos 500, a velocity of -1000 px/s and h 48, the target is round(700 /
                // 48) = 15, which is then clamped to the count.
                if (scrolling) {
                    // a fling carries the wheel about a fifth of a second's travel further
                    target = Math.round((scrollPos - velocity / 5) / h);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // For a tap without a drag, the target is the distance from the centre in
                    // items; e.g. tapping 100 px below the centre with h 48 gives the current item
                    // + 2.
                    target = currentItem + Math.round((event.getY() - getHeight() / 2f) / h);
                    // Tapping the current item, or past either end, does nothing and starts no
                    // scroll.
                    if (clamp(target) == currentItem) {
                        break;
                    }
                    startScrolling();
                } else {
                    // A cancel that never became a drag leaves the wheel as it is.
                    break;
                }
                animateTo(clamp(target));
                break;
        }
        // Every event is consumed, so the wheel receives the whole gesture.
        return true;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void animateTo(final int target) {
        // Starts from wherever the drag left scrollPos, so an overrun slides back inside the
        // range.
        animator = ValueAnimator.ofInt(scrollPos, target * getItemHeight());
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollPos = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                // currentItem changes only here, so getCurrentItem still returns the old index
                // while the settle runs.
                currentItem = target;
                scrolling = false;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(AbstractWheel.this);
                }
            }
        });
        animator.start();
    }

    /**
     * Stops a running settle where it is, without finishing it.
     */
    private void stopAnimation() {
        if (animator != null) {
            // The listeners are removed first, so cancel cannot run onAnimationEnd, which would
            // set currentItem and notify the listeners.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }
}
