/*
 * Carries one notification in flat form: a numeric message_type plus every field any kind of
 * message might use, such as goods name, image and id, a user's nickname and avatar, comment and
 * reply text, delete and fail reasons, a photo, a favourites count and four message_show_ fields,
 * each with a plain getter and setter. Nothing here ties a type to the fields it fills, so any
 * field may be null. getActioName turns message_type into a fixed action phrase, and toString
 * dumps every field.
 */
package greendao;

public class Message {
    // 消息类型，用于前端显示动作，详细看方法getActioName()
    public static final int TYPE_COMMENT = 1;
    /**
     * The values 1 to 9 must stay distinct compile-time constants, because getActioName uses them
     * as case labels; MessageNew repeats the same values and adds 10.
     */
    public static final int TYPE_COLLECT = 2;
    public static final int TYPE_REPLY_COMMENT = 3;
    public static final int TYPE_GOODS_DELETE = 4;
    public static final int TYPE_GOODS_OFF_SHELF = 5;
    public static final int TYPE_STUCERT_FAIL = 6;
    public static final int TYPE_STUCERT_PASS = 7;
    public static final int TYPE_COMMNET_SHOW = 8;
    public static final int TYPE_WANT_REPLY = 9;

    private Long message_id;
    /**
     * Boxed, so it can be null, but getActioName unboxes it and then throws NullPointerException;
     * set it before calling that method.
     */
    private Integer message_type;
    private String message_goods_name;
    private String message_goods_image;
    private Integer message_is_read;
    private String message_user_nickname;
    private String message_user_avatar;
    private String message_comment;
    private String message_reply_comment;
    private String message_delete_reason;
    private String message_fail_reason;
    private Long message_goods_id;
    private String message_stu_photo;
    private Integer message_favorites_num;

    private String message_show_title;
    private String message_show_image;
    private String message_show_comment;
    private String message_show_url;

    /**
     * Leaves all fields null, including message_type.
     */
    public Message() {
    }

    public Message(Long message_id) {
        this.message_id = message_id;
    }

    /**
     * Parameters follow the field declaration order exactly, with the four message_show_ values
     * last.
     */
    public Message(Long message_id, Integer message_type, String message_goods_name, String message_goods_image, Integer message_is_read, String message_user_nickname, String message_user_avatar, String message_comment, String message_reply_comment, String message_delete_reason, String message_fail_reason, Long message_goods_id, String message_stu_photo, Integer message_favorites_num, String message_show_title, String message_show_image, String message_show_comment, String message_show_url) {
        this.message_id = message_id;
        this.message_type = message_type;
        this.message_goods_name = message_goods_name;
        this.message_goods_image = message_goods_image;
        this.message_is_read = message_is_read;
        this.message_user_nickname = message_user_nickname;
        this.message_user_avatar = message_user_avatar;
        this.message_comment = message_comment;
        this.message_reply_comment = message_reply_comment;
        this.message_delete_reason = message_delete_reason;
        this.message_fail_reason = message_fail_reason;
        this.message_goods_id = message_goods_id;
        this.message_stu_photo = message_stu_photo;
        this.message_favorites_num = message_favorites_num;
        this.message_show_title = message_show_title;
        this.message_show_image = message_show_image;
        this.message_show_comment = message_show_comment;
        this.message_show_url = message_show_url;
    }

    public Long getMessage_id() {
        return message_id;
    }

    public void setMessage_id(Long message_id) {
        this.message_id = message_id;
    }

    public Integer getMessage_type() {
        return message_type;
    }

    public void setMessage_type(Integer message_type) {
        this.message_type = message_type;
    }

    public String getMessage_goods_name() {
        return message_goods_name;
    }

    public void setMessage_goods_name(String message_goods_name) {
        this.message_goods_name = message_goods_name;
    }

    public String getMessage_goods_image() {
        return message_goods_image;
    }

    public void setMessage_goods_image(String message_goods_image) {
        this.message_goods_image = message_goods_image;
    }

    public Integer getMessage_is_read() {
        return message_is_read;
    }

    public void setMessage_is_read(Integer message_is_read) {
        this.message_is_read = message_is_read;
    }

    public String getMessage_user_nickname() {
        return message_user_nickname;
    }

    public void setMessage_user_nickname(String message_user_nickname) {
        this.message_user_nickname = message_user_nickname;
    }

    public String getMessage_user_avatar() {
        return message_user_avatar;
    }

    public void setMessage_user_avatar(String message_user_avatar) {
        this.message_user_avatar = message_user_avatar;
    }

    public String getMessage_comment() {
        return message_comment;
    }

    public void setMessage_comment(String message_comment) {
        this.message_comment = message_comment;
    }

