/*
 * Carries one goods entry for the home list: an id of its own, the goods id, a category number and
 * a rank, plus display fields such as name, image and price, each with a plain getter and setter.
 * The nested Category enum supplies the numbers 1 and 2 through getValue. As in GoodsDetail,
 * goods_image_list is split lazily from goods_image on first access and then kept.
 */
package greendao;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeGoods {
    /** 最近商品的排序偏移量，默认100 */
    public static int recentGoodsOffset = 100;

    /**
     * Separate from goods_id; the one-argument constructor fills only this id and leaves goods_id
     * null.
     */
    private Long id;
    private Long goods_id;
    private Integer category;
    private Integer rank;
    private String goods_name;
    private String goods_image;
    /**
     * An Integer here, whereas GoodsDetail keeps goods_price as a String.
     */
    private Integer goods_price;
    private String goods_school_name;
    private String goods_user_cert_info;
    private String goods_trade_place;

    // 由goods_image按逗号拆分得到，首次访问时生成
    private ArrayList<String> goods_image_list;

    public static final int CATEGORY_DIVIDER = 100_000_000;

    /** 首页商品类型 */
    public enum Category {
        /**
         * getValue returns 1 for RECOMMEND and 2 for RECENT, an int that can be compared with the
         * Integer category field. toString also returns that number as text, so "" +
         * Category.RECENT yields "2"; name() is needed to get "RECENT".
         */
        RECOMMEND(1), RECENT(2);
        private int index;
        private Category(int index) {  this.index = index; }
        public int getValue() { return index; }
        @Override public String toString() {  return String.valueOf(index); }
    }

    public HomeGoods() {}

    public HomeGoods(Long id) {
        this.id = id;
    }

    public HomeGoods(Long id, Long goods_id, Integer category, Integer rank, String goods_name, String goods_image, Integer goods_price, String goods_school_name, String goods_user_cert_info, String goods_trade_place) {
        this.id = id;
        this.goods_id = goods_id;
        this.category = category;
        this.rank = rank;
        this.goods_name = goods_name;
        this.goods_image = goods_image;
        this.goods_price = goods_price;
        this.goods_school_name = goods_school_name;
        this.goods_user_cert_info = goods_user_cert_info;
        this.goods_trade_place = goods_trade_place;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Long goods_id) {
        this.goods_id = goods_id;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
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

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public Integer getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(Integer goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_school_name() {
        return goods_school_name;
    }

    public void setGoods_school_name(String goods_school_name) {
        this.goods_school_name = goods_school_name;
    }

    public String getGoods_user_cert_info() {
        return goods_user_cert_info;
    }

    public void setGoods_user_cert_info(String goods_user_cert_info) {
        this.goods_user_cert_info = goods_user_cert_info;
    }

    public String getGoods_trade_place() {
        return goods_trade_place;
    }

    public void setGoods_trade_place(String goods_trade_place) {
        this.goods_trade_place = goods_trade_place;
    }

    /**
     * Splits goods_image on commas once and caches the resizable ArrayList, returning the same
     * instance afterwards; goods_image must be non-null at the first call, and a later
     * setGoods_image does not refresh the cached list.
     */
    public ArrayList<String> getGoods_image_list() {
        if (goods_image_list == null) {
            goods_image_list = new ArrayList<>(Arrays.asList(goods_image.split(",")));
        }
        return goods_image_list;
    }

    @Override
    public String toString() {
        // Leaves out goods_school_name, and prints goods_image_list as null until it has been
        // built.
        return "HomeGoods{" +
                "id=" + id +
                ", goods_id=" + goods_id +
                ", category=" + category +
                ", rank=" + rank +
                ", goods_name='" + goods_name + '\'' +
                ", goods_image='" + goods_image + '\'' +
                ", goods_price=" + goods_price +
                ", goods_user_cert_info='" + goods_user_cert_info + '\'' +
                ", goods_trade_place='" + goods_trade_place + '\'' +
                ", goods_image_list=" + goods_image_list +
                '}';
    }
}
