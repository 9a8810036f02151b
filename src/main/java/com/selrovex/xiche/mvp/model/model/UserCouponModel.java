/*
 * Supplies the user coupon fragment with the coupon list from the remote bonus endpoint, returned
 * as an RxJava Observable.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.UserCouponFragmentContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;

import io.reactivex.Observable;

public class UserCouponModel extends BaseModel implements UserCouponFragmentContract.Model {

    private CommService mCommService;
    private UserDBService mUserDBService;

    public UserCouponModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        mCommService = repositoryManager.obtainRetrofitService(CommService.class);
        mUserDBService = repositoryManager.obtainDBService(UserDBService.class);
    }

    @Override
    public Observable<UserCouponJson> getUserCouponList() {
        // SelectCouponModel makes the same call, so a change to the bonus request affects both
        // screens.
        return mCommService.bonus();
    }
}
