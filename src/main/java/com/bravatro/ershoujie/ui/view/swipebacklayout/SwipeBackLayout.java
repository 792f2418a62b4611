/*
 * Recognises an edge swipe in two places: onInterceptTouchEvent watches events on their way to
 * children and takes the gesture once a drag is clear, and onTouchEvent runs the same test when no
 * child consumed the touch. The down position and the tracking and dragging flags are state shared
 * by both methods for one gesture. While dragging, the content follows the finger; on release, the
 * offset and a velocity tracker choose between sliding out and finishing or sliding back.
 */
package com.bravatro.ershoujie.ui.view.swipebacklayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds an Activity's whole window content and lets a rightward drag that starts within
 * edgeSize of the left edge slide it off to finish the Activity. Released past a third of the
 * width, or flung right, the content slides out and the Activity finishes without its own exit
 * animation; otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    /** Edge flag for {@link #setEdgeTrackingEnabled(int)}: track the left edge. 0 tracks none. */
    public static final int EDGE_LEFT = 1;

    private Activity mActivity;
    private View mContent;
    private int mEdgeFlags = EDGE_LEFT;
    private int mEdgeSize;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private float mDownX, mDownY;
    private boolean mTracking;
    private boolean mDragging;
    private VelocityTracker mVelocityTracker;

    public SwipeBackLayout(Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        // Four times the system minimum, so only a clear flick finishes the Activity without
        // crossing the third-of-width threshold.
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        // 20 dp; on a density-2 screen that is 40 pixels.
        mEdgeSize = (int) (20 * getResources().getDisplayMetrics().density);
    }

    /**
     * Width in pixels, from the left edge, of the strip in which a swipe may start.
     */
    public void setEdgeSize(int size) {
        mEdgeSize = size;
    }

    /**
     * @param edgeFlags {@link #EDGE_LEFT} to allow swiping back, 0 to turn it off
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
    }

    /**
     * Moves the decor view's content into this layout and puts this layout in its place.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is the window content; afterwards it lives inside this layout,
        // which is added as the decor's last child.
        mContent = decor.getChildAt(0);
        decor.removeView(mContent);
        addView(mContent);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // A gesture is a candidate only if left-edge tracking is on, content is attached
                // and the finger went down inside the edge strip.
                mTracking = (mEdgeFlags & EDGE_LEFT) != 0 && mContent != null && mDownX <= mEdgeSize;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTracking && !mDragging) {
                    float dx = ev.getX() - mDownX;
                    // Claims the drag once the finger has moved right past the slop and at least
                    // twice as far sideways as vertically; with slop 16, dx 30 and dy 10
                    // qualifies, dx 30 and dy 20 does not.
                    if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY) * 2) {
                        mDragging = true;
                        // Resetting the origin makes the content start moving from 0 instead of
                        // jumping by the slop distance.
                        mDownX = ev.getX();
                    } else if (Math.abs(ev.getY() - mDownY) > mTouchSlop || -dx > mTouchSlop) {
                        mTracking = false;
                    }
                }
                break;
        }
        // Returning true takes the rest of the gesture from the child, which then receives
        // ACTION_CANCEL.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            // no child took the touch, so the drag has to be recognised here
            onInterceptTouchEvent(ev);
            if (!mDragging) {
                // Returning mTracking keeps events coming while the gesture is still a candidate
                // and lets it go once given up.
                return mTracking;
            }
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0 so moving back past the start never shifts the content left.
                mContent.setTranslationX(Math.max(0, ev.getX() - mDownX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pixels per second, the same unit as mMinFlingVelocity.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDragging = false;
                mTracking = false;
                // A cancel always slides back. Example: at width 1080 the threshold is 360, so a
                // release at offset 400 finishes, while one at 300 finishes only if the velocity
                // beats the fling minimum.
                boolean finish = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (mContent.getTranslationX() > getWidth() / 3f || velocity > mMinFlingVelocity);
                slideTo(finish ? getWidth() : 0, finish);
                break;
        }
        return true;
    }

    private void slideTo(int x, final boolean finish) {
        mContent.animate().translationX(x).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the listener so later animate() calls on the content do not run this end
                // action again.
                mContent.animate().setListener(null);
                if (finish && mActivity != null && !mActivity.isFinishing()) {
                    mActivity.finish();
                    // No transition after finish, since the content has already slid off screen.
                    mActivity.overridePendingTransition(0, 0);
                }
            }
        });
    }
}
