package com.bravatro.ershoujie.module.module_login;

import android.os.Bundle;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;

/**
 * Placeholder: shows the screen title only (忘记密码).
 */
public class ForgetPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
    }
}
