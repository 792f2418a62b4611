/*
 * Holds one row of THUMB, a key plus three strings, which ThumbDao fills and reads through the
 * full constructor and the accessors.
 */
package greendao;

/**
 * Entity mapped to table "THUMB".
 */
public class Thumb {

    private Long id;
    private String hash;
    private String thumb_path;
    private String path;

    public Thumb() {
    }

    public Thumb(Long id) {
        this.id = id;
    }

    /**
     * The order id, hash, thumb_path, path is the order ThumbDao.readEntity passes. thumb_path and
     * path are both strings, so swapping them would compile but misplace the values.
     */
    public Thumb(Long id, String hash, String thumb_path, String path) {
        this.id = id;
        this.hash = hash;
        this.thumb_path = thumb_path;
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

    public String getThumb_path() {
        return thumb_path;
    }

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
