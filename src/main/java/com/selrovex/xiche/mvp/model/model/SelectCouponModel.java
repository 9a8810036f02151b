/*
 * Supplies the coupon-selection fragment with the user's coupon list from the remote bonus
 * endpoint, returned as an RxJava Observable.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.SelectCouponFragmentContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;

import io.reactivex.Observable;

public class SelectCouponModel extends BaseModel implements SelectCouponFragmentContract.Model {

    private CommService mCommService;
    private UserDBService mUserDBService;

    public SelectCouponModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        mCommService = repositoryManager.obtainRetrofitService(CommService.class);
        mUserDBService = repositoryManager.obtainDBService(UserDBService.class);
    }

    @Override
    public Observable<UserCouponJson> getUserCouponList() {
        // UserCouponModel makes the same bonus call, so both fragments read the same coupon data
        // and change together.
        return mCommService.bonus();

    }
}
