/*
 * Shows the first-use welcome pages in a ViewPager whose adapter builds one fragment per position.
 */
package com.bravatro.ershoujie.module.module_welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;

/**
 * Welcome pages shown on first use. The last page (WelcomeFragment4) has the button that leaves
 * this screen and decides where to go next.
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Must agree with getItem: positions 0 to 2 give pages 1 to 3 and every other position falls
     * to WelcomeFragment4, so raising only this count repeats the last page.
     */
    private static final int PAGE_COUNT = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ViewPager pager = (ViewPager) findViewById(R.id.welcome_pager);
        // FragmentPagerAdapter keeps built fragments in the fragment manager and calls getItem
        // only for a position it has not built yet, so each case returns a new instance.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new WelcomeFragment1();
                    case 1:
                        return new WelcomeFragment2();
                    case 2:
                        return new WelcomeFragment3();
                    default:
                        return new WelcomeFragment4();
                }
            }

            @Override
            public int getCount() {
                return PAGE_COUNT;
            }
        });
    }
}
