package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.CountContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;

/**
 * Logout model. Its only method clears the login in the user database on the calling thread, and
 * no API call is made.
 */
public class LogoutModel extends BaseModel implements CountContract.CountModel {

    private ApiService api;

    private UserDBService userDb;

    public LogoutModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.api = repositoryManager.obtainRetrofitService(ApiService.class);
        this.userDb = repositoryManager.obtainDBService(UserDBService.class);
    }

    @Override
    public long exitLogin() {
        return userDb.exitLogin();
    }
}
