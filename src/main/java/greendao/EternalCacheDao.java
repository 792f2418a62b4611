/*
 * Maps EternalCache, a pair of hash and path strings under a local _id key, to the ETERNAL_CACHE
 * table through greenDAO's AbstractDao hooks. Neither HASH nor PATH is unique or indexed, so a
 * lookup by Hash can match several rows. Property ordinals 0 to 2, bind positions 1 to 3 and
 * cursor offsets all follow one column order.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ETERNAL_CACHE".
*/
public class EternalCacheDao extends AbstractDao<EternalCache, Long> {

    public static final String TABLENAME = "ETERNAL_CACHE";

    /**
     * Properties of entity EternalCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id maps to the _id column and is the only key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Hash and Path can be used in QueryBuilder conditions such as Hash.eq(value).
         */
        public final static Property Hash = new Property(1, String.class, "hash", false, "HASH");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
    };


    public EternalCacheDao(DaoConfig config) {
        super(config);
    }
    
    public EternalCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is constrained, so hash and path may be NULL or repeated.
        db.execSQL("CREATE TABLE " + constraint + "'ETERNAL_CACHE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'HASH' TEXT," + // 1: hash
                "'PATH' TEXT);"); // 2: path
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ETERNAL_CACHE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EternalCache entity) {
        // Clearing before binding means a null hash or path is stored as NULL, not as a value from
        // an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id lets SQLite assign a new _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(2, hash);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EternalCache readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the three consecutive columns that start at offset.
        EternalCache entity = new EternalCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hash
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // path
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EternalCache entity, int offset) {
        // Refreshes an existing instance in place from the same three columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHash(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EternalCache entity, long rowId) {
        // Copies SQLite's row id into the entity after an insert so it can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EternalCache entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Permits update calls on cached rows.
        return true;
    }
    
}
