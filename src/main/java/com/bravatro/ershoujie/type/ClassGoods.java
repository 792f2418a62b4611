/*
 * Goods entry shown in a class listing, built either from JSON through the shared Gson or from a
 * database cursor row. fromCursor checks a static in-memory cache keyed by the row's _id before
 * reading columns, and clearMemcache empties that cache. The nested ClassGoodsRequestData models a
 * paged response (page, class id, goods list) and falls back to defaults when data is absent.
 * Category maps sort choices to integer codes, which its toString emits as text.
 */
package com.bravatro.ershoujie.type;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassGoods extends BaseType {

    private int goods_rank; // Not in database, used for indicate the position in list
    private int goods_id;
    private String goods_name;
    private int goods_price;
    private String seller_nickname;
    private String seller_department;
    private String seller_grade;
    private String goods_image;
    private String seller_level_mark;

    /**
     * Shared by all callers and keyed by the cursor's full _id, not by goods_id. It is a plain
     * HashMap with no synchronization.
     */
    private static final HashMap<Integer, ClassGoods> CACHE = new HashMap<>();

    public ClassGoods(int goods_id, String goods_name, int goods_price, String seller_nickname, String seller_department, String seller_grade, String goods_image, String seller_level_mark) {
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.goods_price = goods_price;
        this.seller_nickname = seller_nickname;
        this.seller_department = seller_department;
        this.seller_grade = seller_grade;
        this.goods_image = goods_image;
        this.seller_level_mark = seller_level_mark;
    }

    /**
     * The constructor does not set goods_rank, so it stays 0 until this is called.
     */
    public void setGoods_rank(int goods_rank) {
        this.goods_rank = goods_rank;
    }

    public String getSeller_level_mark() {
        return seller_level_mark;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getGoods_price() {
        return goods_price;
    }

    public String getSeller_nickname() {
        return seller_nickname;
    }

    public String getSeller_department() {
        return seller_department;
    }

    public String getSeller_grade() {
        return seller_grade;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public int getGoods_rank() {
        return goods_rank;
    }

    private static void addToCache(int _id, ClassGoods classGoods) {
        CACHE.put(_id, classGoods);
    }

    public static class ClassGoodsRequestData extends BaseRequestData {

        /**
         * Returns 0 instead of throwing when the response had no data object; getClass_id does the
         * same, and getGoods_list returns null.
         */
        public int getPage() {
            return data != null ? data.getPage() : 0;
        }

        public int getClass_id() {
            return data != null ? data.getClass_id() : 0;
        }

        public ArrayList<ClassGoods> getGoods_list() {
            return data != null ? data.getGoods_list() : null;
        }

        static class Data {
            private int page;
            private int class_id;
            private ArrayList<ClassGoods> goods_list;

            public int getPage() {
                return page;
            }

            public int getClass_id() {
                return class_id;
            }

            public ArrayList<ClassGoods> getGoods_list() {
                return goods_list;
            }
        }

        Data data;
    }

    /**
     * goods_rank is left out of this output.
     */
    @Override
    public String toString() {
        return "ClassGoods{" +
                "goods_id=" + goods_id +
                ", goods_name='" + goods_name + '\'' +
                ", goods_price=" + goods_price +
                ", seller_nickname='" + seller_nickname + '\'' +
                ", seller_department='" + seller_department + '\'' +
                ", seller_grade='" + seller_grade + '\'' +
                ", goods_image='" + goods_image + '\'' +
                ", seller_level_mark='" + seller_level_mark + '\'' +
                '}';
    }

    private static ClassGoods getFromCache(int _id) {
        return CACHE.get(_id);
    }

    /**
     * Clearing the cache makes later fromCursor calls build fresh objects from the cursor rows.
     */
    public static void clearMemcache() {
        if (CACHE != null) {
            CACHE.clear();
        }
    }

    /**
     * Gson fills fields by name, so JSON keys must match field names such as goods_price. Objects
     * made here are not added to the cache.
     */
    public static ClassGoods fromJson(String jsonString) {
        return GSON.fromJson(jsonString, ClassGoods.class);
    }

    /**
     * Reads most columns by position (2 image, 3 name, 4 price, 5 nickname, 6 department, 7 grade,
     * 8 level mark), so the query's column order must match. On a cache hit, the existing object
     * is returned without reading the row.
     */
    public static ClassGoods fromCursor(Cursor cursor) {
        int _id = cursor.getInt(cursor.getColumnIndex("_id"));
        ClassGoods classGoods = getFromCache(_id);
        if (classGoods == null) {
            // Only the remainder of _id after dividing by HomeGoods.CATEGORY_DIVIDER becomes
            // goods_id, while the full _id stays the cache key.
            int goodsId = _id % HomeGoods.CATEGORY_DIVIDER;
            classGoods =
                    new ClassGoods(goodsId, cursor.getString(3), cursor.getInt(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7), cursor.getString(2), cursor.getString(8));
            addToCache(_id, classGoods);
        }
        return classGoods;
    }

    /**
     * Sort orders whose integer codes are rendered as strings by toString. PRICE_DOWN is 3 and
     * PRICE_UP is 4, so declaration order does not match the codes, and callers must use getValue
     * rather than ordinal.
     */
    public enum Category {
        TIME(1),
        TRUST(2),
        PRICE_UP(4),
        PRICE_DOWN(3),
        HOT(5);

        Category(int index) {
            this.index = index;
        }

        private int index;

        public int getValue() {
            return index;
        }

        @Override
        public String toString() {
            return String.valueOf(index);
        }

    }
}
