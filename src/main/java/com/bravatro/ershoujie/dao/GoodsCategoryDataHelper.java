/*
 * Stores goods categories in the goods_category table and reads them back as GoodsCategory
 * objects. GoodsCategoryDBInfo names the columns and builds the table schema. getContentValues
 * turns a category into a row keyed by its class id in _id, and insert and bulkInsert pass those
 * rows to the inherited BaseDataHelper writes. Reads go through the content URI from
 * getContentUri: one category by id, all rows, a chosen set of hot categories, or a CursorLoader
 * over rows whose parent_class_id is 0. Both delete methods hold DataProvider.DBLock.
 */
package com.bravatro.ershoujie.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.v4.content.CursorLoader;

import com.bravatro.ershoujie.type.GoodsCategory;
import com.bravatro.ershoujie.type.HotCategory;

import java.util.ArrayList;
import java.util.List;

import me.weilan55.commonlib.util.database.Column;
import me.weilan55.commonlib.util.database.SQLiteTable;

public class GoodsCategoryDataHelper extends BaseDataHelper {

    public GoodsCategoryDataHelper(Context context) {
        super(context);
    }

    public static final class GoodsCategoryDBInfo implements BaseColumns
    {
        /**
         * The column constants used here are declared further down, but they are compile-time
         * string constants and are inlined, so this initializer sees their values rather than
         * null.
         */
        public static final SQLiteTable TABLE = new SQLiteTable("goods_category")
                .addColumn(GoodsCategoryDBInfo.PARENT_CLASS_ID, Column.DataType.INTEGER)//父类id
                .addColumn(GoodsCategoryDBInfo.HOT, Column.DataType.INTEGER)
                .addColumn(GoodsCategoryDBInfo.CLASS_NAME_COLOR, Column.DataType.TEXT)
                .addColumn(GoodsCategoryDBInfo.CLASS_ICON_URL, Column.DataType.TEXT)
                .addColumn(GoodsCategoryDBInfo.CLASS_DESCRIPTION, Column.DataType.TEXT)
                .addColumn(GoodsCategoryDBInfo.CLASS_NAME, Column.DataType.TEXT);

        /**
         * Must match the name given to SQLiteTable above, because deleteAllDelay deletes by this
         * name directly.
         */
        public static final String TABLE_NAME = "goods_category";

        private GoodsCategoryDBInfo()
        {

        }

        public static final String CLASS_NAME = "class_name";

        /**
         * The index constants follow the order of the addColumn calls in TABLE, counting from 1:
         * parent_class_id is 1 and class_name, added last, is 6. If that order changes, these
         * numbers must change with it.
         */
        public static final int CLASS_NAME_INDEX = 6;

        public static final String CLASS_DESCRIPTION = "class_description";

        public static final int CLASS_DESCRIPTION_INDEX = 5;

        public static final String CLASS_ICON_URL = "class_icon_url";

        public static final int CLASS_ICON_URL_INDEX = 4;

        public static final String CLASS_NAME_COLOR = "class_name_color";

        public static final int CLASS_NAME_COLOR_INDEX = 3;

        public static final String HOT = "hot";

        public static final int HOT_INDEX = 2;

        public static final String PARENT_CLASS_ID = "parent_class_id";

        public static final int PARENT_CLASS_ID_INDEX = 1;
    }

    @Override
    protected Uri getContentUri() {
        return DataProvider.GOODS_CATEGORY_CONTENT_URI;
    }

    /**
     * The category's class id goes into _id, so the row id is the value that query(long) and
     * getHotClassList match on.
     */
    private ContentValues getContentValues(GoodsCategory goodsCategory){
        ContentValues contentValues = new ContentValues();
        contentValues.put(GoodsCategoryDBInfo.PARENT_CLASS_ID,goodsCategory.getParent_class_id());
        contentValues.put(GoodsCategoryDBInfo.HOT,goodsCategory.getHot());
        contentValues.put(BaseColumns._ID,goodsCategory.getClass_id());
        contentValues.put(GoodsCategoryDBInfo.CLASS_DESCRIPTION,goodsCategory.getClass_description());
        contentValues.put(GoodsCategoryDBInfo.CLASS_NAME,goodsCategory.getClass_name());
        contentValues.put(GoodsCategoryDBInfo.CLASS_ICON_URL,goodsCategory.getClass_icon_url());
        contentValues.put(GoodsCategoryDBInfo.CLASS_NAME_COLOR,goodsCategory.getClass_name_color());
        return contentValues;
    }

