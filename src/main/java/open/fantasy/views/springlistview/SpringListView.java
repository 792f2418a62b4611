/*
 * Lets a ListView be pulled past its top by growing a SpringHeader, which is added as a
 * non-selectable first header. Moves are measured in raw screen Y, so the header growing does not
 * shift the reference point. They are taken over only while the first item is visible and the
 * header is either open or the finger moves down. On release an open header is animated back to
 * zero height.
 */
package open.fantasy.views.springlistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView that can be pulled down past its top: a SpringHeader, the first header, opens with
 * the pull and springs shut on release.
 */
public class SpringListView extends ListView {

    /** Pull distance is divided by this, so the header follows the finger with resistance. */
    private static final float RESISTANCE = 1.8f;

    private SpringHeader mHeader;
    /**
     * -1 until a down is seen; a move without a preceding down starts from its own position.
     */
    private float mLastY = -1;

    public SpringListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mHeader = new SpringHeader(context);
        addHeaderView(mHeader, null, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) {
                    mLastY = ev.getRawY();
                }
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (getFirstVisiblePosition() == 0 && (mHeader.getVisiableHeight() > 0 || dy > 0)) {
                    // Each pixel of travel changes the header by 1/1.8, e.g. 18 px opens it by 10;
                    // moving up shrinks it by the same ratio.
                    mHeader.setVisiableHeight((int) (mHeader.getVisiableHeight() + dy / RESISTANCE));
                    // Keeps the list at its top while the header grows, and returning true keeps
                    // ListView from scrolling as well.
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mHeader.getVisiableHeight() > 0) {
                    springBack();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void springBack() {
        // Each release starts its own animator, running from the current height down to 0 over 300
        // ms.
        ValueAnimator animator = ValueAnimator.ofInt(mHeader.getVisiableHeight(), 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mHeader.setVisiableHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
