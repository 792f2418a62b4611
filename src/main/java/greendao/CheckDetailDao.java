/*
 * Maps CheckDetail to the CHECK_DETAIL table through the hooks that greenDAO's AbstractDao drives.
 * Three numberings must stay aligned: the Property ordinals 0 to 4, the statement positions in
 * bindValues (ordinal plus one) and the cursor offsets in both readEntity methods. The key is the
 * _id column, an SQLite INTEGER PRIMARY KEY, so a null id lets SQLite choose the row id.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CHECK_DETAIL".
*/
public class CheckDetailDao extends AbstractDao<CheckDetail, Long> {

    public static final String TABLENAME = "CHECK_DETAIL";

    /**
     * Properties of entity CheckDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id carries the primary-key flag, and its column is named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Reason = new Property(1, String.class, "reason", false, "REASON");
        public final static Property Gold = new Property(2, Integer.class, "gold", false, "GOLD");
        public final static Property Point = new Property(3, Integer.class, "point", false, "POINT");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
    };


    public CheckDetailDao(DaoConfig config) {
        super(config);
    }
    
    public CheckDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL, so any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'CHECK_DETAIL' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'REASON' TEXT," + // 1: reason
                "'GOLD' INTEGER," + // 2: gold
                "'POINT' INTEGER," + // 3: point
                "'TIME' TEXT);"); // 4: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHECK_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CheckDetail entity) {
        // Clearing first matters because the statement may be reused: a field skipped below as
        // null is then NULL, not a value left from a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the insert gets a fresh row id; a set id targets that exact
        // row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(2, reason);
        }
 
        Integer gold = entity.getGold();
        if (gold != null) {
            // The Integer is widened to long for binding and is read back with getInt.
            stmt.bindLong(3, gold);
        }
 
        Integer point = entity.getPoint();
        if (point != null) {
            stmt.bindLong(4, point);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so column 0 here is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CheckDetail readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the full constructor, turning each NULL column into a null
        // field.
        CheckDetail entity = new CheckDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // reason
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // gold
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // point
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CheckDetail entity, int offset) {
        // Overwrites every field of an existing instance, the id included, from the same column
        // layout.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReason(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGold(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPoint(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CheckDetail entity, long rowId) {
        // Writes SQLite's row id into the entity so that later updates and deletes by key find the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CheckDetail entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update calls on this entity.
        return true;
    }
    
}
