/*
 * A plain holder for the goods a message refers to: its id, image, name and a nickname, all set at
 * once by the four-argument constructor or one by one through setters.
 */
package greendao;

/**
 * The goods a MessageNew is about: its id, cover image, name and its owner's nickname.
 */
public class MessageGoods {

    /**
     * Boxed, so an unset id is null rather than 0. Callers reading it as a long must check for
     * null first.
     */
    private Long goods_id;
    private String image;
    private String name;
    private String nickname;

    public MessageGoods() {
    }

    /**
     * Arguments are stored as given, with no checks, so any of them may be null.
     */
    public MessageGoods(Long goods_id, String image, String name, String nickname) {
        this.goods_id = goods_id;
        this.image = image;
        this.name = name;
        this.nickname = nickname;
    }

    public Long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Long goods_id) {
        this.goods_id = goods_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
