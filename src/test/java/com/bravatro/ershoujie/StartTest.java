/*
 * Walks through the app's start as the home screen opens it: splash, the welcome pages on first
 * use, picking a school, then the main screen. launchFromLauncher resolves the launcher activity
 * from the manifest instead of naming a class, so the tests follow whatever entry point is
 * declared. show prints each screen through the inherited describe helper. Preferences written on
 * the first run, such as the chosen school, decide where the second launch goes.
 */
package com.bravatro.ershoujie;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.bravatro.ershoujie.dao.EternalCacheDataHelper;
import com.bravatro.ershoujie.module.MainActivity;
import com.bravatro.ershoujie.module.module_setting.SchoolSwitchActivity;
import com.bravatro.ershoujie.module.module_welcome.WelcomeActivity;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.data.EternalCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import greendao.GoodsCategory;
import greendao.School;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start, as a user meets it. The README's start command runs {@link #firstUseThenStraightToMain}: it prints
 * each screen it reaches.
 */
public class StartTest extends AppDriver {

    /** The launcher activity that the manifest declares, opened as the home screen would. */
    static Activity launchFromLauncher() throws Exception {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first launcher match and throws if none is declared; Class.forName
        // throws if that class is missing, hence throws Exception.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(home, 0).get(0);
        Class<? extends Activity> screen = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The same launcher intent is passed on, so the screen receives what the home screen would
        // send.
        return launch(screen, home);
    }

    static Activity show(Activity screen) {
        // Returns its argument, so calls can nest around launch and follow.
        System.out.println(describe(screen));
        return screen;
    }

    @Test
    public void firstUseThenStraightToMain() throws Exception {
        // Prints the launcher screen, then the screen it leads to, which on first use is the
        // welcome pager.
        Activity welcome = show(follow(show(launchFromLauncher())));
        assertTrue(welcome instanceof WelcomeActivity);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_pager);
        // Page 0 is already showing, so paging starts at 1 and prints each further page.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            await(() -> true);
            show(welcome);
        }
        welcome.findViewById(R.id.goto_app).performClick();

        Activity school = follow(welcome);
        assertTrue(school instanceof SchoolSwitchActivity);
        ListView hot = (ListView) school.findViewById(R.id.hot_school_list);
        // The hot school list fills after a load, so the wait needs both an adapter and at least
        // one row before the first entry is picked.
        await(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);
        show(school);
        School first = (School) hot.getAdapter().getItem(0);
        hot.performItemClick(null, 0, 0);

        Activity main = show(follow(school));
        assertTrue(main instanceof MainActivity);
        // The chosen school's id is stored as the current school.
        assertEquals(first.getSchool_id().longValue(), YCPreference.getSchoolId());
        // The category icons fetched on the way are where the next start reads the eternal cache.
        GoodsCategory category = DBHelper.getInstance().getDaoSession().getGoodsCategoryDao().loadAll().get(0);
        String icon = YCVolleyApi.getCategoryTinyUrl(category.getClass_icon_url());
        // Waits until the first category's tiny icon URL, hashed the way the cache keys it, is in
        // the eternal cache.
        await(() -> new EternalCacheDataHelper(main).queryAll().containsKey(EternalCache.getHash(icon)));

        // The next start goes straight from the splash to the main screen.
        assertTrue(show(follow(show(launchFromLauncher()))) instanceof MainActivity);
    }

    @Test
    public void searchesSchoolsByName() throws Exception {
        // With first use marked done, the launcher leads past the welcome pages, here to the
        // school switch screen.
        YCPreference.storeAppFirstUse(false);
        Activity school = follow(launchFromLauncher());
        assertTrue(school instanceof SchoolSwitchActivity);
        ListView hot = (ListView) school.findViewById(R.id.hot_school_list);
        // At least two hot schools are needed, since the second one is the target.
        await(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 1);
        School wanted = (School) hot.getAdapter().getItem(1);

        school.findViewById(R.id.school_search_entry).performClick();
        await(() -> school.findViewById(R.id.school_search_edit) != null);
        ((EditText) school.findViewById(R.id.school_search_edit)).setText(wanted.getSchool_name().substring(0, 2));
        ListView found = (ListView) school.findViewById(R.id.school_search_list);
        await(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals(wanted.getSchool_name(), ((School) found.getAdapter().getItem(0)).getSchool_name());

        found.performItemClick(null, 0, 0);
        assertTrue(follow(school) instanceof MainActivity);
        // Picking a search result stores that school's name as the current school.
        assertEquals(wanted.getSchool_name(), YCPreference.getSchool());
    }
}
