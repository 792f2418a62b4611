/*
 * Defines the schema version and the table lifecycle for 25 entity tables, driven through each
 * DAO's static createTable and dropTable. OpenHelper plugs into Android's SQLiteOpenHelper, so a
 * fresh database gets every table. DevOpenHelper answers a version rise by dropping and recreating
 * all of them. Constructing a DaoMaster on an open database registers each DAO class, filling the
 * config map from which newSession builds DaoSession instances.
 */
package greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to the master. When it exceeds the version stored in a
     * device's database file, Android calls onUpgrade on the next open; for example, a file at 134
     * opened with 135 triggers onUpgrade(db, 134, 135).
     */
    public static final int SCHEMA_VERSION = 135;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The flag goes unchanged to each DAO; onCreate passes false because it runs only on a
        // database that has no schema yet.
        GoodsDao.createTable(db, ifNotExists);
        RewardGoodsDao.createTable(db, ifNotExists);
        RewardGoodsDetailDao.createTable(db, ifNotExists);
        HomeGoodsDao.createTable(db, ifNotExists);
        ClassGoodsDao.createTable(db, ifNotExists);
        MyGoodsDao.createTable(db, ifNotExists);
        GoodsCommentDao.createTable(db, ifNotExists);
        GoodsDetailDao.createTable(db, ifNotExists);
        GoodsCategoryDao.createTable(db, ifNotExists);
        FavoritesDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        PlaceDao.createTable(db, ifNotExists);
        SchoolDao.createTable(db, ifNotExists);
        ThumbDao.createTable(db, ifNotExists);
        EternalCacheDao.createTable(db, ifNotExists);
        DepartmentDao.createTable(db, ifNotExists);
        GradeDao.createTable(db, ifNotExists);
        TopicDao.createTable(db, ifNotExists);
        ShowDao.createTable(db, ifNotExists);
        SlideDao.createTable(db, ifNotExists);
        ShowCommentDao.createTable(db, ifNotExists);
        DiscussDao.createTable(db, ifNotExists);
        CheckDetailDao.createTable(db, ifNotExists);
        SignGiftDao.createTable(db, ifNotExists);
        RuleDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // DevOpenHelper calls this with true, so a table absent from an older file does not stop
        // the others from being dropped.
        GoodsDao.dropTable(db, ifExists);
        RewardGoodsDao.dropTable(db, ifExists);
        RewardGoodsDetailDao.dropTable(db, ifExists);
        HomeGoodsDao.dropTable(db, ifExists);
        ClassGoodsDao.dropTable(db, ifExists);
        MyGoodsDao.dropTable(db, ifExists);
        GoodsCommentDao.dropTable(db, ifExists);
        GoodsDetailDao.dropTable(db, ifExists);
        GoodsCategoryDao.dropTable(db, ifExists);
        FavoritesDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        PlaceDao.dropTable(db, ifExists);
        SchoolDao.dropTable(db, ifExists);
        ThumbDao.dropTable(db, ifExists);
        EternalCacheDao.dropTable(db, ifExists);
        DepartmentDao.dropTable(db, ifExists);
        GradeDao.dropTable(db, ifExists);
        TopicDao.dropTable(db, ifExists);
        ShowDao.dropTable(db, ifExists);
        SlideDao.dropTable(db, ifExists);
        ShowCommentDao.dropTable(db, ifExists);
        DiscussDao.dropTable(db, ifExists);
        CheckDetailDao.dropTable(db, ifExists);
        SignGiftDao.dropTable(db, ifExists);
        RuleDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it does not implement SQLiteOpenHelper's onUpgrade; subclasses decide
     * how an older schema is carried forward.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Android calls onCreate only when the file has no schema version yet, so every table
            // is created here in one pass.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping first leaves no table behind for onCreate to meet.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each registerDaoClass adds a DaoConfig for that DAO to daoConfigMap. DaoSession looks up
     * every one of them by class, so a DAO left out here yields a null lookup there and its clone
     * call fails.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(GoodsDao.class);
        registerDaoClass(RewardGoodsDao.class);
        registerDaoClass(RewardGoodsDetailDao.class);
        registerDaoClass(HomeGoodsDao.class);
        registerDaoClass(ClassGoodsDao.class);
        registerDaoClass(MyGoodsDao.class);
        registerDaoClass(GoodsCommentDao.class);
        registerDaoClass(GoodsDetailDao.class);
        registerDaoClass(GoodsCategoryDao.class);
        registerDaoClass(FavoritesDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(PlaceDao.class);
        registerDaoClass(SchoolDao.class);
        registerDaoClass(ThumbDao.class);
        registerDaoClass(EternalCacheDao.class);
        registerDaoClass(DepartmentDao.class);
        registerDaoClass(GradeDao.class);
        registerDaoClass(TopicDao.class);
        registerDaoClass(ShowDao.class);
        registerDaoClass(SlideDao.class);
        registerDaoClass(ShowCommentDao.class);
        registerDaoClass(DiscussDao.class);
        registerDaoClass(CheckDetailDao.class);
        registerDaoClass(SignGiftDao.class);
        registerDaoClass(RuleDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches loaded entities by key for the life of the returned session, so
        // loading the same row twice yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers pick another identity scope type; each call builds a fresh DaoSession with
        // its own config copies.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
