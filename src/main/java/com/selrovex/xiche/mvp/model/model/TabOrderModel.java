/*
 * Fetches pages of the order-list tab from the remote common service as an RxJava Observable,
 * filtered by a state type string.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.TabOrderListContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.OrderListJson;

import io.reactivex.Observable;

public class TabOrderModel extends BaseModel implements TabOrderListContract.Model {

    private CommService mCommService;
    private UserDBService mUserDBService;

    public TabOrderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        mCommService = repositoryManager.obtainRetrofitService(CommService.class);
        mUserDBService = repositoryManager.obtainDBService(UserDBService.class);
    }

    @Override
    public Observable<OrderListJson> getOrderList(int mCurrentCounter, int REQUEST_COUNT, String stateType) {
        // The counter and request count are forwarded as the paging pair, with the state type
        // third; nothing is computed here.
        return mCommService.getOrderList(mCurrentCounter, REQUEST_COUNT,stateType);
    }
}
