/*
 * Pairs a Long id with a hash string and a file path for a cached image. The icon constructor and
 * the static helpers derive both values from an icon string.
 */
package greendao;

import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.util.CommonUtils;

    /**
     * 用于永久性的cache
     */
public class EternalCache {

    private Long id;
    private String hash;
    private String path;

    public EternalCache() {
    }

    public EternalCache(Long id) {
        this.id = id;
    }

    public EternalCache(Long id, String hash, String path) {
        this.id = id;
        this.hash = hash;
        this.path = path;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
    
    /**
     * Builds an entry with no id. The parameters are in hash, path order, even though the fields
     * are assigned path first.
     */
    public EternalCache(String hash, String path) {
        this.path = path;
        this.hash = hash;
    }
    
    public EternalCache(String icon) {
        // The hash is the result of CommonUtils.getMD5 on the icon's bytes. getBytes uses the
        // platform default charset, so non-ASCII icons hash according to that charset. A null icon
        // throws NullPointerException here.
        hash = CommonUtils.getMD5(icon.getBytes());
        // The path is the YCVolleyApi cache directory constant, then the hash, then ".jpg". For
        // example, a hash h gives that directory followed by h.jpg.
        path = YCVolleyApi.ERSHOUJIE_CACHE_PATH + hash + ".jpg";
    }
    
    public static String getHash(String icon) {
        return CommonUtils.getMD5(icon.getBytes());
    }
    
    /**
     * Recomputes the hash rather than calling getHash, but gives the same path as the icon
     * constructor. Callers can use it to locate a cached file without creating an entry.
     */
    public static String getPath(String icon) {
        String hash = CommonUtils.getMD5(icon.getBytes());
        return YCVolleyApi.ERSHOUJIE_CACHE_PATH + hash + ".jpg";
    }
}
