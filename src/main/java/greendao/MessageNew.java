/*
 * Carries one notification in nested form: message_id and message_type stay here, while goods,
 * comment and reply data are held in MessageGoods, MessageComment and MessageReply objects, which
 * the shorter constructors leave null. getActioName maps message_type to an action phrase using
 * the same numbers and phrases as Message, plus TYPE_GOODS_REPLY.
 */
package greendao;

public class MessageNew {
    // 消息类型，用于前端显示动作，详细看方法getActioName()
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_COLLECT = 2;
    public static final int TYPE_REPLY_COMMENT = 3;
    public static final int TYPE_GOODS_DELETE = 4;
    public static final int TYPE_GOODS_OFF_SHELF = 5;
    public static final int TYPE_STUCERT_FAIL = 6;
    public static final int TYPE_STUCERT_PASS = 7;
    public static final int TYPE_COMMNET_SHOW = 8;
    public static final int TYPE_WANT_REPLY = 9;
    /**
     * Added on top of the values shared with Message, whose getActioName returns an empty string
     * for 10.
     */
    public static final int TYPE_GOODS_REPLY = 10;

    private Long message_id;
    private Integer message_type;

    private MessageGoods goods;
    private MessageComment comment;
    private MessageReply reply;

    /**
     * Leaves message_type null, so getActioName throws until setMessage_type has been called.
     */
    public MessageNew() {
    }

    public MessageNew(Long message_id) {
        this.message_id = message_id;
    }

    public MessageNew(Long message_id, Integer message_type, MessageGoods goods, MessageComment comment, MessageReply reply) {
        this.message_id = message_id;
        this.message_type = message_type;
        this.goods = goods;
        this.comment = comment;
        this.reply = reply;
    }

    public MessageReply getReply() {
        return reply;
    }

    public void setReply(MessageReply reply) {
        this.reply = reply;
    }

    public MessageComment getComment() {
        return comment;
    }

    public void setComment(MessageComment comment) {
        this.comment = comment;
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

    public MessageGoods getGoods() {
        return goods;
    }

    public void setGoods(MessageGoods goods) {
        this.goods = goods;
    }

    /**
     * Unboxes message_type, so a null type throws NullPointerException. Numbers 1 to 10 each map
     * to a fixed phrase, with 10 giving the phrase for a reply to your goods, and any other number
     * returns the empty string.
     */
    public String getActioName() {
        String action = "";
        switch (getMessage_type()) {
            case MessageNew.TYPE_COMMENT:
                action = "评论了你的商品";
                break;
            case MessageNew.TYPE_COLLECT:
                action = "收藏了你的商品";
                break;
            case MessageNew.TYPE_REPLY_COMMENT:
                action = "回复了你的评论";
                break;
            case MessageNew.TYPE_GOODS_DELETE:
                action = "管理员删除了你的商品";
                break;
            case MessageNew.TYPE_GOODS_OFF_SHELF:
                action = "你的商品已下架";
                break;
            case MessageNew.TYPE_STUCERT_FAIL:
                action = "您的学号认证未通过审核";
                break;
            case MessageNew.TYPE_STUCERT_PASS:
                action = "您的学号认证已通过审核";
                break;
            case TYPE_COMMNET_SHOW:
                action = "评论了你的晒单";
                break;
            case TYPE_WANT_REPLY:
                action = "回复了你的求购";
                break;
            case TYPE_GOODS_REPLY:
                action = "回复了你的商品";
                break;
        }
        return action;
    }

}
