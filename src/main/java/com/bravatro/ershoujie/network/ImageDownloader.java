/*
 * Fetches each URL in turn over a plain HttpURLConnection and writes the bytes to the file
 * EternalCache derives from that URL. Only after the write does it record the entry in the table
 * and the in-memory map, so a URL whose download or write throws gets no record.
 */
package com.bravatro.ershoujie.network;

import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.bravatro.ershoujie.dao.EternalCacheDataHelper;
import com.bravatro.ershoujie.util.Loggy;
import com.bravatro.ershoujie.util.data.EternalCache;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 长期缓存图片（分类图标）的下载。每个 URL 存到 EternalCache.getPath(url)，并记入 eternal_cache 表
 * 和 ErshoujieApplication.eternalImageMap，下次启动时由 ErshoujieApplication 读回。
 */
public class ImageDownloader {

    private static ImageDownloader sInstance;

    public static synchronized ImageDownloader getInstance() {
        if (sInstance == null) sInstance = new ImageDownloader();
        return sInstance;
    }

    /** Runs on the caller's thread (a job); a URL that fails is skipped and tried again next time. */
    public void downloadImageList(ArrayList<String> urls) {
        EternalCacheDataHelper helper = new EternalCacheDataHelper(ErshoujieApplication.getContext());
        for (String url : urls) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                // A non-200 reply writes nothing; finally still disconnects before the next URL.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) continue;
                byte[] bytes = YCRequest.readAll(conn.getInputStream());
                EternalCache cache = new EternalCache(url);
                File file = new File(cache.getPath());
                // Creates the cache folder on the first write; if that fails, FileOutputStream
                // throws and the catch below moves on to the next URL.
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                out.write(bytes);
                out.close();
                // A URL fetched again overwrites its file but adds no second row.
                if (!helper.exist(cache)) helper.insert(cache);
                // The map is updated only when it exists; the table row alone lets a later start
                // find the file.
                if (ErshoujieApplication.eternalImageMap != null) {
                    ErshoujieApplication.eternalImageMap.put(cache.getHash(), cache.getPath());
                }
            } catch (Exception e) {
                Loggy.e(e);
            } finally {
                if (conn != null) conn.disconnect();
            }
        }
    }
}
