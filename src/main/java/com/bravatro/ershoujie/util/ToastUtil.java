/*
 * Shows short toasts through the application context, from a message string or a string resource
 * id.
 */
package com.bravatro.ershoujie.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bravatro.ershoujie.core.ErshoujieApplication;

/**
 * Short toasts on the application context. Callable from any thread: off the main thread the
 * toast is posted to it.
 */
public class ToastUtil {

    public static void showShortToast(int resId) {
        // The resource is looked up on the calling thread; only showing the toast moves to the
        // main thread.
        showShortToast(ErshoujieApplication.getContext().getString(resId));
    }

    public static void showShortToast(final String text) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ErshoujieApplication.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            // Queued on a main-looper Handler, so the toast appears only after this call has
            // returned.
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
