/*
 * Stores goods listings in the goods table and reads them back as Goods objects. GoodsDBInfo names
 * sixteen data columns and builds the schema. getContentValues turns a Goods into a row with its
 * goods id as _id, and insert, update and bulkInsert pass that row to the inherited BaseDataHelper
 * writes. Reads go through the content URI: either one listing by its goods_rank, or a
 * CursorLoader over all listings in rank order. deleteAll clears the table directly on
 * DataProvider's database while holding DataProvider.DBLock.
 */
package com.bravatro.ershoujie.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.v4.content.CursorLoader;

import com.bravatro.ershoujie.type.Goods;

import java.util.ArrayList;
import java.util.List;

import me.weilan55.commonlib.util.database.Column;
import me.weilan55.commonlib.util.database.SQLiteTable;

public class GoodsDataHelper extends BaseDataHelper{

    public GoodsDataHelper(Context context) {
        super(context);
    }

    public static final class GoodsDBInfo implements BaseColumns
    {

        /**
         * TABLE_NAME and the column constants are declared below, but they are compile-time string
         * constants and are inlined, so this initializer sees their values rather than null.
         */
        public static final SQLiteTable TABLE = new SQLiteTable(GoodsDBInfo.TABLE_NAME)
                .addColumn(GoodsDBInfo.GOODS_RANK, Column.DataType.INTEGER)//商品展示顺序
                .addColumn(GoodsDBInfo.GOODS_HOME_TYPE, Column.DataType.INTEGER)//商品类型
                .addColumn(GoodsDBInfo.GOODS_NAME, Column.DataType.TEXT)//商品名
                .addColumn(GoodsDBInfo.GOODS_DETAIL, Column.DataType.TEXT)//商品描述
                .addColumn(GoodsDBInfo.GOODS_USER_HEAD,Column.DataType.TEXT)//用户头像url
                .addColumn(GoodsDBInfo.GOODS_IMAGE_URL, Column.DataType.TEXT)//商品图片url
                .addColumn(GoodsDBInfo.GOODS_LOVE_NUMS, Column.DataType.INTEGER)//收藏数
                .addColumn(GoodsDBInfo.GOODS_COMMENT_NUMS, Column.DataType.INTEGER)//评论数
                .addColumn(GoodsDBInfo.GOODS_USER_NICKNAME, Column.DataType.TEXT)//用户昵称
                .addColumn(GoodsDBInfo.GOODS_USER_GRADE, Column.DataType.TEXT)//用户年级
                .addColumn(GoodsDBInfo.GOODS_USER_DEPARTMENT, Column.DataType.TEXT)//用户院系
                .addColumn(GoodsDBInfo.GOODS_PRICE, Column.DataType.INTEGER)//商品价格
                .addColumn(GoodsDBInfo.GOODS_USER_ID, Column.DataType.INTEGER)//商品用户id
                .addColumn(GoodsDBInfo.GOODS_RELEASE_TIME, Column.DataType.TEXT)//商品发布时间
                .addColumn(GoodsDBInfo.GOODS_CLASS_ID, Column.DataType.INTEGER)//商品类别id
                .addColumn(GoodsDBInfo.GOODS_TRADE_PLACE_ID, Column.DataType.INTEGER);//商品交易场所id

        public static final String TABLE_NAME = "goods";

        private GoodsDBInfo()
        {

        }

        public static final String GOODS_RANK = "goods_rank";

        public static final String GOODS_HOME_TYPE = "goods_home_type";

        public static final String GOODS_NAME = "goods_name";

        public static final String GOODS_USER_HEAD = "goods_user_head";

        public static final String GOODS_IMAGE_URL = "goods_image_url";

        public static final String GOODS_LOVE_NUMS = "goods_love_nums";

        public static final String GOODS_COMMENT_NUMS = "goods_comment_nums";

        public static final String GOODS_USER_NICKNAME = "goods_user_nickname";

        public static final String GOODS_USER_GRADE = "goods_user_grade";

        public static final String GOODS_USER_DEPARTMENT = "goods_user_department";

        public static final String GOODS_PRICE = "goods_price";

        public static final String GOODS_USER_ID = "goods_user_id";

        public static final String GOODS_RELEASE_TIME = "goods_release_time";

        public static final String GOODS_CLASS_ID = "goods_class_id";

        public static final String GOODS_TRADE_PLACE_ID = "goods_trade_place_id";

        public static final String GOODS_DETAIL = "goods_detail";

    }

