/*
 * Upload model with a single call that sends a map of text parts and a list of file parts to
 * submitOrderReview in one request.
 */
package com.selrovex.xiche.mvp.model.impl;

import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.mvp.BaseModel;
import com.selrovex.xiche.mvp.contract.UploadContract;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadModel extends BaseModel implements UploadContract.UploadModel {

    private ApiService api;

    public UploadModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.api = repositoryManager.obtainRetrofitService(ApiService.class);
    }

    @Override
    public Observable<BaseJson> uploadFiles(Map<String, RequestBody> params, List<MultipartBody.Part> files) {
        // Both collections are handed over as built by the caller, and this method does not check
        // them for emptiness.
        return api.submitOrderReview(params, files);
    }
}
