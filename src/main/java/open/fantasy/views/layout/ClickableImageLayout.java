/*
 * Gives a RelativeLayout pressed-state feedback: a touch listener set in the constructor turns the
 * background theme gray and dims the child with id image to 70% opacity on press, then restores
 * white and full opacity when the gesture ends or is cancelled.
 */
package open.fantasy.views.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import open.fantasy.views.R;

public class ClickableImageLayout extends RelativeLayout {

    public ClickableImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ClickableTextLayout);
        mTypedArray.recycle();

        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setBackgroundColor(getResources().getColor(R.color.theme_gray));
                        // Needs a descendant with id image, since findViewById searches only this
                        // layout's subtree and setAlpha would fail on a null result.
                        v.findViewById(R.id.image).setAlpha(0.7f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_SCROLL:
                        v.setBackgroundColor(getResources().getColor(R.color.white));
                        v.findViewById(R.id.image).setAlpha(1f);
                        break;
                }
                // Returning false leaves the event unconsumed, so normal click handling still
                // runs.
                return false;
            }
        });
    }
}
