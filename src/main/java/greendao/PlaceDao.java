/*
 * Maps Place objects to and from the SQLite table PLACE for greenDAO's AbstractDao, which calls
 * these hooks when it inserts, loads, refreshes or updates rows. The three columns keep one fixed
 * order in four places: the Property ordinals, the CREATE TABLE column list, the 1-based bind
 * indexes and the 0-based cursor offsets. A column added in one of these places has to be added in
 * all four. The key TRADE_PLACE_ID is a Long that stays null until SQLite assigns it on insert.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PLACE".
*/
public class PlaceDao extends AbstractDao<Place, Long> {

    public static final String TABLENAME = "PLACE";

    /**
     * Properties of entity Place.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make this the primary key; lookups through Properties rely
         * on each ordinal matching the column's position in createTable.
         */
        public final static Property Trade_place_id = new Property(0, Long.class, "trade_place_id", true, "TRADE_PLACE_ID");
        public final static Property Trade_place_school_id = new Property(1, Integer.class, "trade_place_school_id", false, "TRADE_PLACE_SCHOOL_ID");
        public final static Property Trade_place_name = new Property(2, String.class, "trade_place_name", false, "TRADE_PLACE_NAME");
    };


    public PlaceDao(DaoConfig config) {
        super(config);
    }
    
    public PlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'PLACE' (...), so
        // running it on a database that already has the table does not throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PLACE' (" + //
                "'TRADE_PLACE_ID' INTEGER PRIMARY KEY ," + // 0: trade_place_id
                "'TRADE_PLACE_SCHOOL_ID' INTEGER," + // 1: trade_place_school_id
                "'TRADE_PLACE_NAME' TEXT);"); // 2: trade_place_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PLACE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Place entity) {
        // The statement is reused, so it must be cleared first. A field that is null on this
        // entity is not bound below, and only this reset makes it SQL NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        Long trade_place_id = entity.getTrade_place_id();
        if (trade_place_id != null) {
            // The bind index is the ordinal plus one, so trade_place_id goes to 1. When it is null
            // it stays unbound, and the INTEGER PRIMARY KEY column lets SQLite pick the row id.
            stmt.bindLong(1, trade_place_id);
        }
 
        Integer trade_place_school_id = entity.getTrade_place_school_id();
        if (trade_place_school_id != null) {
            stmt.bindLong(2, trade_place_school_id);
        }
 
        String trade_place_name = entity.getTrade_place_name();
        if (trade_place_name != null) {
            stmt.bindString(3, trade_place_name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a joined query can read
        // the key from a later position. A NULL key comes back as null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Place readEntity(Cursor cursor, int offset) {
        Place entity = new Place( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // trade_place_id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // trade_place_school_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // trade_place_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Place entity, int offset) {
        entity.setTrade_place_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrade_place_school_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTrade_place_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Place entity, long rowId) {
        // Copies the row id SQLite returned into the entity, so a Place inserted with a null id
        // holds its new key afterwards.
        entity.setTrade_place_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Place entity) {
        if(entity != null) {
            return entity.getTrade_place_id();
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
