/*
 * Caches photo thumbnails in the photo_thumbnail table; each row holds a hash, the original path
 * and the thumbnail path. PhotoThumb objects become ContentValues for single or bulk inserts at
 * the thumbnail content URI. queryAll reads every row back as a map from hash to thumbnail path.
 */
package com.bravatro.ershoujie.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.bravatro.ershoujie.util.data.PhotoThumb;

import java.util.ArrayList;
import java.util.HashMap;

import me.weilan55.commonlib.util.database.Column;
import me.weilan55.commonlib.util.database.SQLiteTable;

public class PhotoThumbnailDataHelper extends BaseDataHelper {

    public PhotoThumbnailDataHelper(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return DataProvider.PHOTO_THUMNAIL_CONTENT_URI;
    }

    public static class PhotoThumbnailDBInfo implements BaseColumns {
        private PhotoThumbnailDBInfo() {
        }

        public static final String TABLE_NAME = "photo_thumbnail";
        public static final String HASH = "hash";
        public static final String THUMB_PATH = "thumb_path";
        public static final String PATH = "path";

        public static final SQLiteTable TABLE = new SQLiteTable(TABLE_NAME)
                .addColumn(HASH, Column.DataType.TEXT)
                .addColumn(THUMB_PATH, Column.DataType.TEXT)
                .addColumn(PATH, Column.DataType.TEXT);
    }

    /**
     * No _ID is put here, so rows are not keyed by any id taken from the PhotoThumb.
     */
    private ContentValues getContentValues(PhotoThumb photoThumb) {
        ContentValues value = new ContentValues();

        value.put(PhotoThumbnailDBInfo.HASH, photoThumb.getHash());
        value.put(PhotoThumbnailDBInfo.PATH, photoThumb.getPath());
        value.put(PhotoThumbnailDBInfo.THUMB_PATH, photoThumb.getThumbPath());

        return value;
    }

    /**
     * Builds the lookup map in one pass over the cursor; a null cursor or one with no rows yields
     * an empty map. If two rows share a hash, put overwrites the earlier entry, so the row read
     * last wins.
     */
    public HashMap<String, String> queryAll() {
        HashMap<String, String> photoThumbMap = new HashMap<>();

        Cursor cursor = query(null, null, null, null);

        if (cursor != null && cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                String hash = cursor.getString(cursor.getColumnIndex(PhotoThumbnailDBInfo.HASH));
                cursor.getString(cursor.getColumnIndex(PhotoThumbnailDBInfo.PATH));
                String thumbPath = cursor.getString(cursor.getColumnIndex(PhotoThumbnailDBInfo.THUMB_PATH));
                photoThumbMap.put(hash, thumbPath);
            }
        }

        // Closed outside the row check, so a cursor with zero rows is still released.
        if (cursor != null) {
            cursor.close();
        }

        return photoThumbMap;
    }

    public void insert(PhotoThumb photoThumb) {
        ContentValues value = getContentValues(photoThumb);

        insert(value);
    }

    /**
     * Converts each thumbnail in list order before making one bulkInsert call; an empty list sends
     * a zero-length array.
     */
    public void bulkInsert(ArrayList<PhotoThumb> photoThumbArrayList) {
        ArrayList<ContentValues> values = new ArrayList<>();

        for (PhotoThumb photoThumb : photoThumbArrayList) {
            ContentValues value = getContentValues(photoThumb);

            values.add(value);
        }

        // The array is sized to match the list, so toArray writes into it and bulkInsert gets one
        // entry per thumbnail.
        ContentValues[] valueses = new ContentValues[values.size()];

        bulkInsert(values.toArray(valueses));
    }

}
