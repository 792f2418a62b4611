/*
 * Maps ClassGoods to the CLASS_GOODS table through greenDAO's AbstractDao hooks. Each row has its
 * own local _id key. goods_id is an ordinary column with no unique constraint, so the same goods
 * id may appear in several rows, for example with different category or rank values. Property
 * ordinals 0 to 12, statement positions 1 to 13 in bindValues and the cursor offsets in readEntity
 * all follow one column order, so adding or moving a column means changing all of them together.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CLASS_GOODS".
*/
public class ClassGoodsDao extends AbstractDao<ClassGoods, Long> {

    public static final String TABLENAME = "CLASS_GOODS";

    /**
     * Properties of entity ClassGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only key property and maps to the _id column; Goods_id below is not a key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Goods_id = new Property(1, Long.class, "goods_id", false, "GOODS_ID");
        public final static Property Rank = new Property(2, Integer.class, "rank", false, "RANK");
        public final static Property Category = new Property(3, Integer.class, "category", false, "CATEGORY");
        public final static Property Goods_trade_place = new Property(4, String.class, "goods_trade_place", false, "GOODS_TRADE_PLACE");
        public final static Property Goods_name = new Property(5, String.class, "goods_name", false, "GOODS_NAME");
        public final static Property Goods_price = new Property(6, Integer.class, "goods_price", false, "GOODS_PRICE");
        public final static Property Goods_image = new Property(7, String.class, "goods_image", false, "GOODS_IMAGE");
        public final static Property Goods_detail = new Property(8, String.class, "goods_detail", false, "GOODS_DETAIL");
        /**
         * Goods_user_id is typed Long in this table, so it is bound with bindLong and read with
         * getLong without narrowing.
         */
        public final static Property Goods_user_id = new Property(9, Long.class, "goods_user_id", false, "GOODS_USER_ID");
        public final static Property Goods_user_nickname = new Property(10, String.class, "goods_user_nickname", false, "GOODS_USER_NICKNAME");
        public final static Property Goods_user_cert_info = new Property(11, String.class, "goods_user_cert_info", false, "GOODS_USER_CERT_INFO");
        /**
         * Ordinal 12 is the last column; its statement position in bindValues is 13.
         */
        public final static Property Goods_user_level_mark = new Property(12, String.class, "goods_user_level_mark", false, "GOODS_USER_LEVEL_MARK");
    };


    public ClassGoodsDao(DaoConfig config) {
        super(config);
    }
    
    public ClassGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, SQLite throws in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing column comments give each column's Property ordinal. Every column accepts
        // NULL, and only _id is constrained.
        db.execSQL("CREATE TABLE " + constraint + "'CLASS_GOODS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'GOODS_ID' INTEGER," + // 1: goods_id
                "'RANK' INTEGER," + // 2: rank
                "'CATEGORY' INTEGER," + // 3: category
                "'GOODS_TRADE_PLACE' TEXT," + // 4: goods_trade_place
                "'GOODS_NAME' TEXT," + // 5: goods_name
                "'GOODS_PRICE' INTEGER," + // 6: goods_price
                "'GOODS_IMAGE' TEXT," + // 7: goods_image
                "'GOODS_DETAIL' TEXT," + // 8: goods_detail
                "'GOODS_USER_ID' INTEGER," + // 9: goods_user_id
                "'GOODS_USER_NICKNAME' TEXT," + // 10: goods_user_nickname
                "'GOODS_USER_CERT_INFO' TEXT," + // 11: goods_user_cert_info
                "'GOODS_USER_LEVEL_MARK' TEXT);"); // 12: goods_user_level_mark
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping discards every stored row, and the table must be created again before the DAO
        // is used.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CLASS_GOODS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ClassGoods entity) {
        // Clears earlier bindings so that fields skipped below as null end up NULL rather than
        // keeping a prior row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With id unbound, SQLite assigns a new _id and updateKeyAfterInsert copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long goods_id = entity.getGoods_id();
        // goods_id is bound independently of id, so inserting the same goods twice makes two rows.
        if (goods_id != null) {
            stmt.bindLong(2, goods_id);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            // Integer fields such as rank, category and goods_price are widened to long for
            // binding.
            stmt.bindLong(3, rank);
        }
 
        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(4, category);
        }
 
        String goods_trade_place = entity.getGoods_trade_place();
        if (goods_trade_place != null) {
            stmt.bindString(5, goods_trade_place);
        }
 
        String goods_name = entity.getGoods_name();
        if (goods_name != null) {
            stmt.bindString(6, goods_name);
        }
 
        Integer goods_price = entity.getGoods_price();
        if (goods_price != null) {
            // goods_price is stored as the whole number held in the entity; no scaling happens
            // here.
            stmt.bindLong(7, goods_price);
        }
 
        String goods_image = entity.getGoods_image();
        if (goods_image != null) {
            stmt.bindString(8, goods_image);
        }
 
        String goods_detail = entity.getGoods_detail();
        if (goods_detail != null) {
            stmt.bindString(9, goods_detail);
        }
 
        Long goods_user_id = entity.getGoods_user_id();
        if (goods_user_id != null) {
            stmt.bindLong(10, goods_user_id);
        }
 
        String goods_user_nickname = entity.getGoods_user_nickname();
        if (goods_user_nickname != null) {
            stmt.bindString(11, goods_user_nickname);
        }
 
        String goods_user_cert_info = entity.getGoods_user_cert_info();
        if (goods_user_cert_info != null) {
            stmt.bindString(12, goods_user_cert_info);
        }
 
        String goods_user_level_mark = entity.getGoods_user_level_mark();
        if (goods_user_level_mark != null) {
            // Position 13 is ordinal 12 plus one; every bind index must line up with the column
            // order in createTable.
            stmt.bindString(13, goods_user_level_mark);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, which starts at offset in
        // the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClassGoods readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes a null field instead of
        // whatever getInt or getLong would return for it.
        ClassGoods entity = new ClassGoods( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // goods_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // rank
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // category
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goods_trade_place
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goods_name
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // goods_price
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // goods_image
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // goods_detail
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // goods_user_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // goods_user_nickname
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // goods_user_cert_info
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // goods_user_level_mark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClassGoods entity, int offset) {
        // Refreshes an existing instance in place, its id included, using the same offsets as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // goods_id is read with getLong to match its Long binding above.
        entity.setGoods_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRank(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setGoods_trade_place(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoods_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoods_price(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setGoods_image(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGoods_detail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // goods_user_id uses getLong here, matching its Long property type in this table.
        entity.setGoods_user_id(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setGoods_user_nickname(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGoods_user_cert_info(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGoods_user_level_mark(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ClassGoods entity, long rowId) {
        // The row id that SQLite assigned becomes the entity's id, so a later update or delete by
        // key reaches this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ClassGoods entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows update calls for this entity type.
        return true;
    }
    
}
