/*
 * Plain data holder for one row of the SLIDE table: an id plus five text fields, all nullable,
 * read and written through getters and setters by SlideDao.
 */
package greendao;

/**
 * A greenDAO Entity, mapped to the table "SLIDE".
 */
public class Slide {

    /**
     * Primary key; when it is null, an insert through SlideDao sets it to the row id the database
     * assigned.
     */
    private Long slide_id;
    private String slide_image_url;
    private String slide_point_url;
    private String slide_share_title;
    private String slide_share_content;
    private String slide_share_image;

    public Slide() {
    }

    /**
     * Creates a slide with only its key set and every text field null.
     */
    public Slide(Long slide_id) {
        this.slide_id = slide_id;
    }

    /**
     * The argument order matches the SLIDE column order, which SlideDao.readEntity relies on when
     * it builds a slide from a cursor row.
     */
    public Slide(Long slide_id, String slide_image_url, String slide_point_url, String slide_share_title, String slide_share_content, String slide_share_image) {
        this.slide_id = slide_id;
        this.slide_image_url = slide_image_url;
        this.slide_point_url = slide_point_url;
        this.slide_share_title = slide_share_title;
        this.slide_share_content = slide_share_content;
        this.slide_share_image = slide_share_image;
    }

    public Long getSlide_id() {
        return slide_id;
    }

    public void setSlide_id(Long slide_id) {
        this.slide_id = slide_id;
    }

    public String getSlide_image_url() {
        return slide_image_url;
    }

    public void setSlide_image_url(String slide_image_url) {
        this.slide_image_url = slide_image_url;
    }

    public String getSlide_point_url() {
        return slide_point_url;
    }

    public void setSlide_point_url(String slide_point_url) {
        this.slide_point_url = slide_point_url;
    }

    public String getSlide_share_title() {
        return slide_share_title;
    }

    public void setSlide_share_title(String slide_share_title) {
        this.slide_share_title = slide_share_title;
    }

    public String getSlide_share_content() {
        return slide_share_content;
    }

    public void setSlide_share_content(String slide_share_content) {
        this.slide_share_content = slide_share_content;
    }

    public String getSlide_share_image() {
        return slide_share_image;
    }

    public void setSlide_share_image(String slide_share_image) {
        this.slide_share_image = slide_share_image;
    }

}
