/*
 * Full goods record, built from JSON via the shared Gson or from a cursor row. fromCursor first
 * checks a static cache keyed by goods id. On a miss it reads every column by name and stores the
 * result, so later reads of the same id return the same object until clearMemCache runs.
 * HomeGoodsRequestData wraps the list response and returns null when data is absent. Rank and home
 * type are the only fields with setters.
 */
package com.bravatro.ershoujie.type;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

public class Goods extends BaseType {
    private int goods_id;
    private int goods_home_type;
    private int goods_rank;
    private String goods_name;
    private String goods_detail;
    private String goods_user_avatar;
    private String goods_image_url;
    private int goods_favorites_num;
    private int goods_comment_num;
    private String goods_user_grade;
    private String goods_user_nickname;
    private String goods_user_department;
    private int goods_price;
    private int goods_user_id;
    private String goods_release_time;
    private int goods_class_id;
    private int goods_trade_place_id;


    /**
     * Keyed by goods_id as an Integer and shared statically with no synchronization. Entries leave
     * only through clearMemCache.
     */
    private static final HashMap<Integer, Goods> CACHE = new HashMap<>();

    /**
     * The first parameter becomes goods_id. Parameter order differs from field order (rank comes
     * before home type), so callers must follow this signature rather than the field list.
     */
    public Goods(int _id, int goods_rank, int goods_home_type, String goods_name, String goods_detail, String goods_user_avatar, String goods_image_url, int goods_favorites_num, int goods_comment_num, String goods_user_grade, String goods_user_nickname, String goods_user_department, int goods_price, int goods_user_id, String goods_release_time, int goods_class_id, int goods_trade_place_id) {
        this.goods_id = _id;
        this.goods_rank = goods_rank;
        this.goods_home_type = goods_home_type;
        this.goods_name = goods_name;
        this.goods_detail = goods_detail;
        this.goods_user_avatar = goods_user_avatar;
        this.goods_image_url = goods_image_url;
        this.goods_favorites_num = goods_favorites_num;
        this.goods_comment_num = goods_comment_num;
        this.goods_user_grade = goods_user_grade;
        this.goods_user_nickname = goods_user_nickname;
        this.goods_user_department = goods_user_department;
        this.goods_price = goods_price;
        this.goods_user_id = goods_user_id;
        this.goods_release_time = goods_release_time;
        this.goods_class_id = goods_class_id;
        this.goods_trade_place_id = goods_trade_place_id;
    }

    /**
     * After clearing, fromCursor builds new objects, so those results are no longer shared with
     * objects handed out earlier.
     */
    public static void clearMemCache() {
        if (CACHE != null) {
            CACHE.clear();
        }
    }

    private static void addToCache(Goods goods) {
        CACHE.put(goods.getGoods_id(), goods);
    }

    private static Goods getFromCache(long _id) {
        // Keys are Integer, so look up with an int key
        return CACHE.get((int) _id);
    }

    public static Goods fromJson(String jsonString) {
        return GSON.fromJson(jsonString, Goods.class);
    }

    /**
     * Cached objects are returned as they are. Changes made through setGoods_rank or
     * setGoods_home_type are therefore seen by every holder, and updated database rows are not
     * picked up until the cache is cleared.
     */
    public static Goods fromCursor(Cursor cursor) {
        long _id = cursor.getLong(cursor.getColumnIndex("_id"));
        Goods goods = getFromCache(_id);
        if (goods != null) {
            return goods;
        } else {
            // Some column names differ from field names: goods_user_head feeds the avatar,
            // goods_love_nums the favorites count, and goods_comment_nums the comment count. _id
            // is read again as an int so that goods_id, the cache key, matches the int cast used
            // for the lookup.
            goods = new Goods(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getInt(cursor.getColumnIndex("goods_rank")), cursor.getInt(cursor.getColumnIndex("goods_home_type")), cursor.getString(cursor.getColumnIndex("goods_name")), cursor.getString(cursor.getColumnIndex("goods_detail")), cursor.getString(cursor.getColumnIndex("goods_user_head")), cursor.getString(cursor.getColumnIndex("goods_image_url")), cursor.getInt(cursor.getColumnIndex("goods_love_nums")), cursor.getInt(cursor.getColumnIndex("goods_comment_nums")), cursor.getString(cursor.getColumnIndex("goods_user_grade")), cursor.getString(cursor.getColumnIndex("goods_user_nickname")), cursor.getString(cursor.getColumnIndex("goods_user_department")), cursor.getInt(cursor.getColumnIndex("goods_price")), cursor.getInt(cursor.getColumnIndex("goods_user_id")), cursor.getString(cursor.getColumnIndex("goods_release_time")), cursor.getInt(cursor.getColumnIndex("goods_class_id")), cursor.getInt(cursor.getColumnIndex("goods_trade_place_id")));
            addToCache(goods);
        }
        return goods;
    }

