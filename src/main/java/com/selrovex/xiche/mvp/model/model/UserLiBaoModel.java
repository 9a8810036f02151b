/*
 * Handles the gift screen's two remote actions: redeeming a gift code and loading the user's
 * gifts. Both go through the common service and come back as RxJava Observables.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.UserLiBaoContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.LiBaoCodeJson;
import com.selrovex.xiche.mvp.model.entity.UserLiBaoJson;

import io.reactivex.Observable;

public class UserLiBaoModel extends BaseModel implements UserLiBaoContract.UserLiBaoModel {

    private CommService mCommService;
    private UserDBService mUserDBService;

    public UserLiBaoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        mCommService=repositoryManager.obtainRetrofitService(CommService.class);
        mUserDBService=repositoryManager.obtainDBService(UserDBService.class);

    }

    public Observable<LiBaoCodeJson> useGiftCode(String libao_code) {
        // The code goes out exactly as given, with no trimming or empty check, and the result
        // returns as a LiBaoCodeJson.
        return mCommService.useGiftCode(libao_code);
    }

    @Override
    public Observable<UserLiBaoJson> loadUserLiBao() {
        // No paging arguments are sent with this request.
        return mCommService.userGifts();
    }
}
