/*
 * Caches one goods-detail record per goods id in the goods_detail table and reads it back through
 * the inherited query, insert and update calls on the goods detail content URI. A GoodsDetail
 * object is turned into ContentValues by getContentValues, and every write path here goes through
 * it, with the goods id stored as the row _id. updateCollectStatus reads, changes and writes back:
 * it loads the row with query, changes the favourite flag and count, then writes every column
 * back. deleteAll is the only method that goes straight to the writable database, under
 * DataProvider.DBLock, and getCursorLoader gives a UI loader the row for a goods id.
 */
package com.bravatro.ershoujie.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.v4.content.CursorLoader;

import com.bravatro.ershoujie.type.GoodsDetail;

import me.weilan55.commonlib.util.database.Column;
import me.weilan55.commonlib.util.database.SQLiteTable;

public class GoodsDetailDataHelper extends BaseDataHelper{

	public GoodsDetailDataHelper(Context context) {
		super(context);
	}
	
	@Override
	protected Uri getContentUri(){
		return DataProvider.GOODS_DETAIL_CONTENT_URI;
	}
	
	/**
	 * Column names and cursor positions for goods_detail. Each *_INDEX value equals its column's
	 * place in the addColumn chain of TABLE, counting from 1, so adding, removing or reordering a
	 * column means renumbering the indexes to match.
	 */
	public static class GoodsDetailDBInfo implements BaseColumns{
		public static final String TABLE_NAME = "goods_detail";
		public static final int SELLER_AVATAR_INDEX = 1;
		public static final int GOODS_IN_USER_FAVORITES_INDEX = 2;
		public static final int SELLER_LEVEL_MARK_INDEX = 3;
		public static final int SELLER_PHONE_NUMBER_INDEX = 4;
		public static final int SELLER_GRADE_INDEX = 5;
		public static final int GOODS_NAME_INDEX = 6;
		public static final int GOODS_COMMENT_NUM_INDEX = 7;

		public static final int GOODS_IMAGE_INDEX = 8;
		public static final int GOODS_FAVORITES_NUM_INDEX = 9;
		public static final int SELLER_NICKNAME_INDEX = 10;
		public static final int GOODS_DETAIL_INDEX = 11;
		public static final int GOODS_PRICE_INDEX = 12;
		public static final int SELLER_QQ_INDEX = 13;

		public static final int SELLER_DEPARTMENT_INDEX = 14;
		public static final int GOODS_TRADE_PLACE_INDEX = 15;

		public static final int GOODS_TRADE_PLACE_ID_INDEX = 16;
		public static final int GOODS_CLASS_ID_INDEX = 17;
		public static final int GOODS_CLASS_INDEX = 18;
		public static final int GOODS_PARENT_CLASS_ID_INDEX = 19;

		public static final String SELLER_AVATAR = "seller_avatar";
		public static final String GOODS_IN_USER_FAVORITES = "goods_in_user_favorites";
		public static final String SELLER_LEVEL_MARK = "seller_level_mark";
		public static final String SELLER_PHONE_NUMBER = "seller_phone_number";
		public static final String SELLER_GRADE = "seller_grade";
		public static final String GOODS_NAME = "goods_name";
		public static final String GOODS_COMMENT_NUM = "goods_comment_num";
		public static final String GOODS_IMAGE = "goods_image";
		public static final String GOODS_FAVORITES_NUM = "goods_favorites_num";
		public static final String SELLER_NICKNAME = "seller_nickname";
		public static final String GOODS_DETAIL = "goods_detail";
		public static final String GOODS_PRICE = "goods_price";
		public static final String SELLER_QQ = "seller_qq";
		public static final String SELLER_DEPARTMENT = "seller_department";
		public static final String GOODS_TRADE_PLACE = "goods_trade_place";
		public static final String GOODS_TRADE_PLACE_ID = "goods_trade_place_id";
		public static final String GOODS_CLASS_ID = "goods_class_id";
		public static final String GOODS_CLASS = "goods_class";
		public static final String GOODS_PARENT_CLASS_ID = "goods_parent_class_id";

		private GoodsDetailDBInfo(){}
		
