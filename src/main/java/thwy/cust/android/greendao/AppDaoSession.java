/*
 * Builds one greenDAO session over a shared database, giving each of the four entity DAOs its own
 * copy of the master's DaoConfig with an identity scope of the requested type. The constructor
 * copies and scopes each config, wraps it in a DAO bound to this session, and registers that DAO
 * under its entity class so the session's generic insert, load and query methods can find it.
 * Callers get the typed DAOs through the getters, and clear() empties every identity cache at
 * once.
 */
package thwy.cust.android.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.NotifyBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;

public class AppDaoSession extends AbstractDaoSession {

    private final DaoConfig housesBeanDaoConfig;
    private final DaoConfig notifyBeanDaoConfig;
    private final DaoConfig communityBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    private final HousesBeanDao housesBeanDao;
    private final NotifyBeanDao notifyBeanDao;
    private final CommunityBeanDao communityBeanDao;
    private final UserBeanDao userBeanDao;

    public AppDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions made from the same
        // map; a missing map entry throws NullPointerException here, so the master must have
        // registered all four DAO classes first.
        housesBeanDaoConfig = daoConfigMap.get(HousesBeanDao.class).clone();
        housesBeanDaoConfig.initIdentityScope(type);

        notifyBeanDaoConfig = daoConfigMap.get(NotifyBeanDao.class).clone();
        notifyBeanDaoConfig.initIdentityScope(type);

        communityBeanDaoConfig = daoConfigMap.get(CommunityBeanDao.class).clone();
        communityBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs, since each one takes its scoped config and
        // a reference back to this session.
        housesBeanDao = new HousesBeanDao(housesBeanDaoConfig, this);
        notifyBeanDao = new NotifyBeanDao(notifyBeanDaoConfig, this);
        communityBeanDao = new CommunityBeanDao(communityBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        registerDao(HousesBean.class, housesBeanDao);
        registerDao(NotifyBean.class, notifyBeanDao);
        registerDao(CommunityBean.class, communityBeanDao);
        registerDao(UserBean.class, userBeanDao);
    }
    
    /**
     * Empties the per-session entity caches, so a later load reads rows from the database again
     * instead of returning cached objects; the stored rows are untouched.
     */
    public void clear() {
        housesBeanDaoConfig.clearIdentityScope();
        notifyBeanDaoConfig.clearIdentityScope();
        communityBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    public HousesBeanDao getHousesBeanDao() {
        return housesBeanDao;
    }

    public NotifyBeanDao getNotifyBeanDao() {
        return notifyBeanDao;
    }

    public CommunityBeanDao getCommunityBeanDao() {
        return communityBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
