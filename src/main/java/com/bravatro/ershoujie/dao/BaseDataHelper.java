/*
 * Subclasses supply only their table URI. The protected helpers forward to the ContentResolver
 * with that URI filled in, and callers pass projection, selection and sort order as in any
 * provider query.
 */
package com.bravatro.ershoujie.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

/**
 * Base of the *DataHelper classes: every read and write goes through the ContentResolver to
 * DataProvider at the subclass's getContentUri(), so loaders on that URI see the change.
 */
public abstract class BaseDataHelper {
    /**
     * Kept for the helper's lifetime and used for every resolver call; getCursorLoader uses the
     * Context it is given instead.
     */
    private Context mContext;

    public BaseDataHelper(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    protected abstract Uri getContentUri();

    /**
     * A loader over every row of the table, in table order.
     */
    public CursorLoader getCursorLoader(Context context) {
        return new CursorLoader(context, getContentUri(), null, null, null, null);
    }

    /**
     * Lets a subclass read a URI other than its own. The returned Cursor belongs to the caller,
     * who must close it.
     */
    protected final Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        return mContext.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }

    protected final Cursor query(String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return query(getContentUri(), projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Returns the URI the provider reports for the new row. bulkInsert, update and delete return
     * the row counts the provider reports, and every helper blocks the calling thread until the
     * provider answers.
     */
    protected final Uri insert(ContentValues values) {
        return mContext.getContentResolver().insert(getContentUri(), values);
    }

    protected final int bulkInsert(ContentValues[] values) {
        return mContext.getContentResolver().bulkInsert(getContentUri(), values);
    }

    protected final int update(ContentValues values, String where, String[] whereArgs) {
        return mContext.getContentResolver().update(getContentUri(), values, where, whereArgs);
    }

    protected final int delete(String selection, String[] selectionArgs) {
        return mContext.getContentResolver().delete(getContentUri(), selection, selectionArgs);
    }
}