		/**
		 * Table definition built by chaining addColumn; the order of this chain is what the
		 * *_INDEX constants above count.
		 */
		public static final SQLiteTable TABLE = new SQLiteTable(TABLE_NAME)
				.addColumn(SELLER_AVATAR, Column.DataType.TEXT)
				.addColumn(GOODS_IN_USER_FAVORITES, Column.DataType.INTEGER)
				.addColumn(SELLER_LEVEL_MARK, Column.DataType.TEXT)
				.addColumn(SELLER_PHONE_NUMBER, Column.DataType.TEXT)
				.addColumn(SELLER_GRADE, Column.DataType.TEXT)
				.addColumn(GOODS_NAME, Column.DataType.TEXT)
				.addColumn(GOODS_COMMENT_NUM, Column.DataType.INTEGER)
				.addColumn(GOODS_IMAGE, Column.DataType.TEXT)
				.addColumn(GOODS_FAVORITES_NUM, Column.DataType.INTEGER)
				.addColumn(SELLER_NICKNAME, Column.DataType.TEXT)
				.addColumn(GOODS_DETAIL, Column.DataType.TEXT) 
				.addColumn(GOODS_PRICE, Column.DataType.TEXT)
				.addColumn(SELLER_QQ, Column.DataType.TEXT)
				.addColumn(SELLER_DEPARTMENT, Column.DataType.TEXT)
				.addColumn(GOODS_TRADE_PLACE, Column.DataType.TEXT)
				.addColumn(GOODS_TRADE_PLACE_ID, Column.DataType.INTEGER)
				.addColumn(GOODS_CLASS_ID, Column.DataType.INTEGER)
				.addColumn(GOODS_CLASS, Column.DataType.TEXT)
				.addColumn(GOODS_PARENT_CLASS_ID, Column.DataType.INTEGER);
		
	}
	
	/**
	 * Turns a GoodsDetail into the values of one row. The image list is joined with a comma after
	 * every entry, so ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg," and an empty list becomes an empty
	 * string; anything splitting this column has to allow for the trailing comma.
	 */
	private ContentValues getContentValues(GoodsDetail goodsDetail){
		ContentValues contentValues = new ContentValues();
		StringBuilder stringBuilder = new StringBuilder();
		for(int i = 0; i < goodsDetail.getGoods_image().size(); i++){
			stringBuilder.append(goodsDetail.getGoods_image().get(i));
			stringBuilder.append(",");
		}
		String goods_image = stringBuilder.toString();
		// The goods id becomes the row's _id, which is why the lookups, update and loader below
		// filter on _ID with the goods id.
		contentValues.put(GoodsDetailDBInfo._ID, goodsDetail.getGoods_id());
		contentValues.put(GoodsDetailDBInfo.SELLER_AVATAR, goodsDetail.getSeller_avatar());
		contentValues.put(GoodsDetailDBInfo.GOODS_IN_USER_FAVORITES, goodsDetail.getGoods_in_user_favorites());
		contentValues.put(GoodsDetailDBInfo.SELLER_LEVEL_MARK, goodsDetail.getSeller_level_mark());
		contentValues.put(GoodsDetailDBInfo.SELLER_PHONE_NUMBER, goodsDetail.getSeller_phone_number());
		contentValues.put(GoodsDetailDBInfo.SELLER_GRADE, goodsDetail.getSeller_grade());
		contentValues.put(GoodsDetailDBInfo.GOODS_NAME, goodsDetail.getGoods_name());
		contentValues.put(GoodsDetailDBInfo.GOODS_COMMENT_NUM, goodsDetail.getGoods_comment_num());
		contentValues.put(GoodsDetailDBInfo.GOODS_IMAGE, goods_image);
		contentValues.put(GoodsDetailDBInfo.GOODS_FAVORITES_NUM, goodsDetail.getGoods_favorites_num());
		contentValues.put(GoodsDetailDBInfo.SELLER_NICKNAME, goodsDetail.getSeller_nickname());
		contentValues.put(GoodsDetailDBInfo.GOODS_DETAIL, goodsDetail.getGoods_detail());
		contentValues.put(GoodsDetailDBInfo.GOODS_PRICE, goodsDetail.getGoods_price());
		contentValues.put(GoodsDetailDBInfo.SELLER_QQ, goodsDetail.getSeller_qq());
		contentValues.put(GoodsDetailDBInfo.SELLER_DEPARTMENT, goodsDetail.getSeller_department());
		contentValues.put(GoodsDetailDBInfo.GOODS_TRADE_PLACE, goodsDetail.getGoods_trade_place());

		// ContentValues is keyed by column name, so putting GOODS_PARENT_CLASS_ID before
		// GOODS_CLASS here does not affect the column positions the index constants rely on.
		contentValues.put(GoodsDetailDBInfo.GOODS_TRADE_PLACE_ID, goodsDetail.getGoods_trade_place_id());
		contentValues.put(GoodsDetailDBInfo.GOODS_CLASS_ID, goodsDetail.getGoods_class_id());
		contentValues.put(GoodsDetailDBInfo.GOODS_PARENT_CLASS_ID, goodsDetail.getGoods_parent_class_id());
		contentValues.put(GoodsDetailDBInfo.GOODS_CLASS, goodsDetail.getGoods_class());

		return contentValues;
	}
	
