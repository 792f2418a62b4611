// Stand-in for me.weilan55.commonlib.DaggerApplication (the maker's own library, not published):
// an Application that builds the application-wide Dagger 1 ObjectGraph.
package me.weilan55.commonlib;

import android.app.Application;

import java.util.List;

import dagger.ObjectGraph;

public abstract class DaggerApplication extends Application {

    private ObjectGraph applicationGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationGraph = ObjectGraph.create(getAppModules().toArray());
    }

    /** The application-level modules; each activity graph is a plus() of this graph. */
    protected abstract List<Object> getAppModules();

    public ObjectGraph getApplicationGraph() {
        return applicationGraph;
    }
}
