/*
 * Maps Thumb objects to the THUMB table for greenDAO's AbstractDao, which calls these hooks when
 * inserting, loading and refreshing. The four columns _id, HASH, THUMB_PATH and PATH keep one
 * order across the Property ordinals, the CREATE TABLE list, the bind indexes (ordinal plus one)
 * and the cursor offsets (offset plus ordinal). An insert with a null id leaves _id unbound, so
 * SQLite assigns it, and updateKeyAfterInsert stores it on the object.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "THUMB".
*/
public class ThumbDao extends AbstractDao<Thumb, Long> {

    public static final String TABLENAME = "THUMB";

    /**
     * Properties of entity Thumb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only _id is a key; Hash, Thumb_path and Path carry no uniqueness, so two rows may share
         * a hash.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Hash = new Property(1, String.class, "hash", false, "HASH");
        public final static Property Thumb_path = new Property(2, String.class, "thumb_path", false, "THUMB_PATH");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
    };


    public ThumbDao(DaoConfig config) {
        super(config);
    }
    
    public ThumbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No index or UNIQUE constraint is declared, so lookups by HASH scan the table and
        // duplicate hashes are accepted.
        db.execSQL("CREATE TABLE " + constraint + "'THUMB' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'HASH' TEXT," + // 1: hash
                "'THUMB_PATH' TEXT," + // 2: thumb_path
                "'PATH' TEXT);"); // 3: path
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'THUMB'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Thumb entity) {
        // The statement is reused, so it must be cleared first. Any of the three strings left null
        // is not bound and must read as NULL, not as the previous Thumb's text.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(2, hash);
        }
 
        String thumb_path = entity.getThumb_path();
        if (thumb_path != null) {
            stmt.bindString(3, thumb_path);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than a number, matching getKey on an unsaved Thumb.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Thumb readEntity(Cursor cursor, int offset) {
        // Reads four columns from offset; with offset 2, for example, path comes from column 5.
        Thumb entity = new Thumb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hash
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // thumb_path
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // path
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Thumb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHash(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumb_path(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Thumb entity, long rowId) {
        // After this, getKey returns rowId for the same object.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Thumb entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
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
