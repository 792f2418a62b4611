/*
 * Gives a RelativeLayout pressed-state feedback by changing only its background: a touch listener
 * set in the constructor paints it theme gray on press and white again when the gesture ends or is
 * cancelled.
 */
package open.fantasy.views.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import open.fantasy.views.R;

public class ClickableLayout extends RelativeLayout {

    public ClickableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ClickableTextLayout);
        mTypedArray.recycle();

        // The listener is attached to this layout, so v in the callback is the layout itself.
        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setBackgroundColor(getResources().getColor(R.color.theme_gray));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_SCROLL:
                        v.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                }
                // Returning false passes the event on to the view's own touch handling, so clicks
                // still work after the color change.
                return false;
            }
        });
    }
}
