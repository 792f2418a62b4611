package com.bravatro.ershoujie;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.bravatro.ershoujie.module.MainActivity;
import com.bravatro.ershoujie.module.module_setting.SchoolSwitchActivity;
import com.bravatro.ershoujie.module.module_splash.SplashActivity;
import com.bravatro.ershoujie.module.module_welcome.WelcomeActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.*;

public class StartScratchTest extends AppDriver {
    @Test public void firstUse() {
        Activity splash = launch(SplashActivity.class);
        System.out.println(describe(splash));
        final Activity welcome = follow(splash);
        assertTrue(welcome instanceof WelcomeActivity);
        System.out.println(describe(welcome));
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) welcome.findViewById(R.id.welcome_pager);
        for (int i = 1; i < 4; i++) { pager.setCurrentItem(i); await(() -> true); System.out.println(describe(welcome)); }
        welcome.findViewById(R.id.goto_app).performClick();
        final Activity school = follow(welcome);
        assertTrue(school instanceof SchoolSwitchActivity);
        final ListView list = (ListView) school.findViewById(R.id.hot_school_list);
        await(() -> list.getAdapter().getCount() > 0);
        System.out.println(describe(school));
        // search
        school.findViewById(R.id.school_search_entry).performClick();
        await(() -> school.findViewById(R.id.school_search_edit) != null);
        EditText edit = (EditText) school.findViewById(R.id.school_search_edit);
        String name = ((greendao.School) list.getAdapter().getItem(0)).getSchool_name();
        edit.setText(name.substring(0, 2));
        final ListView results = (ListView) school.findViewById(R.id.school_search_list);
        await(() -> results.getAdapter().getCount() > 0);
        System.out.println(describe(school));
        results.performItemClick(null, 0, 0);
        Activity main = follow(school);
        assertTrue(main instanceof MainActivity);
        System.out.println("school=" + YCPreference.getSchool() + " id=" + YCPreference.getSchoolId());
        System.out.println(describe(main));
        // second start
        Activity splash2 = launch(SplashActivity.class);
        Activity next = follow(splash2);
        System.out.println("second start -> " + next.getClass().getSimpleName());
        assertTrue(next instanceof MainActivity);
    }
}
