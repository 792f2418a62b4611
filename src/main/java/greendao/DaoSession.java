/*
 * Bundles one DAO per entity table for a single unit of work over a shared database. The
 * constructor copies each DaoConfig from the master's map, gives each copy an identity scope of
 * the requested type, and builds the DAO on that copy with this session. It then maps each entity
 * class to its DAO, so the generic entity methods inherited from AbstractDaoSession can find it.
 * Because the scopes live in the copies, sessions from the same DaoMaster keep separate entity
 * caches, and clear empties only this session's caches without touching stored rows.
 */
package greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. Each holds the identity scope its DAO uses,
     * which is why clear works through these fields.
     */
    private final DaoConfig goodsDaoConfig;
    private final DaoConfig rewardGoodsDaoConfig;
    private final DaoConfig rewardGoodsDetailDaoConfig;
    private final DaoConfig homeGoodsDaoConfig;
    private final DaoConfig classGoodsDaoConfig;
    private final DaoConfig myGoodsDaoConfig;
    private final DaoConfig goodsCommentDaoConfig;
    private final DaoConfig goodsDetailDaoConfig;
    private final DaoConfig goodsCategoryDaoConfig;
    private final DaoConfig favoritesDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig placeDaoConfig;
    private final DaoConfig schoolDaoConfig;
    private final DaoConfig thumbDaoConfig;
    private final DaoConfig eternalCacheDaoConfig;
    private final DaoConfig departmentDaoConfig;
    private final DaoConfig gradeDaoConfig;
    private final DaoConfig topicDaoConfig;
    private final DaoConfig showDaoConfig;
    private final DaoConfig slideDaoConfig;
    private final DaoConfig showCommentDaoConfig;
    private final DaoConfig discussDaoConfig;
    private final DaoConfig checkDetailDaoConfig;
    private final DaoConfig signGiftDaoConfig;
    private final DaoConfig ruleDaoConfig;

    /**
     * Built once in the constructor; every getter returns these same instances for the session's
     * lifetime.
     */
    private final GoodsDao goodsDao;
    private final RewardGoodsDao rewardGoodsDao;
    private final RewardGoodsDetailDao rewardGoodsDetailDao;
    private final HomeGoodsDao homeGoodsDao;
    private final ClassGoodsDao classGoodsDao;
    private final MyGoodsDao myGoodsDao;
    private final GoodsCommentDao goodsCommentDao;
    private final GoodsDetailDao goodsDetailDao;
    private final GoodsCategoryDao goodsCategoryDao;
    private final FavoritesDao favoritesDao;
    private final MessageDao messageDao;
    private final PlaceDao placeDao;
    private final SchoolDao schoolDao;
    private final ThumbDao thumbDao;
    private final EternalCacheDao eternalCacheDao;
    private final DepartmentDao departmentDao;
    private final GradeDao gradeDao;
    private final TopicDao topicDao;
    private final ShowDao showDao;
    private final SlideDao slideDao;
    private final ShowCommentDao showCommentDao;
    private final DiscussDao discussDao;
    private final CheckDetailDao checkDetailDao;
    private final SignGiftDao signGiftDao;
    private final RuleDao ruleDao;

    /**
     * daoConfigMap must hold an entry for each of the 25 DAO classes, as DaoMaster's constructor
     * registers them; type decides which identity scope every DAO in this session gets.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The base class keeps db for its own operations, such as running work inside a
        // transaction.
        super(db);

        // Cloning keeps the identity scope off the master's shared config; initialising the shared
        // one instead would make every session from that master share a single entity cache.
        goodsDaoConfig = daoConfigMap.get(GoodsDao.class).clone();
        // Must run before GoodsDao is built below, since a greenDAO DAO takes its identity scope
        // from its config when it is constructed.
        goodsDaoConfig.initIdentityScope(type);

        rewardGoodsDaoConfig = daoConfigMap.get(RewardGoodsDao.class).clone();
        rewardGoodsDaoConfig.initIdentityScope(type);

        rewardGoodsDetailDaoConfig = daoConfigMap.get(RewardGoodsDetailDao.class).clone();
        rewardGoodsDetailDaoConfig.initIdentityScope(type);

        homeGoodsDaoConfig = daoConfigMap.get(HomeGoodsDao.class).clone();
        homeGoodsDaoConfig.initIdentityScope(type);

        // The same clone-then-scope pair, here for ClassGoodsDao, whose entity is ClassGoods.
        classGoodsDaoConfig = daoConfigMap.get(ClassGoodsDao.class).clone();
        classGoodsDaoConfig.initIdentityScope(type);

        myGoodsDaoConfig = daoConfigMap.get(MyGoodsDao.class).clone();
        myGoodsDaoConfig.initIdentityScope(type);

        goodsCommentDaoConfig = daoConfigMap.get(GoodsCommentDao.class).clone();
        goodsCommentDaoConfig.initIdentityScope(type);

        goodsDetailDaoConfig = daoConfigMap.get(GoodsDetailDao.class).clone();
        goodsDetailDaoConfig.initIdentityScope(type);

        goodsCategoryDaoConfig = daoConfigMap.get(GoodsCategoryDao.class).clone();
        goodsCategoryDaoConfig.initIdentityScope(type);

        favoritesDaoConfig = daoConfigMap.get(FavoritesDao.class).clone();
        favoritesDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        placeDaoConfig = daoConfigMap.get(PlaceDao.class).clone();
        placeDaoConfig.initIdentityScope(type);

        schoolDaoConfig = daoConfigMap.get(SchoolDao.class).clone();
        schoolDaoConfig.initIdentityScope(type);

        thumbDaoConfig = daoConfigMap.get(ThumbDao.class).clone();
        thumbDaoConfig.initIdentityScope(type);

        eternalCacheDaoConfig = daoConfigMap.get(EternalCacheDao.class).clone();
        eternalCacheDaoConfig.initIdentityScope(type);

        departmentDaoConfig = daoConfigMap.get(DepartmentDao.class).clone();
        departmentDaoConfig.initIdentityScope(type);

        gradeDaoConfig = daoConfigMap.get(GradeDao.class).clone();
        gradeDaoConfig.initIdentityScope(type);

        topicDaoConfig = daoConfigMap.get(TopicDao.class).clone();
        topicDaoConfig.initIdentityScope(type);

        showDaoConfig = daoConfigMap.get(ShowDao.class).clone();
        showDaoConfig.initIdentityScope(type);

        slideDaoConfig = daoConfigMap.get(SlideDao.class).clone();
        slideDaoConfig.initIdentityScope(type);

        showCommentDaoConfig = daoConfigMap.get(ShowCommentDao.class).clone();
        showCommentDaoConfig.initIdentityScope(type);

        discussDaoConfig = daoConfigMap.get(DiscussDao.class).clone();
        discussDaoConfig.initIdentityScope(type);

        checkDetailDaoConfig = daoConfigMap.get(CheckDetailDao.class).clone();
        checkDetailDaoConfig.initIdentityScope(type);

        signGiftDaoConfig = daoConfigMap.get(SignGiftDao.class).clone();
        signGiftDaoConfig.initIdentityScope(type);

        // Last of the 25 pairs. A new table needs its own pair here, plus a field, a DAO
        // construction, a registerDao call and a clear line, along with its entries in DaoMaster.
        ruleDaoConfig = daoConfigMap.get(RuleDao.class).clone();
        ruleDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has been scoped, and each receives this session
        // as its owner.
        goodsDao = new GoodsDao(goodsDaoConfig, this);
        rewardGoodsDao = new RewardGoodsDao(rewardGoodsDaoConfig, this);
        rewardGoodsDetailDao = new RewardGoodsDetailDao(rewardGoodsDetailDaoConfig, this);
        homeGoodsDao = new HomeGoodsDao(homeGoodsDaoConfig, this);
        // classGoodsDao gets the scope held by classGoodsDaoConfig, the same one clear later
        // empties.
        classGoodsDao = new ClassGoodsDao(classGoodsDaoConfig, this);
        myGoodsDao = new MyGoodsDao(myGoodsDaoConfig, this);
        goodsCommentDao = new GoodsCommentDao(goodsCommentDaoConfig, this);
        goodsDetailDao = new GoodsDetailDao(goodsDetailDaoConfig, this);
        goodsCategoryDao = new GoodsCategoryDao(goodsCategoryDaoConfig, this);
        favoritesDao = new FavoritesDao(favoritesDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        placeDao = new PlaceDao(placeDaoConfig, this);
        schoolDao = new SchoolDao(schoolDaoConfig, this);
        thumbDao = new ThumbDao(thumbDaoConfig, this);
        eternalCacheDao = new EternalCacheDao(eternalCacheDaoConfig, this);
        departmentDao = new DepartmentDao(departmentDaoConfig, this);
        gradeDao = new GradeDao(gradeDaoConfig, this);
        topicDao = new TopicDao(topicDaoConfig, this);
        showDao = new ShowDao(showDaoConfig, this);
        slideDao = new SlideDao(slideDaoConfig, this);
        showCommentDao = new ShowCommentDao(showCommentDaoConfig, this);
        discussDao = new DiscussDao(discussDaoConfig, this);
        checkDetailDao = new CheckDetailDao(checkDetailDaoConfig, this);
        signGiftDao = new SignGiftDao(signGiftDaoConfig, this);
        ruleDao = new RuleDao(ruleDaoConfig, this);

        // Maps each entity class to its DAO. Inherited calls that take an entity or an entity
        // class, such as insert or load, pick the DAO from this map by class, so a class missing
        // here cannot be handled that way.
        registerDao(Goods.class, goodsDao);
        registerDao(RewardGoods.class, rewardGoodsDao);
        registerDao(RewardGoodsDetail.class, rewardGoodsDetailDao);
        registerDao(HomeGoods.class, homeGoodsDao);
        // ClassGoods objects passed to the session's generic methods resolve to classGoodsDao
        // through this entry.
        registerDao(ClassGoods.class, classGoodsDao);
        registerDao(MyGoods.class, myGoodsDao);
        registerDao(GoodsComment.class, goodsCommentDao);
        registerDao(GoodsDetail.class, goodsDetailDao);
        registerDao(GoodsCategory.class, goodsCategoryDao);
        registerDao(Favorites.class, favoritesDao);
        registerDao(Message.class, messageDao);
        registerDao(Place.class, placeDao);
        registerDao(School.class, schoolDao);
        registerDao(Thumb.class, thumbDao);
        registerDao(EternalCache.class, eternalCacheDao);
        registerDao(Department.class, departmentDao);
        registerDao(Grade.class, gradeDao);
        registerDao(Topic.class, topicDao);
        registerDao(Show.class, showDao);
        registerDao(Slide.class, slideDao);
        registerDao(ShowComment.class, showCommentDao);
        registerDao(Discuss.class, discussDao);
        registerDao(CheckDetail.class, checkDetailDao);
        registerDao(SignGift.class, signGiftDao);
        // Last mapping; each of the 25 entity classes is now paired with the DAO built from its
        // own config.
        registerDao(Rule.class, ruleDao);
    }
    
    /**
     * Empties the identity cache of all 25 DAOs, so later loads read rows from the database
     * instead of returning objects already held; the rows themselves are unchanged. This matters
     * after data is changed outside this session, because the cached objects would otherwise keep
     * their old values.
     */
    public void clear() {
        // Each getIdentityScope call returns the scope set by initIdentityScope in the
        // constructor.
        goodsDaoConfig.getIdentityScope().clear();
        rewardGoodsDaoConfig.getIdentityScope().clear();
        rewardGoodsDetailDaoConfig.getIdentityScope().clear();
        homeGoodsDaoConfig.getIdentityScope().clear();
        classGoodsDaoConfig.getIdentityScope().clear();
        myGoodsDaoConfig.getIdentityScope().clear();
        goodsCommentDaoConfig.getIdentityScope().clear();
        goodsDetailDaoConfig.getIdentityScope().clear();
        goodsCategoryDaoConfig.getIdentityScope().clear();
        favoritesDaoConfig.getIdentityScope().clear();
        messageDaoConfig.getIdentityScope().clear();
        placeDaoConfig.getIdentityScope().clear();
        schoolDaoConfig.getIdentityScope().clear();
        thumbDaoConfig.getIdentityScope().clear();
        eternalCacheDaoConfig.getIdentityScope().clear();
        departmentDaoConfig.getIdentityScope().clear();
        gradeDaoConfig.getIdentityScope().clear();
        topicDaoConfig.getIdentityScope().clear();
        showDaoConfig.getIdentityScope().clear();
        slideDaoConfig.getIdentityScope().clear();
        showCommentDaoConfig.getIdentityScope().clear();
        discussDaoConfig.getIdentityScope().clear();
        checkDetailDaoConfig.getIdentityScope().clear();
        signGiftDaoConfig.getIdentityScope().clear();
        // Last cache cleared. The list mirrors the config fields, so a config added without a line
        // here would keep its cache across clear.
        ruleDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the DAO built in the constructor; every getter below works the same way and none
     * creates a new DAO.
     */
    public GoodsDao getGoodsDao() {
        return goodsDao;
    }

    public RewardGoodsDao getRewardGoodsDao() {
        return rewardGoodsDao;
    }

    public RewardGoodsDetailDao getRewardGoodsDetailDao() {
        return rewardGoodsDetailDao;
    }

    public HomeGoodsDao getHomeGoodsDao() {
        return homeGoodsDao;
    }

    /**
     * Gives the DAO for ClassGoods rows, which shares this session's identity cache for that
     * table.
     */
    public ClassGoodsDao getClassGoodsDao() {
        return classGoodsDao;
    }

    public MyGoodsDao getMyGoodsDao() {
        return myGoodsDao;
    }

    public GoodsCommentDao getGoodsCommentDao() {
        return goodsCommentDao;
    }

    public GoodsDetailDao getGoodsDetailDao() {
        return goodsDetailDao;
    }

    public GoodsCategoryDao getGoodsCategoryDao() {
        return goodsCategoryDao;
    }

    public FavoritesDao getFavoritesDao() {
        return favoritesDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public PlaceDao getPlaceDao() {
        return placeDao;
    }

    public SchoolDao getSchoolDao() {
        return schoolDao;
    }

    public ThumbDao getThumbDao() {
        return thumbDao;
    }

    public EternalCacheDao getEternalCacheDao() {
        return eternalCacheDao;
    }

    public DepartmentDao getDepartmentDao() {
        return departmentDao;
    }

    public GradeDao getGradeDao() {
        return gradeDao;
    }

    public TopicDao getTopicDao() {
        return topicDao;
    }

    public ShowDao getShowDao() {
        return showDao;
    }

    public SlideDao getSlideDao() {
        return slideDao;
    }

    public ShowCommentDao getShowCommentDao() {
        return showCommentDao;
    }

    public DiscussDao getDiscussDao() {
        return discussDao;
    }

    public CheckDetailDao getCheckDetailDao() {
        return checkDetailDao;
    }

    public SignGiftDao getSignGiftDao() {
        return signGiftDao;
    }

    /**
     * The DAO returned here is the one registered for Rule, so typed access and generic access see
     * the same cache.
     */
    public RuleDao getRuleDao() {
        return ruleDao;
    }
}
