/*
 * Maps Grade objects to the two-column GRADE table for greenDAO's AbstractDao, using the same
 * layout rule as the other DAOs here: GRADE_ID has ordinal 0 and bind index 1, and GRADE_NAME has
 * ordinal 1 and bind index 2. Writes go from Grade getters into a prepared statement, and reads go
 * from a Cursor row at a given offset back into a Grade. The key is SQLite's rowid alias.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GRADE".
*/
public class GradeDao extends AbstractDao<Grade, Long> {

    public static final String TABLENAME = "GRADE";

    /**
     * Properties of entity Grade.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Grade_id = new Property(0, Long.class, "grade_id", true, "GRADE_ID");
        public final static Property Grade_name = new Property(1, String.class, "grade_name", false, "GRADE_NAME");
    };


    public GradeDao(DaoConfig config) {
        super(config);
    }
    
    public GradeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GRADE_ID as INTEGER PRIMARY KEY aliases the rowid, so a Grade inserted with a null id is
        // given one by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'GRADE' (" + //
                "'GRADE_ID' INTEGER PRIMARY KEY ," + // 0: grade_id
                "'GRADE_NAME' TEXT);"); // 1: grade_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GRADE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Grade entity) {
        // Clears earlier bindings so that a null grade_name is stored as NULL rather than as a
        // value left over from a previous bind.
        stmt.clearBindings();
 
        Long grade_id = entity.getGrade_id();
        if (grade_id != null) {
            stmt.bindLong(1, grade_id);
        }
 
        String grade_name = entity.getGrade_name();
        if (grade_name != null) {
            stmt.bindString(2, grade_name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Grade readEntity(Cursor cursor, int offset) {
        // This row occupies columns offset + 0 and offset + 1; with offset 5, the id comes from
        // column 5 and the name from column 6.
        Grade entity = new Grade( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // grade_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // grade_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Grade entity, int offset) {
        entity.setGrade_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrade_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Grade entity, long rowId) {
        // Copies the new rowid into grade_id, which is the key because GRADE_ID aliases the rowid.
        entity.setGrade_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Grade entity) {
        // A null entity, or one not yet given an id, yields a null key instead of an exception.
        if(entity != null) {
            return entity.getGrade_id();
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
