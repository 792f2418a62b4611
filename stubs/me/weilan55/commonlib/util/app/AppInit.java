// Stand-in for me.weilan55.commonlib.util.app.AppInit (the maker's own library, not published):
// library start-up, keeping the application context for the library's utilities.
package me.weilan55.commonlib.util.app;

import android.app.Application;
import android.content.Context;

public class AppInit {

    private static Context sContext;

    private AppInit() {
    }

    public static void initialize(Application application) {
        sContext = application.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
