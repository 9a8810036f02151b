package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.InfoContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

/**
 * Info model backed by the API service and the user database. The network calls return
 * Observables, while exitLogin returns its long directly on the calling thread.
 */
public class AccountModel extends BaseModel implements InfoContract.InfoModel {

    private ApiService api;

    private UserDBService userDb;

    public AccountModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.api = repositoryManager.obtainRetrofitService(ApiService.class);
        this.userDb = repositoryManager.obtainDBService(UserDBService.class);
    }

    @Override
    public Observable<BaseJson> fetchInfo(String encryptedToken) {
        return api.sendSmsCode(encryptedToken);
    }

    @Override
    public Observable<BaseJson> submitInfo(String name, String remark, String info) {
        // name, remark and info are all strings passed by position, so their order must match
        // resetPassword.
        return api.resetPassword(name, remark, info);
    }

    @Override
    public long exitLogin() {
        return userDb.exitLogin();
    }
}
