/*
 * Maps GoodsCategory objects to and from the SQLite table GOODS_CATEGORY as a greenDAO AbstractDao
 * keyed by the Long class_id. The base class drives the calls: createTable and dropTable manage
 * the schema, bindValues fills insert and update statements, readKey and the two readEntity
 * methods turn cursor rows back into objects, and updateKeyAfterInsert writes a new row id back
 * into the entity. Everything depends on one shared column order: the Properties ordinals, the
 * CREATE TABLE column list, the bind indexes and the cursor offsets must stay aligned.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GOODS_CATEGORY".
*/
public class GoodsCategoryDao extends AbstractDao<GoodsCategory, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "GOODS_CATEGORY";

    /**
     * Properties of entity GoodsCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key (fourth argument true). For every property, its ordinal
         * is its cursor column relative to the offset, and its bind index in bindValues is the
         * ordinal plus one.
         */
        public final static Property Class_id = new Property(0, Long.class, "class_id", true, "CLASS_ID");
        public final static Property Parent_class_id = new Property(1, Long.class, "parent_class_id", false, "PARENT_CLASS_ID");
        /**
         * Integer-typed, so readEntity reads it with getInt, while bindValues stores it through
         * bindLong.
         */
        public final static Property Hot = new Property(2, Integer.class, "hot", false, "HOT");
        public final static Property Class_name_color = new Property(3, String.class, "class_name_color", false, "CLASS_NAME_COLOR");
        public final static Property Class_description = new Property(4, String.class, "class_description", false, "CLASS_DESCRIPTION");
        public final static Property Class_name = new Property(5, String.class, "class_name", false, "CLASS_NAME");
        public final static Property Class_icon_url = new Property(6, String.class, "class_icon_url", false, "CLASS_ICON_URL");
    }


    public GoodsCategoryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form is for a DaoSession that builds all DAOs together; the single-argument form
     * takes only the table configuration.
     */
    public GoodsCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is kept and no error is raised.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CLASS_ID is INTEGER PRIMARY KEY, so in SQLite it aliases the rowid and an insert without
        // a key gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "'GOODS_CATEGORY' (" + //
                "'CLASS_ID' INTEGER PRIMARY KEY ," + // 0: class_id
                "'PARENT_CLASS_ID' INTEGER," + // 1: parent_class_id
                "'HOT' INTEGER," + // 2: hot
                "'CLASS_NAME_COLOR' TEXT," + // 3: class_name_color
                "'CLASS_DESCRIPTION' TEXT," + // 4: class_description
                "'CLASS_NAME' TEXT," + // 5: class_name
                "'CLASS_ICON_URL' TEXT);"); // 6: class_icon_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, SQLite raises an error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GOODS_CATEGORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GoodsCategory entity) {
        // greenDAO reuses compiled statements, so a null field would otherwise keep the previous
        // entity's value; once cleared, a skipped parameter binds as NULL.
        stmt.clearBindings();
 
        // A null class_id stays unbound, so the insert stores NULL and SQLite picks the next rowid
        // as the key.
        Long class_id = entity.getClass_id();
        if (class_id != null) {
            stmt.bindLong(1, class_id);
        }
 
        Long parent_class_id = entity.getParent_class_id();
        if (parent_class_id != null) {
            stmt.bindLong(2, parent_class_id);
        }
 
        Integer hot = entity.getHot();
        if (hot != null) {
            // The Integer is widened to long; the column type is INTEGER either way.
            stmt.bindLong(3, hot);
        }
 
        String class_name_color = entity.getClass_name_color();
        if (class_name_color != null) {
            stmt.bindString(4, class_name_color);
        }
 
        String class_description = entity.getClass_description();
        if (class_description != null) {
            stmt.bindString(5, class_description);
        }
 
        String class_name = entity.getClass_name();
        if (class_name != null) {
            stmt.bindString(6, class_name);
        }
 
        String class_icon_url = entity.getClass_icon_url();
        if (class_icon_url != null) {
            stmt.bindString(7, class_icon_url);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice: with offset 3 it reads column 3, and
        // a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GoodsCategory readEntity(Cursor cursor, int offset) {
        // Arguments follow column order starting at offset, so with offset 0 columns 0 to 6 fill
        // class_id through class_icon_url; any SQL NULL becomes a Java null rather than 0 or an
        // empty string.
        GoodsCategory entity = new GoodsCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // class_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // parent_class_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // hot
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // class_name_color
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // class_description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // class_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // class_icon_url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoodsCategory entity, int offset) {
        // Refills an existing instance in place, overwriting every field, including with nulls,
        // from the same seven columns.
        entity.setClass_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParent_class_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setHot(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setClass_name_color(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClass_description(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClass_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClass_icon_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GoodsCategory entity, long rowId) {
        // Copies the row id SQLite assigned into the key field, so a category inserted with a null
        // class_id afterwards carries its real key.
        entity.setClass_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GoodsCategory entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getClass_id();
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
