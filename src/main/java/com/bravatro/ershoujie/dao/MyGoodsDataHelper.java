/*
 * Stores and reads the user's goods in the user_goods table. Each MyGoods object is turned into
 * ContentValues, which go to the base helper's insert and bulkInsert at the user goods content
 * URI. Readers can fetch one item by id, or get a CursorLoader over all rows ordered by rank. Two
 * deletes hold DataProvider.DBLock: one goes through the inherited delete, the other writes
 * straight to the SQLite database.
 */
package com.bravatro.ershoujie.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.v4.content.CursorLoader;

import com.bravatro.ershoujie.type.MyGoods;

import java.util.ArrayList;

import me.weilan55.commonlib.util.database.Column;
import me.weilan55.commonlib.util.database.SQLiteTable;

public class MyGoodsDataHelper extends BaseDataHelper {

    public MyGoodsDataHelper(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return DataProvider.USER_GOODS_CONTENT_URI;
    }

    public static final class MyGoodsDBInfo implements BaseColumns {
        private MyGoodsDBInfo() {
        }

        public static final String TABLE_NAME = "user_goods";

        /**
         * Each *_INDEX value is its column's position, counting from 1 in the order TABLE adds the
         * columns, so reordering TABLE without changing these puts the two out of step.
         */
        public static final int RANK_INDEX = 1;
        public static final String RANK = "rank";
        public static final int GOODS_NAME_INDEX = 2;
        public static final String GOODS_NAME = "goods_name";
        public static final int GOODS_PRICE_INDEX = 3;
        public static final String GOODS_PRICE = "goods_price";
        public static final int GOODS_STATUS_INDEX = 4;
        public static final String GOODS_STATUS = "goods_status";
        public static final int GOODS_IMAGE_INDEX = 5;
        public static final String GOODS_IMAGE = "goods_image";
        public static final int GOODS_DAYS_TO_OFF_SHELF_INDEX = 6;
        public static final String GOODS_DAYS_TO_OFF_SHELF = "goods_days_to_off_shelf";

        /**
         * Column definitions, in the order the index constants follow; price, status and
         * days-to-off-shelf are stored as INTEGER, while name and image are TEXT.
         */
        public static final SQLiteTable TABLE = new SQLiteTable(TABLE_NAME)
                .addColumn(RANK, Column.DataType.INTEGER)
                .addColumn(GOODS_NAME, Column.DataType.TEXT)
                .addColumn(GOODS_PRICE, Column.DataType.INTEGER)
                .addColumn(GOODS_STATUS, Column.DataType.INTEGER)
                .addColumn(GOODS_IMAGE, Column.DataType.TEXT)
                .addColumn(GOODS_DAYS_TO_OFF_SHELF, Column.DataType.INTEGER);
    }

    /**
     * Uses the goods id as the row _ID, which is the key that query(long) later matches on.
     */
    private ContentValues getContentValues(MyGoods userGoods) {
        ContentValues value = new ContentValues();

        value.put(MyGoodsDBInfo._ID, userGoods.getGoods_id());
        value.put(MyGoodsDBInfo.RANK, userGoods.getRank());
        value.put(MyGoodsDBInfo.GOODS_DAYS_TO_OFF_SHELF, userGoods.getGoods_days_to_off_shelf());
        value.put(MyGoodsDBInfo.GOODS_IMAGE, userGoods.getGoods_image());
        value.put(MyGoodsDBInfo.GOODS_NAME, userGoods.getGoods_name());
        value.put(MyGoodsDBInfo.GOODS_PRICE, userGoods.getGoods_price());
        value.put(MyGoodsDBInfo.GOODS_STATUS, userGoods.getGoods_status());

        return value;
    }

    public MyGoods query(long goodsId) {
        MyGoods goods = null;
        // Selects by _ID with the id bound as a string argument; for example, id 42 is passed as
        // "42".
        Cursor cursor = query(null, MyGoodsDBInfo._ID + "=?", new String[]{ String.valueOf(goodsId) }, null);

        // Only the first row is read; when nothing matches, goods stays null and the method
        // returns null.
        if (cursor.moveToFirst()) {
            goods = MyGoods.fromCursor(cursor);
        }
        cursor.close();
        return goods;
    }

    public void insert(MyGoods userGoods) {
        ContentValues value = getContentValues(userGoods);

        insert(value);
    }

    /**
     * Converts every item first, then makes a single bulkInsert call; an empty list passes a
     * zero-length array.
     */
    public void bulkInsert(ArrayList<MyGoods> myGoodsArrayList) {
        ArrayList<ContentValues> valuesArrayList = new ArrayList<>();

        for (MyGoods myGoods : myGoodsArrayList) {
            valuesArrayList.add(getContentValues(myGoods));
        }

        // The array is sized to the list, so toArray fills this array in place rather than
        // allocating a new one.
        ContentValues[] valueses = new ContentValues[valuesArrayList.size()];

        bulkInsert(valuesArrayList.toArray(valueses));
    }

    public int deleteAll() {
    	// Holding DBLock keeps this delete from interleaving with deleteAllDelay or other code
    	// that synchronizes on the same lock; a null selection removes every row, and the count of
    	// removed rows is returned.
    	synchronized (DataProvider.DBLock) {
            return delete(null, null);
        }
    }

    // Deletes directly through the database helper, bypassing the content provider.
    public int deleteAllDelay() {
        synchronized (DataProvider.DBLock) {
            DataProvider.DBHelper helper = DataProvider.getDBHelper();
            SQLiteDatabase database = helper.getWritableDatabase();

            return database.delete(MyGoodsDBInfo.TABLE_NAME, null, null);
        }
    }

    public CursorLoader getCursorLoader() {
        // Sorted by RANK ascending, so the loader's order follows each item's rank rather than its
        // id.
        return new CursorLoader(getContext(), getContentUri(), null, null, null, MyGoodsDBInfo.RANK + " ASC");
    }
}
