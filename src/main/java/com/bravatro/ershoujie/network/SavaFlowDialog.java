/*
 * Modal dialog shown when a mobile connection is found. OK turns on the application-wide
 * saveFlowMode, close leaves it unchanged, and both clear saveFlowDialogShowing and dismiss. A
 * checkbox decides whether the choice is also stored through YCPreference, as "yes" for OK or as
 * an empty value for close.
 */
package com.bravatro.ershoujie.network;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.ErshoujieApplication;

public class SavaFlowDialog extends Dialog implements View.OnClickListener {

    private View okButton;
    private View closeButton;
    private CheckBox rememberCheckbox;

    private boolean rememberSelection;
    private Context context = null;

    public SavaFlowDialog(Context context) {
        super(context, R.style.SchoolCertDialog);
        this.context = context;
        // Not cancelable, so back presses and outside touches do nothing; only the two buttons
        // dismiss it and reset the showing flag.
        setCancelable(false);

        setContentView(R.layout.dialog_saveflow);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        okButton = findViewById(R.id.ok_button);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        rememberCheckbox = (CheckBox) findViewById(R.id.remember_checkbox);

        rememberCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Tracks the latest checkbox state, which is read only when a button is pressed.
                rememberSelection = isChecked;

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_button:
                // With the box unchecked, either button leaves the stored preference untouched, so
                // a remembered choice is replaced only when the box is ticked.
                if (rememberSelection) {
                    YCPreference.storeRememberSelection("yes");
                }
                ErshoujieApplication.saveFlowMode = true;
                ErshoujieApplication.saveFlowDialogShowing = false;
                dismiss();
                break;

            case R.id.close_button:
                if (rememberSelection) {
                    YCPreference.storeRememberSelection("");
                }
                ErshoujieApplication.saveFlowDialogShowing = false;
                dismiss();
            default:
                break;
        }
    }
}
