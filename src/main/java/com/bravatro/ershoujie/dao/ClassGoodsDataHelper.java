/*
 * Stores and reads one category's goods list in the class_goods table through the content provider
 * at CLASS_GOODS_CONTENT_URI. Each instance is bound to one category. Writes stamp that category
 * into every row and shift the row id by category times HomeGoods.CATEGORY_DIVIDER, so the same
 * goods id can appear once per category, while the single-row query, the cursor loader and
 * deleteAll filter on it. The context-only constructor leaves the category at 0, which makes
 * deleteAll clear the whole table. ClassGoodsDBInfo defines the column names, cursor indexes and
 * schema.
 */
package com.bravatro.ershoujie.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.v4.content.CursorLoader;

import com.bravatro.ershoujie.type.ClassGoods;
import com.bravatro.ershoujie.type.HomeGoods;

import java.util.ArrayList;

import me.weilan55.commonlib.util.database.Column;
import me.weilan55.commonlib.util.database.SQLiteTable;

public class ClassGoodsDataHelper extends BaseDataHelper {

    /**
     * Category bound at construction; it is 0 when the context-only constructor is used.
     */
    private int mCategory;

    public ClassGoodsDataHelper(Context context, int category) {
        super(context);
        mCategory = category;
    }

    @SuppressWarnings("unused")
    public ClassGoodsDataHelper(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return DataProvider.CLASS_GOODS_CONTENT_URI;
    }

    private ContentValues getContentValues(ClassGoods classGoods) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ClassGoodsDBInfo.CATEGORY, mCategory);
        // Example: goods 15 in category 3 is stored with _id 15 + 3 × CATEGORY_DIVIDER, which
        // keeps it apart from goods 15 in category 4 as long as goods ids stay below the divider.
        contentValues.put(ClassGoodsDBInfo._ID, classGoods.getGoods_id() + mCategory * HomeGoods.CATEGORY_DIVIDER);
        contentValues.put(ClassGoodsDBInfo.GOODS_IMAGE, classGoods.getGoods_image());
        contentValues.put(ClassGoodsDBInfo.GOODS_NAME, classGoods.getGoods_name());
        contentValues.put(ClassGoodsDBInfo.GOODS_PRICE, classGoods.getGoods_price());
        contentValues.put(ClassGoodsDBInfo.SELLER_DEPARTMENT, classGoods.getSeller_department());
        contentValues.put(ClassGoodsDBInfo.SELLER_GRADE, classGoods.getSeller_grade());
        contentValues.put(ClassGoodsDBInfo.SELLER_LEVEL_MARK, classGoods.getSeller_level_mark());
        contentValues.put(ClassGoodsDBInfo.SELLER_NICKNAME, classGoods.getSeller_nickname());
        contentValues.put(ClassGoodsDBInfo.GOODS_RANK, classGoods.getGoods_rank());
        return contentValues;
    }

    public ClassGoods query(int classGoodsId) {
        ClassGoods classGoods = null;
        // _id is compared with the argument exactly as given, so callers must pass the stored id
        // that already includes the category offset. Returns null when no row matches.
        Cursor cursor = query(null, "category=? AND _id= ?",
                new String[]{String.valueOf(mCategory), String.valueOf(classGoodsId)}, null);
        if (cursor.moveToFirst()) {
            classGoods = ClassGoods.fromCursor(cursor);
        }
        cursor.close();
        return classGoods;
    }


    public void insert(ClassGoods classGoods) {
        ContentValues contentValues = getContentValues(classGoods);
        insert(contentValues);
    }

    public void bulkInsert(ArrayList<ClassGoods> classGoodsArrayList) {
        ArrayList<ContentValues> contentValueses = new ArrayList<>();
        for (ClassGoods classGoods : classGoodsArrayList) {
            contentValueses.add(getContentValues(classGoods));
        }
        // An empty input list produces an empty array, which is still passed to the inherited
        // bulkInsert.
        ContentValues[] arr = new ContentValues[contentValueses.size()];
        bulkInsert(contentValueses.toArray(arr));
    }

    public int deleteAll() {
        // Holds DataProvider.DBLock so this delete cannot interleave with other code synchronized
        // on the same lock. Category 0 means no filter at all, so every row in the table is
        // deleted, not just rows of category 0.
        synchronized (DataProvider.DBLock) {
            if (mCategory != 0) {
                return delete("category=?", new String[]{String.valueOf(mCategory)});
            } else {
                return delete(null, null);
            }
        }
    }

    public CursorLoader getCursorLoader() {
        // Loads only this instance's category, ordered by goods_rank ascending. With category 0 it
        // loads the rows stored with category 0.
        return new CursorLoader(getContext(), getContentUri(), null, "category=?", new String[]{String.valueOf(mCategory)}, ClassGoodsDBInfo.GOODS_RANK + " ASC");
    }

    public static final class ClassGoodsDBInfo implements BaseColumns {

        private ClassGoodsDBInfo() {
        }

        /**
         * Cursor positions that follow the addColumn order below, starting at 1. goods_rank, added
         * last, has no index constant.
         */
        public static final int CATEGORY_INDEX = 1;
        public static final int GOODS_IMAGE_INDEX = 2;
        public static final int GOODS_NAME_INDEX = 3;
        public static final int GOODS_PRICE_INDEX = 4;
        public static final int SELLER_NICKNAME_INDEX = 5;
        public static final int SELLER_DEPARTMENT_INDEX = 6;
        public static final int SELLER_GRADE_INDEX = 7;
        public static final int SELLER_LEVEL_MARK_INDEX = 8;

        public static final String TABLE_NAME = "class_goods";

        public static final String GOODS_RANK = "goods_rank";

        public static final String CATEGORY = "category";
        public static final String GOODS_IMAGE = "goods_image";
        public static final String GOODS_NAME = "goods_name";
        public static final String GOODS_PRICE = "goods_price";
        public static final String SELLER_NICKNAME = "seller_nickname";
        public static final String SELLER_DEPARTMENT = "seller_department";
        public static final String SELLER_GRADE = "seller_grade";
        public static final String SELLER_LEVEL_MARK = "seller_level_mark";

        /**
         * Schema built from the column constants; _id from BaseColumns is not added explicitly
         * here.
         */
        public static final SQLiteTable TABLE = new SQLiteTable("class_goods")
                .addColumn(CATEGORY, Column.DataType.INTEGER)
                .addColumn(GOODS_IMAGE, Column.DataType.TEXT)
                .addColumn(GOODS_NAME, Column.DataType.TEXT)
                .addColumn(GOODS_PRICE, Column.DataType.INTEGER)
                .addColumn(SELLER_NICKNAME, Column.DataType.TEXT)
                .addColumn(SELLER_DEPARTMENT, Column.DataType.TEXT)
                .addColumn(SELLER_GRADE, Column.DataType.TEXT)
                .addColumn(SELLER_LEVEL_MARK, Column.DataType.TEXT)
                .addColumn(GOODS_RANK, Column.DataType.INTEGER);
    }
}
