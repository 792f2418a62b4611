/*
 * Carries the full description of one goods item together with its seller's details, filled either
 * by Gson from a JSON string or from a database cursor row. fromCursor turns a comma-separated
 * image column into a list and passes the remaining columns by position to the long constructor.
 * It builds a new object on every call. The setters for goods_id, the favorites count and
 * goods_in_user_favorites let callers change those values after loading. The nested
 * GoodsDetailRequestData holds the parsed detail in its data field.
 */
package com.bravatro.ershoujie.type;

import android.database.Cursor;

import com.bravatro.ershoujie.util.Loggy;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsDetail extends BaseType {
    private int goods_id;
    private String seller_avatar;
    private int goods_in_user_favorites;
    private String seller_level_mark;
    private String seller_phone_number;
    private String seller_grade;
    private String goods_name;
    private int goods_comment_num;

    public String getGoods_cert_info() {
        return goods_cert_info;
    }

    private String goods_cert_info;
    public String getGoods_class() {
        return goods_class;
    }

    private String goods_class;
    /**
     * Holds image entries in the order they appear in the source; when built from a cursor there
     * is one entry per comma-separated piece.
     */
    private ArrayList<String> goods_image;
    private int goods_favorites_num;
    private String seller_nickname;
    private String goods_detail;
    /**
     * Kept as a String here, while HomeGoods and MyGoods store the price as an int.
     */
    private String goods_price;
    private String seller_qq;
    private String seller_department;

    private static final HashMap<Integer, GoodsDetail> CACHE = new HashMap<>();

    /**
     * The twenty parameters come in a fixed order that fromCursor fills by column position, so any
     * change here must be matched there.
     */
    public GoodsDetail(int goods_id, String seller_avatar, int goods_in_user_favorites, String seller_level_mark, String seller_phone_number, String seller_grade, String goods_name, int goods_comment_num, ArrayList<String> goods_image, int goods_favorites_num, String seller_nickname, String goods_detail, String goods_price, String seller_qq, String seller_department, String goods_trade_place, int goods_trade_place_id, int goods_class_id, int goods_parent_class_id, String goods_class) {
        this.goods_id = goods_id;
        this.seller_avatar = seller_avatar;
        this.goods_in_user_favorites = goods_in_user_favorites;
        this.seller_level_mark = seller_level_mark;
        this.seller_phone_number = seller_phone_number;
        this.seller_grade = seller_grade;
        this.goods_name = goods_name;
        this.goods_comment_num = goods_comment_num;
        this.goods_image = goods_image;
        this.goods_favorites_num = goods_favorites_num;
        this.seller_nickname = seller_nickname;
        this.goods_detail = goods_detail;
        this.goods_price = goods_price;
        this.seller_qq = seller_qq;
        this.seller_department = seller_department;
        this.goods_trade_place = goods_trade_place;
        this.goods_trade_place_id = goods_trade_place_id;
        this.goods_class_id = goods_class_id;
        this.goods_parent_class_id = goods_parent_class_id;
        this.goods_class = goods_class;
        this.goods_cert_info = seller_department;

    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getSeller_avatar() {
        return seller_avatar;
    }

    public int getGoods_in_user_favorites() {
        return goods_in_user_favorites;
    }

    public String getSeller_level_mark() {
        return seller_level_mark;
    }

    public String getSeller_phone_number() {
        return seller_phone_number;
    }

    public String getSeller_grade() {
        return seller_grade;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getGoods_comment_num() {
        return goods_comment_num;
    }

    public int getGoods_favorites_num() {
        return goods_favorites_num;
    }

    public String getSeller_nickname() {
        return seller_nickname;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getSeller_qq() {
        return seller_qq;
    }

    public String getSeller_department() {
        return seller_department;
    }

    public String getGoods_trade_place() {
        return goods_trade_place;
    }

    private String goods_trade_place;

    public ArrayList<String> getGoods_image() {
        return goods_image;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_favorites_num(int goods_favorites_num) {
        this.goods_favorites_num = goods_favorites_num;
    }

    public void setGoods_in_user_favorites(int goods_in_user_favorites) {
        this.goods_in_user_favorites = goods_in_user_favorites;
    }

    private int goods_trade_place_id;
    private int goods_class_id;
    private int goods_parent_class_id;

    public int getGoods_trade_place_id() {
        return goods_trade_place_id;
    }

    public int getGoods_class_id() {
        return goods_class_id;
    }

    public int getGoods_parent_class_id() {
        return goods_parent_class_id;
    }


    @Override
    public String toString() {
        return "GoodsDetail{" +
                "goods_id=" + goods_id +
                ", seller_avatar='" + seller_avatar + '\'' +
                ", goods_class='" + goods_class + '\'' +
                ", goods_in_user_favorites=" + goods_in_user_favorites +
                ", seller_level_mark='" + seller_level_mark + '\'' +
                ", seller_phone_number='" + seller_phone_number + '\'' +
                ", seller_grade='" + seller_grade + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_comment_num=" + goods_comment_num +
                ", goods_image=" + goods_image +
                ", goods_favorites_num=" + goods_favorites_num +
                ", seller_nickname='" + seller_nickname + '\'' +
                ", goods_detail='" + goods_detail + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", seller_qq='" + seller_qq + '\'' +
                ", seller_department='" + seller_department + '\'' +
                ", goods_trade_place='" + goods_trade_place + '\'' +
                ", goods_trade_place_id=" + goods_trade_place_id +
                ", goods_class_id=" + goods_class_id +
                ", goods_parent_class_id=" + goods_parent_class_id +
                '}';
    }

    /**
     * Gson needs goods_image as a JSON array of strings to fill the ArrayList; the other fields
     * are matched to JSON keys by name.
     */
    public static GoodsDetail fromJson(String json) {
        return GSON.fromJson(json, GoodsDetail.class);
    }

    public static GoodsDetail fromCursor(Cursor cursor) {
        // Column 8 must be non-null, since split is called on it directly.
        String images = cursor.getString(8);
        // String.split drops trailing empty pieces, so "a.jpg,b.jpg," gives two entries, while an
        // empty column gives one empty string rather than an empty list.
        String[] imageUrls = images.split(",");
        ArrayList<String> goods_image = new ArrayList<>();
        // Copies the pieces in order into a mutable list, which the constructor stores as is.
        for (int i = 0; i < imageUrls.length; i++) {
            goods_image.add(imageUrls[i]);

        }

        // Columns 0 to 17 follow the constructor's order; the last two are swapped, with the
        // parent class id taken from column 19 and the class name from column 18.
        GoodsDetail goodsDetail = new GoodsDetail(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getInt(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getString(6),
                cursor.getInt(7),
                goods_image,
                cursor.getInt(9),
                cursor.getString(10),
                cursor.getString(11),
                cursor.getString(12),
                cursor.getString(13),
                cursor.getString(14),
                cursor.getString(15),
                cursor.getInt(16),
                cursor.getInt(17),
                cursor.getInt(19),
                cursor.getString(18)
        );
        // Passes the class name from column 18 to Loggy.d on every call.
        Loggy.d(cursor.getString(18));
        return goodsDetail;
    }


    /**
     * Unlike the list responses, data here is the detail itself, and getData returns null when the
     * response had none.
     */
    public static class GoodsDetailRequestData extends BaseRequestData {
        GoodsDetail data;

        public GoodsDetail getData() {
            return data;
        }
    }
}
