/*
 * A plain holder for one comment's author nickname and text; both fields start null and are filled
 * by the two-argument constructor or the setters.
 */
package greendao;

/**
 * The comment of a MessageNew: who wrote it and what.
 */
public class MessageComment {

    private String nickname;
    private String content;

    /**
     * Leaves both fields null, so callers that build it this way must call the setters before
     * reading.
     */
    public MessageComment() {
    }

    public MessageComment(String nickname, String content) {
        this.nickname = nickname;
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
