/*
 * A header that reveals an inflated layout through a variable-height window. The inflated
 * container starts at zero height and sits at the bottom of the header, and callers grow or shrink
 * it with setVisiableHeight while getVisiableHeight reads back its laid-out height.
 */
package open.fantasy.views.springlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import open.fantasy.views.R;

public class SpringHeader extends LinearLayout{  
	 private LinearLayout mContainer;  
	  
	 public SpringHeader(Context context) {  
	  super(context);  
	  initView(context);  
	 }  
	  
	 public SpringHeader(Context context, AttributeSet attrs) {  
	  super(context, attrs);  
	  initView(context);  
	 }  
	  
	 private void initView(Context context) {  
	  // 初始情况，设置下拉刷新view高度为0  
	  LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);  
	  mContainer = (LinearLayout) LayoutInflater.from(context).inflate(  
	    R.layout.spring_header, null);  
	  addView(mContainer, lp);  
	  setGravity(Gravity.BOTTOM);  
	 } 
	  
	 /**
	  * Negative heights clamp to zero. Setting the layout params again is what makes the new
	  * height take effect.
	  */
	 public void setVisiableHeight(int height) {  
	  if (height < 0)  
	   height = 0;  
	  LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();  
	  lp.height = height;  
	  mContainer.setLayoutParams(lp);  
	 }  
	  
	 public int getVisiableHeight() {  
	  // This is the height from the last layout pass, so right after setVisiableHeight it can
	  // still report the old value.
	  return mContainer.getHeight();  
	 }  
}
