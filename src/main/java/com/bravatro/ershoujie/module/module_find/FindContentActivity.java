package com.bravatro.ershoujie.module.module_find;

import android.os.Bundle;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;

/**
 * Placeholder: shows the screen title only (发现).
 */
public class FindContentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_content);
    }
}
