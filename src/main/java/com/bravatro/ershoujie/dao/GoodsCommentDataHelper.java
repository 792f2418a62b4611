/*
 * Stores comments on goods in the goods_comment table. GoodsCommentDBInfo names the nine data
 * columns and builds the schema. getContentValues maps a GoodsComment to a row keyed by its own
 * id, and insert and bulkInsert pass those rows to the inherited BaseDataHelper writes. The
 * comments of one goods item are read either as a CursorLoader over the content URI or counted
 * with a raw query on the database from DataProvider. deleteAll clears the table directly on that
 * database while holding DataProvider.DBLock.
 */
package com.bravatro.ershoujie.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.v4.content.CursorLoader;

import com.bravatro.ershoujie.type.GoodsComment;

import java.util.ArrayList;

import me.weilan55.commonlib.util.database.Column;
import me.weilan55.commonlib.util.database.SQLiteTable;

public class GoodsCommentDataHelper extends BaseDataHelper {


    public GoodsCommentDataHelper(Context context) {
        super(context);
    }

    public static class GoodsCommentDBInfo implements BaseColumns {


        public static final String GOODS_ID = "goods_id";

        /**
         * The index constants follow the addColumn order in TABLE, counting from 1: goods_id is
         * first and comment_content is ninth. Keep them in step if that order changes.
         */
        public static final int GOODS_ID_INDEX = 1;


        public static final String COMMENT_USER_AVATAR = "comment_user_avatar";

        public static final int COMMENT_USER_AVATAR_INDEX = 2;

        public static final String COMMENT_TIME_STAMP = "comment_time_stamp";

        public static final int COMMENT_TIME_STAMP_INDEX = 3;

        public static final String COMMENT_REPLY_COMMENT_ID = "comment_reply_comment_id";

        public static final int COMMENT_REPLY_COMMENT_ID_INDEX = 4;

        public static final String COMMENT_USER_NICKNAME = "comment_user_nickname";

        public static final int COMMENT_USER_NICKNAME_INDEX = 5;

        public static final String COMMENT_REPLY_USER_ID = "comment_reply_user_id";

        public static final int COMMENT_REPLY_USER_ID_INDEX = 6;

        public static final String COMMENT_REPLY_USER_NAME = "comment_reply_user_name";

        public static final int COMMENT_REPLY_USER_NAME_INDEX = 7;

        public static final String COMMENT_USER_ID = "comment_user_id";

        public static final int COMMENT_USER_ID_INDEX = 8;

        public static final String COMMENT_CONTENT = "comment_content";

        public static final int COMMENT_CONTENT_INDEX = 9;

        /**
         * The name given here must match TABLE_NAME, which count and deleteAll use for direct
         * database access.
         */
        public static final SQLiteTable TABLE = new SQLiteTable("goods_comment")
                .addColumn(GOODS_ID, Column.DataType.INTEGER)//商品id
                .addColumn(COMMENT_USER_AVATAR, Column.DataType.TEXT)//评论用户的头像url
                .addColumn(COMMENT_TIME_STAMP, Column.DataType.TEXT)//评论时间戳
                .addColumn(COMMENT_REPLY_COMMENT_ID, Column.DataType.TEXT)//回复的评论id
                .addColumn(COMMENT_USER_NICKNAME, Column.DataType.TEXT)//用户昵称
                .addColumn(COMMENT_REPLY_USER_ID, Column.DataType.INTEGER)//回复用户id
                .addColumn(COMMENT_REPLY_USER_NAME, Column.DataType.TEXT)//回复用户昵称
                .addColumn(COMMENT_USER_ID, Column.DataType.INTEGER)//评论用户id
                .addColumn(COMMENT_CONTENT, Column.DataType.TEXT);//评论内容

        public static final String TABLE_NAME = "goods_comment";

        private GoodsCommentDBInfo() {

        }
    }


