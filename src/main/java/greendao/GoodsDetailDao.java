/*
 * Maps GoodsDetail objects to rows of the GOODS_DETAIL SQLite table for greenDAO's AbstractDao,
 * which calls these hooks when it inserts, updates, loads or keys an entity. Writes go from the
 * entity's getters through bindValues into a prepared statement's 1-based parameters. Reads go
 * from a Cursor row, starting at a caller-given column offset, into either the all-fields
 * constructor or the setters of an existing entity. The 25 columns keep one fixed order shared by
 * Properties, the CREATE TABLE text, the bind indices and the cursor offsets, so adding, removing
 * or reordering a field means changing all four together. The instance methods only work on a
 * database where createTable has already run.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GOODS_DETAIL".
*/
public class GoodsDetailDao extends AbstractDao<GoodsDetail, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, because both build their SQL
     * from string literals rather than from this constant.
     */
    public static final String TABLENAME = "GOODS_DETAIL";

    /**
     * Properties of entity GoodsDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name,
         * and only Goods_id is flagged as key. Each ordinal equals the cursor offset used in
         * readEntity and is one less than the bind index in bindValues. For example, Goods_name
         * has ordinal 7, so it is read at offset + 7 and bound at index 8.
         */
        public final static Property Goods_id = new Property(0, Long.class, "goods_id", true, "GOODS_ID");
        public final static Property Goods_user_avatar = new Property(1, String.class, "goods_user_avatar", false, "GOODS_USER_AVATAR");
        public final static Property Goods_user_id = new Property(2, Long.class, "goods_user_id", false, "GOODS_USER_ID");
        public final static Property Goods_class_name = new Property(3, String.class, "goods_class_name", false, "GOODS_CLASS_NAME");
        public final static Property Goods_in_user_favorites = new Property(4, Integer.class, "goods_in_user_favorites", false, "GOODS_IN_USER_FAVORITES");
        public final static Property Goods_user_level_mark = new Property(5, String.class, "goods_user_level_mark", false, "GOODS_USER_LEVEL_MARK");
        public final static Property Goods_is_discount = new Property(6, Integer.class, "goods_is_discount", false, "GOODS_IS_DISCOUNT");
        public final static Property Goods_name = new Property(7, String.class, "goods_name", false, "GOODS_NAME");
        public final static Property Goods_comment_num = new Property(8, Integer.class, "goods_comment_num", false, "GOODS_COMMENT_NUM");
        public final static Property Goods_image = new Property(9, String.class, "goods_image", false, "GOODS_IMAGE");
        public final static Property Goods_favorites_num = new Property(10, Integer.class, "goods_favorites_num", false, "GOODS_FAVORITES_NUM");
        public final static Property Goods_user_nickname = new Property(11, String.class, "goods_user_nickname", false, "GOODS_USER_NICKNAME");
        public final static Property Goods_detail = new Property(12, String.class, "goods_detail", false, "GOODS_DETAIL");
        public final static Property Goods_price = new Property(13, String.class, "goods_price", false, "GOODS_PRICE");
        public final static Property Goods_user_phone_number = new Property(14, String.class, "goods_user_phone_number", false, "GOODS_USER_PHONE_NUMBER");
        public final static Property Goods_is_user = new Property(15, Integer.class, "goods_is_user", false, "GOODS_IS_USER");
        public final static Property Goods_status = new Property(16, Integer.class, "goods_status", false, "GOODS_STATUS");
        public final static Property Goods_release_time = new Property(17, String.class, "goods_release_time", false, "GOODS_RELEASE_TIME");
        public final static Property Goods_user_qq = new Property(18, String.class, "goods_user_qq", false, "GOODS_USER_QQ");
        public final static Property Goods_user_cert_info = new Property(19, String.class, "goods_user_cert_info", false, "GOODS_USER_CERT_INFO");
        public final static Property Goods_trade_place = new Property(20, String.class, "goods_trade_place", false, "GOODS_TRADE_PLACE");
        public final static Property Goods_trade_place_id = new Property(21, Integer.class, "goods_trade_place_id", false, "GOODS_TRADE_PLACE_ID");
        public final static Property Goods_class_id = new Property(22, Integer.class, "goods_class_id", false, "GOODS_CLASS_ID");
        public final static Property Goods_parent_class_id = new Property(23, Integer.class, "goods_parent_class_id", false, "GOODS_PARENT_CLASS_ID");
        /**
         * This is the last column, ordinal 24, so one GoodsDetail row spans exactly 25 cursor
         * columns starting at offset.
         */
        public final static Property Goods_view_times = new Property(24, String.class, "goods_view_times", false, "GOODS_VIEW_TIMES");
    };


    /**
     * Passes config straight to AbstractDao, with no DaoSession attached; the second constructor
     * passes both.
     */
    public GoodsDetailDao(DaoConfig config) {
        super(config);
    }
    
    public GoodsDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing, so it can be part of every schema setup.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GOODS_ID is INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid: an
        // insert that leaves it NULL gets the next id from SQLite, and updateKeyAfterInsert copies
        // that id back. Column types follow the Java types, with Long and Integer as INTEGER and
        // String as TEXT, so GOODS_PRICE and GOODS_VIEW_TIMES are stored as text.
        db.execSQL("CREATE TABLE " + constraint + "'GOODS_DETAIL' (" + //
                "'GOODS_ID' INTEGER PRIMARY KEY ," + // 0: goods_id
                "'GOODS_USER_AVATAR' TEXT," + // 1: goods_user_avatar
                "'GOODS_USER_ID' INTEGER," + // 2: goods_user_id
                "'GOODS_CLASS_NAME' TEXT," + // 3: goods_class_name
                "'GOODS_IN_USER_FAVORITES' INTEGER," + // 4: goods_in_user_favorites
                "'GOODS_USER_LEVEL_MARK' TEXT," + // 5: goods_user_level_mark
                "'GOODS_IS_DISCOUNT' INTEGER," + // 6: goods_is_discount
                "'GOODS_NAME' TEXT," + // 7: goods_name
                "'GOODS_COMMENT_NUM' INTEGER," + // 8: goods_comment_num
                "'GOODS_IMAGE' TEXT," + // 9: goods_image
                "'GOODS_FAVORITES_NUM' INTEGER," + // 10: goods_favorites_num
                "'GOODS_USER_NICKNAME' TEXT," + // 11: goods_user_nickname
                "'GOODS_DETAIL' TEXT," + // 12: goods_detail
                "'GOODS_PRICE' TEXT," + // 13: goods_price
                "'GOODS_USER_PHONE_NUMBER' TEXT," + // 14: goods_user_phone_number
                "'GOODS_IS_USER' INTEGER," + // 15: goods_is_user
                "'GOODS_STATUS' INTEGER," + // 16: goods_status
                "'GOODS_RELEASE_TIME' TEXT," + // 17: goods_release_time
                "'GOODS_USER_QQ' TEXT," + // 18: goods_user_qq
                "'GOODS_USER_CERT_INFO' TEXT," + // 19: goods_user_cert_info
                "'GOODS_TRADE_PLACE' TEXT," + // 20: goods_trade_place
                "'GOODS_TRADE_PLACE_ID' INTEGER," + // 21: goods_trade_place_id
                "'GOODS_CLASS_ID' INTEGER," + // 22: goods_class_id
                "'GOODS_PARENT_CLASS_ID' INTEGER," + // 23: goods_parent_class_id
                "'GOODS_VIEW_TIMES' TEXT);"); // 24: goods_view_times
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table is absent; with true, a missing table
        // is skipped quietly.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GOODS_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GoodsDetail entity) {
        // Resets every parameter to NULL first. Null fields below are skipped rather than bound,
        // so this reset is what stores them as NULL instead of keeping a value bound by an earlier
        // call on the same statement.
        stmt.clearBindings();
 
        // A null goods_id leaves parameter 1 as NULL, so on insert SQLite picks the key itself.
        Long goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindLong(1, goods_id);
        }
 
        String goods_user_avatar = entity.getGoods_user_avatar();
        if (goods_user_avatar != null) {
            stmt.bindString(2, goods_user_avatar);
        }
 
        Long goods_user_id = entity.getGoods_user_id();
        if (goods_user_id != null) {
            stmt.bindLong(3, goods_user_id);
        }
 
        String goods_class_name = entity.getGoods_class_name();
        if (goods_class_name != null) {
            stmt.bindString(4, goods_class_name);
        }
 
        // Integer fields go through bindLong, a lossless widening; Integer and Long fields both
        // end up as SQLite INTEGER values.
        Integer goods_in_user_favorites = entity.getGoods_in_user_favorites();
        if (goods_in_user_favorites != null) {
            stmt.bindLong(5, goods_in_user_favorites);
        }
 
        String goods_user_level_mark = entity.getGoods_user_level_mark();
        if (goods_user_level_mark != null) {
            stmt.bindString(6, goods_user_level_mark);
        }
 
        Integer goods_is_discount = entity.getGoods_is_discount();
        if (goods_is_discount != null) {
            stmt.bindLong(7, goods_is_discount);
        }
 
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(8, goods_name);
        }
 
        Integer goods_comment_num = entity.getGoods_comment_num();
        if (goods_comment_num != null) {
            stmt.bindLong(9, goods_comment_num);
        }
 
        String goods_image = entity.getGoods_image();
        if (goods_image != null) {
            stmt.bindString(10, goods_image);
        }
 
        Integer goods_favorites_num = entity.getGoods_favorites_num();
        if (goods_favorites_num != null) {
            stmt.bindLong(11, goods_favorites_num);
        }
 
        String goods_user_nickname = entity.getGoods_user_nickname();
        if (goods_user_nickname != null) {
            stmt.bindString(12, goods_user_nickname);
        }
 
        String goods_detail = entity.getGoods_detail();
        if (goods_detail != null) {
            stmt.bindString(13, goods_detail);
        }
 
        // The price is held and stored as text in this table, so no numeric parsing happens on the
        // way in or out.
        String goods_price = entity.getGoods_price();
        if (goods_price != null) {
            stmt.bindString(14, goods_price);
        }
 
        String goods_user_phone_number = entity.getGoods_user_phone_number();
        if (goods_user_phone_number != null) {
            stmt.bindString(15, goods_user_phone_number);
        }
 
        Integer goods_is_user = entity.getGoods_is_user();
        if (goods_is_user != null) {
            stmt.bindLong(16, goods_is_user);
        }
 
        Integer goods_status = entity.getGoods_status();
        if (goods_status != null) {
            stmt.bindLong(17, goods_status);
        }
 
        String goods_release_time = entity.getGoods_release_time();
        if (goods_release_time != null) {
            stmt.bindString(18, goods_release_time);
        }
 
        String goods_user_qq = entity.getGoods_user_qq();
        if (goods_user_qq != null) {
            stmt.bindString(19, goods_user_qq);
        }
 
        String goods_user_cert_info = entity.getGoods_user_cert_info();
        if (goods_user_cert_info != null) {
            stmt.bindString(20, goods_user_cert_info);
        }
 
        String goods_trade_place = entity.getGoods_trade_place();
        if (goods_trade_place != null) {
            stmt.bindString(21, goods_trade_place);
        }
 
        Integer goods_trade_place_id = entity.getGoods_trade_place_id();
        if (goods_trade_place_id != null) {
            stmt.bindLong(22, goods_trade_place_id);
        }
 
        Integer goods_class_id = entity.getGoods_class_id();
        if (goods_class_id != null) {
            stmt.bindLong(23, goods_class_id);
        }
 
        Integer goods_parent_class_id = entity.getGoods_parent_class_id();
        if (goods_parent_class_id != null) {
            stmt.bindLong(24, goods_parent_class_id);
        }
 
        String goods_view_times = entity.getGoods_view_times();
        if (goods_view_times != null) {
            // Index 25, the last placeholder, pairs with ordinal 24, the last column.
            stmt.bindString(25, goods_view_times);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0 without building an entity. The isNull check
        // keeps a NULL key as null instead of whatever getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GoodsDetail readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally in column order, and each isNull check turns SQL NULL
        // into a Java null. The offset lets this row's columns sit anywhere in a wider cursor:
        // with offset 3, goods_id is read from column 3 and goods_view_times from column 27.
        GoodsDetail entity = new GoodsDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // goods_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goods_user_avatar
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // goods_user_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goods_class_name
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // goods_in_user_favorites
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goods_user_level_mark
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // goods_is_discount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // goods_name
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // goods_comment_num
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // goods_image
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // goods_favorites_num
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // goods_user_nickname
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // goods_detail
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // goods_price
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // goods_user_phone_number
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // goods_is_user
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // goods_status
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // goods_release_time
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // goods_user_qq
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // goods_user_cert_info
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // goods_trade_place
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // goods_trade_place_id
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // goods_class_id
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // goods_parent_class_id
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // goods_view_times
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoodsDetail entity, int offset) {
        // Refills an existing entity in place using the same column layout. Every field is set,
        // including NULL columns, so no value from the entity's earlier state survives.
        entity.setGoods_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoods_user_avatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoods_user_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGoods_class_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoods_in_user_favorites(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setGoods_user_level_mark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoods_is_discount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setGoods_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGoods_comment_num(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setGoods_image(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGoods_favorites_num(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setGoods_user_nickname(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGoods_detail(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGoods_price(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoods_user_phone_number(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGoods_is_user(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setGoods_status(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setGoods_release_time(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGoods_user_qq(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGoods_user_cert_info(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setGoods_trade_place(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGoods_trade_place_id(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setGoods_class_id(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setGoods_parent_class_id(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setGoods_view_times(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GoodsDetail entity, long rowId) {
        // rowId is the rowid SQLite gave the inserted row, and because GOODS_ID aliases the rowid
        // it is also the key. For example, an entity inserted with a null goods_id that lands as
        // row 42 now has goods_id 42. If goods_id was already set, the rowid equals it and the
        // same value is written back.
        entity.setGoods_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GoodsDetail entity) {
        // A null entity gives a null key instead of throwing. An entity whose goods_id was never
        // set also gives null.
        if(entity != null) {
            return entity.getGoods_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks GoodsDetail as mutable, which is consistent with the setters that
        // the in-place readEntity and updateKeyAfterInsert call.
        return true;
    }
    
}
