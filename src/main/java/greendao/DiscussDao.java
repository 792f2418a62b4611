/*
 * Maps Discuss objects to the three-column DISCUSS table, using greenDAO's AbstractDao with the
 * Long discuss id as the key. The base class calls bindValues to write an entity's id, avatar and
 * content into a prepared statement. It calls readEntity or readKey to rebuild values from a
 * cursor, and updateKeyAfterInsert to copy the new rowid back into the entity. Each column's
 * position is fixed: ordinal n in Properties is bind index n+1 and cursor column offset+n.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DiscussDao extends AbstractDao<Discuss, Long> {

    public static final String TABLENAME = "DISCUSS";

    /**
     * Properties of entity Discuss.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are the ordinal, the Java type, the entity field name, the primary-key
         * flag and the SQL column name. Queries built with these constants rely on the column name
         * matching the CREATE TABLE text below.
         */
        public final static Property Discuss_id = new Property(0, Long.class, "discuss_id", true, "DISCUSS_ID");
        public final static Property Discuss_avatar = new Property(1, String.class, "discuss_avatar", false, "DISCUSS_AVATAR");
        public final static Property Discuss_content = new Property(2, String.class, "discuss_content", false, "DISCUSS_CONTENT");
    }


    public DiscussDao(DaoConfig config) {
        super(config);
    }
    
    public DiscussDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DISCUSS' (" +
                "'DISCUSS_ID' INTEGER PRIMARY KEY ," + // 0: discuss_id
                "'DISCUSS_AVATAR' TEXT," + // 1: discuss_avatar
                "'DISCUSS_CONTENT' TEXT);"); // 2: discuss_content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DISCUSS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Discuss entity) {
        stmt.clearBindings();
 
        Long discuss_id = entity.getDiscuss_id();
        if (discuss_id != null) {
            stmt.bindLong(1, discuss_id);
        }
 
        String discuss_avatar = entity.getDiscuss_avatar();
        if (discuss_avatar != null) {
            stmt.bindString(2, discuss_avatar);
        }
 
        String discuss_content = entity.getDiscuss_content();
        if (discuss_content != null) {
            stmt.bindString(3, discuss_content);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. It is 0 for a plain query
        // on DISCUSS, but larger when another table's columns come first in a joined row, so every
        // read adds it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Discuss readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, because getLong on a NULL column returns 0 and
        // would turn a missing id into a real-looking key. A NULL column stays null in the entity
        // instead.
        Discuss entity = new Discuss(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // discuss_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // discuss_avatar
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // discuss_content
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Discuss entity, int offset) {
        // Unlike the overload above, this one overwrites the fields of an existing instance, so
        // the caller's object reference stays valid after a reload.
        entity.setDiscuss_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDiscuss_avatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDiscuss_content(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Discuss entity, long rowId) {
        // rowId is the value SQLite returned for the insert. Storing it in the entity means an
        // entity inserted with a null id can later be updated or deleted by that key.
        entity.setDiscuss_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Discuss entity) {
        if(entity != null) {
            return entity.getDiscuss_id();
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
