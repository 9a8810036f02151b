/*
 * Fetches the VIP tab's list from the remote common service and returns it unchanged as an RxJava
 * Observable.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.TabVipContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.entity.VIPJson;

import io.reactivex.Observable;

public class TabVipModel extends BaseModel implements TabVipContract.Model {

    private CommService mCommService;

    public TabVipModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        mCommService = repositoryManager.obtainRetrofitService(CommService.class);
    }

    @Override
    public Observable<VIPJson> vipList() {
        // No parameters are sent, so each call makes the same request.
        return mCommService.vipList();
    }
}
