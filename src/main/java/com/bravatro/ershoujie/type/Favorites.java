/*
 * A favorited goods entry, built from JSON through the shared Gson or from a cursor row.
 * fromCursor consults a static in-memory cache first and stores each object it builds.
 * FavoritesRequestData models the list response and returns null when data is absent. rank is
 * positional state that callers set; it is neither a constructor argument nor part of toString.
 */
package com.bravatro.ershoujie.type;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

public class Favorites extends BaseType {

    private int rank; // Not in database, used for indicate the position in list
    private int goods_id;
    private int goods_price;
    private String goods_name;
    private String goods_image;
    private String seller_grade;
    private String seller_nickname;
    private String seller_department;
    private int goods_status;

    /**
     * Public, mutable and static, so one value is shared by every caller rather than held per
     * instance.
     */
    public static int ranking = 1;

    /**
     * Entries are stored under goods_id as an Integer key and removed only by clearMemCache.
     */
    private static final HashMap<Integer, Favorites> CACHE = new HashMap<>();


    public Favorites(int goods_id, int goods_price, String goods_name, String goods_image, String seller_grade, String seller_nickname, String seller_department, int goods_status) {
        this.goods_id = goods_id;
        this.goods_price = goods_price;
        this.goods_name = goods_name;
        this.goods_image = goods_image;
        this.seller_grade = seller_grade;
        this.seller_nickname = seller_nickname;
        this.seller_department = seller_department;
        this.goods_status = goods_status;
    }

    public int getRank() {
        return rank;
    }

    /**
     * rank defaults to 0, and this setter is its only writer.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getGoods_price() {
        return goods_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getSeller_grade() {
        return seller_grade;
    }

    public String getSeller_nickname() {
        return seller_nickname;
    }

    public String getSeller_department() {
        return seller_department;
    }

    public int getGoods_status() {
        return goods_status;
    }

    private static void addToCache(Favorites favorites) {
        CACHE.put(favorites.getGoods_id(), favorites);
    }

    /**
     * Clearing the cache makes later fromCursor calls build objects from the rows again.
     */
    public static void clearMemCache() {
        if (CACHE != null) {
            CACHE.clear();
        }
    }

    private static Favorites getFromCache(long _id) {
        return CACHE.get(_id);
    }

    public static Favorites fromJson(String jsonString) {
        return GSON.fromJson(jsonString, Favorites.class);
    }

    /**
     * Reads columns 0 to 7 by position in constructor order (goods id, price, name, image, grade,
     * nickname, department, status), so the query must select them in that order. The _id column
     * is located by name and used only for the cache lookup.
     */
    public static Favorites fromCursor(Cursor cursor) {
        long _id = cursor.getLong(cursor.getColumnIndex("_id"));

        Favorites favorites = getFromCache(_id);

        if (favorites == null) {
            favorites = new Favorites(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7));
            addToCache(favorites);

        }


        return favorites;
    }

    @Override
    public String toString() {
        return "Favorites{" +
                "goods_id=" + goods_id +
                ", goods_price=" + goods_price +
                ", goods_name='" + goods_name + '\'' +
                ", goods_image='" + goods_image + '\'' +
                ", seller_grade='" + seller_grade + '\'' +
                ", seller_nickname='" + seller_nickname + '\'' +
                ", seller_department='" + seller_department + '\'' +
                ", goods_status=" + goods_status +
                '}';
    }

    /**
     * 网络请求返回的对象
     */
    static public class FavoritesRequestData extends BaseRequestData {

        /**
         * Returns null rather than throwing when the response had no data object.
         */
        public ArrayList<Favorites> getFavorites_goods_list() {
            return data != null ? data.getFavorites_goods_list() : null;
        }

        static class Data {
            private ArrayList<Favorites> favorites_goods_list;

            public ArrayList<Favorites> getFavorites_goods_list() {
                return favorites_goods_list;
            }
        }

        Data data;
    }

}
