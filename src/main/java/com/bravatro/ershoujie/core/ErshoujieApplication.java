/*
 * At process start this class sets up push, the data provider, the image loader and the app-level
 * Dagger module, then loads two cached lookup maps from local stores on a background task. Its
 * static fields act as process-wide state. BaseActivity's connectivity receiver reads and writes
 * useGprs, saveFlowMode and saveFlowDialogShowing. Code that needs the maps can check dataLoaded
 * or set dataLoadListener. onTerminate clears the maps and resets the flags.
 */
package com.bravatro.ershoujie.core;

import android.content.Context;
import android.os.AsyncTask;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.bravatro.ershoujie.dao.DataProvider;
import com.bravatro.ershoujie.dao.EternalCacheDataHelper;
import com.bravatro.ershoujie.dao.PhotoThumbnailDataHelper;
import com.bravatro.ershoujie.type.SearchKeyword;
import com.bravatro.ershoujie.util.CommonUtils;
import com.bravatro.ershoujie.util.Loggy;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import me.weilan55.commonlib.DaggerApplication;
import me.weilan55.commonlib.util.app.AppInit;

public class ErshoujieApplication extends DaggerApplication {

  private static Context sContext;

  private static ErshoujieApplication instance;
  public ErshoujieApplication(){
    // The instance is set in the constructor, so getInstance works even before onCreate runs.
    instance = this;
  }

  public static ErshoujieApplication getInstance() {
    return instance;
  }

  public static ArrayList<SearchKeyword> searchKeywordArrayList;
  public static HashMap<String, String> photoThumbMap;
  public static HashMap<String, String> eternalImageMap;
  public static boolean useGprs = false;
  public static boolean saveFlowMode = false;

  public static boolean saveFlowDialogShowing = false;
  public static boolean dataLoaded = false;
  public static DataLoadListener dataLoadListener;
  private PhotoThumbnailDataHelper mPhotoThumbDataHelper;
  private EternalCacheDataHelper mEternalCacheDataHelper;



  @DebugLog
  @Override public void onCreate() {
    super.onCreate();

    JPushInterface.setDebugMode(false);
    JPushInterface.init(this);

    // getContext() returns null until this line has run.
    sContext = getApplicationContext();

    // A failure in DataProvider.init is logged and swallowed, so startup continues without it.
    try {
      DataProvider.init();
    } catch (Exception e) {
      Loggy.e(e);
    }

    AppInit.initialize(this);

    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(sContext).build();
    ImageLoader.getInstance().init(config);

    mPhotoThumbDataHelper = new PhotoThumbnailDataHelper(sContext);
    mEternalCacheDataHelper = new EternalCacheDataHelper(sContext);

    // The load runs when either map is null or empty. At a fresh process start both are null, so
    // it runs; an empty result from one store makes the next start reload both.
    if((photoThumbMap == null || photoThumbMap.size() == 0) || (eternalImageMap == null || eternalImageMap.size() == 0)) {
      CommonUtils.executeAsyncTask(new AsyncTask<Object, Object, Object>() {
        @Override protected Object doInBackground(Object... params) {
          try {
            photoThumbMap = mPhotoThumbDataHelper.queryAll();
            eternalImageMap = mEternalCacheDataHelper.queryAll();
            // dataLoaded stays false if either query throws. The listener runs on the background
            // thread, and a listener set after this point is never called, so callers should check
            // dataLoaded first.
            dataLoaded = true;
            if(dataLoadListener != null){
              dataLoadListener.onLoad();
            }
          } catch (Exception e) {
            Loggy.e(e);
          }
          return null;
        }
      });
    }

  }

  @Override
  protected List<Object> getAppModules() {
    // Collections.singletonList returns an immutable list with this one module in it.
    return Collections.singletonList(new ErshoujieAppScopeModule());
  }

  public static Context getContext() {
    return sContext;
  }

  public interface DataLoadListener{
    void onLoad();
  }

  @Override public void onLowMemory() {
    super.onLowMemory();
  }

  @Override public void onTerminate() {
    super.onTerminate();
    if(searchKeywordArrayList != null) {
      searchKeywordArrayList.clear();
      searchKeywordArrayList = null;
    }
    if(eternalImageMap != null){
      eternalImageMap.clear();
      eternalImageMap = null;
    }
    if(photoThumbMap != null){
      photoThumbMap.clear();
      photoThumbMap = null;
    }
    saveFlowDialogShowing = false;
    saveFlowMode = false;
    dataLoadListener = null;
    dataLoaded = false;
  }
}
