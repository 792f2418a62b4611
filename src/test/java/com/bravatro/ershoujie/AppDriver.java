/*
 * Base for all the tests here. Each test gets a new server bound to port 0, so the system picks a
 * free port, and the app reads its server and Weixin addresses from system properties pointed at
 * that port. Every helper waits through await, which pumps Robolectric's paused main looper so
 * results posted from other threads get delivered: view waits for a view to exist, click and type
 * wait through view, follow waits for a started screen, and awaitToast waits for a toast text.
 * describe flattens a screen's visible text so tests can check it with contains.
 */
package com.bravatro.ershoujie;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import dalvik.system.CloseGuard;
import de.greenrobot.event.EventBus;

import standin.server.StandinServer;

/**
 * Base of the tests: a fresh stand-in server on a free port for each test, the app pointed at it, and the few
 * moves a user makes (open a screen, follow the screen it opens, wait for the jobs to answer).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {

    /**
     * Protected so subclasses can build URLs on this test's server, as AccountTest does with
     * server.url().
     */
    protected StandinServer server;

    @Before
    public void startServer() throws Exception {
        // The device has its SD card in, and reports no unclosed cursors to the console.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CloseGuard.setEnabled(false);
        // A fresh EventBus: Robolectric drops the looper of the test before, and with it any main-thread
        // delivery in flight, after which the old bus delivers nothing to the main thread again.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // Setting the static field to null makes the next EventBus.getDefault build a new bus.
        // This relies on the library keeping its default in a field of exactly this name.
        bus.setAccessible(true);
        bus.set(null, null);
        // An upload token from an earlier test's server would be refused by this one.
        Globals.uploadToken = null;
        // Port 0 asks the system for any free port, so tests never collide on a fixed one.
        server = StandinServer.start(0);
        // Set only after start, since the port is not known before. A test may overwrite this, as
        // FindTest.openOffline does, and the next test's startServer puts it back.
        System.setProperty("ershoujie.server", "http://127.0.0.1:" + server.port());
        System.setProperty("ershoujie.weixin", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds (jobs and requests answer on other threads), moving its clock
     * as a device's would, so that delayed work (a retry, an image delivery) runs too.
     */
    public static void await(Callable<Boolean> condition) {
        // The deadline is wall-clock time, because the looper's clock is moved artificially.
        long end = System.currentTimeMillis() + 60000;
        try {
            while (true) {
                // idleFor moves the looper clock by 20 ms and runs every task due by then. The
                // condition is checked right after, so work posted before the call is seen on the
                // first pass.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                // The real sleep gives background threads time to post their answers before the
                // next pass.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start, resume and visible, so its views exist
        // when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Waits until the screen has started another one, and opens it as the system would. */
    public static Activity follow(final Activity from) {
        // A one-element array, because the anonymous Callable can only capture an effectively
        // final local but must hand the intent back out.
        final Intent[] next = new Intent[1];
        await(new Callable<Boolean>() {
            @Override public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so the same start cannot
                // be followed twice.
                next[0] = Shadows.shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        try {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The view, once the screen shows it (a fragment's views come when it is attached). */
    public static View view(Activity screen, int id) {
        // A view that never appears fails only after await's 60-second limit.
        await(() -> screen.findViewById(id) != null);
        return screen.findViewById(id);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) view(screen, id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        view(screen, id).performClick();
    }

    public static void awaitToast(String text) {
        // Only the latest toast is compared, so a toast replaced by another before a pass is never
        // matched.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen as a user reads it: its name and the text of its visible views. */
    public static String describe(Activity activity) {
        // A screen with a title and one line of text reads as "ShowListActivity: [title] [line]".
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName()).append(":");
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // An invisible or gone view hides its whole subtree, so none of its children's text is
        // collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText is a TextView, so typed text is collected as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
