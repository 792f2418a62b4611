/*
 * Exposes the app's local SQLite tables through a ContentProvider. init() reads the authority from
 * the provider's manifest meta-data, builds one content URI per table path and registers each path
 * with a UriMatcher, so it must run before any URI field is read or any provider call is made.
 * Each call maps its URI to a table name through matchTable, opens the shared DBHelper database
 * and works while holding the static DBLock, which the data helper classes also lock. Writes run
 * inside a transaction and then notify observers of the URI, while query registers its cursor for
 * those notifications, so loaders refresh after changes.
 */
package com.bravatro.ershoujie.dao;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.bravatro.ershoujie.util.Loggy;

/**
 * 提供数据访问服务的ContentProvider
 */
public class DataProvider extends ContentProvider {
    public static final String SCHEME = "content://";
    public static final String PATH_GOODS = "goods";
    public static final String PATH_GOODS_CATEGORY = "goods_category";
    public static final String PATH_PLACE = "place";
    public static final String PATH_GOODS_DETAIL = "goods_detail";
    public static final String PATH_GOODS_COMMENT = "goods_comment";
    public static final String PATH_FAVORITES = "favorites";
    public static final String PATH_CLASS_GOODS = "class_goods";
    public static final String PATH_USER_GOODS = "user_goods";
    public static final String PATH_MESSAGE = "message";
    public static final String PATH_HOME_GOODS = "home_goods";
    public static final String PATH_SCHOOL = "school";
    public static final String PATH_PHOTO_THUMBNAIL = "photo_thumbnail";
    public static final String PATH_ETERNAL_CACHE = "eternal_cache";

    /**
     * Stays null until init() runs; these fields are not final because the authority is only known
     * at runtime, from manifest meta-data.
     */
    public static String AUTHORITY;
    public static Uri GOODS_CONTENT_URI;
    public static Uri GOODS_CATEGORY_CONTENT_URI;
    public static Uri PLACE_CONTENT_URI;
    public static Uri GOODS_DETAIL_CONTENT_URI;
    public static Uri GOODS_COMMENT_CONTENT_URI;
    public static Uri FAVORITES_CONTENT_URI;
    public static Uri CLASS_GOODS_CONTENT_URI;
    public static Uri USER_GOODS_CONTENT_URI;
    public static Uri MESSAGE_CONTENT_URI;
    public static Uri HOME_GOODS_CONTENT_URI;
    public static Uri SCHOOL_CONTENT_URI;
    public static Uri PHOTO_THUMNAIL_CONTENT_URI;
    public static Uri ETERNAL_CACHE_CONTENT_URI;

    /**
     * Every type uses the dir prefix, so each URI is reported as a set of rows; for example, the
     * goods path yields "vnd.android.cursor.dir/vnd.bravatro.goods".
     */
    public static final String CONTENT_TYPE_PREFIX = "vnd.android.cursor.dir/vnd.bravatro.";

    /**
     * Created lazily by getDBHelper and kept for the whole process, so the provider and the
     * helpers that call getDBHelper directly share one SQLiteOpenHelper.
     */
    private static DBHelper mDBHelper;

    public static final String GOODS_CONTENT_TYPE = CONTENT_TYPE_PREFIX + PATH_GOODS;
    public static final String GOODS_CATEGORY_CONTENT_TYPE = CONTENT_TYPE_PREFIX + PATH_GOODS_CATEGORY;
    public static final String PLACE_CONTENT_TYPE = CONTENT_TYPE_PREFIX + PATH_PLACE;
    public static final String GOODS_DETAIL_CONTENT_TYPE = CONTENT_TYPE_PREFIX + PATH_GOODS_DETAIL;
    public static final String GOODS_COMMENT_CONTENT_TYPE = CONTENT_TYPE_PREFIX + PATH_GOODS_COMMENT;
    public static final String FAVORITES_CONTENT_TYPE = CONTENT_TYPE_PREFIX + PATH_FAVORITES;
    public static final String CLASS_GOODS_CONTENT_TYPE = CONTENT_TYPE_PREFIX + PATH_CLASS_GOODS;
    public static final String USER_GOODS_CONTENT_TYPE = CONTENT_TYPE_PREFIX + PATH_USER_GOODS;
    public static final String MESSAGE_CONTENT_TYPE = CONTENT_TYPE_PREFIX + PATH_MESSAGE;
    public static final String HOME_GOODS_CONTENT_TYPE = CONTENT_TYPE_PREFIX + PATH_HOME_GOODS;
    public static final String SCHOOL_CONTENT_TYPE = CONTENT_TYPE_PREFIX + PATH_SCHOOL;
    public static final String PHOTO_THUMBNAIL_CONTENT_TYPE = CONTENT_TYPE_PREFIX + PATH_PHOTO_THUMBNAIL;
    public static final String ETERNAL_CACHE_CONTENT_TYPE = CONTENT_TYPE_PREFIX + PATH_ETERNAL_CACHE;

