/*
 * Holds one row of the SHOW table as plain fields with getters and setters. ShowDao reads these
 * fields when binding an insert and writes them when loading from a cursor. Alongside the row data
 * the class carries two static rank values that belong to the class rather than to any row, and
 * they are not stored in the table.
 */
package greendao;

/**
 * Entity mapped to table "SHOW".
 */
public class Show {

    private Long show_id;
    /**
     * A nullable Integer, so a NULL RANK column loads as null rather than 0.
     */
    private Integer rank;
    private String show_supplement;
    private String show_image;
    private String show_title;
    private String show_school_name;
    private String show_url;
    private String show_share_url;
    private String show_share_title;
    private String show_share_image;
    /**
     * Fixed base for ranks; the shown code uses it only to seed recentRank.
     */
    public static final int SHOW_RANK_OFFSET = 777;
    /**
     * Static and mutable, so every Show and every caller sees and changes the same value. It
     * starts one below the offset (776) and has no column in ShowDao, so it is not persisted.
     */
    public static int recentRank = SHOW_RANK_OFFSET - 1;

    public Show() {
    }

    public Show(Long show_id) {
        this.show_id = show_id;
    }

    /**
     * Argument order matches the SHOW column order, and ShowDao.readEntity passes cursor values in
     * that order; swapping two String parameters would still compile but load the wrong columns.
     */
    public Show(Long show_id, Integer rank, String show_supplement, String show_image, String show_title, String show_school_name, String show_url, String show_share_url, String show_share_title, String show_share_image) {
        this.show_id = show_id;
        this.rank = rank;
        this.show_supplement = show_supplement;
        this.show_image = show_image;
        this.show_title = show_title;
        this.show_school_name = show_school_name;
        this.show_url = show_url;
        this.show_share_url = show_share_url;
        this.show_share_title = show_share_title;
        this.show_share_image = show_share_image;
    }

    public Long getShow_id() {
        return show_id;
    }

    public void setShow_id(Long show_id) {
        this.show_id = show_id;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getShow_supplement() {
        return show_supplement;
    }

    public void setShow_supplement(String show_supplement) {
        this.show_supplement = show_supplement;
    }

    public String getShow_image() {
        return show_image;
    }

    public void setShow_image(String show_image) {
        this.show_image = show_image;
    }

    public String getShow_title() {
        return show_title;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public String getShow_school_name() {
        return show_school_name;
    }

    public void setShow_school_name(String show_school_name) {
        this.show_school_name = show_school_name;
    }

    public String getShow_url() {
        return show_url;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    public String getShow_share_url() {
        return show_share_url;
    }

    public void setShow_share_url(String show_share_url) {
        this.show_share_url = show_share_url;
    }

    public String getShow_share_title() {
        return show_share_title;
    }

    public void setShow_share_title(String show_share_title) {
        this.show_share_title = show_share_title;
    }

    public String getShow_share_image() {
        return show_share_image;
    }

    public void setShow_share_image(String show_share_image) {
        this.show_share_image = show_share_image;
    }

    @Override
    public String toString() {
        // Lists only the id, image, title, school name and url; rank, supplement and the share
        // fields are left out.
        return "Show{" +
                "show_id=" + show_id +
                ", show_image='" + show_image + '\'' +
                ", show_title='" + show_title + '\'' +
                ", show_school_name='" + show_school_name + '\'' +
                ", show_url='" + show_url + '\'' +
                '}';
    }

}
