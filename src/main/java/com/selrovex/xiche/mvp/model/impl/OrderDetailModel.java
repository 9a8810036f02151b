/*
 * Order detail model with one read: the token string is forwarded to getOrder and that Observable
 * is returned. Both services are obtained at construction.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.OrderDetailContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.OrderGetJson;

import io.reactivex.Observable;

public class OrderDetailModel extends BaseModel implements OrderDetailContract.OrderDetailModel {

    private ApiService api;

    private UserDBService userDb;

    public OrderDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.api = repositoryManager.obtainRetrofitService(ApiService.class);
        this.userDb = repositoryManager.obtainDBService(UserDBService.class);
    }

    @Override
    public Observable<OrderGetJson> loadOrder(String encryptedToken) {
        // The token goes through unchanged, and any error surfaces through the returned Observable
        // rather than being caught here.
        return api.getOrder(encryptedToken);
    }
}
