/*
 * Persists Show objects in the ten-column SHOW table through greenDAO's AbstractDao, keyed by the
 * Long show_id. createTable and dropTable manage the schema. bindValues fills an insert statement
 * from an entity, while readKey and the two readEntity overloads rebuild a key or an entity from a
 * cursor row. The column order in createTable, the Property ordinals, the 1-based bind indexes and
 * the cursor offsets are kept in step, so a new field must go at the same position in each. The
 * static rank values on Show have no column here and are not stored by this class.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SHOW".
*/
public class ShowDao extends AbstractDao<Show, Long> {

    /**
     * Name of the table; the SQL in createTable and dropTable repeats it literally.
     */
    public static final String TABLENAME = "SHOW";

    /**
     * Properties of entity Show.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Show_id = new Property(0, Long.class, "show_id", true, "SHOW_ID");
        /**
         * Rank is the only integer column besides the key; it is a per-row field, separate from
         * Show's static recentRank.
         */
        public final static Property Rank = new Property(1, Integer.class, "rank", false, "RANK");
        public final static Property Show_supplement = new Property(2, String.class, "show_supplement", false, "SHOW_SUPPLEMENT");
        public final static Property Show_image = new Property(3, String.class, "show_image", false, "SHOW_IMAGE");
        public final static Property Show_title = new Property(4, String.class, "show_title", false, "SHOW_TITLE");
        public final static Property Show_school_name = new Property(5, String.class, "show_school_name", false, "SHOW_SCHOOL_NAME");
        public final static Property Show_url = new Property(6, String.class, "show_url", false, "SHOW_URL");
        public final static Property Show_share_url = new Property(7, String.class, "show_share_url", false, "SHOW_SHARE_URL");
        public final static Property Show_share_title = new Property(8, String.class, "show_share_title", false, "SHOW_SHARE_TITLE");
        public final static Property Show_share_image = new Property(9, String.class, "show_share_image", false, "SHOW_SHARE_IMAGE");
    };


    public ShowDao(DaoConfig config) {
        super(config);
    }
    
    public ShowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // These ten columns, in this order, fix the positions that every Property ordinal and
        // cursor offset below refers to.
        db.execSQL("CREATE TABLE " + constraint + "'SHOW' (" + //
                "'SHOW_ID' INTEGER PRIMARY KEY ," + // 0: show_id
                "'RANK' INTEGER," + // 1: rank
                "'SHOW_SUPPLEMENT' TEXT," + // 2: show_supplement
                "'SHOW_IMAGE' TEXT," + // 3: show_image
                "'SHOW_TITLE' TEXT," + // 4: show_title
                "'SHOW_SCHOOL_NAME' TEXT," + // 5: show_school_name
                "'SHOW_URL' TEXT," + // 6: show_url
                "'SHOW_SHARE_URL' TEXT," + // 7: show_share_url
                "'SHOW_SHARE_TITLE' TEXT," + // 8: show_share_title
                "'SHOW_SHARE_IMAGE' TEXT);"); // 9: show_share_image
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SHOW'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Show entity) {
        // The statement may be reused, so bindings are cleared before filling; a null field is
        // skipped and so stays NULL.
        stmt.clearBindings();
 
        // A null show_id leaves parameter 1 NULL, and SQLite then assigns the INTEGER PRIMARY KEY
        // from its rowid.
        Long show_id = entity.getShow_id();
        if (show_id != null) {
            stmt.bindLong(1, show_id);
        }
 
        // Bound with bindLong because the column is INTEGER; Property ordinal 1 becomes bind index
        // 2.
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(2, rank);
        }
 
        String show_supplement = entity.getShow_supplement();
        if (show_supplement != null) {
            stmt.bindString(3, show_supplement);
        }
 
        String show_image = entity.getShow_image();
        if (show_image != null) {
            stmt.bindString(4, show_image);
        }
 
        String show_title = entity.getShow_title();
        if (show_title != null) {
            stmt.bindString(5, show_title);
        }
 
        String show_school_name = entity.getShow_school_name();
        if (show_school_name != null) {
            stmt.bindString(6, show_school_name);
        }
 
        String show_url = entity.getShow_url();
        if (show_url != null) {
            stmt.bindString(7, show_url);
        }
 
        String show_share_url = entity.getShow_share_url();
        if (show_share_url != null) {
            stmt.bindString(8, show_share_url);
        }
 
        String show_share_title = entity.getShow_share_title();
        if (show_share_title != null) {
            stmt.bindString(9, show_share_title);
        }
 
        String show_share_image = entity.getShow_share_image();
        if (show_share_image != null) {
            // The last field, ordinal 9, binds at 10, matching the tenth column.
            stmt.bindString(10, show_share_image);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at offset; NULL gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Show readEntity(Cursor cursor, int offset) {
        // Every column is null-checked first because getInt and getString are read only for
        // non-NULL values; with offset 5, show_id comes from column 5 and show_share_image from
        // column 14. The arguments follow the order of Show's ten-argument constructor.
        Show entity = new Show( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // show_id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // rank
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // show_supplement
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // show_image
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // show_title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // show_school_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // show_url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // show_share_url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // show_share_title
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // show_share_image
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Show entity, int offset) {
        // In-place variant using the same mapping; it overwrites all ten fields, the id included.
        entity.setShow_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRank(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setShow_supplement(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShow_image(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShow_title(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShow_school_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShow_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShow_share_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShow_share_title(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShow_share_image(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Show entity, long rowId) {
        // Puts the rowid from the insert into the entity so a later getKey returns it.
        entity.setShow_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Show entity) {
        // Null for a null entity, and for an entity whose id has not been set yet.
        if(entity != null) {
            return entity.getShow_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Marks Show as mutable through its setters, which updateKeyAfterInsert and the in-place
        // readEntity need.
        return true;
    }
    
}
