/*
 * Wraps an AsyncTask so callers supply only onRun and onSuccess, and execute starts it through
 * CommonUtils.executeAsyncTask. The task's own reference to the Activity is weak, so that
 * reference alone does not keep a finished Activity alive.
 */
package com.bravatro.ershoujie.core;

import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import com.bravatro.ershoujie.util.CommonUtils;
import com.bravatro.ershoujie.util.Loggy;

import java.lang.ref.WeakReference;

/**
 * Runs onRun off the main thread, then hands its result to onSuccess on the main thread. onSuccess
 * is skipped when onRun throws or when the Activity is gone or finishing by then.
 */
public abstract class SimpleBackgroundTask<T> {

  private final WeakReference<FragmentActivity> mActivity;

  public SimpleBackgroundTask(FragmentActivity activity) {
    mActivity = new WeakReference<>(activity);
  }

  protected abstract T onRun();

  protected abstract void onSuccess(T result);

  public void execute() {
    CommonUtils.executeAsyncTask(new AsyncTask<Object, Object, T>() {
      // Written in doInBackground and read in onPostExecute, which AsyncTask runs in that order,
      // so the flag needs no extra synchronisation.
      private boolean failed;

      @Override protected T doInBackground(Object... params) {
        try {
          return onRun();
        } catch (Exception e) {
          Loggy.e(e);
          failed = true;
          // A null from a failed run never reaches onSuccess because failed is checked first, but
          // a null returned by onRun itself is passed on.
          return null;
        }
      }

      @Override protected void onPostExecute(T result) {
        FragmentActivity activity = mActivity.get();
        if (!failed && activity != null && !activity.isFinishing()) {
          onSuccess(result);
        }
      }
    });
  }
}
