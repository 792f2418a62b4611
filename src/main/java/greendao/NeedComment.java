/*
 * Holds one comment on a need: its id, the commenter's id, nickname and avatar, the text, the
 * nickname replied to, and a time stamp. Fields are set through the seven-argument constructor or
 * setters and returned unchanged, with nulls allowed everywhere.
 */
package greendao;

/**
 * One comment on a need (comment_list of wantComment, comment of wantCommentReply). comment_id is
 * what a reply sends as reply_id; comment_reply_user_nickname is empty for a top-level comment.
 */
public class NeedComment {

    /**
     * Boxed Long, null until set. Callers that send it on must check it is present first.
     */
    private Long comment_id;
    /**
     * The commenter's id. Nothing here ties it to comment_user_nickname, so the two can disagree
     * if set separately.
     */
    private Long comment_user_id;
    private String comment_user_nickname;
    private String comment_user_avatar;
    private String comment_content;
    /**
     * Used to tell a reply from a top-level comment. A null here is a different value from an
     * empty string, and a caller comparing against "" must handle both.
     */
    private String comment_reply_user_nickname;
    /**
     * Kept as a String with no parsing or time-zone handling, in whatever form it was set.
     */
    private String comment_time_stamp;

    public NeedComment() {
    }

    /**
     * Parameters run in field order. The nickname, avatar, content and reply nickname are all
     * Strings, so their order is not checked by the compiler.
     */
    public NeedComment(Long comment_id, Long comment_user_id, String comment_user_nickname, String comment_user_avatar, String comment_content, String comment_reply_user_nickname, String comment_time_stamp) {
        this.comment_id = comment_id;
        this.comment_user_id = comment_user_id;
        this.comment_user_nickname = comment_user_nickname;
        this.comment_user_avatar = comment_user_avatar;
        this.comment_content = comment_content;
        this.comment_reply_user_nickname = comment_reply_user_nickname;
        this.comment_time_stamp = comment_time_stamp;
    }

    public Long getComment_id() {
        return comment_id;
    }

    public void setComment_id(Long comment_id) {
        this.comment_id = comment_id;
    }

    public Long getComment_user_id() {
        return comment_user_id;
    }

    public void setComment_user_id(Long comment_user_id) {
        this.comment_user_id = comment_user_id;
    }

    public String getComment_user_nickname() {
        return comment_user_nickname;
    }

    public void setComment_user_nickname(String comment_user_nickname) {
        this.comment_user_nickname = comment_user_nickname;
    }

    public String getComment_user_avatar() {
        return comment_user_avatar;
    }

    public void setComment_user_avatar(String comment_user_avatar) {
        this.comment_user_avatar = comment_user_avatar;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getComment_reply_user_nickname() {
        return comment_reply_user_nickname;
    }

    public void setComment_reply_user_nickname(String comment_reply_user_nickname) {
        this.comment_reply_user_nickname = comment_reply_user_nickname;
    }

    public String getComment_time_stamp() {
        return comment_time_stamp;
    }

    public void setComment_time_stamp(String comment_time_stamp) {
        this.comment_time_stamp = comment_time_stamp;
    }

}
