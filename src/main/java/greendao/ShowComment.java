/*
 * Holds one SHOW_COMMENT row: a Long id plus avatar and content strings, all nullable, which
 * ShowCommentDao fills and reads through the constructors and accessors.
 */
package greendao;

/**
 * Entity mapped to table "SHOW_COMMENT".
 */
public class ShowComment {

    private Long show_comment_id;
    private String show_comment_avatar;
    private String show_comment_content;

    public ShowComment() {
    }

    public ShowComment(Long show_comment_id) {
        this.show_comment_id = show_comment_id;
    }

    /**
     * The parameter order of id, avatar and content matches the table's column order, which
     * ShowCommentDao.readEntity depends on when it builds an entity from a cursor row.
     */
    public ShowComment(Long show_comment_id, String show_comment_avatar, String show_comment_content) {
        this.show_comment_id = show_comment_id;
        this.show_comment_avatar = show_comment_avatar;
        this.show_comment_content = show_comment_content;
    }

    public Long getShow_comment_id() {
        return show_comment_id;
    }

    public void setShow_comment_id(Long show_comment_id) {
        this.show_comment_id = show_comment_id;
    }

    public String getShow_comment_avatar() {
        return show_comment_avatar;
    }

    public void setShow_comment_avatar(String show_comment_avatar) {
        this.show_comment_avatar = show_comment_avatar;
    }

    public String getShow_comment_content() {
        return show_comment_content;
    }

    public void setShow_comment_content(String show_comment_content) {
        this.show_comment_content = show_comment_content;
    }

    @Override
    public String toString() {
        // Prints all three fields; a null string shows as 'null' inside the quotes.
        return "ShowComment{" +
                "show_comment_id=" + show_comment_id +
                ", show_comment_avatar='" + show_comment_avatar + '\'' +
                ", show_comment_content='" + show_comment_content + '\'' +
                '}';
    }
}
