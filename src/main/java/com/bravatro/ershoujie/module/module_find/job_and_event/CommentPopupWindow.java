/*
 * Builds a full-width bottom popup from an inflated layout. Its edit and delete views share the
 * caller's click listener, and its cancel view dismisses the popup. The constructor must inflate
 * and inject before it touches editButton or deleteButton, because both are null until
 * ButterKnife.inject fills them.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bravatro.ershoujie.R;

public class CommentPopupWindow extends PopupWindow {

    View mMenuView;

    @InjectView(R.id.edit_button)
    View editButton;

    @InjectView(R.id.delete_button)
    View deleteButton;

    @OnClick(R.id.cancel_button)
    void cancel() {
        dismiss();
    }

    public CommentPopupWindow(Activity context, View.OnClickListener clickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_need_comment, null);

        ButterKnife.inject(this, mMenuView);

        // Both buttons get the same listener, so the listener must tell them apart by the view it
        // receives.
        editButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);

        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // Alpha 0 makes the background fully transparent.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

    }

}
