// Stand-in for me.weilan55.commonlib.util.app.AppInit (the maker's own library, not published):
// library start-up. The app uses none of the library's utilities, so there is nothing to set up.
package me.weilan55.commonlib.util.app;

import android.app.Application;

public class AppInit {

    private AppInit() {
    }

    public static void initialize(Application application) {
    }
}