    static public class HomeGoodsRequestData extends BaseRequestData {

        /**
         * Returns null instead of throwing when the response had no data object.
         */
        public ArrayList<Goods> getGoods_list() {
            return data != null ? data.getGoods_list() : null;
        }

        static class Data {
            private ArrayList<Goods> goods_list;

            public ArrayList<Goods> getGoods_list() {
                return goods_list;
            }
        }

        private Data data;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getGoods_home_type() {
        return goods_home_type;
    }

    /**
     * The getter is named after the goods_user_head column but returns the goods_user_avatar
     * field.
     */
    public String getGoods_user_head() {
        return goods_user_avatar;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_detail() {
        return goods_detail;
    }


    public String getGoods_image_url() {
        return goods_image_url;
    }

    public int getGoods_favorites_num() {
        return goods_favorites_num;
    }

    public int getGoods_comment_num() {
        return goods_comment_num;
    }

    public String getGoods_user_grade() {
        return goods_user_grade;
    }

    public String getGoods_user_nickname() {
        return goods_user_nickname;
    }

    public String getGoods_user_department() {
        return goods_user_department;
    }

    public int getGoods_price() {
        return goods_price;
    }

    public int getGoods_user_id() {
        return goods_user_id;
    }

    public String getGoods_release_time() {
        return goods_release_time;
    }

    public int getGoods_class_id() {
        return goods_class_id;
    }

    public int getGoods_trade_place_id() {
        return goods_trade_place_id;
    }

    public void setGoods_home_type(int goods_home_type) {
        this.goods_home_type = goods_home_type;
    }

    public int getGoods_rank() {
        return goods_rank;
    }

    public void setGoods_rank(int goods_rank) {
        this.goods_rank = goods_rank;
    }

    /**
     * The avatar field is labelled goods_user_head here, matching its getter rather than the field
     * name.
     */
    @Override
    public String toString() {
        return "Goods{" +
                "goods_id=" + goods_id +
                ", goods_home_type=" + goods_home_type +
                ", goods_rank=" + goods_rank +
                ", goods_name='" + goods_name + '\'' +
                ", goods_detail='" + goods_detail + '\'' +
                ", goods_user_head='" + goods_user_avatar + '\'' +
                ", goods_image_url='" + goods_image_url + '\'' +
                ", goods_favorites_num=" + goods_favorites_num +
                ", goods_comment_num=" + goods_comment_num +
                ", goods_user_grade='" + goods_user_grade + '\'' +
                ", goods_user_nickname='" + goods_user_nickname + '\'' +
                ", goods_user_department='" + goods_user_department + '\'' +
                ", goods_price=" + goods_price +
                ", goods_user_id=" + goods_user_id +
                ", goods_release_time='" + goods_release_time + '\'' +
                ", goods_class_id=" + goods_class_id +
                ", goods_trade_place_id=" + goods_trade_place_id +
                '}';
    }

    /**
     * Four distinct int codes, 1 to 4, one for each named goods state.
     */
    public static final int STATUS_SELLING = 1;
    public static final int STATUS_DATED = 2;
    public static final int STATUS_SOLD = 3;
    public static final int STATUS_OFF_SHELF = 4;


    /**
     * String keys named after goods fields. DESCRIPTION is goods_description, while this class's
     * own field is goods_detail.
     */
    public static final String IMAGE1 = "goods_image1";
    public static final String NAME = "goods_name";
    public static final String DESCRIPTION = "goods_description";
    public static final String ID = "goods_id";
}
