/*
 * Supplies the splash screen's startup data by fetching categories from the remote common service
 * as an RxJava Observable.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.SplashContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.entity.CategoryJson;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;

import io.reactivex.Observable;

public class SplashModel extends BaseModel implements SplashContract.Model {

    private CommService mCommService;

    public SplashModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        mCommService = repositoryManager.obtainRetrofitService(CommService.class);
    }

    @Override
    public Observable<CategoryJson> getHomeData() {
        // Always sends the fixed pair 1 and 20 to the same call that TabMainModel.getCategory
        // forwards as page index and page size.
        return mCommService.getCategory(1, 20);
    }

    @Override
    public UserLoginJson getCurrLoginUser() {
        return null;
    }
}