    public static final String SEPERATOR = "/";
    /**
     * Monitor held by every provider query and write and by the favorites delete helpers, so these
     * database accesses from different threads run one at a time.
     */
    public static final Object DBLock = new Object();

    /**
     * Null until init() runs; while it is null, matchTable returns null instead of a table name.
     */
    private static UriMatcher sUriMatcher;

    /**
     * Codes that sUriMatcher returns for each registered path, switched on by getType and
     * matchTable; each must be distinct and differ from UriMatcher.NO_MATCH (-1).
     */
    public static final int GOODS = 0;
    public static final int GOODS_CATEGORY = 1;
    public static final int PLACE = 2;
    public static final int GOODS_DETAIL = 3;
    public static final int GOODS_COMMENT = 4;
    public static final int FAVORITES = 5;
    public static final int CLASS_GOODS = 6;
    public static final int USER_GOODS = 7;
    public static final int MESSAGE = 8;
    public static final int HOME_GOODS = 9;
    public static final int SCHOOL = 10;
    public static final int ETERNAL_CACHE = 11;
    public static final int PHOTO_THUMBNAIL = 12;

    /**
     * The first call builds the helper with the application context; the database file is only
     * opened later, by getReadableDatabase or getWritableDatabase.
     */
    public static DBHelper getDBHelper() {
        if (mDBHelper == null)
            mDBHelper = new DBHelper(ErshoujieApplication.getContext());
        return mDBHelper;
    }

