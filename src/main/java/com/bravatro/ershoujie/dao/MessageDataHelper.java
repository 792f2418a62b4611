/*
 * Caches messages in the message table and sorts them into two kinds by one column: a row whose
 * message_comment is null counts as a notice, and any other row as a comment. Writes go through
 * getContentValues and the inherited insert, bulkInsert, update and delete on the message content
 * URI, with the message id as the row _id. The count methods run raw SELECT count(*) queries on
 * the readable database, and the delete methods hold DataProvider.DBLock. Two loaders feed lists
 * of comments and notices, newest _id first.
 */
package com.bravatro.ershoujie.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.v4.content.CursorLoader;

import com.bravatro.ershoujie.type.MessageItem;

import java.util.ArrayList;

import me.weilan55.commonlib.util.database.Column;
import me.weilan55.commonlib.util.database.SQLiteTable;

public class MessageDataHelper extends BaseDataHelper{

	public MessageDataHelper(Context context) {
		super(context);
	}

	@Override
	protected Uri getContentUri(){
		return DataProvider.MESSAGE_CONTENT_URI;
	}

	/**
	 * Each *_INDEX value equals its column's place in the addColumn chain of TABLE, counting from
	 * 1; keep them in step when columns change.
	 */
	public static final class MessageDBInfo implements BaseColumns{
		public static final String TABLE_NAME = "message";

		public static final int MESSAGE_TYPE_INDEX = 1;
		public static final int MESSAGE_GOODS_NAME_INDEX = 2;
		public static final int MESSAGE_GOODS_IMAGE_INDEX = 3;
		public static final int MESSAGE_USER_NICKNAME_INDEX = 4;
		public static final int MESSAGE_USER_AVATAR_INDEX = 5;
		public static final int MESSAGE_COMMENT_INDEX = 6;
		public static final int MESSAGE_REPLY_COMMENT_INDEX = 7;
		public static final int MESSAGE_FAVORITES_NUM_INDEX = 8;
		public static final int MESSAGE_GOODS_ID_INDEX = 9;
		public static final int MESSAGE_IS_READ_INDEX = 10;
		public static final int MESSAGE_DELETE_REASON_INDEX = 11;

		public static final String MESSAGE_TYPE = "message_type";
		public static final String MESSAGE_GOODS_NAME = "message_goods_name";
		public static final String MESSAGE_GOODS_IMAGE = "message_goods_image";
		public static final String MESSAGE_USER_NICKNAME = "message_user_nickname";
		public static final String MESSAGE_USER_AVATAR = "message_user_avatar";
		public static final String MESSAGE_COMMENT = "message_comment";
		public static final String MESSAGE_REPLY_COMMENT = "message_reply_comment";
		public static final String MESSAGE_FAVORITES_NUM = "message_favorites_num";
		public static final String MESSAGE_GOODS_ID = "message_goods_id";
		/**
		 * Read flag; the counting and deleting methods below treat 0 as unread and 1 as read.
		 */
		public static final String MESSAGE_IS_READ = "message_is_read";
		public static final String MESSAGE_DELETE_REASON = "message_delete_reason";

		private MessageDBInfo(){};

		public static final SQLiteTable TABLE = new SQLiteTable(TABLE_NAME)
				.addColumn(MESSAGE_TYPE, Column.DataType.INTEGER)
				.addColumn(MESSAGE_GOODS_NAME, Column.DataType.TEXT)
				.addColumn(MESSAGE_GOODS_IMAGE, Column.DataType.TEXT)
				.addColumn(MESSAGE_USER_NICKNAME, Column.DataType.TEXT)
				.addColumn(MESSAGE_USER_AVATAR, Column.DataType.TEXT)
				.addColumn(MESSAGE_COMMENT, Column.DataType.TEXT)
				.addColumn(MESSAGE_REPLY_COMMENT, Column.DataType.TEXT)
				.addColumn(MESSAGE_FAVORITES_NUM, Column.DataType.INTEGER)
				.addColumn(MESSAGE_GOODS_ID, Column.DataType.INTEGER)
				.addColumn(MESSAGE_IS_READ, Column.DataType.INTEGER)
				.addColumn(MESSAGE_DELETE_REASON, Column.DataType.TEXT);
	}

	/**
	 * Turns a MessageItem into one row. The message id goes into _ID, which update below uses to
	 * find the row, and a null comment is what marks the row as a notice.
	 */
	private ContentValues getContentValues(MessageItem messageItem){
		ContentValues contentValues = new ContentValues();
		contentValues.put(MessageDBInfo._ID, messageItem.getMessage_id());
		contentValues.put(MessageDBInfo.MESSAGE_COMMENT, messageItem.getMessage_comment());
		contentValues.put(MessageDBInfo.MESSAGE_GOODS_IMAGE, messageItem.getMessage_goods_image());
		contentValues.put(MessageDBInfo.MESSAGE_GOODS_NAME, messageItem.getMessage_goods_name());
		contentValues.put(MessageDBInfo.MESSAGE_REPLY_COMMENT, messageItem.getMessage_reply_comment());
		contentValues.put(MessageDBInfo.MESSAGE_USER_AVATAR, messageItem.getMessage_user_avatar());
		contentValues.put(MessageDBInfo.MESSAGE_USER_NICKNAME, messageItem.getMessage_user_nickname());
		contentValues.put(MessageDBInfo.MESSAGE_FAVORITES_NUM, messageItem.getMessage_favorites_num());
		contentValues.put(MessageDBInfo.MESSAGE_TYPE, messageItem.getMessage_type());
		contentValues.put(MessageDBInfo.MESSAGE_GOODS_ID, messageItem.getMessage_goods_id());
		contentValues.put(MessageDBInfo.MESSAGE_IS_READ, messageItem.getMessage_is_read());
		contentValues.put(MessageDBInfo.MESSAGE_DELETE_REASON, messageItem.getMessage_delete_reason());
		return contentValues;
	}

