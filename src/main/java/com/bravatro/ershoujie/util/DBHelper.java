/*
 * Lazily opens the greenDAO database and keeps one DaoSession for whichever application context is
 * current; getInstance decides by the stored context whether to reuse or rebuild.
 */
package com.bravatro.ershoujie.util;

import android.content.Context;

import com.bravatro.ershoujie.core.ErshoujieApplication;

import greendao.DaoMaster;
import greendao.DaoSession;

/**
 * The one greenDAO session of the app, over its own database file (DataProvider keeps a separate
 * one). Made on first use from the application context, and made again when that context has
 * changed (a new Application, as in each Robolectric test), so no session outlives its database.
 */
public class DBHelper {
    private static final String DB_NAME = "ershoujie-greendao.db";

    private static DBHelper sInstance;

    private final Context mContext;
    private final DaoSession mDaoSession;

    private DBHelper(Context context) {
        mContext = context;
        // greenDAO's DevOpenHelper drops and recreates all tables on a schema upgrade, so stored
        // rows do not survive one.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    /**
     * Synchronized so two threads on first use cannot open two sessions.
     */
    public static synchronized DBHelper getInstance() {
        Context context = ErshoujieApplication.getContext();
        // Compared by identity, not equals: only the very same context object reuses the session.
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new DBHelper(context);
        }
        return sInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
