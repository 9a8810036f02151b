/*
 * Form model whose three methods each forward their arguments, in the same order, to one
 * ApiService call and return that Observable. Only the API service is obtained, and nothing is
 * read from or written to a local database.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.FormContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public class FeedbackModel extends BaseModel implements FormContract.FormModel {

    private ApiService api;

    public FeedbackModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.api = repositoryManager.obtainRetrofitService(ApiService.class);
    }

    @Override
    public Observable<BaseJson> fetchDetail(String encryptedToken) {
        return api.verifySmsCode(encryptedToken);
    }

    @Override
    public Observable<BaseJson> submitForm(String name, String idType, String idNo, String nickname) {
        return api.signUp(name, idType, idNo, nickname);
    }

    @Override
    public Observable<BaseJson> deleteItem(String encryptedToken) {
        // deleteItem sends the token to sendSmsCode, which is the same endpoint that
        // AccountModel.fetchInfo calls.
        return api.sendSmsCode(encryptedToken);
    }
}
