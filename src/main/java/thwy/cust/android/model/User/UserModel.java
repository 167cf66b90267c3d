/*
 * Caches the signed-in user and its related community, house and notification records in the local
 * database, through four DAOs taken from the one session that App.getDBManager() provides. Each
 * save empties its table before inserting, so after a save that table holds one row. Saving a user
 * empties all four tables first. Loads read that row back and may return null when nothing has
 * been saved.
 */
package thwy.cust.android.model.User;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.app.App;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.NotifyBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.greendao.CommunityBeanDao;
import thwy.cust.android.greendao.HousesBeanDao;
import thwy.cust.android.greendao.NotifyBeanDao;
import thwy.cust.android.greendao.UserBeanDao;

public class UserModel {

    private UserBeanDao mUserBeanDao;

    private CommunityBeanDao mCommunityBeanDao;
    private HousesBeanDao mHousesBeanDao;
    private NotifyBeanDao mNotifyBeanDao;

    @Inject
    public UserModel() {
        mUserBeanDao = App.getDBManager().newSession().getUserBeanDao();
        mCommunityBeanDao = App.getDBManager().newSession().getCommunityBeanDao();
        mHousesBeanDao = App.getDBManager().newSession().getHousesBeanDao();
        mNotifyBeanDao = App.getDBManager().newSession().getNotifyBeanDao();
    }

    @Nullable
    public UserBean loadUserBean() {
        return mUserBeanDao.loadByRowId(0);
    }

    /**
     * save user info
     */
    public boolean saveUserBean(@NonNull UserBean userBean) {
        // Clears all four tables, not only the user table, so community, house or notification
        // data must be saved again after the user.
        deleteAllUser();
        // insert returns the new row id, and any value above -1 gives true; for example a row id
        // of 1 returns true.
        return mUserBeanDao.insert(userBean) > -1;
    }

    public void deleteAllUser() {
        mUserBeanDao.deleteAll();
        mHousesBeanDao.deleteAll();
        mCommunityBeanDao.deleteAll();
        mNotifyBeanDao.deleteAll();
    }

    public String validation(String userName, String password) {
        // The user name is checked before the password, so an empty name is reported even when the
        // password is also empty. The method returns null only when both values are non-null and
        // non-empty.
        if (userName == null || "".equals(userName))
            return "用户名不能为空";
        else if (password == null || "".equals(password))
            return "密码不能为空";
        return null;
    }

    public boolean saveCommunityBean(CommunityBean bean) {
        deleteAllCommunity();
        return mCommunityBeanDao.insert(bean) > -1;
    }


    @Nullable
    public CommunityBean loadCommunity() {
        return mCommunityBeanDao.loadByRowId(0);
    }

    public void deleteAllCommunity() {
        mCommunityBeanDao.deleteAll();
    }


    public boolean saveHousesBean(HousesBean bean) {
        deleteAllHousesBean();
        return mHousesBeanDao.insert(bean) > -1;
    }

    @Nullable
    public HousesBean loadHousesBean() {
        return mHousesBeanDao.loadByRowId(0);
    }

    public void deleteAllHousesBean() {
        mHousesBeanDao.deleteAll();
    }

    public void saveNotifyBean(NotifyBean bean) {
        deleteNotifyBean();
        mNotifyBeanDao.insert(bean);
    }

    @Nullable
    public NotifyBean loadNotifyBean() {
        // Reads every row and returns the first one, or null when the table is empty.
        List<NotifyBean> beans = mNotifyBeanDao.loadAll();
        if (beans != null && beans.size() > 0)
            return beans.get(0);
        else
            return null;
    }

    public void deleteNotifyBean() {
        mNotifyBeanDao.deleteAll();
    }
}
