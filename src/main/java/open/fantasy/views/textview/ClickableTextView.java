/*
 * A TextView that gives itself pressed feedback through its own touch listener. ACTION_DOWN tints
 * its background and compound drawables gray with SRC_ATOP and fades the text to alpha 123.
 * ACTION_UP or ACTION_CANCEL clears the tints and restores the color list saved at the press.
 * Returning false leaves normal TextView touch handling running.
 */
package open.fantasy.views.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickableTextView extends TextView{
	private int textColor;
	private ColorStateList textColors;

	public ClickableTextView(Context context) {
        this(context, null);
    }

    public ClickableTextView(Context context, AttributeSet attrs) {
        // Passing the platform textViewStyle makes the theme's default TextView style apply.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ClickableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					if( v.getBackground() != null ) {
						v.getBackground().setColorFilter(0x77777777, PorterDuff.Mode.SRC_ATOP);
					}
					for (Drawable currentDrawable : getCompoundDrawables()) {
						if (currentDrawable != null) {
							currentDrawable.setColorFilter(0x77777777,PorterDuff.Mode.SRC_ATOP);
						}
					}
					// Saves the colours, state list included, so that ACTION_UP or ACTION_CANCEL can
					// restore them.
					textColors = getTextColors();
					// Only the color for the current state is faded; alpha 123 out of 255 is about
					// half.
					textColor = getCurrentTextColor();
					int r = (textColor >> 16) & 0xff;
					int g = (textColor >> 8) & 0xff; 
					int b = (textColor >> 0) & 0xff;
					setTextColor(Color.argb(123, r, g, b));
					v.invalidate();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: 
					if( v.getBackground() != null ) {
						v.getBackground().clearColorFilter();
					}
					for (Drawable currentDrawable : getCompoundDrawables()) {
						if (currentDrawable != null) {
							currentDrawable.clearColorFilter();
						}
					}
					// Restoring the saved ColorStateList instead of the single int keeps per-state
					// colors working after release.
					setTextColor(textColors);
					v.invalidate();
					break;
				}
				return false;
			}
		});
    }
    
}
