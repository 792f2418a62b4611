/*
 * Carries the full detail of one goods listing as a mutable bean: scalar fields for the goods, its
 * seller and its trade place, each read and written through a plain getter and setter, or filled
 * all at once by the all-arguments constructor. Its only derived state is goods_image_list, which
 * getGoods_image_list builds from goods_image on the first call and then keeps. goods_image must
 * therefore be set before that call, and later changes to goods_image are not picked up. toString
 * renders most fields for logging.
 */
package greendao;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * All fields use boxed types, so any of them can be null; unboxing a null Integer or Long into an
 * int or long throws NullPointerException.
 */
public class GoodsDetail {
    private Long goods_id;
    private String goods_user_avatar;
    private Long goods_user_id;
    private String goods_class_name;
    /**
     * Held as text, unlike the Integer counters such as goods_comment_num, so a caller that wants
     * to add to it must parse it first.
     */
    private String goods_view_times;
    private Integer goods_in_user_favorites;
    private String goods_user_level_mark;
    private Integer goods_is_discount;
    private String goods_name;
    private Integer goods_comment_num;
    private String goods_image;
    private Integer goods_favorites_num;
    private String goods_user_nickname;
    private String goods_detail;
    /**
     * Kept as a String here, while HomeGoods stores goods_price as an Integer, so copying a price
     * between the two needs a conversion.
     */
    private String goods_price;
    private String goods_user_phone_number;
    private Integer goods_is_user;
    private Integer goods_status;
    private String goods_release_time;
    private String goods_user_qq;
    private String goods_user_cert_info;
    private String goods_trade_place;
    private Integer goods_trade_place_id;
    private Integer goods_class_id;
    private Integer goods_parent_class_id;

    // 由goods_image按逗号拆分得到，首次访问时生成
    private ArrayList<String> goods_image_list;

    /**
     * Leaves every field null, including goods_image, so getGoods_image_list must not be called on
     * such an object until setGoods_image has given it a value.
     */
    public GoodsDetail() {}

