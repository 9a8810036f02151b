/*
 * Loads user info for the personal tab from the remote common service through the same getUserInfo
 * call that ShopModel uses.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.TabPersonalContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;

import io.reactivex.Observable;

public class TabPersonalModel extends BaseModel implements TabPersonalContract.Model {

    private CommService mCommService;

    public TabPersonalModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        mCommService = repositoryManager.obtainRetrofitService(CommService.class);
    }

    @Override
    public Observable<UserInfoJson> getUserInfo() {
        // Returns the service Observable directly, so threading and error handling are up to
        // whoever subscribes.
        return mCommService.getUserInfo();
    }
}
