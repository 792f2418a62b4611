/*
 * Pairs a local photo path with a thumbnail file. The thumbnail name is the hash that
 * CommonUtils.getMD5 returns for the path's bytes, plus ".jpg", under
 * YCVolleyApi.ERSHOUJIE_THUMB_PATH. ImageManager looks these hashes up in
 * ErshoujieApplication.photoThumbMap to find an existing thumbnail.
 */
package com.bravatro.ershoujie.util.data;

import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.util.CommonUtils;

/**
 * 拍照，PhotoView的图片的预览（Thumbnail）
 */
public class PhotoThumb {
    private String path;
    private String hash;
    private String thumbPath;

    /**
     * Arguments come in the order hash, thumbPath, path, unlike the field order. They are stored
     * as given, with no check that thumbPath matches the hash.
     */
    public PhotoThumb(String hash, String thumbPath, String path) {
        this.path = path;
        this.hash = hash;
        this.thumbPath = thumbPath;
    }

    public PhotoThumb(String path) {
        hash = CommonUtils.getMD5(path.getBytes());
        this.path = path;
        thumbPath = YCVolleyApi.ERSHOUJIE_THUMB_PATH + hash + ".jpg";
    }

    public static String getHash(String path) {
        return CommonUtils.getMD5(path.getBytes());
    }

    public static String getThumbPath(String path) {
        String hash = CommonUtils.getMD5(path.getBytes());
        return YCVolleyApi.ERSHOUJIE_THUMB_PATH + hash + ".jpg";
    }

    public String getHash() {
        return hash;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "PhotoThumb{" +
                "hash='" + hash + '\'' +
                ", path='" + path + '\'' +
                ", thumbPath='" + thumbPath + '\'' +
                '}';
    }
}
