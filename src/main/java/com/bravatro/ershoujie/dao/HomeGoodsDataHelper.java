/*
 * Stores home-page goods lists in the home_goods table, with one helper instance per category, and
 * tags every row it writes with that category. getContentValues builds each row and also derives a
 * category-specific _id; the rows are written through the inherited insert and bulkInsert on the
 * home goods content URI. deleteAll clears rows by category through the inherited delete, and
 * deleteAllDelay does the same directly on the writable database; both hold DataProvider.DBLock.
 * getCursorLoader reads back one category ordered by rank.
 */
package com.bravatro.ershoujie.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.v4.content.CursorLoader;

import com.bravatro.ershoujie.type.HomeGoods;

import java.util.ArrayList;

import me.weilan55.commonlib.util.database.Column;
import me.weilan55.commonlib.util.database.SQLiteTable;

/**
 * Database operation utils
 * 
 */
public class HomeGoodsDataHelper extends BaseDataHelper {

	/**
	 * Category fixed at construction: it is written to every row, folded into the _id, used to
	 * limit deletes and used to filter the loader. A value of 0 makes both delete methods clear
	 * the whole table.
	 */
	private int mCategory;
	
	/**
	 * Constructor
	 * @param context
	 * @param category
	 */
	public HomeGoodsDataHelper(Context context, int category) {
		super(context);
		mCategory = category;
	}

	@Override
	protected Uri getContentUri(){
		return DataProvider.HOME_GOODS_CONTENT_URI;
	}

	/**
	 * Each *_INDEX value equals its column's place in the addColumn chain of TABLE, counting from
	 * 1; keep them in step when columns change.
	 */
	public static final class HomeGoodsDBInfo implements BaseColumns{
		public static final String TABLE_NAME = "home_goods";

		public final static int CATEGORY_INDEX = 1;
		public final static int GOODS_NAME_INDEX = 2;
		public final static int GOODS_IMAGE_INDEX = 3;
		public final static int GOODS_PRICE_INDEX = 4;
		public final static int GOODS_TRADE_PLACE_INDEX = 5;
		public final static int GOODS_CERT_INFO_INDEX = 6;
		public final static int GOODS_RANK_INDEX = 7;

		public static final String CATEGORY = "category";
		public static final String GOODS_NAME = "goods_name";
		public static final String GOODS_IMAGE = "goods_image";
		public static final String GOODS_PRICE = "goods_price";
		public static final String GOODS_TRADE_PLACE = "goods_trade_place";
		public static final String GOODS_CERT_INFO = "goods_cert_info";
		public static final String GOODS_RANK = "goods_rank";

		private HomeGoodsDBInfo(){};
		
		public static final SQLiteTable TABLE = new SQLiteTable(TABLE_NAME)
				.addColumn(CATEGORY, Column.DataType.INTEGER)
				.addColumn(GOODS_NAME, Column.DataType.TEXT)
				.addColumn(GOODS_IMAGE, Column.DataType.TEXT)
				.addColumn(GOODS_PRICE, Column.DataType.INTEGER)
				.addColumn(GOODS_TRADE_PLACE, Column.DataType.TEXT)
				.addColumn(GOODS_CERT_INFO, Column.DataType.TEXT)
				.addColumn(GOODS_RANK, Column.DataType.INTEGER);
	}

