/*
 * Holds one goods entry with RewardGoods' fields plus the text column goods_detail, all as
 * nullable boxed values behind getters and setters. No logic runs here: every value is whatever
 * the caller or a database read put in, and null marks a missing column.
 */
package greendao;

/**
 * Entity mapped to table "REWARD_GOODS_DETAIL".
 */
public class RewardGoodsDetail {

    private Long goods_id;
    private String goods_name;
    private String goods_detail;
    private Integer goods_type;
    private Integer goods_price;
    private Integer goods_exchange_need_day;
    private String goods_image;
    private Integer goods_affordable;

    public RewardGoodsDetail() {
    }

    /**
     * Sets only goods_id; every other field starts null.
     */
    public RewardGoodsDetail(Long goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * goods_detail sits third, between goods_name and goods_type, so the positional order differs
     * from RewardGoods' full constructor. Code copying one into the other by position has to shift
     * every argument after goods_name.
     */
    public RewardGoodsDetail(Long goods_id, String goods_name, String goods_detail, Integer goods_type, Integer goods_price, Integer goods_exchange_need_day, String goods_image, Integer goods_affordable) {
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.goods_detail = goods_detail;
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

    /**
     * goods_detail is null unless it was set by the full constructor or setGoods_detail.
     */
    public String getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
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
