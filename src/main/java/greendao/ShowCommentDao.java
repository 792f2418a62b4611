/*
 * Persists ShowComment objects in the SHOW_COMMENT table through greenDAO's AbstractDao, using
 * show_comment_id as the Long key. bindValues turns an entity into statement parameters for an
 * insert. readKey and both readEntity overloads turn a cursor row back into a key or an entity.
 * Every one of them assumes the column order that createTable declares: id, avatar, content.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SHOW_COMMENT".
*/
public class ShowCommentDao extends AbstractDao<ShowComment, Long> {

    public static final String TABLENAME = "SHOW_COMMENT";

    /**
     * Properties of entity ShowComment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only the id property has the primary-key flag set; the ordinals double as column
         * positions.
         */
        public final static Property Show_comment_id = new Property(0, Long.class, "show_comment_id", true, "SHOW_COMMENT_ID");
        public final static Property Show_comment_avatar = new Property(1, String.class, "show_comment_avatar", false, "SHOW_COMMENT_AVATAR");
        public final static Property Show_comment_content = new Property(2, String.class, "show_comment_content", false, "SHOW_COMMENT_CONTENT");
    };


    public ShowCommentDao(DaoConfig config) {
        super(config);
    }
    
    public ShowCommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id column is INTEGER PRIMARY KEY, so an insert with a NULL id gets a rowid from
        // SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'SHOW_COMMENT' (" + //
                "'SHOW_COMMENT_ID' INTEGER PRIMARY KEY ," + // 0: show_comment_id
                "'SHOW_COMMENT_AVATAR' TEXT," + // 1: show_comment_avatar
                "'SHOW_COMMENT_CONTENT' TEXT);"); // 2: show_comment_content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SHOW_COMMENT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ShowComment entity) {
        // Clears parameters left from an earlier use of the statement, so null fields skipped
        // below end up NULL.
        stmt.clearBindings();
 
        // Bind positions are the 1-based form of the ordinals: id at 1, avatar at 2, content at 3.
        Long show_comment_id = entity.getShow_comment_id();
        if (show_comment_id != null) {
            stmt.bindLong(1, show_comment_id);
        }
 
        String show_comment_avatar = entity.getShow_comment_avatar();
        if (show_comment_avatar != null) {
            stmt.bindString(2, show_comment_avatar);
        }
 
        String show_comment_content = entity.getShow_comment_content();
        if (show_comment_content != null) {
            stmt.bindString(3, show_comment_content);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShowComment readEntity(Cursor cursor, int offset) {
        // With offset 0, column 0 maps to id, 1 to avatar and 2 to content; a nonzero offset
        // shifts all three by the same amount.
        ShowComment entity = new ShowComment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // show_comment_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // show_comment_avatar
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // show_comment_content
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShowComment entity, int offset) {
        // Overwrites every field of the given entity, including its id, instead of creating a new
        // one.
        entity.setShow_comment_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShow_comment_avatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShow_comment_content(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ShowComment entity, long rowId) {
        // Copies the new rowid into the entity and returns it as the key.
        entity.setShow_comment_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ShowComment entity) {
        // A null entity, or an unsaved entity without an id, gives a null key.
        if(entity != null) {
            return entity.getShow_comment_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Declares the entity mutable through its setters, as the in-place readEntity and
        // updateKeyAfterInsert require.
        return true;
    }
    
}
