/*
 * Maps SignGift objects to rows of the SIGN_GIFT table. The table has two columns and no primary
 * key, so the key hooks readKey, getKey and updateKeyAfterInsert all return null. The static
 * createTable and dropTable methods manage the schema. bindValues writes an entity into a prepared
 * statement, and the two readEntity methods read a cursor row back. All of them use the column
 * order fixed in Properties.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SIGN_GIFT".
*/
public class SignGiftDao extends AbstractDao<SignGift, Void> {

    public static final String TABLENAME = "SIGN_GIFT";

    /**
     * Properties of entity SignGift.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * ordinal 0 matches the first column in createTable and cursor offset + 0.
         */
        public final static Property Position = new Property(0, Integer.class, "position", false, "POSITION");
        public final static Property Words = new Property(1, String.class, "words", false, "WORDS");
    }


    public SignGiftDao(DaoConfig config) {
        super(config);
    }
    
    public SignGiftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SIGN_GIFT' (" + //
                "'POSITION' INTEGER," + // 0: position
                "'WORDS' TEXT);"); // 1: words
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SIGN_GIFT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SignGift entity) {
        // Clearing first means a null field leaves its parameter unbound, so SQLite stores NULL
        // instead of a value bound earlier on the same statement.
        stmt.clearBindings();
 
        Integer position = entity.getPosition();
        if (position != null) {
            // Statement parameters count from 1, so property ordinal 0 binds at index 1 and words
            // at index 2.
            stmt.bindLong(1, position);
        }
 
        String words = entity.getWords();
        if (words != null) {
            stmt.bindString(2, words);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SignGift readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so with offset 2 position comes from column 2
        // and words from column 3; NULL columns become null fields rather than 0 or empty text.
        SignGift entity = new SignGift( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // position
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // words
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SignGift entity, int offset) {
        entity.setPosition(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setWords(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(SignGift entity, long rowId) {
        // The row id from the insert is dropped because the entity has no field to hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SignGift entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
