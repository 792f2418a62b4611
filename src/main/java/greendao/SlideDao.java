/*
 * Maps Slide objects to the SLIDE table, whose SLIDE_ID column is the primary key and so an alias
 * of SQLite's row id. Writes go through bindValues, which fills parameters 1 to 6 from the entity.
 * Reads go through readKey and the two readEntity methods, which take each column at offset plus
 * its Properties ordinal. After an insert, updateKeyAfterInsert copies the new row id back into
 * the entity, so the object and its row share one key from then on.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SLIDE".
*/
public class SlideDao extends AbstractDao<Slide, Long> {

    public static final String TABLENAME = "SLIDE";

    /**
     * Properties of entity Slide.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * True in the fourth argument marks slide_id as the primary key; ordinals 0 to 5 must stay
         * in step with createTable, bindValues and readEntity.
         */
        public final static Property Slide_id = new Property(0, Long.class, "slide_id", true, "SLIDE_ID");
        public final static Property Slide_image_url = new Property(1, String.class, "slide_image_url", false, "SLIDE_IMAGE_URL");
        public final static Property Slide_point_url = new Property(2, String.class, "slide_point_url", false, "SLIDE_POINT_URL");
        public final static Property Slide_share_title = new Property(3, String.class, "slide_share_title", false, "SLIDE_SHARE_TITLE");
        public final static Property Slide_share_content = new Property(4, String.class, "slide_share_content", false, "SLIDE_SHARE_CONTENT");
        public final static Property Slide_share_image = new Property(5, String.class, "slide_share_image", false, "SLIDE_SHARE_IMAGE");
    }


    public SlideDao(DaoConfig config) {
        super(config);
    }
    
    public SlideDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring SLIDE_ID as INTEGER PRIMARY KEY makes it the SQLite row id, so a row inserted
        // with a NULL id gets a fresh id chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'SLIDE' (" + //
                "'SLIDE_ID' INTEGER PRIMARY KEY ," + // 0: slide_id
                "'SLIDE_IMAGE_URL' TEXT," + // 1: slide_image_url
                "'SLIDE_POINT_URL' TEXT," + // 2: slide_point_url
                "'SLIDE_SHARE_TITLE' TEXT," + // 3: slide_share_title
                "'SLIDE_SHARE_CONTENT' TEXT," + // 4: slide_share_content
                "'SLIDE_SHARE_IMAGE' TEXT);"); // 5: slide_share_image
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SLIDE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Slide entity) {
        // Clearing first stops values bound on an earlier use of this statement from leaking into
        // fields that are null now.
        stmt.clearBindings();
 
        Long slide_id = entity.getSlide_id();
        // A null id is left unbound, so the row is inserted with NULL and SQLite picks the id; a
        // set id such as 5 is written as 5, and a plain INSERT fails the primary key constraint if
        // a row with id 5 already exists.
        if (slide_id != null) {
            stmt.bindLong(1, slide_id);
        }
 
        String slide_image_url = entity.getSlide_image_url();
        if (slide_image_url != null) {
            stmt.bindString(2, slide_image_url);
        }
 
        String slide_point_url = entity.getSlide_point_url();
        if (slide_point_url != null) {
            stmt.bindString(3, slide_point_url);
        }
 
        String slide_share_title = entity.getSlide_share_title();
        if (slide_share_title != null) {
            stmt.bindString(4, slide_share_title);
        }
 
        String slide_share_content = entity.getSlide_share_content();
        if (slide_share_content != null) {
            stmt.bindString(5, slide_share_content);
        }
 
        String slide_share_image = entity.getSlide_share_image();
        if (slide_share_image != null) {
            stmt.bindString(6, slide_share_image);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key from the first of this entity's columns, or null when that column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Slide readEntity(Cursor cursor, int offset) {
        // Builds a new Slide through the six-argument constructor, reading column offset + i for
        // ordinal i; with offset 0 the id is column 0 and the share image is column 5.
        Slide entity = new Slide( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // slide_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // slide_image_url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // slide_point_url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // slide_share_title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // slide_share_content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // slide_share_image
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Slide entity, int offset) {
        // Overwrites every field of an existing Slide from the cursor row, the id included, and
        // sets null wherever a column is NULL.
        entity.setSlide_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSlide_image_url(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSlide_point_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSlide_share_title(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSlide_share_content(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSlide_share_image(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Slide entity, long rowId) {
        // Stores the row id of the row just inserted as slide_id; if SQLite assigned 12, both the
        // entity's id and the returned key become 12.
        entity.setSlide_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Slide entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getSlide_id();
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
