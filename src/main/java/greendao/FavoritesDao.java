/*
 * Persists Favorites objects in the eight-column FAVORITES table through greenDAO's AbstractDao,
 * keyed by the Long goods id. Writes pass through bindValues, which binds each non-null field at
 * its 1-based position. Reads pass through readEntity, which rebuilds or refreshes an entity from
 * the cursor columns starting at a given offset. The Integer fields (price, status, rank) are
 * stored as SQLite INTEGER and read back with getInt. Changing a column's position means changing
 * Properties, createTable, bindValues and both readEntity methods together.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class FavoritesDao extends AbstractDao<Favorites, Long> {

    public static final String TABLENAME = "FAVORITES";

    /**
     * Properties of entity Favorites.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Goods_id is the only property flagged true, so it is the key that readKey, getKey and
         * updateKeyAfterInsert work with.
         */
        public final static Property Goods_id = new Property(0, Long.class, "goods_id", true, "GOODS_ID");
        public final static Property Goods_price = new Property(1, Integer.class, "goods_price", false, "GOODS_PRICE");
        public final static Property Goods_name = new Property(2, String.class, "goods_name", false, "GOODS_NAME");
        public final static Property Goods_image = new Property(3, String.class, "goods_image", false, "GOODS_IMAGE");
        public final static Property Goods_user_cert_info = new Property(4, String.class, "goods_user_cert_info", false, "GOODS_USER_CERT_INFO");
        public final static Property Goods_user_nickname = new Property(5, String.class, "goods_user_nickname", false, "GOODS_USER_NICKNAME");
        public final static Property Goods_status = new Property(6, Integer.class, "goods_status", false, "GOODS_STATUS");
        public final static Property Rank = new Property(7, Integer.class, "rank", false, "RANK");
    }


    public FavoritesDao(DaoConfig config) {
        super(config);
    }
    
    public FavoritesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FAVORITES' (" +
                "'GOODS_ID' INTEGER PRIMARY KEY ," + // 0: goods_id
                "'GOODS_PRICE' INTEGER," + // 1: goods_price
                "'GOODS_NAME' TEXT," + // 2: goods_name
                "'GOODS_IMAGE' TEXT," + // 3: goods_image
                "'GOODS_USER_CERT_INFO' TEXT," + // 4: goods_user_cert_info
                "'GOODS_USER_NICKNAME' TEXT," + // 5: goods_user_nickname
                "'GOODS_STATUS' INTEGER," + // 6: goods_status
                "'RANK' INTEGER);"); // 7: rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw. With true, the
        // statement becomes DROP TABLE IF EXISTS 'FAVORITES' and is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FAVORITES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Favorites entity) {
        stmt.clearBindings();
 
        Long goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindLong(1, goods_id);
        }
 
        Integer goods_price = entity.getGoods_price();
        if (goods_price != null) {
            // SQLiteStatement has no int binder, so the Integer is unboxed and widened to long.
            // For example, a price of 150 is bound as 150L, and reading it back with getInt
            // returns 150 again.
            stmt.bindLong(2, goods_price);
        }
 
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(3, goods_name);
        }
 
        String goods_image = entity.getGoods_image();
        if (goods_image != null) {
            stmt.bindString(4, goods_image);
        }
 
        String goods_user_cert_info = entity.getGoods_user_cert_info();
        if (goods_user_cert_info != null) {
            stmt.bindString(5, goods_user_cert_info);
        }
 
        String goods_user_nickname = entity.getGoods_user_nickname();
        if (goods_user_nickname != null) {
            stmt.bindString(6, goods_user_nickname);
        }
 
        Integer goods_status = entity.getGoods_status();
        if (goods_status != null) {
            stmt.bindLong(7, goods_status);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            // rank is bound at index 8, the last placeholder, which matches column ordinal 7. A
            // null rank leaves that column NULL because of the clearBindings call above.
            stmt.bindLong(8, rank);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset+0 is read. A NULL key gives null rather than the 0 that
        // getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Favorites readEntity(Cursor cursor, int offset) {
        Favorites entity = new Favorites(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // goods_id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // goods_price
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goods_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goods_image
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goods_user_cert_info
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goods_user_nickname
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // goods_status
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // rank
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Favorites entity, int offset) {
        // Refreshes an existing instance in place, setting all eight fields from the row in
        // ordinal order. A NULL column resets the matching field to null rather than leaving its
        // old value.
        entity.setGoods_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoods_price(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGoods_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoods_image(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoods_user_cert_info(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoods_user_nickname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoods_status(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setRank(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Favorites entity, long rowId) {
        // Overwrites any goods_id that was already set with the rowid SQLite reports. For an
        // INTEGER PRIMARY KEY, that rowid equals the id value that was stored.
        entity.setGoods_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Favorites entity) {
        // A null entity yields a null key instead of a NullPointerException. An entity that has
        // never been inserted also yields null, because its goods_id is unset.
        if(entity != null) {
            return entity.getGoods_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that Favorites has setters. This permits the
        // in-place readEntity overload, which refresh-style operations rely on.
        return true;
    }
    
}
