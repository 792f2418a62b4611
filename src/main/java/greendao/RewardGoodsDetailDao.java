/*
 * Maps RewardGoodsDetail objects to rows of the REWARD_GOODS_DETAIL SQLite table for greenDAO's
 * AbstractDao, keyed by the Long goods id. createTable and dropTable manage the schema. bindValues
 * copies an entity's eight fields into an insert statement, and readKey and the two readEntity
 * overloads pull them back out of a Cursor. The column order in createTable, the Property
 * ordinals, the bind indexes and the cursor offsets must all agree, so a new column has to go in
 * the same slot in each of them.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "REWARD_GOODS_DETAIL".
*/
public class RewardGoodsDetailDao extends AbstractDao<RewardGoodsDetail, Long> {

    /**
     * Table name; the SQL strings below spell it out again rather than reading this constant, so a
     * rename has to change both.
     */
    public static final String TABLENAME = "REWARD_GOODS_DETAIL";

    /**
     * Properties of entity RewardGoodsDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag and is the cursor column readKey reads; each
         * ordinal equals its column's position in createTable.
         */
        public final static Property Goods_id = new Property(0, Long.class, "goods_id", true, "GOODS_ID");
        public final static Property Goods_name = new Property(1, String.class, "goods_name", false, "GOODS_NAME");
        public final static Property Goods_detail = new Property(2, String.class, "goods_detail", false, "GOODS_DETAIL");
        public final static Property Goods_type = new Property(3, Integer.class, "goods_type", false, "GOODS_TYPE");
        public final static Property Goods_price = new Property(4, Integer.class, "goods_price", false, "GOODS_PRICE");
        public final static Property Goods_exchange_need_day = new Property(5, Integer.class, "goods_exchange_need_day", false, "GOODS_EXCHANGE_NEED_DAY");
        public final static Property Goods_image = new Property(6, String.class, "goods_image", false, "GOODS_IMAGE");
        public final static Property Goods_affordable = new Property(7, Integer.class, "goods_affordable", false, "GOODS_AFFORDABLE");
    };


    public RewardGoodsDetailDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed to AbstractDao unchanged.
     */
    public RewardGoodsDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'REWARD_GOODS_DETAIL' (" + //
                "'GOODS_ID' INTEGER PRIMARY KEY ," + // 0: goods_id
                "'GOODS_NAME' TEXT," + // 1: goods_name
                "'GOODS_DETAIL' TEXT," + // 2: goods_detail
                "'GOODS_TYPE' INTEGER," + // 3: goods_type
                "'GOODS_PRICE' INTEGER," + // 4: goods_price
                "'GOODS_EXCHANGE_NEED_DAY' INTEGER," + // 5: goods_exchange_need_day
                "'GOODS_IMAGE' TEXT," + // 6: goods_image
                "'GOODS_AFFORDABLE' INTEGER);"); // 7: goods_affordable
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'REWARD_GOODS_DETAIL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RewardGoodsDetail entity) {
        // The statement may be reused from an earlier call, so old bindings are cleared first; any
        // field skipped below because it is null then stays bound as SQL NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based while Property ordinals are 0-based, so goods_id (ordinal 0)
        // binds at 1 and goods_affordable (ordinal 7) at 8. A null id leaves the key NULL, so
        // SQLite assigns a rowid for the INTEGER PRIMARY KEY.
        Long goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindLong(1, goods_id);
        }
 
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(2, goods_name);
        }
 
        String goods_detail = entity.getGoods_detail();
        if (goods_detail != null) {
            stmt.bindString(3, goods_detail);
        }
 
        Integer goods_type = entity.getGoods_type();
        if (goods_type != null) {
            stmt.bindLong(4, goods_type);
        }
 
        Integer goods_price = entity.getGoods_price();
        if (goods_price != null) {
            stmt.bindLong(5, goods_price);
        }
 
        Integer goods_exchange_need_day = entity.getGoods_exchange_need_day();
        if (goods_exchange_need_day != null) {
            stmt.bindLong(6, goods_exchange_need_day);
        }
 
        String goods_image = entity.getGoods_image();
        if (goods_image != null) {
            stmt.bindString(7, goods_image);
        }
 
        Integer goods_affordable = entity.getGoods_affordable();
        if (goods_affordable != null) {
            stmt.bindLong(8, goods_affordable);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, so with offset 0 the key is
        // column 0; a NULL key comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RewardGoodsDetail readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getLong and getInt cannot return null;
        // this keeps an absent price distinct from a price of 0. With offset 4, goods_name comes
        // from column 5 and goods_affordable from column 11.
        RewardGoodsDetail entity = new RewardGoodsDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // goods_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goods_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goods_detail
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // goods_type
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // goods_price
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // goods_exchange_need_day
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // goods_image
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // goods_affordable
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RewardGoodsDetail entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the other overload,
        // overwriting every field including the id.
        entity.setGoods_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoods_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoods_detail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoods_type(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setGoods_price(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setGoods_exchange_need_day(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setGoods_image(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGoods_affordable(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RewardGoodsDetail entity, long rowId) {
        // Writes the rowid SQLite produced for the insert back into the entity, so a goods_id that
        // was null before the insert is set afterwards; the same value is returned as the key.
        entity.setGoods_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RewardGoodsDetail entity) {
        // A null entity yields a null key rather than a NullPointerException, and so does an
        // entity with no id yet.
        if(entity != null) {
            return entity.getGoods_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Declares that entities of this type can be changed through their setters, which the
        // in-place readEntity and updateKeyAfterInsert depend on.
        return true;
    }
    
}
