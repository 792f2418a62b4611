/*
 * Maps an image address to a fixed file name in the long-term cache directory. The name is the
 * hash that CommonUtils.getMD5 returns for the address's bytes, plus ".jpg", so the same address
 * always gives the same file. The static helpers compute the hash or the path without building an
 * object.
 */
package com.bravatro.ershoujie.util.data;

import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.util.CommonUtils;

/**
 * 用于图片的长期缓存
 */
public class EternalCache {
    private String path;
    private String hash;

    public EternalCache(String hash, String path) {
        this.path = path;
        this.hash = hash;
    }

    /**
     * Both fields are derived from icon, so a null icon throws here.
     */
    public EternalCache(String icon) {
        hash = CommonUtils.getMD5(icon.getBytes());
        path = YCVolleyApi.ERSHOUJIE_CACHE_PATH + hash + ".jpg";
    }

    public static String getHash(String icon) {
        return CommonUtils.getMD5(icon.getBytes());
    }

    public static String getPath(String icon) {
        String hash = CommonUtils.getMD5(icon.getBytes());
        return YCVolleyApi.ERSHOUJIE_CACHE_PATH + hash + ".jpg";
    }

    public String getHash() {
        return hash;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "EternalCache{" +
                "hash='" + hash + '\'' +
                ", path='" + path + '\'' +
                '}';
    }

}
