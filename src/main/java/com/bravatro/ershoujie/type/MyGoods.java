/*
 * Represents one goods item in a user's own list, with its status and days left before going off
 * the shelf, built by Gson or from a cursor row. Cursor-built objects are cached by goods id.
 * cacheRemove, clearMemCache and the setters act on those shared instances, so a change made
 * through one reference is seen by every later fromCursor hit. The nested UserGoodsRequestData
 * holds a page number and the goods list.
 */
package com.bravatro.ershoujie.type;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

public class MyGoods extends BaseType {
    private int goods_id;
    private int rank;
    private int goods_days_to_off_shelf;
    private String goods_image;
    private int goods_price;

    private String goods_name;
    private int  goods_status;

    private static final HashMap<Integer, MyGoods> CACHE = new HashMap<Integer, MyGoods>();


    public MyGoods(int goods_id, int rank, int goods_days_to_off_shelf, String goods_image, int goods_price, String goods_name, int goods_status) {
        this.goods_id = goods_id;
        this.rank = rank;
        this.goods_days_to_off_shelf = goods_days_to_off_shelf;
        this.goods_image = goods_image;
        this.goods_price = goods_price;
        this.goods_name = goods_name;
        this.goods_status = goods_status;
    }

    /**
     * Stores null instead of removing the key; getFromCache then returns null, so the next
     * fromCursor for that id rebuilds the object from the row and replaces the null.
     */
    public static void cacheRemove(int goods_id) {
        CACHE.put(goods_id, null);
    }

    public static void clearMemCache() {
        if (CACHE !=null)
        {
            CACHE.clear();
        }
    }

    private static void addToCache(MyGoods userGoods)
    {
        CACHE.put(userGoods.getGoods_id(),userGoods);
    }
    private static MyGoods getFromCache(int _id)
    {
        return CACHE.get(_id);
    }

    public int getRank() {
        return rank;
    }

    public void setGoods_days_to_off_shelf(int goods_days_to_off_shelf) {

        this.goods_days_to_off_shelf = goods_days_to_off_shelf;
    }

    public void setGoods_status(int goods_status) {
        this.goods_status = goods_status;

    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getGoods_days_to_off_shelf() {
        return goods_days_to_off_shelf;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public int getGoods_price() {
        return goods_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getGoods_status() {
        return goods_status;
    }

    @Override
    public String toString() {
        return "MyGoods{" +
                "goods_id=" + goods_id +
                ", rank=" + rank +
                ", goods_days_to_off_shelf=" + goods_days_to_off_shelf +
                ", goods_image='" + goods_image + '\'' +
                ", goods_price=" + goods_price +
                ", goods_name='" + goods_name + '\'' +
                ", goods_status=" + goods_status +
                '}';
    }

    public static MyGoods fromCursor(Cursor cursor)
    {
        // Looked up by the _id column name but stored under goods_id from column 0, so both must
        // be the same column.
        int _id = cursor.getInt(cursor.getColumnIndex("_id"));
        MyGoods userGoods = getFromCache(_id);
        if (userGoods != null)
        {
            return userGoods;
        }
        else{
            // Columns map as 0 goods id, 1 rank, 6 days to off shelf, 5 image, 3 price, 2 name and
            // 4 status.
            userGoods=new MyGoods(
                    cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getInt(6),
                    cursor.getString(5),
                    cursor.getInt(3),
                    cursor.getString(2),
                    cursor.getInt(4)
            );
            addToCache(userGoods);
            return userGoods;
        }
    }

    /**
     * getUser_goods_list returns null without a data object, while getPage reads data directly and
     * needs it to be present.
     */
    public static class UserGoodsRequestData extends BaseRequestData
    {

        private Data data;

        public ArrayList<MyGoods> getUser_goods_list()
        {
            return data != null ? data.getUser_goods_list() : null;
        }

        public int getPage()
        {
            return data.getPage();
        }


        static class Data {
            public int getPage() {
                return page;
            }

            private int page;

            public ArrayList<MyGoods> getUser_goods_list() {
                return user_goods_list;
            }

            private ArrayList<MyGoods> user_goods_list;
        }
    }
}
