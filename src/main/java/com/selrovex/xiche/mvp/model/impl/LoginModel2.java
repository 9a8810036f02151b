/*
 * Login model that obtains the API service from the repository manager when it is built and keeps
 * it in a field. Its contract method returns UserLoginJson directly rather than as an Observable.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.UserLoginContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;

public class LoginModel2 extends BaseModel implements UserLoginContract.Model {

    private ApiService api;

    public LoginModel2(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.api = repositoryManager.obtainRetrofitService(ApiService.class);
    }

    @Override
    public UserLoginJson login() {
        return null;
    }

}
