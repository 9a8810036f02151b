/*
 * Profile model that forwards updates, avatar uploads and profile reads to ApiService. It holds
 * only the API service, so every result comes back as an Observable.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.UserInfoContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public class ProfileModel2 extends BaseModel implements UserInfoContract.UserInfoModel {

    private ApiService api;

    public ProfileModel2(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.api = repositoryManager.obtainRetrofitService(ApiService.class);
    }

    @Override
    public Observable<BaseJson> updateUserInfo(String phone, String code) {
        // phone and code are passed to updateProfile in that order.
        return api.updateProfile(phone,code);
    }

    @Override
    public Observable uploadAvatar(MultipartBody.Part avatar) {
        // The multipart part is handed over as built by the caller, and the Observable is untyped,
        // so subscribers get Object items.
        return api.uploadAvatar(avatar);
    }

    @Override
    public Observable<UserInfoJson> loadUserInfo() {
        // This is a plain profile read that needs no arguments.
        return api.getUserProfile();
    }
}