    public static void init() {
        ComponentName cn = new ComponentName(ErshoujieApplication.getContext(), DataProvider.class);
        ProviderInfo info = null;
        try {
            info =
                    ErshoujieApplication.getContext().getPackageManager()
                            .getProviderInfo(cn, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The authority is whatever string the manifest declares under the provider_authority
        // meta-data key, and every URI and matcher entry below is built from it.
        AUTHORITY = info.metaData.getString("provider_authority");

        GOODS_CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + SEPERATOR + PATH_GOODS);
        GOODS_CATEGORY_CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + SEPERATOR + PATH_GOODS_CATEGORY);
        PLACE_CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + SEPERATOR + PATH_PLACE);
        GOODS_DETAIL_CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + SEPERATOR + PATH_GOODS_DETAIL);
        GOODS_COMMENT_CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + SEPERATOR + PATH_GOODS_COMMENT);
        FAVORITES_CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + SEPERATOR + PATH_FAVORITES);
        CLASS_GOODS_CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + SEPERATOR + PATH_CLASS_GOODS);
        USER_GOODS_CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + SEPERATOR + PATH_USER_GOODS);
        MESSAGE_CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + SEPERATOR + PATH_MESSAGE);
        HOME_GOODS_CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + SEPERATOR + PATH_HOME_GOODS);
        SCHOOL_CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + SEPERATOR + PATH_SCHOOL);
        PHOTO_THUMNAIL_CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + SEPERATOR + PATH_PHOTO_THUMBNAIL);
        ETERNAL_CACHE_CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + SEPERATOR + PATH_ETERNAL_CACHE);

        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(AUTHORITY, PATH_GOODS, GOODS);
        sUriMatcher.addURI(AUTHORITY, PATH_GOODS_CATEGORY, GOODS_CATEGORY);
        sUriMatcher.addURI(AUTHORITY, PATH_PLACE, PLACE);
        sUriMatcher.addURI(AUTHORITY, PATH_GOODS_DETAIL, GOODS_DETAIL);
        sUriMatcher.addURI(AUTHORITY, PATH_GOODS_COMMENT, GOODS_COMMENT);
        sUriMatcher.addURI(AUTHORITY, PATH_FAVORITES, FAVORITES);
        sUriMatcher.addURI(AUTHORITY, PATH_CLASS_GOODS, CLASS_GOODS);
        sUriMatcher.addURI(AUTHORITY, PATH_USER_GOODS, USER_GOODS);
        sUriMatcher.addURI(AUTHORITY, PATH_MESSAGE, MESSAGE);
        sUriMatcher.addURI(AUTHORITY, PATH_HOME_GOODS, HOME_GOODS);
        sUriMatcher.addURI(AUTHORITY, PATH_SCHOOL, SCHOOL);
        sUriMatcher.addURI(AUTHORITY, PATH_ETERNAL_CACHE, ETERNAL_CACHE);
        sUriMatcher.addURI(AUTHORITY, PATH_PHOTO_THUMBNAIL, PHOTO_THUMBNAIL);
    }

    /**
     * Returns true without touching the database; opening is deferred to the first query or write.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        synchronized (DBLock) {
            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
            Cursor cursor;
            String table = matchTable(uri);
            // The table is null only when init() has not run, and then the caller gets a null
            // cursor; an unregistered URI throws from matchTable instead.
            if (table == null)
                cursor = null;
            else {
                queryBuilder.setTables(table);
                SQLiteDatabase db = getDBHelper().getReadableDatabase();
                cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                // Registering the request URI lets the notifyChange calls in insert, bulkInsert,
                // update and delete on the same URI reach observers of this cursor.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
            }

            return cursor;
        }
    }

    @Override
    public String getType(Uri uri) {
        // Unregistered URIs throw rather than return null, unlike query before init().
        switch (sUriMatcher.match(uri)) {
            case GOODS:
                return GOODS_CONTENT_TYPE;
            case GOODS_CATEGORY:
                return GOODS_CATEGORY_CONTENT_TYPE;
            case PLACE:
                return PLACE_CONTENT_TYPE;
            case GOODS_DETAIL:
                return GOODS_DETAIL_CONTENT_TYPE;
            case GOODS_COMMENT:
                return GOODS_COMMENT_CONTENT_TYPE;
            case FAVORITES:
                return FAVORITES_CONTENT_TYPE;
            case CLASS_GOODS:
                return CLASS_GOODS_CONTENT_TYPE;
            case USER_GOODS:
                return USER_GOODS_CONTENT_TYPE;
            case MESSAGE:
                return MESSAGE_CONTENT_TYPE;
            case HOME_GOODS:
                return HOME_GOODS_CONTENT_TYPE;
            case SCHOOL:
                return SCHOOL_CONTENT_TYPE;
            case ETERNAL_CACHE:
                return ETERNAL_CACHE_CONTENT_TYPE;
            case PHOTO_THUMBNAIL:
                return PHOTO_THUMBNAIL_CONTENT_TYPE;
            default:
                throw new IllegalArgumentException("unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        synchronized (DBLock) {
            String table = matchTable(uri);
            SQLiteDatabase db = getDBHelper().getWritableDatabase();
            long rowId = 0;
            db.beginTransaction();
            try {
                // Uses CONFLICT_REPLACE, so a row that conflicts on a unique key (for example the
                // same _id) is removed and the new one is written; passing _ID as the null-column
                // hack lets empty values still insert a row.
                rowId = db.insertWithOnConflict(table, BaseColumns._ID, values, SQLiteDatabase.CONFLICT_REPLACE);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // The exception is logged and swallowed: rowId stays 0, and endTransaction rolls
                // back because the transaction was never marked successful.
                Loggy.e(e);
            } finally {
                db.endTransaction();
            }
            Uri retUri = null;
            // insertWithOnConflict returns -1 on failure, and a caught exception leaves 0, so both
            // give a null result and no notification; for example, rowId 7 returns the URI with /7
            // appended.
            if (rowId > 0) {
                retUri = ContentUris.withAppendedId(uri, rowId);
                // Notifies the table URI, not the id URI, so cursors registered by query on the
                // table URI are refreshed.
                getContext().getContentResolver().notifyChange(uri, null);
            }
            return retUri;
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // All rows go in one transaction; any failing row rolls back the whole batch and is
        // rethrown as SQLException.
        synchronized (DBLock) {
            String table = matchTable(uri);
            SQLiteDatabase db = getDBHelper().getWritableDatabase();
            db.beginTransaction();
            try {
                for (ContentValues v : values) {
                    db.insertWithOnConflict(table, BaseColumns._ID, v, SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
                getContext().getContentResolver().notifyChange(uri, null);
            } catch (Exception e) {
                Loggy.e(e);
                throw new SQLException("Failed to insert row into " + uri);
            } finally {
                db.endTransaction();
            }
            // Returns the number of rows submitted: three values give 3, even when some of them
            // replaced existing rows.
            return values.length;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row; if the delete throws, endTransaction rolls back and
        // the exception propagates without a notification.
        synchronized (DBLock) {
            SQLiteDatabase db = getDBHelper().getWritableDatabase();
            String table = matchTable(uri);
            int ret;
            db.beginTransaction();
            try {

                ret = db.delete(table, selection, selectionArgs);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Observers are notified only after the transaction has ended successfully.
            getContext().getContentResolver().notifyChange(uri, null);
            return ret;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the number of rows changed; like delete, a failure rolls back and propagates
        // before any notification.
        synchronized (DBLock) {
            SQLiteDatabase db = getDBHelper().getWritableDatabase();
            String table = matchTable(uri);
            int ret;
            db.beginTransaction();
            try {
                ret = db.update(table, values, selection, selectionArgs);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            getContext().getContentResolver().notifyChange(uri, null);
            return ret;
        }
    }

    /**
     * Returns null when init() has not run and throws IllegalArgumentException for an unregistered
     * URI; every table name equals its path string, and favorites and eternal cache take theirs
     * from their helper constants.
     */
    private String matchTable(Uri uri) {
        String table;
        if (sUriMatcher == null)
            table = null;
        else
            switch (sUriMatcher.match(uri)) {
                case GOODS:
                    table = "goods";
                    break;
                case GOODS_CATEGORY:
                    table = "goods_category";
                    break;
                case PLACE:
                    table = "place";
                    break;
                case GOODS_DETAIL:
                    table = "goods_detail";
                    break;
                case GOODS_COMMENT:
                    table = "goods_comment";
                    break;
                case FAVORITES:
                    table = FavoritesDataHelper.FavoritesDBInfo.TABLE_NAME;
                    break;
                case CLASS_GOODS:
                    table = "class_goods";
                    break;
                case USER_GOODS:
                    table = "user_goods";
                    break;
                case MESSAGE:
                    table = "message";
                    break;
                case HOME_GOODS:
                    table = "home_goods";
                    break;
                case SCHOOL:
                    table = "school";
                    break;
                case ETERNAL_CACHE:
                    table = EternalCacheDataHelper.EternalCacheDBInfo.TABLE_NAME;
                    break;
                case PHOTO_THUMBNAIL:
                    table = "photo_thumbnail";
                    break;
                default:
                    throw new IllegalArgumentException("unknown uri: " + uri);
            }
        return table;
    }

    static class DBHelper extends SQLiteOpenHelper {
        private static final String DB_NAME = "bravatro_ershou.db";
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open of an older
         * database file.
         */
        private static final int DB_VERSION = 9;

        public DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            GoodsDataHelper.GoodsDBInfo.TABLE.create(db);
            GoodsCategoryDataHelper.GoodsCategoryDBInfo.TABLE.create(db);
            PlaceDataHelper.PlaceDBInfo.TABLE.create(db);
            GoodsDetailDataHelper.GoodsDetailDBInfo.TABLE.create(db);
            GoodsCommentDataHelper.GoodsCommentDBInfo.TABLE.create(db);
            FavoritesDataHelper.FavoritesDBInfo.TABLE.create(db);
            MyGoodsDataHelper.MyGoodsDBInfo.TABLE.create(db);
            MessageDataHelper.MessageDBInfo.TABLE.create(db);
            SchoolDataHelper.SchoolDBInfo.TABLE.create(db);
            PhotoThumbnailDataHelper.PhotoThumbnailDBInfo.TABLE.create(db);
            EternalCacheDataHelper.EternalCacheDBInfo.TABLE.create(db);
            ClassGoodsDataHelper.ClassGoodsDBInfo.TABLE.create(db);
            HomeGoodsDataHelper.HomeGoodsDBInfo.TABLE.create(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            GoodsDataHelper.GoodsDBInfo.TABLE.drop(db);
            GoodsCategoryDataHelper.GoodsCategoryDBInfo.TABLE.drop(db);
            PlaceDataHelper.PlaceDBInfo.TABLE.drop(db);
            GoodsDetailDataHelper.GoodsDetailDBInfo.TABLE.drop(db);
            GoodsCommentDataHelper.GoodsCommentDBInfo.TABLE.drop(db);
            FavoritesDataHelper.FavoritesDBInfo.TABLE.drop(db);
            MyGoodsDataHelper.MyGoodsDBInfo.TABLE.drop(db);
            MessageDataHelper.MessageDBInfo.TABLE.drop(db);
            SchoolDataHelper.SchoolDBInfo.TABLE.drop(db);
            PhotoThumbnailDataHelper.PhotoThumbnailDBInfo.TABLE.drop(db);
            EternalCacheDataHelper.EternalCacheDBInfo.TABLE.drop(db);
            ClassGoodsDataHelper.ClassGoodsDBInfo.TABLE.drop(db);
            HomeGoodsDataHelper.HomeGoodsDBInfo.TABLE.drop(db);
            onCreate(db);
        }
    }
}
