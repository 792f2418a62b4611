/*
 * A plain holder for one reply: the nickname of the user who replied, the nickname that user
 * replied to, and the reply text. Every field can be set by the three-argument constructor or its
 * own setter.
 */
package greendao;

/**
 * The reply in a MessageNew: nickname replied to reply_nickname with content.
 */
public class MessageReply {

    private String nickname;
    private String reply_nickname;
    private String content;

    public MessageReply() {
    }

    /**
     * The two nicknames are both Strings, so swapping the first two arguments compiles but
     * reverses who replied to whom.
     */
    public MessageReply(String nickname, String reply_nickname, String content) {
        this.nickname = nickname;
        this.reply_nickname = reply_nickname;
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public void setReply_nickname(String reply_nickname) {
        this.reply_nickname = reply_nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
