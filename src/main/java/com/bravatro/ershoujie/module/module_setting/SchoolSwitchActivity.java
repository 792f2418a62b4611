/*
 * Hosts one of two fragments in a single container. The hot list is added on first creation, and
 * the search replaces it on a back-stack entry so that back returns to the list. Both fragments
 * end in selectSchool, which stores the choice, reloads school data if the school changed and
 * decides where to go next before finishing.
 */
package com.bravatro.ershoujie.module.module_setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.module.MainActivity;
import com.bravatro.ershoujie.module.module_setting.job_and_event.SchoolSwitchEvent;
import com.bravatro.ershoujie.module.module_splash.job_and_event.VipDataJob;
import com.bravatro.ershoujie.util.AnalyzeUtil;
import com.bravatro.ershoujie.util.JobHelper;

import de.greenrobot.event.EventBus;

import greendao.School;

/**
 * School choice: hot schools (SchoolSwitchFragment) and search by name (SchoolSearchFragment).
 * On the first choice (Globals.firstSelectSchool) it goes on to MainActivity; opened from the
 * settings it returns RESULT_SCHOOL_SWITCH when the school changed.
 */
public class SchoolSwitchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_switch);
        findViewById(R.id.school_switch_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top-left button acts like the back key, so it first leaves the search
                // fragment before closing the activity.
                onBackPressed();
            }
        });
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, and adding again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.school_switch_container, new SchoolSwitchFragment()).commit();
        }
    }

    void showSearch() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.school_switch_container, new SchoolSearchFragment())
                .addToBackStack(null).commit();
    }

    void selectSchool(School school) {
        // Compared before storing, since the stored id is overwritten on the next line.
        boolean changed = school.getSchool_id() != YCPreference.getSchoolId();
        YCPreference.storeSchoolId(school.getSchool_id());
        YCPreference.storeSchool(school.getSchool_name());
        AnalyzeUtil.onEvent(this, "select_school");
        if (changed) {
            // Categories and trade places belong to the school, so load them again.
            JobHelper.getInstance().getJobManager().addJobInBackground(new VipDataJob());
        }
        // The first choice always opens MainActivity, even when the id matches the stored one, and
        // sets no result.
        if (Globals.firstSelectSchool) {
            Globals.firstSelectSchool = false;
            startActivity(new Intent(this, MainActivity.class));
        } else if (changed) {
            Globals.schoolSwitched = true;
            EventBus.getDefault().post(new SchoolSwitchEvent());
            setResult(Globals.RESULT_SCHOOL_SWITCH);
        }
        // Finishes in every case, so the chooser never stays under MainActivity on the back stack.
        finish();
    }
}