    /**
     * Sets only goods_id; every other field stays null until its setter runs.
     */
    public GoodsDetail(Long goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * Parameters mostly follow field order, but goods_view_times comes last, after
     * goods_parent_class_id, so positional callers must pass it there. goods_image_list is not set
     * here; it is built lazily from goods_image.
     */
    public GoodsDetail(Long goods_id, String goods_user_avatar, Long goods_user_id, String goods_class_name, Integer goods_in_user_favorites, String goods_user_level_mark, Integer goods_is_discount, String goods_name, Integer goods_comment_num, String goods_image, Integer goods_favorites_num, String goods_user_nickname, String goods_detail, String goods_price, String goods_user_phone_number, Integer goods_is_user, Integer goods_status, String goods_release_time, String goods_user_qq, String goods_user_cert_info, String goods_trade_place, Integer goods_trade_place_id, Integer goods_class_id, Integer goods_parent_class_id, String goods_view_times) {
        this.goods_view_times = goods_view_times;
        this.goods_id = goods_id;
        this.goods_user_avatar = goods_user_avatar;
        this.goods_user_id = goods_user_id;
        this.goods_class_name = goods_class_name;
        this.goods_in_user_favorites = goods_in_user_favorites;
        this.goods_user_level_mark = goods_user_level_mark;
        this.goods_is_discount = goods_is_discount;
        this.goods_name = goods_name;
        this.goods_comment_num = goods_comment_num;
        this.goods_image = goods_image;
        this.goods_favorites_num = goods_favorites_num;
        this.goods_user_nickname = goods_user_nickname;
        this.goods_detail = goods_detail;
        this.goods_price = goods_price;
        this.goods_user_phone_number = goods_user_phone_number;
        this.goods_is_user = goods_is_user;
        this.goods_status = goods_status;
        this.goods_release_time = goods_release_time;
        this.goods_user_qq = goods_user_qq;
        this.goods_user_cert_info = goods_user_cert_info;
        this.goods_trade_place = goods_trade_place;
        this.goods_trade_place_id = goods_trade_place_id;
        this.goods_class_id = goods_class_id;
        this.goods_parent_class_id = goods_parent_class_id;
    }

    public Long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Long goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_user_avatar() {
        return goods_user_avatar;
    }

    public void setGoods_user_avatar(String goods_user_avatar) {
        this.goods_user_avatar = goods_user_avatar;
    }

    public Long getGoods_user_id() {
        return goods_user_id;
    }

    public void setGoods_user_id(Long goods_user_id) {
        this.goods_user_id = goods_user_id;
    }

    public String getGoods_class_name() {
        return goods_class_name;
    }

    public void setGoods_class_name(String goods_class_name) {
        this.goods_class_name = goods_class_name;
    }

    public String getGoods_view_times() {
        return goods_view_times;
    }

    public void setGoods_view_times(String goods_view_times) {
        this.goods_view_times = goods_view_times;
    }

    public Integer getGoods_in_user_favorites() {
        return goods_in_user_favorites;
    }

    public void setGoods_in_user_favorites(Integer goods_in_user_favorites) {
        this.goods_in_user_favorites = goods_in_user_favorites;
    }

    public String getGoods_user_level_mark() {
        return goods_user_level_mark;
    }

    public void setGoods_user_level_mark(String goods_user_level_mark) {
        this.goods_user_level_mark = goods_user_level_mark;
    }

    public Integer getGoods_is_discount() {
        return goods_is_discount;
    }

    public void setGoods_is_discount(Integer goods_is_discount) {
        this.goods_is_discount = goods_is_discount;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public Integer getGoods_comment_num() {
        return goods_comment_num;
    }

    public void setGoods_comment_num(Integer goods_comment_num) {
        this.goods_comment_num = goods_comment_num;
    }

    /**
     * Returns the raw string that getGoods_image_list later splits on commas.
     */
    public String getGoods_image() {
        return goods_image;
    }

    /**
     * Does not clear goods_image_list: once getGoods_image_list has built the list, a new value
     * set here is not reflected in it.
     */
    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public Integer getGoods_favorites_num() {
        return goods_favorites_num;
    }

    public void setGoods_favorites_num(Integer goods_favorites_num) {
        this.goods_favorites_num = goods_favorites_num;
    }

    public String getGoods_user_nickname() {
        return goods_user_nickname;
    }

    public void setGoods_user_nickname(String goods_user_nickname) {
        this.goods_user_nickname = goods_user_nickname;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    /**
     * Returns the price text exactly as stored, with no parsing or formatting.
     */
    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_user_phone_number() {
        return goods_user_phone_number;
    }

    public void setGoods_user_phone_number(String goods_user_phone_number) {
        this.goods_user_phone_number = goods_user_phone_number;
    }

    public Integer getGoods_is_user() {
        return goods_is_user;
    }

    public void setGoods_is_user(Integer goods_is_user) {
        this.goods_is_user = goods_is_user;
    }

    public Integer getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(Integer goods_status) {
        this.goods_status = goods_status;
    }

    public String getGoods_release_time() {
        return goods_release_time;
    }

    public void setGoods_release_time(String goods_release_time) {
        this.goods_release_time = goods_release_time;
    }

    public String getGoods_user_qq() {
        return goods_user_qq;
    }

    public void setGoods_user_qq(String goods_user_qq) {
        this.goods_user_qq = goods_user_qq;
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

    public Integer getGoods_trade_place_id() {
        return goods_trade_place_id;
    }

    public void setGoods_trade_place_id(Integer goods_trade_place_id) {
        this.goods_trade_place_id = goods_trade_place_id;
    }

    public Integer getGoods_class_id() {
        return goods_class_id;
    }

    public void setGoods_class_id(Integer goods_class_id) {
        this.goods_class_id = goods_class_id;
    }

    public Integer getGoods_parent_class_id() {
        return goods_parent_class_id;
    }

    public void setGoods_parent_class_id(Integer goods_parent_class_id) {
        this.goods_parent_class_id = goods_parent_class_id;
    }

    /**
     * Splits goods_image on commas only on the first call and caches the result in
     * goods_image_list; every later call returns that same list. For example "a.jpg,b.jpg" gives
     * [a.jpg, b.jpg], and "a.jpg,,b.jpg,," gives [a.jpg, , b.jpg], because String.split keeps
     * inner empty pieces but drops trailing ones. goods_image must not be null at the first call,
     * or split throws NullPointerException.
     */
    public ArrayList<String> getGoods_image_list() {
        if (goods_image_list == null) {
            // Copying into a new ArrayList makes the cached list resizable, unlike the fixed-size
            // list from Arrays.asList; since the same instance is handed out each time, a caller's
            // edits persist in the cache.
            goods_image_list = new ArrayList<>(Arrays.asList(goods_image.split(",")));
        }
        return goods_image_list;
    }

    @Override
    public String toString() {
        // Omits goods_class_name and goods_view_times, and prints goods_image_list as null until
        // getGoods_image_list has been called at least once.
        return "GoodsDetail{" +
                "goods_id=" + goods_id +
                ", goods_user_avatar='" + goods_user_avatar + '\'' +
                ", goods_user_id=" + goods_user_id +
                ", goods_in_user_favorites=" + goods_in_user_favorites +
                ", goods_user_level_mark='" + goods_user_level_mark + '\'' +
                ", goods_is_discount=" + goods_is_discount +
                ", goods_name='" + goods_name + '\'' +
                ", goods_comment_num=" + goods_comment_num +
                ", goods_image='" + goods_image + '\'' +
                ", goods_favorites_num=" + goods_favorites_num +
                ", goods_user_nickname='" + goods_user_nickname + '\'' +
                ", goods_detail='" + goods_detail + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", goods_user_phone_number='" + goods_user_phone_number + '\'' +
                ", goods_is_user=" + goods_is_user +
                ", goods_status=" + goods_status +
                ", goods_release_time='" + goods_release_time + '\'' +
                ", goods_user_qq='" + goods_user_qq + '\'' +
                ", goods_user_cert_info='" + goods_user_cert_info + '\'' +
                ", goods_trade_place='" + goods_trade_place + '\'' +
                ", goods_trade_place_id=" + goods_trade_place_id +
                ", goods_class_id=" + goods_class_id +
                ", goods_parent_class_id=" + goods_parent_class_id +
                ", goods_image_list=" + goods_image_list +
                '}';
    }
}
