/*
 * Persists the logged-in user and the search history through two DAOs built from the same
 * Application. The current user is the first row of the login table. Logout deletes every login
 * row and also clears the login held on the App object. Both save methods are upserts: they look
 * the record up by its key, insert it if absent and update it otherwise, and they return the DAO's
 * count.
 */
package com.selrovex.xiche.mvp.model.db.service;

import android.app.Application;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.mvp.model.db.BaseModel;
import com.selrovex.xiche.mvp.model.db.dao.SearchHistoryDao;
import com.selrovex.xiche.mvp.model.db.dao.UserLoginDao;
import com.selrovex.xiche.mvp.model.entity.SearchHistoryJson;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * @Description: 用户信息数据库业务处理
 * @ClassName: UserDBService
 */

public class UserDBService extends BaseModel {

    protected UserLoginDao mUserLoginDao;

    protected SearchHistoryDao mSearchHistoryDao;

    public UserDBService(Application context) {
        super(context);
        // The DAOs get the same Application that the base model receives, so they work on one
        // context.
        mUserLoginDao = new UserLoginDao(context);
        mSearchHistoryDao = new SearchHistoryDao(context);
    }


    /**
     * 清除我的搜索历史
     */
    public long clearSearchHistory() {
        return mSearchHistoryDao.deleteAll();
    }

    /**
     * 退出登录 ：清除登录信息表中的用户数据，并重置Application中的登录信息
     */
    public long exitLogin() throws RuntimeException {
        long num = mUserLoginDao.deleteAll();
        ((App) mApp).setUserLogin(null);
        return num;
    }

    /**
     * 获取当前登录的用户信息
     */
    public UserLoginJson getCurrLoginUser() throws RuntimeException {
        List<UserLoginJson> userLogins = mUserLoginDao.queryAll();
        // Only the first row is used. An empty table, or a null list from the DAO, yields null,
        // meaning nobody is logged in.
        if (userLogins != null && userLogins.size() > 0)
            return userLogins.get(0);
        return null;
    }

    public UserLoginJson getUserLoginDataByUID(int id) throws RuntimeException {
        return mUserLoginDao.queryById(id);
    }

    public void queryAllUserLoginData() throws RuntimeException {
        // Calling this runs a full table query, so it costs a database read each time, not just a
        // log line.
        Logger.d("queryAllUserLoginData -->>" + mUserLoginDao.queryAll());
    }

    /**
     * 查询最近搜索(带分页)
     * @param page
     * @param pageSize
     */
    public List<SearchHistoryJson> querySearchHistory(int page, int pageSize) {
        return mSearchHistoryDao.queryPage(page, pageSize);
    }

    public List<SearchHistoryJson> querySearchHistoryByUid(String uid, int page, int pageSize) {
        return mSearchHistoryDao.queryPageByUid(uid, page, pageSize);
    }

    /**
     * 保存或者修改搜索记录数据
     * @param search
     */
    public long saveOrUpdateSearchAddr(SearchHistoryJson search) {
        long num;
        String id = search.getKey();
        // The search key decides identity: two records with the same key count as the same entry.
        SearchHistoryJson historyJson = mSearchHistoryDao.queryById(id);
        if (historyJson == null) {
            num = mSearchHistoryDao.insert(search);
        } else {
            // An existing row keeps its own fields. Only the update time and uid are copied from
            // the incoming record before the stored row is written back.
            historyJson.setUpdateTime(search.getUpdateTime());
            historyJson.setUid(search.getUid());
            num = mSearchHistoryDao.update(historyJson);
        }
        return num;
    }

    /**
     * 保存或者修改用户信息数据
     * @param user
     */
    public long saveOrUpdateUserLoginData(UserLoginJson user) throws RuntimeException {
        long num;
        // The key is the nested user's id, so a UserLoginJson with no user object fails here with
        // a NullPointerException.
        int id = user.getUser().getId();
        UserLoginJson storage = mUserLoginDao.queryById(id);
        if (storage == null) {
            num = mUserLoginDao.insert(user);
        } else {
            // Unlike the search history upsert, the incoming object replaces the stored one whole.
            num = mUserLoginDao.update(user);
        }
        // After every save this does two extra queries, a count and a full read, just for logging.
        Logger.d("queryCount -->>" + mUserLoginDao.queryCount());
        queryAllUserLoginData();
        return num;
    }

}