	/**
	 * Removes every cached goods detail and returns the number of rows deleted. It holds
	 * DataProvider.DBLock and calls SQLiteDatabase.delete on the table directly instead of the
	 * inherited delete on the content URI; the null where clause matches all rows.
	 */
	public int deleteAll(){
		synchronized (DataProvider.DBLock) {
			DataProvider.DBHelper helper = DataProvider.getDBHelper();
			SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
			return sqLiteDatabase.delete(GoodsDetailDBInfo.TABLE_NAME, null, null);
		}
	}
	
	/**
	 * Applies a favourite or unfavourite action to the cached row. Example: a row with 5
	 * favourites and flag 0 becomes 6 and 1 when isCollect is true, and a row with 5 and 1 becomes
	 * 4 and 0 when it is false. The count moves by one on each call, so two calls with the same
	 * flag change it twice.
	 */
	public void updateCollectStatus(int goods_id, boolean isCollect){
		GoodsDetail goodsDetail = query(goods_id);
		if(isCollect){
			goodsDetail.setGoods_favorites_num(goodsDetail.getGoods_favorites_num() + 1);
			goodsDetail.setGoods_in_user_favorites(1);
		}else{
			goodsDetail.setGoods_in_user_favorites(0);
			goodsDetail.setGoods_favorites_num(goodsDetail.getGoods_favorites_num() - 1);
		}

		// All columns are rebuilt from the changed object and written back to the row whose _id is
		// goods_id, so the images pass through the same comma join as on insert.
		ContentValues contentValues = getContentValues(goodsDetail);
		String where = GoodsDetailDBInfo._ID + "=?";
		String[] selectionArgs = new String[] { String.valueOf(goods_id) };
		update(contentValues, where, selectionArgs);
	}

	/**
	 * Returns the cached detail for goods_id, or null when no row matches; only the first matching
	 * row is converted, and the cursor is closed in both cases.
	 */
	public GoodsDetail query(int goods_id){
		GoodsDetail goodsDetail = null;
		Cursor cursor = query(null, GoodsDetailDBInfo._ID + "=?", new String[] { String.valueOf(goods_id) }, null);
		if(cursor.moveToFirst()){
			goodsDetail = GoodsDetail.fromCursor(cursor);
		}
		cursor.close();
		return goodsDetail;
	}
	
	/**
	 * Converts the object with getContentValues and stores it through the inherited
	 * insert(ContentValues).
	 */
	public void insert(GoodsDetail goodsDetail){
		ContentValues contentValues = getContentValues(goodsDetail);
		insert(contentValues);
	}

	/**
	 * Loader over rows whose _id is goods_id, with all columns from the goods detail content URI;
	 * the descending _ID order only matters if more than one row comes back.
	 */
	public CursorLoader getCursorLoader(int goods_id){
		return new CursorLoader(getContext(),
				getContentUri(), null, GoodsDetailDBInfo._ID + "=?", new String[]{ String.valueOf(goods_id) }, GoodsDetailDBInfo._ID + " DESC");
	}
	
}
