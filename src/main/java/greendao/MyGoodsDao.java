/*
 * Maps MyGoods objects to rows of the MY_GOODS table for greenDAO's AbstractDao, which calls these
 * methods. bindValues turns an entity into statement arguments. readKey and the two readEntity
 * methods turn cursor columns back into an entity, starting at a given offset. Properties
 * ordinals, CREATE TABLE order, bind indices and cursor offsets all list the same seven columns
 * and must change together. goods_id is the key and gets the SQLite row id back after an insert.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MY_GOODS".
*/
public class MyGoodsDao extends AbstractDao<MyGoods, Long> {

    public static final String TABLENAME = "MY_GOODS";

    /**
     * Properties of entity MyGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor offset and one less than the bind index. Goods_id, at 0, is
         * the only primary key.
         */
        public final static Property Goods_id = new Property(0, Long.class, "goods_id", true, "GOODS_ID");
        /**
         * Rank is an ordinary column with no index or uniqueness, so two rows may share a rank.
         */
        public final static Property Rank = new Property(1, Integer.class, "rank", false, "RANK");
        public final static Property Goods_name = new Property(2, String.class, "goods_name", false, "GOODS_NAME");
        public final static Property Goods_price = new Property(3, Integer.class, "goods_price", false, "GOODS_PRICE");
        public final static Property Goods_status = new Property(4, Integer.class, "goods_status", false, "GOODS_STATUS");
        public final static Property Goods_image = new Property(5, String.class, "goods_image", false, "GOODS_IMAGE");
        public final static Property Goods_days_to_off_shelf = new Property(6, Integer.class, "goods_days_to_off_shelf", false, "GOODS_DAYS_TO_OFF_SHELF");
    };


    /**
     * Takes only the config; the second constructor also passes a DaoSession to the base class.
     */
    public MyGoodsDao(DaoConfig config) {
        super(config);
    }
    
    public MyGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GOODS_ID INTEGER PRIMARY KEY makes the goods id the SQLite row id. An insert with no id
        // bound gets one chosen by SQLite, and a second insert with an existing id fails as a
        // duplicate key.
        db.execSQL("CREATE TABLE " + constraint + "'MY_GOODS' (" + //
                "'GOODS_ID' INTEGER PRIMARY KEY ," + // 0: goods_id
                "'RANK' INTEGER," + // 1: rank
                "'GOODS_NAME' TEXT," + // 2: goods_name
                "'GOODS_PRICE' INTEGER," + // 3: goods_price
                "'GOODS_STATUS' INTEGER," + // 4: goods_status
                "'GOODS_IMAGE' TEXT," + // 5: goods_image
                "'GOODS_DAYS_TO_OFF_SHELF' INTEGER);"); // 6: goods_days_to_off_shelf
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, this fails if the table is missing. Either way, every stored row is
        // lost when it runs.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_GOODS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyGoods entity) {
        // The statement is reused across entities, and a null field is skipped below. Clearing
        // first makes that field NULL instead of keeping the last entity's value.
        stmt.clearBindings();
 
        // Slot numbers are the ordinal plus one: goods_image, ordinal 5, binds at 6. A null
        // goods_id leaves slot 1 NULL for SQLite to fill.
        Long goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindLong(1, goods_id);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(2, rank);
        }
 
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(3, goods_name);
        }
 
        // The Integer price is widened to long for bindLong. A MyGoods with a null price leaves
        // slot 4 NULL.
        Integer goods_price = entity.getGoods_price();
        if (goods_price != null) {
            stmt.bindLong(4, goods_price);
        }
 
        Integer goods_status = entity.getGoods_status();
        if (goods_status != null) {
            stmt.bindLong(5, goods_status);
        }
 
        String goods_image = entity.getGoods_image();
        if (goods_image != null) {
            stmt.bindString(6, goods_image);
        }
 
        Integer goods_days_to_off_shelf = entity.getGoods_days_to_off_shelf();
        if (goods_days_to_off_shelf != null) {
            stmt.bindLong(7, goods_days_to_off_shelf);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset plus 0 and maps NULL to a null key, without building the
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyGoods readEntity(Cursor cursor, int offset) {
        // With offset 3, goods_days_to_off_shelf is read from column 9. Values go to the MyGoods
        // constructor by position, matching its parameter order.
        MyGoods entity = new MyGoods( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // goods_id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // rank
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goods_name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // goods_price
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // goods_status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goods_image
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // goods_days_to_off_shelf
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyGoods entity, int offset) {
        // Overwrites every field of the given entity, key included, so a NULL column clears what
        // the entity held.
        entity.setGoods_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRank(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGoods_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoods_price(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setGoods_status(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setGoods_image(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoods_days_to_off_shelf(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyGoods entity, long rowId) {
        // rowId is the insert's row id, which is the GOODS_ID value because that column is the row
        // id. Storing it gives an entity created without an id its key.
        entity.setGoods_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyGoods entity) {
        // A null entity, or one never given an id, yields a null key.
        if(entity != null) {
            return entity.getGoods_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class MyGoods objects can be changed in place, as the setter-based
        // readEntity and updateKeyAfterInsert do.
        return true;
    }
    
}