	private ContentValues getContentValues(HomeGoods homeGoods){
		ContentValues contentValues = new ContentValues();
		contentValues.put(HomeGoodsDBInfo.CATEGORY, mCategory);
		// Offsets the goods id by category times HomeGoods.CATEGORY_DIVIDER, so the same goods
		// listed in two categories gets two distinct _id values. With divider D, goods 7 in
		// category 2 becomes 7 + 2D, which stays apart from category 1's ids as long as goods ids
		// are below D.
		contentValues.put(HomeGoodsDBInfo._ID, homeGoods.getGoods_id() + mCategory * HomeGoods.CATEGORY_DIVIDER);
		contentValues.put(HomeGoodsDBInfo.GOODS_NAME, homeGoods.getGoods_name());
		contentValues.put(HomeGoodsDBInfo.GOODS_IMAGE, homeGoods.getGoods_image());
		contentValues.put(HomeGoodsDBInfo.GOODS_CERT_INFO, homeGoods.getGoods_cert_info());
		contentValues.put(HomeGoodsDBInfo.GOODS_PRICE, homeGoods.getGoods_price());
		contentValues.put(HomeGoodsDBInfo.GOODS_TRADE_PLACE, homeGoods.getGoods_trade_place());
		contentValues.put(HomeGoodsDBInfo.GOODS_RANK, homeGoods.getRank());
		return contentValues;
	}

	/**
	 * Converts each item with this helper's category and passes them all to the inherited
	 * bulkInsert as one array; an empty list gives an empty array.
	 */
	public void bulkInsert(ArrayList<HomeGoods> homeGoodsArrayList){
		ArrayList<ContentValues> list = new ArrayList<>();
		ContentValues contentValues;
		for(HomeGoods homeGoods : homeGoodsArrayList){
			contentValues = getContentValues(homeGoods);
			list.add(contentValues);
		}
		ContentValues[] contentValuesArray = new ContentValues[list.size()];
		bulkInsert(list.toArray(contentValuesArray));
	}

	public void insert(HomeGoods homeGoods){
		ContentValues contentValues = getContentValues(homeGoods);
		insert(contentValues);
	}

	/**
	 * Counts every row in home_goods across all categories, not only mCategory; returns 0 when the
	 * cursor is null or has no row.
	 */
	public int count(){
		int count = 0;
		DataProvider.DBHelper helper = DataProvider.getDBHelper();
		SQLiteDatabase db = helper.getReadableDatabase();
		String countQuery = "SELECT  count (*) FROM " + HomeGoodsDBInfo.TABLE_NAME;
		Cursor cursor = db.rawQuery(countQuery, null);
		if (cursor != null) {
			if(cursor.getCount() > 0){
				cursor.moveToFirst();
				count = cursor.getInt(0);
			}
			cursor.close();
		}
		return count;
	}

	/**
	 * Deletes this category's rows through the inherited delete, or all rows when mCategory is 0,
	 * and returns the count it reports. With category 0 this clears every category, while
	 * getCursorLoader with category 0 shows only rows tagged 0.
	 */
	public int deleteAll(){
		synchronized (DataProvider.DBLock) {
			int result;
			if(mCategory != 0){
				result = delete(HomeGoodsDBInfo.CATEGORY + "=?", new String[]{
						String.valueOf(mCategory) });
			}else{
				result = delete(null, null);
			}
			return result;
		}
	}

	/**
	 * Deletes by category the same way as deleteAll, but calls SQLiteDatabase.delete on the table
	 * directly instead of the inherited delete, and returns the number of rows removed.
	 */
	public int deleteAllDelay(){
		synchronized (DataProvider.DBLock) {
			DataProvider.DBHelper helper = DataProvider.getDBHelper();
			SQLiteDatabase db = helper.getWritableDatabase();
			int result;
			if(mCategory != 0){
				result = db.delete(HomeGoodsDBInfo.TABLE_NAME, HomeGoodsDBInfo.CATEGORY + "=?", new String[]{
						String.valueOf(mCategory) });
			}else{
				result = db.delete(HomeGoodsDBInfo.TABLE_NAME, null, null);
			}
			return result;
		}
	}

	/**
	 * Loader over rows whose category equals mCategory, sorted by GOODS_RANK ascending so the list
	 * follows the stored rank; here category 0 is not treated as "all".
	 */
	public CursorLoader getCursorLoader(){
		return new CursorLoader(getContext(),
				getContentUri(), null, HomeGoodsDBInfo.CATEGORY + "=?", new String[]{ String.valueOf(mCategory) }, HomeGoodsDBInfo.GOODS_RANK + " ASC");
	}

}
