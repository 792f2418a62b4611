/*
 * Background job that, once a network is available, fetches the base catalogue from the server and
 * caches it locally. The full category and place lists go into their database tables, hot
 * categories go into preferences, and each category's small icon is either registered as already
 * on disk or queued for download. The three DAOs come from the shared DBHelper session at
 * construction, and onRun uses them in that order. A VipDataEvent is posted only after a code 0
 * response has been stored, so listeners can read fresh data from the database and preferences.
 */
package com.bravatro.ershoujie.module.module_splash.job_and_event;

import android.os.Environment;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.ImageDownloader;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.network.result.VipDataResult;
import com.bravatro.ershoujie.type.HotCategory;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.EternalCache;
import greendao.EternalCacheDao;
import greendao.GoodsCategory;
import greendao.GoodsCategoryDao;
import greendao.Place;
import greendao.PlaceDao;

import java.io.File;
import java.util.ArrayList;

public class VipDataJob extends Job {
    GoodsCategoryDao goodsCategoryDao;
    PlaceDao placeDao;
    EternalCacheDao eternalCacheDao;

    public VipDataJob() {
        // Runs at PREGET priority, and the job queue holds it until a network connection exists.
        super(new Params(Priority.PREGET).requireNetwork());
        goodsCategoryDao = DBHelper.getInstance().getDaoSession().getGoodsCategoryDao();
        placeDao = DBHelper.getInstance().getDaoSession().getPlaceDao();
        eternalCacheDao = DBHelper.getInstance().getDaoSession().getEternalCacheDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<VipDataResult> result = YCRetrofitApi.vipData();
        // Any non-zero code skips all storage and posts no event, leaving earlier cached data in
        // place.
        if (result.getCode() == 0) {
            //base data life_cycle
            ArrayList<GoodsCategory> goodsCategoryArrayList = result.getData().getAll_class_list();
            ArrayList<Place> placeArrayList = result.getData().getPlace_list();


            // insertOrReplace overwrites rows with the same key, so running the job again
            // refreshes categories and places rather than duplicating them.
            goodsCategoryDao.insertOrReplaceInTx(goodsCategoryArrayList);
            placeDao.insertOrReplaceInTx(placeArrayList);


            //hot category data life_cycle
            ArrayList<HotCategory> hots = new ArrayList<>();
            for (GoodsCategory category : result.getData().getHot_class_list()) {
                hots.add(new HotCategory(category.getClass_id(), category.getClass_name(), category.getClass_icon_url()));
            }
            YCPreference.storeHotCategory(hots);


            //download and store category pictures
            ArrayList<String> imageUrls = new ArrayList<>();
            ArrayList<EternalCache> eternalCacheArrayList = new ArrayList<>();

            for (GoodsCategory category : goodsCategoryArrayList) {
                String tinyUrl = YCVolleyApi.getCategoryTinyUrl(category.getClass_icon_url());
                //if the image is not in the current image map and its file is not on disk yet, download it
                if (!ErshoujieApplication.eternalImageMap.containsKey(EternalCache.getHash(tinyUrl))) {
                    // A file left on disk by an earlier run is only re-registered in the map and
                    // the eternal cache table, not downloaded again.
                    if (!new File(EternalCache.getPath(tinyUrl)).exists()) {
                        imageUrls.add(tinyUrl);
                        eternalCacheArrayList.add(new EternalCache(tinyUrl));
                    } else {
                        //add to ErshoujieApplication and database
                        EternalCache eternalCache = new EternalCache(tinyUrl);
                        ErshoujieApplication.eternalImageMap.put(eternalCache.getHash(), eternalCache.getPath());
                        eternalCacheDao.insertOrReplaceInTx(eternalCache);

                    }
                }
            }

            //download image only if sd card is ready
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ImageDownloader.getInstance().downloadImageList(imageUrls);
            }
            EventBus.getDefault().post(new VipDataEvent());
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Any exception thrown from onRun ends the job without a retry.
        return false;
    }
}
