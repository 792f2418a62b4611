/*
 * Reports each height change at a constant width to one registered listener, as a flag saying
 * whether the keyboard is shown or hidden.
 */
package open.fantasy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that tells a listener when the soft keyboard opens or closes. With
 * adjustResize the window's height shrinks when the keyboard shows and grows back when it hides;
 * a height change at an unchanged width is read as that.
 */
public class InputMethodRelativeLayout extends RelativeLayout {

    public interface OnSizeChangedListener {
        /**
         * @param showing true when the keyboard has appeared, false when it has gone
         */
        void onSizeChange(boolean showing);
    }

    /**
     * Only one listener is kept. A second call to setOnSizeChangedListener replaces the first, and
     * null turns reporting off.
     */
    private OnSizeChangedListener mListener;

    public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old height 0) and rotations (width changes) are not keyboard events.
        if (mListener != null && oldh != 0 && w == oldw && h != oldh) {
            // A shorter view means the keyboard took space: a height change from 1800 to 1100
            // reports true, and 1100 back to 1800 reports false.
            mListener.onSizeChange(h < oldh);
        }
    }
}