    public GoodsCategory query(long id){
        GoodsCategory goodsCategory = null;
        // An id of zero or below skips the query and returns null. Otherwise only the first
        // matching row is read, and null also means no row had that id.
        if(id > 0){
            String selection = BaseColumns._ID + "=?";
            String[] selectionArgs = {String.valueOf(id)};
            Cursor c = query(null,selection,selectionArgs,null);
            if(c.moveToFirst()){
                goodsCategory = GoodsCategory.fromCursor(c);
            }
            c.close();
        }
        return goodsCategory;
    }

    public ArrayList<GoodsCategory> queryAll(){
        ArrayList<GoodsCategory> goodsCategories = new ArrayList<>();
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = android.provider.BaseColumns._ID + " ASC";
        Cursor c = query(null,selection,selectionArgs,sortOrder);
        // moveToFirst reads the first row and each moveToNext reads the one after it, so every row
        // is read once in ascending _id order. An empty table gives an empty list.
        if(c.moveToFirst()){
            GoodsCategory goodsCategory = GoodsCategory.fromCursor(c);
            goodsCategories.add(goodsCategory);
        }
        while (c.moveToNext()){
            GoodsCategory goodsCategory = GoodsCategory.fromCursor(c);
            goodsCategories.add(goodsCategory);
        }
        c.close();
        return goodsCategories;
    }


    /**
     * Builds a selection of the form "_id=a or _id=b" from each entry's string form, with " or "
     * only between entries. The rows come back in no set order. An empty list gives no rows.
     */
    public ArrayList<GoodsCategory> getHotClassList(ArrayList<HotCategory> classList){
        ArrayList<GoodsCategory> goodsCategories = new ArrayList<>();
        if (classList.isEmpty()) {
            return goodsCategories;
        }
        String selection = null;
        // The ids are written into the selection text itself, so no selection arguments are bound.
        String[] selectionArgs = null;
        String sortOrder = null;
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i<classList.size();i++){
            builder.append(BaseColumns._ID)
                    .append("=")
                    .append(classList.get(i));
            if(i != classList.size() - 1)
            {
                builder.append(" or ");
            }
        }
        selection = builder.toString();
        Cursor c = query(null,selection,selectionArgs,sortOrder);
        // This uses the same first-row-then-next reading as queryAll, but the rows come back
        // unsorted.
        if(c.moveToFirst()){
            GoodsCategory goodsCategory = GoodsCategory.fromCursor(c);
            goodsCategories.add(goodsCategory);
        }
        while (c.moveToNext()){
            GoodsCategory goodsCategory = GoodsCategory.fromCursor(c);
            goodsCategories.add(goodsCategory);
        }
        c.close();
        return goodsCategories;
    }

    public void insert(GoodsCategory goodsCategory){
        ContentValues contentValues = getContentValues(goodsCategory);
        insert(contentValues);
    }

    public void bulkInsert(List<GoodsCategory> goodsCategoryList){
        ArrayList<ContentValues> contentValuesList = new ArrayList<>();
        for(GoodsCategory goodsCategory:goodsCategoryList){
            ContentValues contentValues = getContentValues(goodsCategory);
            contentValuesList.add(contentValues);
        }
        // The array is sized to the list, so toArray fills it instead of allocating another one.
        ContentValues[] contentValues = new ContentValues[contentValuesList.size()];
        bulkInsert(contentValuesList.toArray(contentValues));
    }

    public int deleteAll(){
        synchronized (DataProvider.DBLock){
            return delete(null,null);
        }
    }




    public CursorLoader getCursorLoaderParentClass()
    {
        // Selects rows whose parent_class_id is 0, bound as the string "0", sorted by _id
        // ascending. The loader runs the query when a LoaderManager starts it.
        return new CursorLoader(getContext(), getContentUri(),null,GoodsCategoryDBInfo.PARENT_CLASS_ID + "=?",new String[]{String.valueOf(0)},
                android.provider.BaseColumns._ID + " ASC");
    }

    public int deleteAllDelay(){
        synchronized (DataProvider.DBLock){
            // Unlike deleteAll, this deletes by table name on the writable database from
            // DataProvider's helper instead of going through the content URI. It holds the same
            // lock.
            DataProvider.DBHelper dbHelper = DataProvider.getDBHelper();
            return dbHelper.getWritableDatabase().delete(GoodsCategoryDBInfo.TABLE_NAME,null,null);
        }
    }

}
