/*
 * Maps HomeGoods objects to the ten-column HOME_GOODS table for greenDAO's AbstractDao. Writes go
 * from getters into 1-based statement parameters, and reads go from cursor columns at a given
 * offset into the constructor or the setters, as in the other DAOs here. Unlike GOODS_DETAIL, the
 * key is a separate _id column, so GOODS_ID is an ordinary column with no uniqueness constraint,
 * and the same goods id can appear in several rows, each with its own _id. Property ordinals,
 * CREATE TABLE order, bind indices and cursor offsets must all stay in step.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOME_GOODS".
*/
public class HomeGoodsDao extends AbstractDao<HomeGoods, Long> {

    public static final String TABLENAME = "HOME_GOODS";

    /**
     * Properties of entity HomeGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is flagged as key. Its Java field is id, but its column name is _id, so SQL and
         * queries must use '_id'.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Goods_id = new Property(1, Long.class, "goods_id", false, "GOODS_ID");
        public final static Property Category = new Property(2, Integer.class, "category", false, "CATEGORY");
        public final static Property Rank = new Property(3, Integer.class, "rank", false, "RANK");
        public final static Property Goods_name = new Property(4, String.class, "goods_name", false, "GOODS_NAME");
        public final static Property Goods_image = new Property(5, String.class, "goods_image", false, "GOODS_IMAGE");
        /**
         * The price is an Integer here and stored as INTEGER, whereas GOODS_DETAIL keeps its price
         * as text.
         */
        public final static Property Goods_price = new Property(6, Integer.class, "goods_price", false, "GOODS_PRICE");
        public final static Property Goods_school_name = new Property(7, String.class, "goods_school_name", false, "GOODS_SCHOOL_NAME");
        public final static Property Goods_user_cert_info = new Property(8, String.class, "goods_user_cert_info", false, "GOODS_USER_CERT_INFO");
        public final static Property Goods_trade_place = new Property(9, String.class, "goods_trade_place", false, "GOODS_TRADE_PLACE");
    };


    public HomeGoodsDao(DaoConfig config) {
        super(config);
    }
    
    public HomeGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases the SQLite rowid, while GOODS_ID below has no key or
        // unique constraint.
        db.execSQL("CREATE TABLE " + constraint + "'HOME_GOODS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'GOODS_ID' INTEGER," + // 1: goods_id
                "'CATEGORY' INTEGER," + // 2: category
                "'RANK' INTEGER," + // 3: rank
                "'GOODS_NAME' TEXT," + // 4: goods_name
                "'GOODS_IMAGE' TEXT," + // 5: goods_image
                "'GOODS_PRICE' INTEGER," + // 6: goods_price
                "'GOODS_SCHOOL_NAME' TEXT," + // 7: goods_school_name
                "'GOODS_USER_CERT_INFO' TEXT," + // 8: goods_user_cert_info
                "'GOODS_TRADE_PLACE' TEXT);"); // 9: goods_trade_place
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOME_GOODS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HomeGoods entity) {
        // Resets all ten parameters to NULL so that skipped null fields are stored as NULL instead
        // of reusing values from an earlier bind.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so on insert SQLite assigns the next rowid as _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindLong(2, goods_id);
        }
 
        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(3, category);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(4, rank);
        }
 
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(5, goods_name);
        }
 
        String goods_image = entity.getGoods_image();
        if (goods_image != null) {
            stmt.bindString(6, goods_image);
        }
 
        // The Integer price is bound with bindLong at index 7, which pairs with ordinal 6.
        Integer goods_price = entity.getGoods_price();
        if (goods_price != null) {
            stmt.bindLong(7, goods_price);
        }
 
        String goods_school_name = entity.getGoods_school_name();
        if (goods_school_name != null) {
            stmt.bindString(8, goods_school_name);
        }
 
        String goods_user_cert_info = entity.getGoods_user_cert_info();
        if (goods_user_cert_info != null) {
            stmt.bindString(9, goods_user_cert_info);
        }
 
        String goods_trade_place = entity.getGoods_trade_place();
        if (goods_trade_place != null) {
            stmt.bindString(10, goods_trade_place);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, the _id key, and maps NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HomeGoods readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally in column order, starting at offset: with offset 2,
        // _id is read from column 2 and goods_trade_place from column 11.
        HomeGoods entity = new HomeGoods( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // goods_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // category
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // rank
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goods_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goods_image
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // goods_price
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // goods_school_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // goods_user_cert_info
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // goods_trade_place
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HomeGoods entity, int offset) {
        // Overwrites every field, nulls included, so a refreshed HomeGoods keeps nothing from its
        // previous contents.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoods_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRank(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setGoods_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoods_image(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoods_price(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setGoods_school_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGoods_user_cert_info(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGoods_trade_place(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HomeGoods entity, long rowId) {
        // The rowid goes into id, not goods_id, because _id is the key column; goods_id keeps
        // whatever value the entity already had.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HomeGoods entity) {
        // Returns the _id key rather than goods_id, and returns null for a null entity instead of
        // throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks HomeGoods as mutable, consistent with the in-place readEntity and
        // updateKeyAfterInsert writing through its setters.
        return true;
    }
    
}
