/*
 * A centred dialog that shows either a spinning ProgressBar or a ProgressWheel that fills with
 * progress. createDialog builds the dialog and stores it and both views in static fields, so
 * setIndeterminate and setProgress always act on the views of the most recently created dialog and
 * must not be called before createDialog.
 */
package com.bravatro.ershoujie.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import com.bravatro.ershoujie.R;

import open.fantasy.views.ProgressWheel;

/** 
 * @Description: 普通进度和进度条形式的通用dialog
 */
public class YCProgressDialog extends Dialog {
	private static YCProgressDialog customProgressDialog = null;
	private Context context = null;
	private static ProgressWheel progressWheel;
	private static ProgressBar progressBar;
	
	public YCProgressDialog(Context context){
		super(context);
		this.context = context;
	}

	public YCProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static YCProgressDialog createDialog(Context context){
		customProgressDialog = new YCProgressDialog(context,R.style.YCProgressDialog);
		customProgressDialog.setContentView(R.layout.progress_dialog_yc);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		progressWheel = (ProgressWheel) customProgressDialog.findViewById(R.id.progress_wheel);
		progressBar = (ProgressBar) customProgressDialog.findViewById(R.id.loadingImageView);
		return customProgressDialog;
	}
 
    public void setIndeterminate(boolean indeterminate)
    {
    	if(!indeterminate){
    		progressBar.setVisibility(View.GONE);
    		progressWheel.setVisibility(View.VISIBLE);
    		// Switching to determinate mode restarts the wheel from zero.
    		progressWheel.setProgress(0);
    	}
    	else{
    		progressBar.setVisibility(View.VISIBLE);
    		progressWheel.setVisibility(View.GONE);
    	}
    }
    
    public void setProgress(int progress){
    	progressWheel.setProgress(progress);
    }
    
    public int getMax(){
    	// Returns a constant; the wheel itself is not queried.
    	return 360;
    }
}
