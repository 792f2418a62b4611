/*
 * Shows a bottom popup with three ways to contact a seller. The constructor inflates the layout,
 * binds its views and points all three contact buttons at the caller's single listener. It also
 * sets size, animation and background. The caller tells the options apart by view id and can hide
 * or restore them before showing the popup.
 */
package com.bravatro.ershoujie.module.module_goodsdetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bravatro.ershoujie.R;

/**
 * 联系卖家选项
 */
public class ContactPopupWindow extends PopupWindow {

    @InjectView(R.id.message_button)
    View messageButton;

    @InjectView(R.id.qq_button)
    View qqButton;

    @InjectView(R.id.phone_button)
    View phoneButton;


    @OnClick(R.id.cancel_button)
    void cancel() {
        dismiss();
    }

    View mMenuView;

    public ContactPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_contact_seller, null);

        // Binding must come before the listeners below, since the button fields stay null until
        // then.
        ButterKnife.inject(this, mMenuView);

        qqButton.setOnClickListener(itemsOnClick);
        phoneButton.setOnClickListener(itemsOnClick);
        messageButton.setOnClickListener(itemsOnClick);

        setContentView(mMenuView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        setAnimationStyle(R.style.AnimBottom);

        // A non-null background, together with focusable, lets an outside touch or the back key
        // close the popup; transparent keeps the layout's own look.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);

    }

    /**
     * Hides phone and message together; showContacts is the only method that makes them visible
     * again.
     */
    public void hidePhoneContact() {
        phoneButton.setVisibility(View.GONE);
        messageButton.setVisibility(View.GONE);
    }

    public void hideQQContact() {
        qqButton.setVisibility(View.GONE);
    }

    public void showContacts() {
        phoneButton.setVisibility(View.VISIBLE);
        messageButton.setVisibility(View.VISIBLE);
        qqButton.setVisibility(View.VISIBLE);
    }

}
