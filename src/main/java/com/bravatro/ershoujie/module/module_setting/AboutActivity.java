/*
 * A static page whose only behaviour is a back button and a closing animation. Subclasses swap the
 * inflated layout through layout() and inherit both behaviours unchanged.
 */
package com.bravatro.ershoujie.module.module_setting;

import android.os.Bundle;
import android.view.View;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;

/**
 * About the app: its name, slogan and a short introduction. Opened from SettingActivity.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout() is called from onCreate, so an override must return a constant and must not
        // depend on state a subclass sets later.
        setContentView(layout());
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** The page's layout; HelpActivity and JoinActivity are this screen with their own. */
    protected int layout() {
        return R.layout.activity_about;
    }

    @Override
    public void finish() {
        // The transition is set after super.finish, so the page slides out to the right whether it
        // is closed by the button or by the back key.
        super.finish();
        overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
    }
}
