package com.bravatro.ershoujie.util.data;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * 缓存工具类
 */
public class CacheUtils {
    /**
     * 判断当前sdk版本是否支持ExternalCacheDir
     *
     * @return true：支持；否则：false
     */
    public static boolean hasExternalCacheDir() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * 返回SD卡缓存路径
     *
     * @return 缓存路径
     */
    public static File getExternalCacheDir(Context context) {
        // From API level 8 the platform supplies this directory; getExternalCacheDir() returns
        // null when external storage is not available.
        if (hasExternalCacheDir())
            return context.getExternalCacheDir();

        // Before Froyo we need to construct the external cache dir ourselves
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        // Older releases get the same layout built by hand,
        // <storage>/Android/data/<package>/cache/. The directory is not created here.
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }
}
