/*
 * Summarises one goods item for a list, built by Gson or from a cursor row whose _id is reduced
 * modulo CATEGORY_DIVIDER to get the goods id. fromCursor caches objects under the full _id.
 * Cached objects stay until clearMemCache. The nested HomeGoodsRequestData holds a page number and
 * a goods list.
 */
package com.bravatro.ershoujie.type;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeGoods extends BaseType {
    public static int recentGoodsOffset=100;
    private int goods_id;
    private String goods_name;
    private String goods_image;
    private int goods_price;
    private String goods_trade_place;
    private String goods_cert_info;
    /**
     * rank is set neither by the constructor nor by fromCursor, so it stays 0 until setRank is
     * called.
     */
    private int rank;

    private static final HashMap<Integer, HomeGoods> CACHE = new HashMap<>();

    public HomeGoods(int goods_id, String goods_name, String goods_image, int goods_price, String goods_trade_place, String goods_cert_info) {
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.goods_image = goods_image;
        this.goods_price = goods_price;
        this.goods_trade_place = goods_trade_place;
        this.goods_cert_info = goods_cert_info;
    }
     public void setRank(int rank)
     {
         this.rank = rank;
     }

    public static void clearMemCache()
    {
        if (CACHE !=null)
        {
            CACHE.clear();
        }
    }


    /**
     * Keyed by the raw _id rather than goods_id, so rows that share a goods id but differ above
     * CATEGORY_DIVIDER get separate entries.
     */
    private static void addToCache(int _id,HomeGoods homeGoods)//微妙的添加了一个id
    {

        CACHE.put(_id, homeGoods);
    }

    private static HomeGoods getFromCache(int _id)
    {
        return CACHE.get(_id);
    }

    public static HomeGoods fromCursor(Cursor cursor)
    {
        int _id = cursor.getInt(cursor.getColumnIndex("_id"));
        HomeGoods homeGoods=getFromCache(_id);
        // On a hit no other column is read, so the cached object keeps its old values until
        // clearMemCache.
        if (homeGoods != null)
        {
            return homeGoods;
        }
        else{
            // The remainder keeps the low eight digits: _id 200000123 gives goods_id 123, and _id
            // 100000123 gives the same goods_id but a separate cached object.
            int goods_id=_id%CATEGORY_DIVIDER;
            // Columns 2 to 6 fill name, image, price, trade place and cert info in that order.
            homeGoods=new HomeGoods(
                    goods_id,
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getString(6)
            );

            addToCache(_id, homeGoods);

            return homeGoods;
        }
    }


    public int getRank() {
        return rank;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public int getGoods_price() {
        return goods_price;
    }

    public String getGoods_trade_place() {
        return goods_trade_place;
    }

    public String getGoods_cert_info() {
        return goods_cert_info;
    }

    /**
     * One hundred million, the divisor fromCursor uses to split _id.
     */
    public static final int CATEGORY_DIVIDER = 100000000;

    @Override
    public String toString() {
        return "HomeGoods{" +
                "goods_id=" + goods_id +
                ", goods_name='" + goods_name + '\'' +
                ", goods_image='" + goods_image + '\'' +
                ", goods_price=" + goods_price +
                ", goods_trade_place='" + goods_trade_place + '\'' +
                ", goods_cert_info='" + goods_cert_info +
                '}';
    }

    /**
     * toString returns the number, so RECOMMEND prints as "1" and RECENT as "2" when concatenated
     * into strings.
     */
    public enum Category {

        RECOMMEND(1),RECENT(2);

        private int index;

        private Category(int index) {
            this.index = index;
        }

        public int getValue() {
            return index;
        }

        @Override
        public String toString() {
            return String.valueOf(index);
        }
    }
    /**
     * getGoods_list returns null when the response had no data object, while getPage reads data
     * directly and needs it to be present.
     */
    public static class HomeGoodsRequestData extends BaseRequestData
    {

        private Data data;

        public ArrayList<HomeGoods> getGoods_list()
        {
            return data != null ? data.getGoods_list() : null;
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

            public ArrayList<HomeGoods> getGoods_list() {
                return goods_list;
            }

            private ArrayList<HomeGoods> goods_list;
        }
    }
}
