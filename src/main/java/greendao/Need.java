/*
 * Carries one need's title, description, price, place, contact details, poster and release time as
 * plain fields. They are filled all at once by the eleven-argument constructor or one by one by
 * setters, and read back through the getters. No field is checked or converted, so whatever the
 * caller sets, null included, is returned unchanged.
 */
package greendao;

/**
 * One need ("want" on the wire: items of want_list). Not stored; the need screens keep lists in
 * memory. want_id is the id the comment and edit calls take (as a String).
 */
public class Need {

    /**
     * Boxed, so a need built by the empty constructor has a null id. String.valueOf on a null Long
     * gives the text "null", not an empty string.
     */
    private Long want_id;
    private String want_title;
    private String want_description;
    /**
     * Held as text, unlike MyGoods' Integer goods_price, so any string is kept as given, with no
     * numeric check.
     */
    private String want_price;
    private String want_place;
    /**
     * Phone and QQ numbers are Strings, so leading zeros and non-digit characters are kept
     * exactly.
     */
    private String want_phone;
    private String want_qq;
    /**
     * The poster's id, a Long that may be null; it is not linked to any stored user row.
     */
    private Long want_user_id;
    private String want_user_nickname;
    private String want_user_avatar;
    /**
     * Kept as a String with no parsing, so its format is whatever the caller supplied.
     */
    private String want_release_time;

    public Need() {
    }

    /**
     * Many adjacent parameters are Strings, so swapping two of them compiles and silently puts
     * values in the wrong fields.
     */
    public Need(Long want_id, String want_title, String want_description, String want_price, String want_place, String want_phone, String want_qq, Long want_user_id, String want_user_nickname, String want_user_avatar, String want_release_time) {
        this.want_id = want_id;
        this.want_title = want_title;
        this.want_description = want_description;
        this.want_price = want_price;
        this.want_place = want_place;
        this.want_phone = want_phone;
        this.want_qq = want_qq;
        this.want_user_id = want_user_id;
        this.want_user_nickname = want_user_nickname;
        this.want_user_avatar = want_user_avatar;
        this.want_release_time = want_release_time;
    }

    public Long getWant_id() {
        return want_id;
    }

    public void setWant_id(Long want_id) {
        this.want_id = want_id;
    }

    public String getWant_title() {
        return want_title;
    }

    public void setWant_title(String want_title) {
        this.want_title = want_title;
    }

    public String getWant_description() {
        return want_description;
    }

    public void setWant_description(String want_description) {
        this.want_description = want_description;
    }

    public String getWant_price() {
        return want_price;
    }

    public void setWant_price(String want_price) {
        this.want_price = want_price;
    }

    public String getWant_place() {
        return want_place;
    }

    public void setWant_place(String want_place) {
        this.want_place = want_place;
    }

    public String getWant_phone() {
        return want_phone;
    }

    public void setWant_phone(String want_phone) {
        this.want_phone = want_phone;
    }

    public String getWant_qq() {
        return want_qq;
    }

    public void setWant_qq(String want_qq) {
        this.want_qq = want_qq;
    }

    public Long getWant_user_id() {
        return want_user_id;
    }

    public void setWant_user_id(Long want_user_id) {
        this.want_user_id = want_user_id;
    }

    public String getWant_user_nickname() {
        return want_user_nickname;
    }

    public void setWant_user_nickname(String want_user_nickname) {
        this.want_user_nickname = want_user_nickname;
    }

    public String getWant_user_avatar() {
        return want_user_avatar;
    }

    public void setWant_user_avatar(String want_user_avatar) {
        this.want_user_avatar = want_user_avatar;
    }

    public String getWant_release_time() {
        return want_release_time;
    }

    public void setWant_release_time(String want_release_time) {
        this.want_release_time = want_release_time;
    }

}