    public String getMessage_reply_comment() {
        return message_reply_comment;
    }

    public void setMessage_reply_comment(String message_reply_comment) {
        this.message_reply_comment = message_reply_comment;
    }

    public String getMessage_delete_reason() {
        return message_delete_reason;
    }

    public void setMessage_delete_reason(String message_delete_reason) {
        this.message_delete_reason = message_delete_reason;
    }

    public String getMessage_fail_reason() {
        return message_fail_reason;
    }

    public void setMessage_fail_reason(String message_fail_reason) {
        this.message_fail_reason = message_fail_reason;
    }

    public Long getMessage_goods_id() {
        return message_goods_id;
    }

    public void setMessage_goods_id(Long message_goods_id) {
        this.message_goods_id = message_goods_id;
    }

    public String getMessage_stu_photo() {
        return message_stu_photo;
    }

    public void setMessage_stu_photo(String message_stu_photo) {
        this.message_stu_photo = message_stu_photo;
    }

    public Integer getMessage_favorites_num() {
        return message_favorites_num;
    }

    public void setMessage_favorites_num(Integer message_favorites_num) {
        this.message_favorites_num = message_favorites_num;
    }

    public String getMessage_show_title() {
        return message_show_title;
    }

    public void setMessage_show_title(String message_show_title) {
        this.message_show_title = message_show_title;
    }

    public String getMessage_show_image() {
        return message_show_image;
    }

    public void setMessage_show_image(String message_show_image) {
        this.message_show_image = message_show_image;
    }

    public String getMessage_show_comment() {
        return message_show_comment;
    }

    public void setMessage_show_comment(String message_show_comment) {
        this.message_show_comment = message_show_comment;
    }

    public String getMessage_show_url() {
        return message_show_url;
    }

    public void setMessage_show_url(String message_show_url) {
        this.message_show_url = message_show_url;
    }

    /**
     * Unboxes message_type and picks one fixed Chinese action phrase per TYPE_ constant; for
     * example type 2 (TYPE_COLLECT) returns the phrase saying your goods were favourited. Any
     * other number, such as 0 or 10, matches no case and returns the empty string the method
     * starts with. The phrase contains no nickname or goods name; those stay in their own fields.
     */
    public String getActioName() {
        String action = "";
        switch (getMessage_type()) {
            case Message.TYPE_COMMENT:
                action = "评论了你的商品";
                break;
            case Message.TYPE_COLLECT:
                action = "收藏了你的商品";
                break;
            case Message.TYPE_REPLY_COMMENT:
                action = "回复了你的评论";
                break;
            // From here through TYPE_STUCERT_PASS the phrases describe no other user's action: an
            // admin deleting the goods, the goods going off shelf, and the student-number check
            // failing or passing.
            case Message.TYPE_GOODS_DELETE:
                action = "管理员删除了你的商品";
                break;
            case Message.TYPE_GOODS_OFF_SHELF:
                action = "你的商品已下架";
                break;
            case Message.TYPE_STUCERT_FAIL:
                action = "您的学号认证未通过审核";
                break;
            case Message.TYPE_STUCERT_PASS:
                action = "您的学号认证已通过审核";
                break;
            // These two cases use the constants without the class prefix; inside the class both
            // forms refer to the same fields.
            case TYPE_COMMNET_SHOW:
                action = "评论了你的晒单";
                break;
            case TYPE_WANT_REPLY:
                action = "回复了你的求购";
                break;
        }
        return action;
    }
    @Override
    public String toString() {
        // Includes every field in declaration order, with string values wrapped in single quotes.
        return "Message{" +
                "message_id=" + message_id +
                ", message_type=" + message_type +
                ", message_goods_name='" + message_goods_name + '\'' +
                ", message_goods_image='" + message_goods_image + '\'' +
                ", message_is_read=" + message_is_read +
                ", message_user_nickname='" + message_user_nickname + '\'' +
                ", message_user_avatar='" + message_user_avatar + '\'' +
                ", message_comment='" + message_comment + '\'' +
                ", message_reply_comment='" + message_reply_comment + '\'' +
                ", message_delete_reason='" + message_delete_reason + '\'' +
                ", message_fail_reason='" + message_fail_reason + '\'' +
                ", message_goods_id=" + message_goods_id +
                ", message_stu_photo='" + message_stu_photo + '\'' +
                ", message_favorites_num=" + message_favorites_num +
                ", message_show_title='" + message_show_title + '\'' +
                ", message_show_image='" + message_show_image + '\'' +
                ", message_show_comment='" + message_show_comment + '\'' +
                ", message_show_url='" + message_show_url + '\'' +
                '}';
    }
}
