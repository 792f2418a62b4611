/*
 * Adds swipe-to-reveal to list rows by scrolling the touched row's content sideways.
 * onInterceptTouchEvent records the down point and the row under it, and closes any other open
 * row. Once isSwipe judges a move sideways, the list takes the gesture, and onTouchEvent scrolls
 * the row between 0 and the width of its last child. At most one row is open at a time, tracked in
 * mOpenRow, and a vertical scroll shuts it.
 */
package open.fantasy.views.springlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListView whose rows slide left under a horizontal drag to show a hidden right part: the last
 * child of the row, laid out beyond the row's right edge. A released row settles open or shut,
 * whichever is nearer; touching another row shuts the open one. While editing, rows don't slide.
 */
public class SwipeListView extends ListView {

    private final int mTouchSlop;
    private boolean mEditing;
    private View mOpenRow;
    private View mTouchRow;
    private float mDownX, mDownY;
    /**
     * The touched row's scroll at the down, so dragging an already open row continues from its
     * open offset.
     */
    private int mStartScroll;
    private boolean mSwiping;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Editing shuts the open row and holds all rows still until it is turned off.
     */
    public void setEditing(boolean editing) {
        mEditing = editing;
        if (editing) {
            closeOpenRow();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            int position = pointToPosition((int) mDownX, (int) mDownY);
            // Converts the adapter position into a child index by subtracting the first visible
            // position; both counts include header views.
            mTouchRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            // Touching the open row itself keeps it open, so it can be dragged shut.
            if (mOpenRow != null && mOpenRow != mTouchRow) {
                closeOpenRow();
            }
            mStartScroll = mTouchRow == null ? 0 : mTouchRow.getScrollX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
            // Once a sideways swipe is decided, the list intercepts the gesture, so its children
            // stop seeing it and onTouchEvent gets the moves.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (isSwipe(ev)) {
                    // Dragging left increases the scroll: with a start of 0, a down at x 300 and
                    // the finger now at 220, the scroll is 80, clamped to 0 up to the right part's
                    // width.
                    int scroll = (int) (mStartScroll + mDownX - ev.getX());
                    mTouchRow.scrollTo(Math.max(0, Math.min(rightWidth(mTouchRow), scroll)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // The row opens when scrolled past half; a 200 px right part opens from a
                    // scroll of 101.
                    boolean open = mTouchRow.getScrollX() > rightWidth(mTouchRow) / 2;
                    mTouchRow.scrollTo(open ? rightWidth(mTouchRow) : 0, 0);
                    mOpenRow = open ? mTouchRow : null;
                    // ListView's own handler gets a cancel instead of an up, so the swipe is not
                    // also treated as a tap on the row.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Decides once per gesture: a drag counts as a swipe when it leaves the slop more sideways
     * than vertically, on a row that has a right part.
     */
    private boolean isSwipe(MotionEvent ev) {
        if (!mSwiping && mTouchRow != null) {
            float dx = Math.abs(ev.getX() - mDownX), dy = Math.abs(ev.getY() - mDownY);
            // Editing, a row with no right part, or a drag still within the slop never starts a
            // swipe.
            if (!mEditing && rightWidth(mTouchRow) > 0 && dx > mTouchSlop && dx > dy) {
                mSwiping = true;
            } else if (dy > mTouchSlop) {
                // a vertical scroll: shut the open row before it can be recycled
                closeOpenRow();
            }
        }
        return mSwiping;
    }

    /**
     * Returns 0 for a row with fewer than two children, or one whose last child has not been laid
     * out.
     */
    private static int rightWidth(View row) {
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }

    private void closeOpenRow() {
        if (mOpenRow != null) {
            // Shuts the row at once, without animation.
            mOpenRow.scrollTo(0, 0);
            mOpenRow = null;
        }
    }
}
