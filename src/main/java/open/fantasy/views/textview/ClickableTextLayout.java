/*
 * Centers one TextView, built from the ClickableTextLayout styled attributes, inside a
 * RelativeLayout and gives it pressed feedback. A touch listener on the layout tints backgrounds
 * and drawables gray and fades the text on ACTION_DOWN. On ACTION_UP or ACTION_CANCEL it clears
 * those tints and restores the color saved at the press. The listener returns false, so the
 * layout's own onTouchEvent still receives each event.
 */
package open.fantasy.views.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import open.fantasy.views.R;
import open.fantasy.views.util.ViewUtils;

public class ClickableTextLayout extends RelativeLayout{
	private float textSize;
	private String text;
	private int textColor;
	private int textPaddingLeft;
	private int textPaddingTop;
	private int textPaddingRight;
	private int textPaddingBottom;
	private Drawable textBackgroundDrawable;
	private TextView textView;
	
	public ClickableTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ClickableTextLayout);
		// The pixel size is divided by density because setTextSize(float) takes sp. For example,
		// 28px at density 2 gives 14, about the value written in XML.
		textSize = mTypedArray.getDimensionPixelSize(R.styleable.ClickableTextLayout_clickable_textSize, 14) / ViewUtils.getDensity(context);
		text = mTypedArray.getString(R.styleable.ClickableTextLayout_clickable_text);
		// With no attribute set the default is 0, which is fully transparent.
		textColor = mTypedArray.getColor(R.styleable.ClickableTextLayout_clickable_textColor,0);
        textPaddingLeft = mTypedArray.getDimensionPixelOffset(R.styleable.ClickableTextLayout_clickable_textPadding_left, 0);
		textPaddingTop = mTypedArray.getDimensionPixelOffset(R.styleable.ClickableTextLayout_clickable_textPadding_top, 0);
		textPaddingRight = mTypedArray.getDimensionPixelOffset(R.styleable.ClickableTextLayout_clickable_textPadding_right, 0);
		textPaddingBottom = mTypedArray.getDimensionPixelOffset(R.styleable.ClickableTextLayout_clickable_textPadding_bottom, 0);
		textBackgroundDrawable = mTypedArray.getDrawable(R.styleable.ClickableTextLayout_clickable_textBackground);
		// The TypedArray goes back to the system here, so every attribute must be read before this
		// line.
		mTypedArray.recycle();
		
		textView = new TextView(getContext());
		textView.setText(text);
		textView.setTextSize(textSize);
		textView.setTextColor(textColor);
		textView.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
		ViewUtils.setBackground(textView, textBackgroundDrawable);
		
		setGravity(Gravity.CENTER);
		addView(textView,android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					if( v.getBackground() != null ) {
						// Here v is this layout, so this tints the layout's background, not the
						// TextView's.
						v.getBackground().setColorFilter(0x77777777, PorterDuff.Mode.SRC_ATOP);
					}
					for (Drawable currentDrawable : textView.getCompoundDrawables()) {
						if (currentDrawable != null) {
							currentDrawable.setColorFilter(0x77777777,PorterDuff.Mode.SRC_ATOP);
						}
					}
					// This overwrites the field with the color in effect at press time, so the
					// release branch can restore it. The RGB is kept with alpha 123; for example,
					// 0xFF336699 becomes r 0x33, g 0x66, b 0x99 at alpha 123.
					textColor = textView.getCurrentTextColor();
					int r = (textColor >> 16) & 0xff;
					int g = (textColor >> 8) & 0xff; 
					int b = (textColor >> 0) & 0xff;
					textView.setTextColor(Color.argb(123, r, g, b));
					v.invalidate();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: 
					if( v.getBackground() != null ) {
						v.getBackground().clearColorFilter();
					}
					for (Drawable currentDrawable : textView.getCompoundDrawables()) {
						if (currentDrawable != null) {
							currentDrawable.clearColorFilter();
						}
					}
					// This puts back the single color saved on ACTION_DOWN.
					textView.setTextColor(textColor);
					v.invalidate();
					break;
				}
				return false;
			}
		});
    }
	
	/**
	 * Only the inner view changes; the text field keeps the value read from XML.
	 */
	public void setText(String text) {
		textView.setText(text);
	}
	
	@Override
	public void setBackgroundResource(int resid) {
		// Routes background resources to the inner TextView instead of this layout.
		textView.setBackgroundResource(resid);
	}
}
