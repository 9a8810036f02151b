/*
 * Changes the user's nickname through the remote common service's user-info update call.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.UpdateNickNameContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public class UpdateNickNameModel extends BaseModel implements UpdateNickNameContract.Model {

    private CommService mCommService;

    public UpdateNickNameModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        mCommService = repositoryManager.obtainRetrofitService(CommService.class);
    }

    @Override
    public Observable<BaseJson> updateNickName(String userName) {
        // Only the name varies; the second field is always sent as an empty string, so this method
        // cannot set it.
        return mCommService.updatUserInfo(userName, "");
    }
}
