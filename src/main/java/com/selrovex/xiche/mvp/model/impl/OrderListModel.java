/*
 * Order list model that forwards paging, cancel and profile requests to ApiService and returns
 * each Observable. The API and database services are fetched once in the constructor.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.OrderListContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.OrderListJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;

import io.reactivex.Observable;

public class OrderListModel extends BaseModel implements OrderListContract.Model {

    private ApiService api;

    private UserDBService userDb;

    public OrderListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.api = repositoryManager.obtainRetrofitService(ApiService.class);
        this.userDb = repositoryManager.obtainDBService(UserDBService.class);
    }

    @Override
    public Observable<OrderListJson> loadOrders(int page, int size, String status) {
        // page, size and status are passed in that order with no bounds checks, so zero or
        // negative values reach the service as they are.
        return api.getOrders(page, size, status);
    }

    @Override
    public Observable<BaseJson> cancelOrder(String orderId) {
        // cancelOrder sends the order id to deleteOrder, and its BaseJson result comes back
        // unchanged.
        return api.deleteOrder(orderId);
    }

    @Override
    public Observable<UserInfoJson> loadUserInfo() {
        // This is the same profile call used by CheckoutModel, ProfileModel2 and ShopDetailModel.
        return api.getUserProfile();
    }
}
