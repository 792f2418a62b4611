/*
 * Holds one row of REWARD_GOODS as plain fields with getters and setters; RewardGoodsDao reads and
 * writes it only through these accessors and the full constructor. Every field is a boxed type, so
 * a NULL column stays null here instead of turning into 0.
 */
package greendao;

/**
 * Entity mapped to table "REWARD_GOODS".
 * One goods of the reward mall list (goods_list of rewardMall); RewardGoodsDetail adds
 * goods_detail.
 */
public class RewardGoods {

    private Long goods_id;
    private String goods_name;
    private Integer goods_type;
    private Integer goods_price;
    private Integer goods_exchange_need_day;
    private String goods_image;
    private Integer goods_affordable;

    public RewardGoods() {
    }

    /**
     * Sets only the key and leaves every other field null, which the DAO stores as NULL columns.
     */
    public RewardGoods(Long goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * The argument order matches the order RewardGoodsDao.readEntity passes, goods_id first and
     * goods_affordable last. Reordering parameters here without changing that call would put
     * values into the wrong fields, with no compile error for same-typed neighbours such as
     * goods_type and goods_price.
     */
    public RewardGoods(Long goods_id, String goods_name, Integer goods_type, Integer goods_price, Integer goods_exchange_need_day, String goods_image, Integer goods_affordable) {
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.goods_type = goods_type;
        this.goods_price = goods_price;
        this.goods_exchange_need_day = goods_exchange_need_day;
        this.goods_image = goods_image;
        this.goods_affordable = goods_affordable;
    }

    public Long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Long goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public Integer getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(Integer goods_type) {
        this.goods_type = goods_type;
    }

    public Integer getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(Integer goods_price) {
        this.goods_price = goods_price;
    }

    public Integer getGoods_exchange_need_day() {
        return goods_exchange_need_day;
    }

    public void setGoods_exchange_need_day(Integer goods_exchange_need_day) {
        this.goods_exchange_need_day = goods_exchange_need_day;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public Integer getGoods_affordable() {
        return goods_affordable;
    }

    public void setGoods_affordable(Integer goods_affordable) {
        this.goods_affordable = goods_affordable;
    }

}
