// Stand-in for me.weilan55.commonlib.Weilan55Activity (the maker's own library, not published):
// a support FragmentActivity that extends the application graph with its own modules and injects itself.
package me.weilan55.commonlib;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import dagger.ObjectGraph;

public abstract class Weilan55Activity extends FragmentActivity {

    private ObjectGraph activityGraph;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, so fragments restored there can already inject themselves.
        activityGraph = ((DaggerApplication) getApplication()).getApplicationGraph().plus(geActivitytModules());
        activityGraph.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The graph holds the activity (through its modules), so it goes with it.
        activityGraph = null;
        super.onDestroy();
    }

    /** The activity-scoped modules added to the application graph (name spelled as the subclasses override it). */
    protected abstract Object[] geActivitytModules();

    /** Injects an object (e.g. a fragment of this activity) from the activity graph. */
    public void inject(Object object) {
        activityGraph.inject(object);
    }
}
