/*
 * Decides where the app goes after launch. Once the application reports its data loaded, one
 * VipDataJob is queued, and whichever comes first, its VipDataEvent or a fixed timeout, opens the
 * next screen. The jobQueued and leaving flags are changed only on the UI thread; they stop the
 * job being queued twice and the activity navigating twice. onDestroy removes the timeout, the
 * EventBus subscription and the shared listener.
 */
package com.bravatro.ershoujie.module.module_splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.bravatro.ershoujie.module.MainActivity;
import com.bravatro.ershoujie.module.module_setting.SchoolSwitchActivity;
import com.bravatro.ershoujie.module.module_splash.job_and_event.VipDataEvent;
import com.bravatro.ershoujie.module.module_splash.job_and_event.VipDataJob;
import com.bravatro.ershoujie.module.module_welcome.WelcomeActivity;
import com.bravatro.ershoujie.util.JobHelper;

import de.greenrobot.event.EventBus;

/**
 * Launcher. Waits until the application has loaded its image maps (VipDataJob reads them), queues
 * VipDataJob and, once its VipDataEvent arrives, opens the welcome pages on first use, the school
 * choice while no school is chosen, or the main screen. Without network the job never reports, so
 * the splash moves on after MAX_WAIT anyway.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Counted from onCreate; if it fires first, leaving makes a VipDataEvent that arrives later do
     * nothing.
     */
    private static final long MAX_WAIT = 5000;

    /**
     * Created with the activity on the main thread, so the posted timeout also runs on the UI
     * thread.
     */
    private final Handler handler = new Handler();
    private boolean jobQueued = false;
    /**
     * Set once by goNext; after that queueVipData queues nothing and further goNext calls return
     * at once.
     */
    private boolean leaving = false;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            goNext();
        }
    };

    /**
     * Kept in a field so onDestroy can compare it against the application's static slot and clear
     * the slot only while it still holds this instance.
     */
    private final ErshoujieApplication.DataLoadListener dataLoadListener = new ErshoujieApplication.DataLoadListener() {
        @Override
        public void onLoad() {
            // Called on the application's background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    queueVipData();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        EventBus.getDefault().register(this);
        // The listener is set before dataLoaded is read: a load finishing in between is seen by
        // one of the two, and queueVipData ignores the second call.
        ErshoujieApplication.dataLoadListener = dataLoadListener;
        if (ErshoujieApplication.dataLoaded) {
            queueVipData();
        }
        handler.postDelayed(timeout, MAX_WAIT);
    }

    private void queueVipData() {
        if (jobQueued || leaving) return;
        jobQueued = true;
        JobHelper.getInstance().getJobManager().addJobInBackground(new VipDataJob());
    }

    /**
     * EventBus calls this on the main thread because of the method name; the event carries no data
     * to read.
     */
    public void onEventMainThread(VipDataEvent event) {
        goNext();
    }

    private void goNext() {
        if (leaving) return;
        leaving = true;
        Class<?> target;
        // First use is checked before the school, so a new install always sees the welcome pages
        // first; a stored school id of 0 means no school has been chosen.
        if (YCPreference.isAppFirstUse()) {
            target = WelcomeActivity.class;
        } else if (YCPreference.getSchoolId() == 0L) {
            Globals.firstSelectSchool = true;
            target = SchoolSwitchActivity.class;
        } else {
            target = MainActivity.class;
        }
        startActivity(new Intent(this, target));
        // finish takes the splash off the back stack, so Back from the next screen does not return
        // to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Without this the timeout could run goNext after the activity is gone.
        handler.removeCallbacks(timeout);
        EventBus.getDefault().unregister(this);
        if (ErshoujieApplication.dataLoadListener == dataLoadListener) {
            ErshoujieApplication.dataLoadListener = null;
        }
        super.onDestroy();
    }
}
