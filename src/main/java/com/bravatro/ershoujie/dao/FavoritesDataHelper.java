/*
 * Maps Favorites objects to rows of the favorites table, keyed by goods id in _id, inserting them
 * through the base class and reading them through a CursorLoader sorted by rank. The count methods
 * and deleteAllDelay open the database directly through DataProvider.getDBHelper instead of the
 * provider, so they skip its URI matching and change notifications. Deletes by id and deleteAll
 * hold DataProvider.DBLock, the same monitor the provider uses.
 */
package com.bravatro.ershoujie.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.v4.content.CursorLoader;

import com.bravatro.ershoujie.type.Favorites;

import java.util.ArrayList;

import me.weilan55.commonlib.util.database.Column;
import me.weilan55.commonlib.util.database.SQLiteTable;

public class FavoritesDataHelper extends BaseDataHelper {
    public FavoritesDataHelper(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return DataProvider.FAVORITES_CONTENT_URI;
    }

    public static class FavoritesDBInfo implements BaseColumns {
        public static final String TABLE_NAME = "favorites";

        public static final String GOODS_PRICE = "goods_price";
        public static final String GOODS_NAME = "goods_name";
        public static final String GOODS_IMAGE = "goods_image";
        public static final String SELLER_GRADE = "seller_grade";
        public static final String SELLER_NICKNAME = "seller_nickname";
        public static final String SELLER_DEPARTMENT = "seller_department";
        public static final String GOODS_STATUS = "goods_status";
        public static final String RANK = "rank";

        /**
         * Cursor positions one past each column's order in TABLE: GOODS_PRICE is added first and
         * gets 1, GOODS_STATUS seventh and gets 7; RANK has no index constant.
         */
        public static final int GOODS_PRICE_INDEX = 1;
        public static final int GOODS_NAME_INDEX = 2;
        public static final int GOODS_IMAGE_INDEX = 3;
        public static final int SELLER_GRADE_INDEX = 4;
        public static final int SELLER_NICKNAME_INDEX = 5;
        public static final int SELLER_DEPARTMENT_INDEX = 6;
        public static final int GOODS_STATUS_INDEX = 7;

        public static final SQLiteTable TABLE = new SQLiteTable(TABLE_NAME)
                .addColumn(GOODS_PRICE, Column.DataType.INTEGER)
                .addColumn(GOODS_NAME, Column.DataType.TEXT)
                .addColumn(GOODS_IMAGE, Column.DataType.TEXT)
                .addColumn(SELLER_GRADE, Column.DataType.TEXT)
                .addColumn(SELLER_NICKNAME, Column.DataType.TEXT)
                .addColumn(SELLER_DEPARTMENT, Column.DataType.TEXT)
                .addColumn(GOODS_STATUS, Column.DataType.INTEGER)
                .addColumn(RANK, Column.DataType.INTEGER);

        private FavoritesDBInfo() {}
    }

    private ContentValues getContentValues(Favorites favorites) {
        ContentValues contentValues = new ContentValues();
        // The goods id is written into _id, so with the provider's replace-on-conflict insert a
        // second favorite for the same goods replaces the earlier row when _id is unique.
        contentValues.put(FavoritesDBInfo._ID, favorites.getGoods_id());
        contentValues.put(FavoritesDBInfo.GOODS_IMAGE, favorites.getGoods_image());
        contentValues.put(FavoritesDBInfo.GOODS_NAME, favorites.getGoods_name());
        contentValues.put(FavoritesDBInfo.GOODS_PRICE, favorites.getGoods_price());
        contentValues.put(FavoritesDBInfo.GOODS_STATUS, favorites.getGoods_status());
        contentValues.put(FavoritesDBInfo.SELLER_GRADE, favorites.getSeller_grade());
        contentValues.put(FavoritesDBInfo.SELLER_DEPARTMENT, favorites.getSeller_department());
        contentValues.put(FavoritesDBInfo.SELLER_NICKNAME, favorites.getSeller_nickname());
        contentValues.put(FavoritesDBInfo.RANK, favorites.getRank());
        return contentValues;
    }

    /**
     * Counts the rows whose _id equals id through a raw query; the int is concatenated into the
     * SQL, so for id 42 the clause reads "_id= 42".
     */
    public int count(int id) {
        DataProvider.DBHelper dbHelper = DataProvider.getDBHelper();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // the goods id is stored in the _id column
        String countQuery = "SELECT  count (*) FROM " + FavoritesDBInfo.TABLE_NAME + " where " + FavoritesDBInfo._ID
                + "= " + id;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = 0;
        if (cursor != null) {
            // COUNT(*) returns a single row, so column 0 of the first row holds the count; an
            // empty or null cursor leaves the result at 0.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        return count;
    }

    /**
     * Counts every favorites row; like count(id), it reads the database directly without taking
     * DBLock.
     */
    public int count() {
        DataProvider.DBHelper dbHelper = DataProvider.getDBHelper();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String countQuery = "SELECT  count (*) FROM " + FavoritesDBInfo.TABLE_NAME;
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = 0;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        return count;
    }

    /**
     * Deletes through the provider with the id as a bound argument, e.g. 42 becomes "_id=?" with
     * "42", and returns the number of rows removed.
     */
    public int delete(int id) {
        synchronized (DataProvider.DBLock) {
            return delete(FavoritesDBInfo._ID + "=?", new String[]{String.valueOf(id)});
        }
    }

    public int deleteAll() {
        synchronized (DataProvider.DBLock) {
            // A null selection removes every favorites row through the provider, which then
            // notifies observers of the favorites URI.
            return delete(null, null);
        }
    }

    /**
     * Deletes every row straight from the database while holding DBLock; because no notifyChange
     * is sent, open loaders keep their old rows until some later change notifies the URI.
     */
    public int deleteAllDelay() {
        synchronized (DataProvider.DBLock) {
            DataProvider.DBHelper dbHelper = DataProvider.getDBHelper();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            return db.delete(FavoritesDBInfo.TABLE_NAME, null, null);
        }
    }

    public CursorLoader getCursorLoader() {
        // A null projection returns all columns, with rows ordered by rank from highest to lowest;
        // the loader reloads when the provider notifies the favorites URI.
        return new CursorLoader(getContext(), getContentUri(), null, null, null, FavoritesDBInfo.RANK + " DESC");
    }

    public void insert(Favorites favorites) {
        ContentValues contentValues = getContentValues(favorites);
        insert(contentValues);
    }

    /**
     * Fills an array of the list's size in list order, so an empty list yields an empty batch.
     */
    public void bulkInsert(ArrayList<Favorites> favoritesArrayList) {
        ContentValues[] contentValues = new ContentValues[favoritesArrayList.size()];
        for (int i = 0; i < contentValues.length; i++)
            contentValues[i] = getContentValues(favoritesArrayList.get(i));
        bulkInsert(contentValues);
    }
}
