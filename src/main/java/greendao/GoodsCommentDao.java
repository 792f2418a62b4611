/*
 * Maps GoodsComment objects to and from the SQLite table GOODS_COMMENT as a greenDAO AbstractDao
 * keyed by a Long local id stored in the _id column. The base class drives the calls: createTable
 * and dropTable manage the schema, bindValues fills insert and update statements, readKey and
 * readEntity rebuild objects from cursor rows, and updateKeyAfterInsert writes the assigned row id
 * back. The eleven columns must appear in the same order in Properties, the CREATE TABLE list, the
 * bind indexes and the cursor offsets; moving one in a single place silently swaps values of the
 * same type.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GOODS_COMMENT".
*/
public class GoodsCommentDao extends AbstractDao<GoodsComment, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "GOODS_COMMENT";

    /**
     * Properties of entity GoodsComment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only key property (fourth argument true), mapped to the column _id rather than ID;
         * the other ten are ordinary nullable columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Not a key or unique column, so several rows may hold the same comment_id.
         */
        public final static Property Comment_id = new Property(1, Long.class, "comment_id", false, "COMMENT_ID");
        public final static Property Comment_user_avatar = new Property(2, String.class, "comment_user_avatar", false, "COMMENT_USER_AVATAR");
        public final static Property Goods_id = new Property(3, Long.class, "goods_id", false, "GOODS_ID");
        public final static Property Comment_time_stamp = new Property(4, String.class, "comment_time_stamp", false, "COMMENT_TIME_STAMP");
        public final static Property Comment_reply_comment_id = new Property(5, Long.class, "comment_reply_comment_id", false, "COMMENT_REPLY_COMMENT_ID");
        public final static Property Comment_user_nickname = new Property(6, String.class, "comment_user_nickname", false, "COMMENT_USER_NICKNAME");
        public final static Property Comment_reply_user_id = new Property(7, Long.class, "comment_reply_user_id", false, "COMMENT_REPLY_USER_ID");
        public final static Property Comment_user_id = new Property(8, Long.class, "comment_user_id", false, "COMMENT_USER_ID");
        public final static Property Comment_content = new Property(9, String.class, "comment_content", false, "COMMENT_CONTENT");
        public final static Property Comment_reply_user_nickname = new Property(10, String.class, "comment_reply_user_nickname", false, "COMMENT_REPLY_USER_NICKNAME");
    }


    public GoodsCommentDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form is for a DaoSession that builds all DAOs together; the single-argument form
     * takes only the table configuration.
     */
    public GoodsCommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is kept and no error is raised.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY and so aliases the SQLite rowid; no column has NOT NULL, so
        // every field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'GOODS_COMMENT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'COMMENT_ID' INTEGER," + // 1: comment_id
                "'COMMENT_USER_AVATAR' TEXT," + // 2: comment_user_avatar
                "'GOODS_ID' INTEGER," + // 3: goods_id
                "'COMMENT_TIME_STAMP' TEXT," + // 4: comment_time_stamp
                "'COMMENT_REPLY_COMMENT_ID' INTEGER," + // 5: comment_reply_comment_id
                "'COMMENT_USER_NICKNAME' TEXT," + // 6: comment_user_nickname
                "'COMMENT_REPLY_USER_ID' INTEGER," + // 7: comment_reply_user_id
                "'COMMENT_USER_ID' INTEGER," + // 8: comment_user_id
                "'COMMENT_CONTENT' TEXT," + // 9: comment_content
                "'COMMENT_REPLY_USER_NICKNAME' TEXT);"); // 10: comment_reply_user_nickname
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, SQLite raises an error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GOODS_COMMENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GoodsComment entity) {
        // Statements are reused across entities, so clearing first stops a null field from
        // inheriting the previous entity's value; a skipped index binds as NULL.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so the insert stores NULL and SQLite assigns the next
        // rowid, which updateKeyAfterInsert then copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long comment_id = entity.getComment_id();
        if (comment_id != null) {
            stmt.bindLong(2, comment_id);
        }
 
        String comment_user_avatar = entity.getComment_user_avatar();
        if (comment_user_avatar != null) {
            stmt.bindString(3, comment_user_avatar);
        }
 
        Long goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindLong(4, goods_id);
        }
 
        String comment_time_stamp = entity.getComment_time_stamp();
        if (comment_time_stamp != null) {
            stmt.bindString(5, comment_time_stamp);
        }
 
        // The reply fields are bound independently, so a reply built by the reply constructor
        // stores NULL for COMMENT_REPLY_USER_ID while its reply comment id and nickname are set.
        Long comment_reply_comment_id = entity.getComment_reply_comment_id();
        if (comment_reply_comment_id != null) {
            stmt.bindLong(6, comment_reply_comment_id);
        }
 
        String comment_user_nickname = entity.getComment_user_nickname();
        if (comment_user_nickname != null) {
            stmt.bindString(7, comment_user_nickname);
        }
 
        Long comment_reply_user_id = entity.getComment_reply_user_id();
        if (comment_reply_user_id != null) {
            stmt.bindLong(8, comment_reply_user_id);
        }
 
        Long comment_user_id = entity.getComment_user_id();
        if (comment_user_id != null) {
            stmt.bindLong(9, comment_user_id);
        }
 
        String comment_content = entity.getComment_content();
        if (comment_content != null) {
            stmt.bindString(10, comment_content);
        }
 
        String comment_reply_user_nickname = entity.getComment_reply_user_nickname();
        if (comment_reply_user_nickname != null) {
            // Index 11 is the last of the eleven placeholders; bind indexes run from 1, one above
            // each property ordinal.
            stmt.bindString(11, comment_reply_user_nickname);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 this reads column 0, the _id; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GoodsComment readEntity(Cursor cursor, int offset) {
        // Reads eleven consecutive columns starting at offset, so with offset 5 the key is column
        // 5 and the last nickname column 15; any SQL NULL becomes a Java null, never 0 or an empty
        // string.
        GoodsComment entity = new GoodsComment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // comment_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // comment_user_avatar
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // goods_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // comment_time_stamp
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // comment_reply_comment_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // comment_user_nickname
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // comment_reply_user_id
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // comment_user_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // comment_content
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // comment_reply_user_nickname
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoodsComment entity, int offset) {
        // Overwrites every field of an existing instance in place, nulls included, using the same
        // column positions as the constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setComment_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setComment_user_avatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoods_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setComment_time_stamp(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setComment_reply_comment_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setComment_user_nickname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setComment_reply_user_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setComment_user_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setComment_content(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setComment_reply_user_nickname(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GoodsComment entity, long rowId) {
        // Stores the rowid SQLite assigned, so a comment built with a null id gets its real key
        // after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GoodsComment entity) {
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
        // Returning true tells the base class entities can be changed in place, as
        // updateKeyAfterInsert and the refilling readEntity both do.
        return true;
    }
    
}
