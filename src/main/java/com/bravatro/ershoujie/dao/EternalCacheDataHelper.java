/*
 * Stores hash-to-path pairs in the eternal_cache table, going through the provider URI taken from
 * DataProvider. EternalCache objects become ContentValues for single and batch inserts; exist
 * looks up one hash and queryAll loads the whole table into a map.
 */
package com.bravatro.ershoujie.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.bravatro.ershoujie.util.data.EternalCache;

import java.util.ArrayList;
import java.util.HashMap;

import me.weilan55.commonlib.util.database.Column;
import me.weilan55.commonlib.util.database.SQLiteTable;

public class EternalCacheDataHelper extends BaseDataHelper {

    public EternalCacheDataHelper(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return DataProvider.ETERNAL_CACHE_CONTENT_URI;
    }

    public static class EternalCacheDBInfo implements BaseColumns {
        public static final String TABLE_NAME = "eternal_cache";
        public static final String HASH = "hash";
        public static final String PATH = "path";

        /**
         * Only the two text columns are declared here.
         */
        public static final SQLiteTable TABLE = new SQLiteTable(TABLE_NAME)
                .addColumn(HASH, Column.DataType.TEXT)
                .addColumn(PATH, Column.DataType.TEXT);

        private EternalCacheDBInfo() {}
    }

    private ContentValues getContentValues(EternalCache eternalCache) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(EternalCacheDBInfo.HASH, eternalCache.getHash());
        contentValues.put(EternalCacheDBInfo.PATH, eternalCache.getPath());
        return contentValues;
    }

    /**
     * True when at least one row has this hash; rows are matched by hash alone, so the path is
     * ignored.
     */
    public boolean exist(EternalCache eternalCache) {
        String hash = eternalCache.getHash();
        Cursor c = query(null, EternalCacheDBInfo.HASH + "=?",
                new String[]{hash}, null);
        // A count of 0 gives false, and any count of 1 or more gives true.
        boolean exist = !(c.getCount() == 0);
        c.close();
        return exist;
    }

    /**
     * An empty table gives an empty map; if two rows share a hash, the later row's path overwrites
     * the earlier one in the map.
     */
    public HashMap<String, String> queryAll() {
        HashMap<String, String> eternalCacheMap = new HashMap<>();
        Cursor c = query(null, null, null, null);
        if (c == null)
            return eternalCacheMap;
        else
            while (c.moveToNext()) {
                String hash = c.getString(c.getColumnIndex(EternalCacheDBInfo.HASH));
                String path = c.getString(c.getColumnIndex(EternalCacheDBInfo.PATH));
                eternalCacheMap.put(hash, path);
            }
        c.close();
        return eternalCacheMap;
    }

    public void insert(EternalCache eternalCache) {
        ContentValues contentValues = getContentValues(eternalCache);
        insert(contentValues);
    }

    /**
     * Converts the items in list order and hands them to the base bulkInsert as one array, so the
     * provider writes them in a single transaction.
     */
    public void bulkInsert(ArrayList<EternalCache> eternalCacheArrayList) {
        ArrayList<ContentValues> cvList = new ArrayList<>();
        for (EternalCache eternalCache : eternalCacheArrayList) {
            ContentValues contentValues = getContentValues(eternalCache);
            cvList.add(contentValues);
        }
        ContentValues[] contentValues = new ContentValues[cvList.size()];
        bulkInsert(cvList.toArray(contentValues));
    }
}