    @Override
    protected Uri getContentUri() {
        return DataProvider.GOODS_COMMENT_CONTENT_URI;
    }

    private ContentValues getContentValues(GoodsComment goodsComment){
        ContentValues contentValues = new ContentValues();
        // The comment's own id becomes _id, which is also the sort key of getCursorLoader.
        contentValues.put(BaseColumns._ID,goodsComment.get_id());
        contentValues.put(GoodsCommentDBInfo.COMMENT_USER_AVATAR,goodsComment.getComment_user_avatar());
        contentValues.put(GoodsCommentDBInfo.COMMENT_CONTENT,goodsComment.getComment_content());
        contentValues.put(GoodsCommentDBInfo.COMMENT_REPLY_USER_ID,goodsComment.getComment_reply_user_id());
        contentValues.put(GoodsCommentDBInfo.COMMENT_REPLY_USER_NAME,goodsComment.getComment_reply_user_nickname());
        contentValues.put(GoodsCommentDBInfo.COMMENT_TIME_STAMP,goodsComment.getComment_time_stamp());
        contentValues.put(GoodsCommentDBInfo.COMMENT_USER_ID,goodsComment.getComment_user_id());
        contentValues.put(GoodsCommentDBInfo.COMMENT_USER_NICKNAME,goodsComment.getComment_user_nickname());
        contentValues.put(GoodsCommentDBInfo.GOODS_ID,goodsComment.getGoods_id());
        contentValues.put(GoodsCommentDBInfo.COMMENT_REPLY_COMMENT_ID,goodsComment.getComment_reply_comment_id());
        return contentValues;
    }


    public int count(int goods_id){
        int count = 0;
        DataProvider.DBHelper dbHelper = DataProvider.getDBHelper();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The id is put straight into the query text. For example, goods_id 12 gives "SELECT
        // count (*) FROM goods_comment where goods_id= 12". This reads the database directly and
        // does not take DBLock.
        String countQuery = "SELECT  count (*) FROM " + GoodsCommentDBInfo.TABLE_NAME + " where " + GoodsCommentDBInfo.GOODS_ID + "= " +goods_id;
        Cursor cursor = db.rawQuery(countQuery, null);

        // A null or empty cursor leaves count at 0. Otherwise the count is the single value in
        // column 0 of the first row.
        if (cursor != null) {
            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        return count;
    }

    public int deleteAll(){
        synchronized (DataProvider.DBLock){
            // Deletes every row by table name on the writable database, bypassing the content URI.
            // DataProvider.DBLock is held for the whole call.
            DataProvider.DBHelper dbHelper = DataProvider.getDBHelper();
            return dbHelper.getWritableDatabase().delete(GoodsCommentDBInfo.TABLE_NAME,null,null);
        }
    }

    public CursorLoader getCursorLoader(int goods_id){
        // Selects the comments of one goods_id, bound as a string argument, in ascending _id
        // order. The loader runs the query when a LoaderManager starts it.
        return new CursorLoader(getContext(), getContentUri(),null,GoodsCommentDBInfo.GOODS_ID + "=?", new String[]{String.valueOf(goods_id)},
                android.provider.BaseColumns._ID+" ASC");
    }

    public void insert(GoodsComment goodsComment){
        ContentValues contentValues = getContentValues(goodsComment);
        insert(contentValues);
    }

    public void bulkInsert(ArrayList<GoodsComment> goodsCommentArrayList){
        ArrayList<ContentValues> contentValuesArrayList = new ArrayList<>();
        for(GoodsComment goodsComment:goodsCommentArrayList){
            ContentValues contentValues = getContentValues(goodsComment);
            contentValuesArrayList.add(contentValues);
        }
        // The array is sized to the list, so toArray fills and returns that same array. An empty
        // list yields an empty array.
        ContentValues[] contentValues = new ContentValues[contentValuesArrayList.size()];
        contentValues = contentValuesArrayList.toArray(contentValues);
        bulkInsert(contentValues);
    }
}
