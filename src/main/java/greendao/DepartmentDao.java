/*
 * Maps Department objects to rows of the DEPARTMENT SQLite table through greenDAO's AbstractDao,
 * with the Long department id as the key. createTable and dropTable manage the schema, bindValues
 * copies an entity's fields into an insert or update statement, and readKey and readEntity turn
 * cursor columns back into a key or an object. The column order must match in four places: the
 * Properties ordinals, the CREATE TABLE text, the bind indices and the cursor offsets. A new
 * column has to be added at the same position in each of them.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DepartmentDao extends AbstractDao<Department, Long> {

    public static final String TABLENAME = "DEPARTMENT";

    /**
     * Properties of entity Department.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Department_id = new Property(0, Long.class, "department_id", true, "DEPARTMENT_ID");
        public final static Property Department_name = new Property(1, String.class, "department_name", false, "DEPARTMENT_NAME");
    }


    public DepartmentDao(DaoConfig config) {
        super(config);
    }
    
    public DepartmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS 'DEPARTMENT'
        // (...). Running it against a schema that already has the table then does nothing instead
        // of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DEPARTMENT' (" +
                "'DEPARTMENT_ID' INTEGER PRIMARY KEY ," + // 0: department_id
                "'DEPARTMENT_NAME' TEXT);"); // 1: department_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DEPARTMENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Department entity) {
        // The statement is reused from one entity to the next, and null fields below are skipped
        // rather than bound. Without this clear, a skipped column would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        Long department_id = entity.getDepartment_id();
        if (department_id != null) {
            // Bind indices are 1-based, so index 1 is column ordinal 0. A null id leaves the
            // column NULL, and SQLite then assigns the rowid itself, because the column is
            // declared INTEGER PRIMARY KEY.
            stmt.bindLong(1, department_id);
        }
 
        String department_name = entity.getDepartment_name();
        if (department_name != null) {
            stmt.bindString(2, department_name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Department readEntity(Cursor cursor, int offset) {
        Department entity = new Department(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // department_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // department_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Department entity, int offset) {
        entity.setDepartment_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDepartment_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Department entity, long rowId) {
        entity.setDepartment_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Department entity) {
        if(entity != null) {
            return entity.getDepartment_id();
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
