/*
 * Plain data holder for one discussion entry, with a nullable id, avatar string and content
 * string. DiscussDao fills it through the three-argument constructor or the setters.
 */
package greendao;

public class Discuss {

    private Long discuss_id;
    private String discuss_avatar;
    private String discuss_content;

    public Discuss() {
    }

    /**
     * Sets only the key and leaves avatar and content null. When bound by DiscussDao, those two
     * columns are written as NULL.
     */
    public Discuss(Long discuss_id) {
        this.discuss_id = discuss_id;
    }

    public Discuss(Long discuss_id, String discuss_avatar, String discuss_content) {
        this.discuss_id = discuss_id;
        this.discuss_avatar = discuss_avatar;
        this.discuss_content = discuss_content;
    }

    public Long getDiscuss_id() {
        return discuss_id;
    }

    public void setDiscuss_id(Long discuss_id) {
        this.discuss_id = discuss_id;
    }

    public String getDiscuss_avatar() {
        return discuss_avatar;
    }

    public void setDiscuss_avatar(String discuss_avatar) {
        this.discuss_avatar = discuss_avatar;
    }

    public String getDiscuss_content() {
        return discuss_content;
    }

    public void setDiscuss_content(String discuss_content) {
        this.discuss_content = discuss_content;
    }
}
