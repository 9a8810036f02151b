/*
 * Serves the settings screen, whose one operation, logging out, goes to the local user database
 * service instead of a network request.
 */
package com.selrovex.xiche.mvp.model.model;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.SettingContract;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;

public class SettingModel extends BaseModel implements SettingContract.Model {

    private CommService mCommService;
    private UserDBService mUserDBService;

    public SettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        mCommService = repositoryManager.obtainRetrofitService(CommService.class);
        mUserDBService = repositoryManager.obtainDBService(UserDBService.class);
    }

    @Override
    public long exitLogin() {
        // The database service's long result is returned as is; this model adds no check on it.
        return mUserDBService.exitLogin();
    }
}