	/**
	 * Returns the notice with the largest _id, or null when there is none. The limit is appended
	 * to the sort-order string, so the ordering clause also carries "limit 1" and only one row is
	 * read.
	 */
	public MessageItem getLatestNotice(){
		MessageItem messageItem = null;
		Cursor cursor = query(null, MessageDBInfo.MESSAGE_COMMENT + " is null ", null, MessageDBInfo._ID + " DESC limit 1");
		if(cursor.moveToFirst()){
			messageItem = MessageItem.fromCursor(cursor);
		}
		cursor.close();
		return messageItem;
	}

	public void insert(MessageItem messageItem){
		ContentValues contentValues = getContentValues(messageItem);
		insert(contentValues);
	}

	/**
	 * Converts each item and passes them all to the inherited bulkInsert as one array; an empty
	 * list gives an empty array.
	 */
	public void bulkInsert(ArrayList<MessageItem> messageItemArrayList){
		ArrayList<ContentValues> list = new ArrayList<>();
		ContentValues contentValues;
		for(MessageItem messageItem : messageItemArrayList){
			contentValues = getContentValues(messageItem);
			list.add(contentValues);
		}
		ContentValues[] contentValuesArray = new ContentValues[list.size()];
		bulkInsert(list.toArray(contentValuesArray));
	}

	/**
	 * Counts unread notices: rows with no comment and message_is_read equal to 0. Example: three
	 * notices with one of them read, plus two unread comments, gives 2.
	 */
	public int noticeCount(){
		int count = 0;
		DataProvider.DBHelper helper = DataProvider.getDBHelper();
		SQLiteDatabase db = helper.getReadableDatabase();
		String countQuery = "SELECT  count (*) FROM " + MessageDataHelper.MessageDBInfo.TABLE_NAME + " where " +
				MessageDataHelper.MessageDBInfo.MESSAGE_COMMENT + " is null and " + MessageDataHelper.MessageDBInfo.MESSAGE_IS_READ + "=0";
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
	 * Counts every unread row, notices and comments alike; the example above gives 4 here.
	 */
	public int countUnread(){
		int count = 0;
		DataProvider.DBHelper helper = DataProvider.getDBHelper();
		SQLiteDatabase db = helper.getReadableDatabase();
		String countQuery = "SELECT  count (*) FROM " + MessageDataHelper.MessageDBInfo.TABLE_NAME + " where " + MessageDataHelper.MessageDBInfo.MESSAGE_IS_READ + "=0";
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
	 * Counts all rows whatever their type or read state. Each count method here returns 0 when the
	 * cursor is null or empty.
	 */
	public int count(){
		int count = 0;
		DataProvider.DBHelper helper = DataProvider.getDBHelper();
		SQLiteDatabase db = helper.getReadableDatabase();
		String countQuery = "SELECT  count (*) FROM " + MessageDataHelper.MessageDBInfo.TABLE_NAME;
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
	 * Deletes the row whose _id is message_id and returns the count reported by the inherited
	 * delete.
	 */
	public int delete(int message_id){
		synchronized (DataProvider.DBLock) {
			return delete(MessageDBInfo._ID + "=?",
					new String[]{String.valueOf(message_id)});
		}
	}

	/**
	 * Clears the whole table; the null selection matches every row.
	 */
	public int deleteAll(){
		synchronized (DataProvider.DBLock) {
			return delete(null, null);
		}
	}

	/**
	 * Removes only read messages of both kinds, matching message_is_read against the string "1".
	 */
	public int deleteAllRead(){
		synchronized (DataProvider.DBLock) {
			return delete(MessageDBInfo.MESSAGE_IS_READ + "=?", new String[]{String.valueOf(1)});
		}
	}

	/**
	 * Uses the same filter as deleteAllRead, but runs SQLiteDatabase.delete on the table directly
	 * instead of the inherited delete, and returns the number of rows removed.
	 */
	public int deleteAllReadDelay(){
		synchronized (DataProvider.DBLock) {
			DataProvider.DBHelper helper = DataProvider.getDBHelper();
			SQLiteDatabase db = helper.getWritableDatabase();
			return db.delete(MessageDBInfo.TABLE_NAME, MessageDBInfo.MESSAGE_IS_READ + "=?", new String[]{String.valueOf(1)});
		}
	}

	/**
	 * Overwrites every column of the row whose _id equals the item's message id with the item's
	 * current values.
	 */
	public void update(MessageItem messageItem){
		ContentValues contentValues = getContentValues(messageItem);
		update(contentValues, MessageDBInfo._ID + "=?",
				new String[] { String.valueOf(messageItem.getMessage_id()) });
	}

	/**
	 * Loader for comments, the rows with a non-null comment, newest _id first.
	 */
	public CursorLoader getCommentLoader(){
		return new CursorLoader(getContext(),
				getContentUri(), null, MessageDBInfo.MESSAGE_COMMENT + " is not null", null, MessageDBInfo._ID + " DESC");
	}

	/**
	 * Loader for notices, the rows with a null comment, newest _id first; it shows read and unread
	 * notices alike.
	 */
	public CursorLoader getNoticeLoader(){
		return new CursorLoader(getContext(),
				getContentUri(), null, MessageDBInfo.MESSAGE_COMMENT + " is null", null, MessageDBInfo._ID + " DESC");
	}


}
