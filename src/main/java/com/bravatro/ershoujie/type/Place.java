/*
 * Models a trade place with its id, school id and name, built either directly or from a database
 * cursor row. Fields are private and set only by the constructor, and toString prints all three.
 * The nested PlaceRequestData unwraps the place_list of a response.
 */
package com.bravatro.ershoujie.type;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * 商品发布地点
 */
public class Place extends BaseType {
    private int trade_place_id;

    public int getTrade_place_id() {
        return trade_place_id;
    }

    public int getTrade_place_school_id() {
        return trade_place_school_id;
    }

    public String getTrade_place_name() {
        return trade_place_name;
    }

    private int trade_place_school_id;
    private String trade_place_name;

    public Place(int trade_place_id, int trade_place_school_id,
                 String trade_place_name) {
        this.trade_place_id = trade_place_id;
        this.trade_place_school_id = trade_place_school_id;
        this.trade_place_name = trade_place_name;
    }

    @Override
    public String toString() {
        return "Place{" +
                "trade_place_id=" + trade_place_id +
                ", trade_place_school_id=" + trade_place_school_id +
                ", trade_place_name='" + trade_place_name + '\'' +
                '}';
    }

    /**
     * Reads the cursor's current row, so the cursor must already be positioned on a row and
     * include every named column; the id comes from the _id column, not from a trade_place_id
     * column.
     */
    public static Place fromCursor(Cursor cursor){
        return new Place(cursor.getInt(cursor.getColumnIndex("_id")),
                cursor.getInt(cursor.getColumnIndex("trade_place_school_id")),
                cursor.getString(cursor.getColumnIndex("trade_place_name"))
        );
    }

    /**
     * Unlike the other response wrappers in this package, it does not extend BaseRequestData, so
     * it carries only the data field.
     */
    public static class PlaceRequestData {
        Data data;

        public ArrayList<Place> getPlace_list() {
            // Returns null both when the response had no data object and when place_list was
            // absent, so callers must check for null before iterating.
            return data != null ? data.getPlace_list() : null;
        }

        /**
         * 实际的数据内容
         */
        static class Data {
            private ArrayList<Place> place_list;

            public ArrayList<Place> getPlace_list() {
                return place_list;
            }
        }
    }
}
