/*
 * Maps School objects to the three-column SCHOOL table through greenDAO's AbstractDao, with
 * school_id as the Long key. Schema setup and teardown are static. bindValues fills an insert
 * statement from an entity, and readKey and the readEntity overloads turn a cursor row back into a
 * key or an entity. All of them rely on the same column order: id, name, goods count.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SCHOOL".
*/
public class SchoolDao extends AbstractDao<School, Long> {

    public static final String TABLENAME = "SCHOOL";

    /**
     * Properties of entity School.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must follow the column order in createTable; only School_id carries the
         * primary-key flag.
         */
        public final static Property School_id = new Property(0, Long.class, "school_id", true, "SCHOOL_ID");
        public final static Property School_name = new Property(1, String.class, "school_name", false, "SCHOOL_NAME");
        public final static Property School_goods_num = new Property(2, Integer.class, "school_goods_num", false, "SCHOOL_GOODS_NUM");
    };


    public SchoolDao(DaoConfig config) {
        super(config);
    }
    
    public SchoolDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes SCHOOL_ID an alias of SQLite's rowid, which is the value
        // updateKeyAfterInsert receives.
        db.execSQL("CREATE TABLE " + constraint + "'SCHOOL' (" + //
                "'SCHOOL_ID' INTEGER PRIMARY KEY ," + // 0: school_id
                "'SCHOOL_NAME' TEXT," + // 1: school_name
                "'SCHOOL_GOODS_NUM' INTEGER);"); // 2: school_goods_num
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SCHOOL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, School entity) {
        // Clearing first stops values bound for a previous entity from staying in place for fields
        // that are null here.
        stmt.clearBindings();
 
        // Positions are 1-based: school_id at 1, school_name at 2, school_goods_num at 3. A null
        // id lets SQLite assign one.
        Long school_id = entity.getSchool_id();
        if (school_id != null) {
            stmt.bindLong(1, school_id);
        }
 
        String school_name = entity.getSchool_name();
        if (school_name != null) {
            stmt.bindString(2, school_name);
        }
 
        Integer school_goods_num = entity.getSchool_goods_num();
        if (school_goods_num != null) {
            stmt.bindLong(3, school_goods_num);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public School readEntity(Cursor cursor, int offset) {
        // NULL columns load as null rather than 0 or an empty value; with offset 2, school_id is
        // read from column 2 and school_goods_num from column 4.
        School entity = new School( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // school_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // school_name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // school_goods_num
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, School entity, int offset) {
        entity.setSchool_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSchool_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSchool_goods_num(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(School entity, long rowId) {
        // Stores the new rowid in the entity so it can be found by key afterwards.
        entity.setSchool_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(School entity) {
        // Returns null both for a null entity and for one not yet given an id.
        if(entity != null) {
            return entity.getSchool_id();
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
