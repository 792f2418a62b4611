/*
 * Goods category with a parent id, hot flag, name color, description, name and icon URL. It is
 * built from a cursor row or read through one of two nested response wrappers.
 * GoodsCategoryRequestData exposes a flat class list, while GoodsPageCategoryRequestData exposes
 * separate hot and parent lists and returns null for both when data is missing. fromCursor
 * consults a static cache and stores each new object under its class_id.
 */
package com.bravatro.ershoujie.type;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsCategory extends BaseType {

    private int hot;
    private String class_name_color;
    private int class_id;
    private String class_description;
    private String class_name;
    private String class_icon_url;

    public int getHot() {
        return hot;
    }

    public String getClass_icon_url() {
        return class_icon_url;
    }

    public int getParent_class_id() {
        return parent_class_id;
    }

    public String getClass_name_color() {
        return class_name_color;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getClass_description() {
        return class_description;
    }

    public String getClass_name() {
        return class_name;
    }

    /**
     * Declared after the getters, but set by the constructor's first parameter like the other
     * fields.
     */
    private int parent_class_id;

    /**
     * Always sets hot to 1. No member shown resets it, so only a new object has another value.
     */
    public void setHot() {
        this.hot = 1;
    }

    /**
     * The last parameter becomes class_icon_url. fromCursor must follow this parameter order, with
     * parent id first and class id fourth.
     */
    public GoodsCategory(int parent_class_id, int hot, String class_name_color, int class_id, String class_description, String class_name, String class_icon_url_Android) {
        this.parent_class_id = parent_class_id;
        this.hot = hot;
        this.class_name_color = class_name_color;
        this.class_id = class_id;
        this.class_description = class_description;
        this.class_name = class_name;
        this.class_icon_url = class_icon_url_Android;
    }

    @Override
    public String toString() {
        return "GoodsCategory{" +
                "parent_class_id=" + parent_class_id
                + "hot=" + hot +
                ", class_name_color='" + class_name_color + '\'' +
                ", class_id=" + class_id +
                ", class_description='" + class_description + '\'' +
                ", class_name='" + class_name + '\'' +
                ", class_icon_url='" + class_icon_url + '\'' +
                '}';
    }

    /**
     * Unlike the page wrapper, getClass_list reads data without a null check, so a response
     * without data throws NullPointerException. Neither wrapper extends BaseRequestData.
     */
    public static class GoodsCategoryRequestData {

        public ArrayList<GoodsCategory> getClass_list() {
            return data.getClass_list();
        }

        static class Data {

            private ArrayList<GoodsCategory> class_list;

            public ArrayList<GoodsCategory> getClass_list() {
                return class_list;
            }
        }

        Data data;
    }

    public static class GoodsPageCategoryRequestData {

        public ArrayList<GoodsCategory> getHot_class_list() {
            return data != null ? data.getHot_class_list() : null;
        }

        public ArrayList<GoodsCategory> getParent_class_list() {
            return data != null ? data.getParent_class_list() : null;
        }

        static class Data {
            private ArrayList<GoodsCategory> hot_class_list;
            private ArrayList<GoodsCategory> parent_class_list;

            public ArrayList<GoodsCategory> getHot_class_list() {
                return hot_class_list;
            }

            public ArrayList<GoodsCategory> getParent_class_list() {
                return parent_class_list;
            }
        }

        Data data;
    }

    /**
     * Keyed by class_id as an Integer and shared by all callers.
     */
    private static final HashMap<Integer, GoodsCategory> CACHE = new HashMap<>();

    public static void clearMemCache() {
        if (CACHE != null) {
            CACHE.clear();
        }
    }

    private static void addToCache(GoodsCategory goodsCategory) {
        CACHE.put(goodsCategory.getClass_id(), goodsCategory);
    }

    private static GoodsCategory getFromCache(long _id) {
        return CACHE.get(_id);
    }

    /**
     * Maps columns by position (0 class_id, 1 parent id, 2 hot, 3 name color, 4 icon URL, 5
     * description, 6 name), so the query must select them in this order.
     */
    public static GoodsCategory fromCursor(Cursor cursor) {

        int _id = cursor.getInt(cursor.getColumnIndex("_id"));
        GoodsCategory goodsCategory = getFromCache(_id);
        if (goodsCategory != null) {
            return goodsCategory;
        } else {
            goodsCategory = new GoodsCategory(cursor.getInt(1), cursor.getInt(2), cursor.getString(3)
                    , cursor.getInt(0), cursor.getString(5), cursor.getString(6), cursor.getString(4));
            // Stored under the class_id taken from column 0.
            addToCache(goodsCategory);
        }
        return goodsCategory;
    }
}
