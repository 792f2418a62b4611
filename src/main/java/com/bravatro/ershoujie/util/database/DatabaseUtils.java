/*
 * Empties locally stored tables through the data helpers and counts rows with a raw SQL query.
 * clearUserData calls deleteAll on four helpers and clearSchoolData on one, so the two can be
 * cleared separately.
 */
package com.bravatro.ershoujie.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravatro.ershoujie.dao.ClassGoodsDataHelper;
import com.bravatro.ershoujie.dao.FavoritesDataHelper;
import com.bravatro.ershoujie.dao.GoodsCategoryDataHelper;
import com.bravatro.ershoujie.dao.MessageDataHelper;
import com.bravatro.ershoujie.dao.MyGoodsDataHelper;

/**
 * 数据库工具类
 */
public class DatabaseUtils {

    /**
     * 清空与用户相关的数据
     *
     * @param context
     */
    public static void clearUserData(Context context) {
        ClassGoodsDataHelper classGoodsDataHelper = new ClassGoodsDataHelper(context);
        classGoodsDataHelper.deleteAll();
        FavoritesDataHelper favoritesDataHelper = new FavoritesDataHelper(context);
        favoritesDataHelper.deleteAll();
        MyGoodsDataHelper userGoodsDataHelper = new MyGoodsDataHelper(context);
        userGoodsDataHelper.deleteAll();
        MessageDataHelper messageDataHelper = new MessageDataHelper(context);
        messageDataHelper.deleteAll();
    }

    /**
     * 清空与学校相关的数据
     *
     * @param context
     */
    public static void clearSchoolData(Context context) {
        GoodsCategoryDataHelper goodsCategoryDataHelper = new GoodsCategoryDataHelper(context);
        goodsCategoryDataHelper.deleteAll();
    }

    /**
     * Builds "select count(*) from <table>", adding " where <where>" only when where is not null.
     * For example, table "goods", where "type = ?" and args {"2"} give "select count(*) from goods
     * where type = ?" with 2 bound. The table name and where text are concatenated into the SQL;
     * only whereArgs are bound to the ? placeholders, in order.
     */
    public static int queryCount(SQLiteDatabase db, String TABLE_NAME, String where, String[] whereArgs) {
        StringBuilder sql = new StringBuilder();
        sql.append("select count(*) from ");
        sql.append(TABLE_NAME);
        if (where != null) {
            sql.append(" where ");
            sql.append(where);
        }
        Cursor cursor = db.rawQuery(sql.toString(), whereArgs);
        // count(*) always returns exactly one row, so moveToFirst lands on it and column 0 holds
        // the count, which is 0 for an empty table.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

}
