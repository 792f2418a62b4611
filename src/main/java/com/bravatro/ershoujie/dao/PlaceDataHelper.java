/*
 * Keeps trade places in the place table; each row holds the place id as _ID, the school id it
 * belongs to and its name. Place objects are turned into ContentValues for single or bulk inserts.
 * Rows are read back into Place objects either by id or all at once ordered by id. A CursorLoader
 * gives the same ordering, and both deletes hold DataProvider.DBLock.
 */
package com.bravatro.ershoujie.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.v4.content.CursorLoader;

import com.bravatro.ershoujie.type.Place;

import java.util.ArrayList;
import java.util.List;

import me.weilan55.commonlib.util.database.Column;
import me.weilan55.commonlib.util.database.SQLiteTable;

public class PlaceDataHelper extends BaseDataHelper {

    public PlaceDataHelper(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return DataProvider.PLACE_CONTENT_URI;
    }

    public static final class PlaceDBInfo implements BaseColumns {
        private PlaceDBInfo() {
        }

        public static final String TABLE_NAME = "place";

        public static final String TRADE_PLACE_SCHOOL_ID = "trade_place_school_id";
        public static final String TRADE_PLACE_NAME = "trade_place_name";

        public final static SQLiteTable TABLE = new SQLiteTable(TABLE_NAME)
                .addColumn(TRADE_PLACE_SCHOOL_ID, Column.DataType.INTEGER)
                .addColumn(TRADE_PLACE_NAME, Column.DataType.TEXT);

    }

    /**
     * The place's trade_place_id becomes the row _ID, which is what query(int) matches on.
     */
    private ContentValues getContentValues(Place place) {
        ContentValues values = new ContentValues();

        values.put(PlaceDBInfo._ID, place.getTrade_place_id());
        values.put(PlaceDBInfo.TRADE_PLACE_SCHOOL_ID, place.getTrade_place_school_id());
        values.put(PlaceDBInfo.TRADE_PLACE_NAME, place.getTrade_place_name());

        return values;
    }

    public void insert(Place place) {
        ContentValues values = getContentValues(place);

        insert(values);
    }

    /**
     * Ids of zero or below count as absent and return null without touching the database; for
     * example, query(0) is null, while query(5) looks up _id=5.
     */
    public Place query(int placeId) {

        if (placeId <= 0) {
            return null;
        }

        // Passes the content URI explicitly, and matches the literal column name _id, which is the
        // value of BaseColumns._ID.
        Cursor cursor = query(getContentUri(), null, "_id=?", new String[]{ String.valueOf(placeId)
        }, null);

        Place place = null;
        // Only the first matching row is converted; with no match, place stays null.
        if (cursor.moveToFirst()) {
            place = Place.fromCursor(cursor);
        }
        cursor.close();

        return place;
    }

    public int deleteAll() {
        synchronized (DataProvider.DBLock) {
            // A null selection deletes every row through the inherited delete; DBLock serializes
            // this with deleteAllDelay.
            return delete(null, null);
        }
    }

    // Deletes directly through the database helper, bypassing the content provider.
    public int deleteAllDelay() {
        synchronized (DataProvider.DBLock) {
            DataProvider.DBHelper helper = DataProvider.getDBHelper();
            SQLiteDatabase database = helper.getWritableDatabase();

            return database.delete(PlaceDBInfo.TABLE_NAME, null, null);
        }
    }

    public ArrayList<Place> queryAll() {
        ArrayList<Place> placeList = new ArrayList<>();


        // Rows come back in ascending _ID order, so the list is ordered by place id.
        Cursor cursor = query(getContentUri(), null, null, null,
                PlaceDBInfo._ID + " ASC");

        // moveToFirst reads row 0, and the loop's moveToNext then starts at row 1, so each row is
        // added once; on an empty cursor both calls return false and the list stays empty.
        if (cursor.moveToFirst()) {
            Place place = Place.fromCursor(cursor);
            placeList.add(place);
        }

        while (cursor.moveToNext()) {
            Place place = Place.fromCursor(cursor);
            placeList.add(place);
        }
        cursor.close();

        return placeList;
    }

    public void bulkInsert(List<Place> placeList) {
        ArrayList<ContentValues> contentValuesList = new ArrayList<>();

        for (Place place : placeList) {
            ContentValues contentValues = getContentValues(place);

            contentValuesList.add(contentValues);
        }

        // The array matches the list size, so toArray fills it directly.
        ContentValues[]   contentValuesArray = new ContentValues[contentValuesList.size()];

        bulkInsert(contentValuesList.toArray(contentValuesArray));
    }

    public CursorLoader getCursorLoader() {
        // Same ascending _ID order as queryAll, so a loader and a direct read list places
        // identically.
        return new CursorLoader(getContext(), getContentUri(), null, null, null,
                PlaceDBInfo._ID + " ASC");
    }
}
