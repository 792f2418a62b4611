/*
 * Holds one of the user's own goods as a MY_GOODS row keyed by goods_id, which MyGoodsDao reads
 * and writes field by field. Every field is boxed, so null stands for a NULL column.
 */
package greendao;

/**
 * Entity mapped to table "MY_GOODS".
 * One of the user's own goods (user_goods_list of mygoods). rank is local: MyGoodsJob sets it
 * from the page so the list keeps the server order.
 */
public class MyGoods {

    private Long goods_id;
    /**
     * Nothing here keeps ranks unique or in sequence. Whoever sets them decides the order.
     */
    private Integer rank;
    private String goods_name;
    /**
     * A whole number stored as INTEGER, so a price with a fractional part cannot be held here.
     */
    private Integer goods_price;
    private Integer goods_status;
    private String goods_image;
    /**
     * Null means the column is NULL, which is not the same as zero days.
     */
    private Integer goods_days_to_off_shelf;

    public MyGoods() {
    }

    /**
     * Sets only the key and leaves the rest null, so saving this object writes NULL to every other
     * column.
     */
    public MyGoods(Long goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * Parameters follow the MY_GOODS column order, which MyGoodsDao.readEntity depends on when it
     * calls this constructor by position.
     */
    public MyGoods(Long goods_id, Integer rank, String goods_name, Integer goods_price, Integer goods_status, String goods_image, Integer goods_days_to_off_shelf) {
        this.goods_id = goods_id;
        this.rank = rank;
        this.goods_name = goods_name;
        this.goods_price = goods_price;
        this.goods_status = goods_status;
        this.goods_image = goods_image;
        this.goods_days_to_off_shelf = goods_days_to_off_shelf;
    }

    public Long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Long goods_id) {
        this.goods_id = goods_id;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public Integer getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(Integer goods_price) {
        this.goods_price = goods_price;
    }

    public Integer getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(Integer goods_status) {
        this.goods_status = goods_status;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public Integer getGoods_days_to_off_shelf() {
        return goods_days_to_off_shelf;
    }

    public void setGoods_days_to_off_shelf(Integer goods_days_to_off_shelf) {
        this.goods_days_to_off_shelf = goods_days_to_off_shelf;
    }

    /**
     * Prints every field, nulls shown as null, for logging; nothing parses this text.
     */
    @Override
    public String toString() {
        return "MyGoods{" +
                "goods_id=" + goods_id +
                ", rank=" + rank +
                ", goods_name=" + goods_name +
                ", goods_price=" + goods_price +
                ", goods_status=" + goods_status +
                ", goods_image=" + goods_image +
                ", goods_days_to_off_shelf=" + goods_days_to_off_shelf +
                '}';
    }

}
