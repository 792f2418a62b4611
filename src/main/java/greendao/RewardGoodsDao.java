/*
 * Maps RewardGoods objects to the REWARD_GOODS table for greenDAO's AbstractDao, which invokes
 * these hooks on insert, load, refresh and update. The seven columns keep one order across the
 * Property ordinals, the CREATE TABLE list, bindValues' 1-based indexes and readEntity's 0-based
 * offsets, so a change to one must be repeated in the other three. GOODS_ID is the key and also
 * SQLite's row id. Inserting with a null id lets the database assign one, and updateKeyAfterInsert
 * then writes it back to the object.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "REWARD_GOODS".
*/
public class RewardGoodsDao extends AbstractDao<RewardGoods, Long> {

    public static final String TABLENAME = "REWARD_GOODS";

    /**
     * Properties of entity RewardGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this property passes true for the primary-key flag; its column GOODS_ID is the one
         * createTable declares INTEGER PRIMARY KEY.
         */
        public final static Property Goods_id = new Property(0, Long.class, "goods_id", true, "GOODS_ID");
        public final static Property Goods_name = new Property(1, String.class, "goods_name", false, "GOODS_NAME");
        public final static Property Goods_type = new Property(2, Integer.class, "goods_type", false, "GOODS_TYPE");
        public final static Property Goods_price = new Property(3, Integer.class, "goods_price", false, "GOODS_PRICE");
        public final static Property Goods_exchange_need_day = new Property(4, Integer.class, "goods_exchange_need_day", false, "GOODS_EXCHANGE_NEED_DAY");
        public final static Property Goods_image = new Property(5, String.class, "goods_image", false, "GOODS_IMAGE");
        public final static Property Goods_affordable = new Property(6, Integer.class, "goods_affordable", false, "GOODS_AFFORDABLE");
    };


    public RewardGoodsDao(DaoConfig config) {
        super(config);
    }
    
    public RewardGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is the order readEntity's cursor offsets assume, from GOODS_ID at
        // 0 to GOODS_AFFORDABLE at 6.
        db.execSQL("CREATE TABLE " + constraint + "'REWARD_GOODS' (" + //
                "'GOODS_ID' INTEGER PRIMARY KEY ," + // 0: goods_id
                "'GOODS_NAME' TEXT," + // 1: goods_name
                "'GOODS_TYPE' INTEGER," + // 2: goods_type
                "'GOODS_PRICE' INTEGER," + // 3: goods_price
                "'GOODS_EXCHANGE_NEED_DAY' INTEGER," + // 4: goods_exchange_need_day
                "'GOODS_IMAGE' TEXT," + // 5: goods_image
                "'GOODS_AFFORDABLE' INTEGER);"); // 6: goods_affordable
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'REWARD_GOODS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RewardGoods entity) {
        // greenDAO reuses this compiled statement, so it must be cleared first. Each null field
        // below is skipped rather than bound, and only this reset makes it NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        Long goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindLong(1, goods_id);
        }
 
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(2, goods_name);
        }
 
        Integer goods_type = entity.getGoods_type();
        if (goods_type != null) {
            // The Integer is widened to long because SQLiteStatement binds integers only through
            // bindLong; bind index 3 is ordinal 2 plus one.
            stmt.bindLong(3, goods_type);
        }
 
        Integer goods_price = entity.getGoods_price();
        if (goods_price != null) {
            stmt.bindLong(4, goods_price);
        }
 
        Integer goods_exchange_need_day = entity.getGoods_exchange_need_day();
        if (goods_exchange_need_day != null) {
            stmt.bindLong(5, goods_exchange_need_day);
        }
 
        String goods_image = entity.getGoods_image();
        if (goods_image != null) {
            stmt.bindString(6, goods_image);
        }
 
        Integer goods_affordable = entity.getGoods_affordable();
        if (goods_affordable != null) {
            // goods_affordable is ordinal 6, so it takes the last placeholder, 7; the statement
            // must therefore have exactly seven parameters in column order.
            stmt.bindLong(7, goods_affordable);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns. It checks isNull first, so a NULL
        // cell yields null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RewardGoods readEntity(Cursor cursor, int offset) {
        // Builds a new entity from seven consecutive columns starting at offset. With offset 3, as
        // in a join where three other columns come first, goods_id is read from column 3 and
        // goods_affordable from column 9.
        RewardGoods entity = new RewardGoods( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // goods_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goods_name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // goods_type
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // goods_price
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // goods_exchange_need_day
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goods_image
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // goods_affordable
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RewardGoods entity, int offset) {
        // Overwrites every field of an existing object in place, setting a field to null when its
        // column is NULL, so nothing from the old state survives a refresh.
        entity.setGoods_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoods_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoods_type(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setGoods_price(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setGoods_exchange_need_day(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setGoods_image(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoods_affordable(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RewardGoods entity, long rowId) {
        // rowId is the value SQLite holds for GOODS_ID; storing it lets later updates and deletes
        // find the row by key.
        entity.setGoods_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RewardGoods entity) {
        if(entity != null) {
            return entity.getGoods_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
