package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.repository.RepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.CountContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;

/**
 * Count model. Its only method reads a long from the user database on the calling thread, and no
 * API call is made.
 */
public class LogoutModel extends BaseModel implements CountContract.CountModel {

    private ApiService api;

    private UserDBService userDb;

    public LogoutModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
        this.api = repositoryManager.obtainApiService(ApiService.class);
        this.userDb = repositoryManager.obtainDbService(UserDBService.class);
    }

    @Override
    public long getCount() {
        return userDb.exitLogin();
    }
}
