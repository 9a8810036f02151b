/*
 * The model loads UserInfoJson, uploads an avatar as one multipart part, and updates one field per
 * call as a key and value. The view only receives the loaded info.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

/**
 * 用户信息
 */
public interface UserInfoContract {
    interface UserInfoView extends IView {
        void showUserInfo(UserInfoJson data);
    }

    interface UserInfoModel extends IModel {
        Observable<UserInfoJson> loadUserInfo();
        /**
         * This returns a raw Observable, so its emitted item type is left to the caller.
         */
        Observable uploadAvatar(MultipartBody.Part avatar);
        Observable<BaseJson> updateUserInfo(String key, String value);
    }
}
