/*
 * Sends text fields as a name-to-RequestBody map together with a list of multipart file parts in
 * one call, answered by BaseJson. The view declares nothing.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface UploadContract {
    interface UploadView extends IView {

    }

    interface UploadModel extends IModel {
        Observable<BaseJson> uploadFiles(Map<String, RequestBody> map, List<MultipartBody.Part> parts);
    }
}
