/*
 * Maps Message objects to rows of the MESSAGE table and back, for greenDAO's AbstractDao, which
 * calls the methods here. Writes go through bindValues, which fills one prepared statement per
 * entity. Reads go through readKey and the two readEntity methods, which take columns from a
 * cursor starting at a caller-given offset. The Properties ordinals, the CREATE TABLE column
 * order, the bind indices and the cursor offsets all describe the same 18 columns, so adding or
 * moving a field means changing all four together. message_id is the key, and after an insert the
 * new row id is written back into the entity.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGE".
*/
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * Exposed for callers. createTable and dropTable spell the name out in their own SQL, so
     * renaming the table means editing those strings too.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A Property's first argument is its column ordinal. That ordinal is also its cursor
         * offset from readEntity's start, and one less than its bind index. The true flag marks
         * Message_id alone as the primary key.
         */
        public final static Property Message_id = new Property(0, Long.class, "message_id", true, "MESSAGE_ID");
        public final static Property Message_type = new Property(1, Integer.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property Message_goods_name = new Property(2, String.class, "message_goods_name", false, "MESSAGE_GOODS_NAME");
        public final static Property Message_goods_image = new Property(3, String.class, "message_goods_image", false, "MESSAGE_GOODS_IMAGE");
        /**
         * Kept as an Integer rather than a boolean, so whatever int the entity holds is stored as
         * it is. Any value other than 0 or 1 survives a round trip unchanged.
         */
        public final static Property Message_is_read = new Property(4, Integer.class, "message_is_read", false, "MESSAGE_IS_READ");
        public final static Property Message_user_nickname = new Property(5, String.class, "message_user_nickname", false, "MESSAGE_USER_NICKNAME");
        public final static Property Message_user_avatar = new Property(6, String.class, "message_user_avatar", false, "MESSAGE_USER_AVATAR");
        public final static Property Message_comment = new Property(7, String.class, "message_comment", false, "MESSAGE_COMMENT");
        public final static Property Message_reply_comment = new Property(8, String.class, "message_reply_comment", false, "MESSAGE_REPLY_COMMENT");
        public final static Property Message_delete_reason = new Property(9, String.class, "message_delete_reason", false, "MESSAGE_DELETE_REASON");
        public final static Property Message_fail_reason = new Property(10, String.class, "message_fail_reason", false, "MESSAGE_FAIL_REASON");
        /**
         * A Long like the key, read with getLong, so goods ids beyond int range are kept whole.
         */
        public final static Property Message_goods_id = new Property(11, Long.class, "message_goods_id", false, "MESSAGE_GOODS_ID");
        public final static Property Message_stu_photo = new Property(12, String.class, "message_stu_photo", false, "MESSAGE_STU_PHOTO");
        public final static Property Message_favorites_num = new Property(13, Integer.class, "message_favorites_num", false, "MESSAGE_FAVORITES_NUM");
        public final static Property Message_show_title = new Property(14, String.class, "message_show_title", false, "MESSAGE_SHOW_TITLE");
        public final static Property Message_show_image = new Property(15, String.class, "message_show_image", false, "MESSAGE_SHOW_IMAGE");
        public final static Property Message_show_comment = new Property(16, String.class, "message_show_comment", false, "MESSAGE_SHOW_COMMENT");
        public final static Property Message_show_url = new Property(17, String.class, "message_show_url", false, "MESSAGE_SHOW_URL");
    };


    /**
     * Takes only the config. The other constructor also passes a DaoSession to the base class.
     */
    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, the SQL becomes CREATE TABLE IF NOT EXISTS 'MESSAGE' (...).
        // Running it on a database that already has the table then leaves the table as it is
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MESSAGE_ID is declared INTEGER PRIMARY KEY, which makes it SQLite's row id: an insert
        // with no id bound gets one chosen by SQLite. Every other column has no constraint and may
        // hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE' (" + //
                "'MESSAGE_ID' INTEGER PRIMARY KEY ," + // 0: message_id
                "'MESSAGE_TYPE' INTEGER," + // 1: message_type
                "'MESSAGE_GOODS_NAME' TEXT," + // 2: message_goods_name
                "'MESSAGE_GOODS_IMAGE' TEXT," + // 3: message_goods_image
                "'MESSAGE_IS_READ' INTEGER," + // 4: message_is_read
                "'MESSAGE_USER_NICKNAME' TEXT," + // 5: message_user_nickname
                "'MESSAGE_USER_AVATAR' TEXT," + // 6: message_user_avatar
                "'MESSAGE_COMMENT' TEXT," + // 7: message_comment
                "'MESSAGE_REPLY_COMMENT' TEXT," + // 8: message_reply_comment
                "'MESSAGE_DELETE_REASON' TEXT," + // 9: message_delete_reason
                "'MESSAGE_FAIL_REASON' TEXT," + // 10: message_fail_reason
                "'MESSAGE_GOODS_ID' INTEGER," + // 11: message_goods_id
                "'MESSAGE_STU_PHOTO' TEXT," + // 12: message_stu_photo
                "'MESSAGE_FAVORITES_NUM' INTEGER," + // 13: message_favorites_num
                "'MESSAGE_SHOW_TITLE' TEXT," + // 14: message_show_title
                "'MESSAGE_SHOW_IMAGE' TEXT," + // 15: message_show_image
                "'MESSAGE_SHOW_COMMENT' TEXT," + // 16: message_show_comment
                "'MESSAGE_SHOW_URL' TEXT);"); // 17: message_show_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, this fails on a database that lacks the table; with true, it does
        // nothing there. When the table exists, its rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Message entity) {
        // The statement is reused from one entity to the next. A field that is null is skipped
        // below, so without this clear it would keep the previous entity's value instead of being
        // NULL.
        stmt.clearBindings();
 
        // Bind indices start at 1, so each field goes to its Property ordinal plus one;
        // message_comment, ordinal 7, binds at 8. A null message_id leaves slot 1 NULL, so SQLite
        // picks the key on insert.
        Long message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindLong(1, message_id);
        }
 
        Integer message_type = entity.getMessage_type();
        if (message_type != null) {
            // Integer fields are widened to long for bindLong and stored as plain INTEGER values.
            stmt.bindLong(2, message_type);
        }
 
        String message_goods_name = entity.getMessage_goods_name();
        if (message_goods_name != null) {
            stmt.bindString(3, message_goods_name);
        }
 
        String message_goods_image = entity.getMessage_goods_image();
        if (message_goods_image != null) {
            stmt.bindString(4, message_goods_image);
        }
 
        Integer message_is_read = entity.getMessage_is_read();
        if (message_is_read != null) {
            stmt.bindLong(5, message_is_read);
        }
 
        String message_user_nickname = entity.getMessage_user_nickname();
        if (message_user_nickname != null) {
            stmt.bindString(6, message_user_nickname);
        }
 
        String message_user_avatar = entity.getMessage_user_avatar();
        if (message_user_avatar != null) {
            stmt.bindString(7, message_user_avatar);
        }
 
        String message_comment = entity.getMessage_comment();
        if (message_comment != null) {
            stmt.bindString(8, message_comment);
        }
 
        String message_reply_comment = entity.getMessage_reply_comment();
        if (message_reply_comment != null) {
            stmt.bindString(9, message_reply_comment);
        }
 
        String message_delete_reason = entity.getMessage_delete_reason();
        if (message_delete_reason != null) {
            stmt.bindString(10, message_delete_reason);
        }
 
        String message_fail_reason = entity.getMessage_fail_reason();
        if (message_fail_reason != null) {
            stmt.bindString(11, message_fail_reason);
        }
 
        // Slot 12 carries ordinal 11. Like every other field, it is bound only when non-null, so a
        // missing goods id is stored as NULL, not 0.
        Long message_goods_id = entity.getMessage_goods_id();
        if (message_goods_id != null) {
            stmt.bindLong(12, message_goods_id);
        }
 
        String message_stu_photo = entity.getMessage_stu_photo();
        if (message_stu_photo != null) {
            stmt.bindString(13, message_stu_photo);
        }
 
        Integer message_favorites_num = entity.getMessage_favorites_num();
        if (message_favorites_num != null) {
            stmt.bindLong(14, message_favorites_num);
        }
 
        String message_show_title = entity.getMessage_show_title();
        if (message_show_title != null) {
            stmt.bindString(15, message_show_title);
        }
 
        String message_show_image = entity.getMessage_show_image();
        if (message_show_image != null) {
            stmt.bindString(16, message_show_image);
        }
 
        String message_show_comment = entity.getMessage_show_comment();
        if (message_show_comment != null) {
            stmt.bindString(17, message_show_comment);
        }
 
        String message_show_url = entity.getMessage_show_url();
        if (message_show_url != null) {
            // Slot 18, ordinal 17, is the last column. A new field would take slot 19 and must
            // also be added to createTable, Properties and both readEntity methods.
            stmt.bindString(18, message_show_url);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset plus 0, without building an entity. The isNull check
        // turns a NULL column into a null key instead of relying on what getLong gives for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // The offset lets this read a row whose MESSAGE columns do not start at column 0; with
        // offset 5, message_show_url comes from column 22. Arguments go to the Message constructor
        // by position, so its parameter order must match these columns exactly.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // message_id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // message_type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // message_goods_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message_goods_image
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // message_is_read
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // message_user_nickname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // message_user_avatar
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // message_comment
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // message_reply_comment
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // message_delete_reason
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // message_fail_reason
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // message_goods_id
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // message_stu_photo
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // message_favorites_num
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // message_show_title
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // message_show_image
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // message_show_comment
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // message_show_url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Refills an existing entity in place from the same column positions, key included. Every
        // field is overwritten, so a NULL column clears a value the entity held before.
        entity.setMessage_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessage_type(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMessage_goods_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessage_goods_image(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessage_is_read(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMessage_user_nickname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMessage_user_avatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMessage_comment(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMessage_reply_comment(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMessage_delete_reason(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMessage_fail_reason(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMessage_goods_id(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setMessage_stu_photo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMessage_favorites_num(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setMessage_show_title(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMessage_show_image(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMessage_show_comment(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMessage_show_url(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Message entity, long rowId) {
        // rowId is the row id SQLite gave the insert. MESSAGE_ID is that row id, so writing it
        // back makes the entity's key match its row; an entity inserted with a null id that SQLite
        // numbers 42 ends up holding 42.
        entity.setMessage_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Message entity) {
        // A null entity yields a null key instead of a NullPointerException. An entity whose id
        // was never set also yields null.
        if(entity != null) {
            return entity.getMessage_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that Message objects can be changed in place, as readEntity with an
        // existing entity and updateKeyAfterInsert both do.
        return true;
    }
    
}