    @Override
    protected Uri getContentUri() {
        return DataProvider.GOODS_CONTENT_URI;
    }

    /**
     * All sixteen data columns and _id are filled, with the goods id as _id. Note that
     * favorites_num is stored in goods_love_nums and comment_num in goods_comment_nums.
     */
    private ContentValues getContentValues(Goods goods)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put(BaseColumns._ID,goods.getGoods_id());
        contentValues.put(GoodsDBInfo.GOODS_RANK,goods.getGoods_rank());
        contentValues.put(GoodsDBInfo.GOODS_HOME_TYPE,goods.getGoods_home_type());
        contentValues.put(GoodsDBInfo.GOODS_CLASS_ID,goods.getGoods_class_id());
        contentValues.put(GoodsDBInfo.GOODS_COMMENT_NUMS,goods.getGoods_comment_num());
        contentValues.put(GoodsDBInfo.GOODS_DETAIL,goods.getGoods_detail());
        contentValues.put(GoodsDBInfo.GOODS_IMAGE_URL,goods.getGoods_image_url());
        contentValues.put(GoodsDBInfo.GOODS_LOVE_NUMS,goods.getGoods_favorites_num());
        contentValues.put(GoodsDBInfo.GOODS_NAME,goods.getGoods_name());
        contentValues.put(GoodsDBInfo.GOODS_PRICE,goods.getGoods_price());
        contentValues.put(GoodsDBInfo.GOODS_RELEASE_TIME,goods.getGoods_release_time());
        contentValues.put(GoodsDBInfo.GOODS_TRADE_PLACE_ID,goods.getGoods_trade_place_id());
        contentValues.put(GoodsDBInfo.GOODS_USER_DEPARTMENT,goods.getGoods_user_department());
        contentValues.put(GoodsDBInfo.GOODS_USER_GRADE,goods.getGoods_user_grade());
        contentValues.put(GoodsDBInfo.GOODS_USER_HEAD,goods.getGoods_user_head());
        contentValues.put(GoodsDBInfo.GOODS_USER_ID,goods.getGoods_user_id());
        contentValues.put(GoodsDBInfo.GOODS_USER_NICKNAME,goods.getGoods_user_nickname());
        return contentValues;
    }

    /**
     * Looks up by goods_rank, not by id, and there is no range check on rank. If several rows
     * share a rank, only the first row the cursor returns is used; null means no row matched.
     */
    public Goods query(int rank)
    {
        Goods goods = null;
        String selection = GoodsDBInfo.GOODS_RANK + "=?";
        String[] selectionArgs = {String.valueOf(rank)};
        Cursor c = query(null,selection,selectionArgs,null);
        if(c.moveToFirst()){
            goods = Goods.fromCursor(c);
        }
        c.close();
        return goods;
    }
    public void insert(Goods goods)
    {
        ContentValues contentValues = getContentValues(goods);
        insert(contentValues);
    }

    public void update(Goods goods)
    {
        ContentValues contentValues = getContentValues(goods);
        // Writes the full set of values built for insert to the row whose _id equals the goods id,
        // so every column is overwritten.
        update(contentValues,BaseColumns._ID + "=?", new String[]{String.valueOf(goods.getGoods_id())});
    }

    public void bulkInsert(List<Goods> goodsList)
    {
        ArrayList<ContentValues> contentValuesList = new ArrayList<>();
        for(Goods goods:goodsList)
        {
            ContentValues contentValues = getContentValues(goods);
            contentValuesList.add(contentValues);
        }

        // The array is sized to the list, so toArray fills it. The inherited bulkInsert then
        // receives one array with every converted listing.
        ContentValues[] contentValues = new ContentValues[contentValuesList.size()];
        bulkInsert(contentValuesList.toArray(contentValues));
    }


    public int deleteAll()
    {
        // Deletes every row by table name on the writable database from DataProvider's helper,
        // bypassing the content URI. DataProvider.DBLock is held throughout.
        synchronized (DataProvider.DBLock) {
            DataProvider.DBHelper dbHelper = DataProvider.getDBHelper();
            return dbHelper.getWritableDatabase().delete(GoodsDBInfo.TABLE_NAME, null, null);
        }
    }


    public CursorLoader getCursorLoader()
    {
        // Loads every listing with no selection, lowest goods_rank first. The query runs when a
        // LoaderManager starts the loader.
        return new CursorLoader(getContext(), getContentUri(),null,null,null,
                GoodsDBInfo.GOODS_RANK + " ASC");
    }

}
