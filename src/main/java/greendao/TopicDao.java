/*
 * Maps Topic objects to the TOPIC table, which has nine columns, with TOPIC_ID as INTEGER PRIMARY
 * KEY and therefore SQLite's row id. bindValues writes the fields into statement parameters 1 to
 * 9, and readKey and both readEntity methods read each column at offset plus its Properties
 * ordinal. updateKeyAfterInsert writes the assigned row id back into the entity. The in-memory
 * discussion list of Topic has no column here, so only the raw topic_discuss_list text is saved
 * and loaded.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TOPIC".
*/
public class TopicDao extends AbstractDao<Topic, Long> {

    public static final String TABLENAME = "TOPIC";

    /**
     * Properties of entity Topic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes topic_id the primary key; each ordinal, 0 to 8, is the column
         * position used by createTable and the cursor readers, and plus one it is the parameter
         * index in bindValues.
         */
        public final static Property Topic_id = new Property(0, Long.class, "topic_id", true, "TOPIC_ID");
        public final static Property Rank = new Property(1, Integer.class, "rank", false, "RANK");
        public final static Property Topic_content = new Property(2, String.class, "topic_content", false, "TOPIC_CONTENT");
        public final static Property Topic_discuss_num = new Property(3, Integer.class, "topic_discuss_num", false, "TOPIC_DISCUSS_NUM");
        public final static Property Topic_url = new Property(4, String.class, "topic_url", false, "TOPIC_URL");
        public final static Property Topic_discuss_list = new Property(5, String.class, "topic_discuss_list", false, "TOPIC_DISCUSS_LIST");
        public final static Property Topic_share_url = new Property(6, String.class, "topic_share_url", false, "TOPIC_SHARE_URL");
        public final static Property Topic_share_title = new Property(7, String.class, "topic_share_title", false, "TOPIC_SHARE_TITLE");
        public final static Property Topic_share_image = new Property(8, String.class, "topic_share_image", false, "TOPIC_SHARE_IMAGE");
    }


    public TopicDao(DaoConfig config) {
        super(config);
    }
    
    public TopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Integer fields get INTEGER columns and strings get TEXT; TOPIC_ID as INTEGER PRIMARY KEY
        // aliases the row id, so a NULL id on insert is replaced by a new one.
        db.execSQL("CREATE TABLE " + constraint + "'TOPIC' (" + //
                "'TOPIC_ID' INTEGER PRIMARY KEY ," + // 0: topic_id
                "'RANK' INTEGER," + // 1: rank
                "'TOPIC_CONTENT' TEXT," + // 2: topic_content
                "'TOPIC_DISCUSS_NUM' INTEGER," + // 3: topic_discuss_num
                "'TOPIC_URL' TEXT," + // 4: topic_url
                "'TOPIC_DISCUSS_LIST' TEXT," + // 5: topic_discuss_list
                "'TOPIC_SHARE_URL' TEXT," + // 6: topic_share_url
                "'TOPIC_SHARE_TITLE' TEXT," + // 7: topic_share_title
                "'TOPIC_SHARE_IMAGE' TEXT);"); // 8: topic_share_image
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TOPIC'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Topic entity) {
        // Clearing first means each null field reaches the database as NULL, not as a value bound
        // on an earlier use of this statement.
        stmt.clearBindings();
 
        Long topic_id = entity.getTopic_id();
        if (topic_id != null) {
            // The parameter index is the ordinal plus one: topic_id at 1, rank at 2, up to
            // topic_share_image at 9.
            stmt.bindLong(1, topic_id);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            // Integer values are widened to long because SQLiteStatement binds all whole numbers
            // with bindLong; rank 3 is bound as 3L.
            stmt.bindLong(2, rank);
        }
 
        String topic_content = entity.getTopic_content();
        if (topic_content != null) {
            stmt.bindString(3, topic_content);
        }
 
        Integer topic_discuss_num = entity.getTopic_discuss_num();
        if (topic_discuss_num != null) {
            stmt.bindLong(4, topic_discuss_num);
        }
 
        String topic_url = entity.getTopic_url();
        if (topic_url != null) {
            stmt.bindString(5, topic_url);
        }
 
        String topic_discuss_list = entity.getTopic_discuss_list();
        if (topic_discuss_list != null) {
            // The joined discussion string is stored as it is; the split list from
            // getTopic_discuss_array is never written back.
            stmt.bindString(6, topic_discuss_list);
        }
 
        String topic_share_url = entity.getTopic_share_url();
        if (topic_share_url != null) {
            stmt.bindString(7, topic_share_url);
        }
 
        String topic_share_title = entity.getTopic_share_title();
        if (topic_share_title != null) {
            stmt.bindString(8, topic_share_title);
        }
 
        String topic_share_image = entity.getTopic_share_image();
        if (topic_share_image != null) {
            stmt.bindString(9, topic_share_image);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Topic readEntity(Cursor cursor, int offset) {
        // Column offset + i feeds argument i of the nine-argument constructor, so with offset 4
        // the id comes from column 4 and topic_share_image from column 12; getInt turns INTEGER
        // values back into Integer fields.
        Topic entity = new Topic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // topic_id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // rank
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // topic_content
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // topic_discuss_num
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // topic_url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // topic_discuss_list
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // topic_share_url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // topic_share_title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // topic_share_image
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Topic entity, int offset) {
        // Refills an existing Topic in place, id included, but leaves its cached discussion list
        // alone, so a list split earlier may no longer match the new topic_discuss_list.
        entity.setTopic_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRank(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTopic_content(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTopic_discuss_num(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTopic_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTopic_discuss_list(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTopic_share_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTopic_share_title(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTopic_share_image(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Topic entity, long rowId) {
        // Copies the SQLite row id into topic_id; an assigned id of 41 becomes both the entity's
        // id and the returned key, so getKey returns it afterwards.
        entity.setTopic_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Topic entity) {
        // A null entity gives a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getTopic_id();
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
