/*
 * Eagerly created singleton whose getJobManager builds the JobManager lazily for the current
 * application context.
 */
package com.bravatro.ershoujie.util;

import android.content.Context;

import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.path.android.jobqueue.JobManager;

/**
 * Holds the one JobManager of the application. It is bound to the application context, and made
 * again (the old one stopped) when a new application has started.
 */
public class JobHelper {

    private static final JobHelper instance = new JobHelper();

    private JobManager mJobManager;
    private Context mContext;

    public static JobHelper getInstance() {
        return instance;
    }

    /**
     * Synchronized so concurrent callers share one manager and a replacement happens only once.
     */
    public synchronized JobManager getJobManager() {
        Context context = ErshoujieApplication.getContext();
        if (mJobManager == null || mContext != context) {
            if (mJobManager != null) {
                // Stopped before being replaced so its consumers do not keep running against the
                // previous application.
                mJobManager.stop();
            }
            mContext = context;
            mJobManager = new JobManager(context);
        }
        return mJobManager;
    }
}
