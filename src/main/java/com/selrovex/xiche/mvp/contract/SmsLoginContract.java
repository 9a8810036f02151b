/*
 * Pairs a view that declares no callbacks with a model that sends an SMS code and logs in by URL,
 * key and params. The model also stores the resulting UserLoginJson locally through synchronous
 * calls returning long.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;

import io.reactivex.Observable;

public interface SmsLoginContract {
    interface SmsLoginView extends IView {

    }

    interface SmsLoginModel extends IModel {
        long saveUser(UserLoginJson user);
        long getUserId();
        Observable<BaseJson> sendSmsCode(String key);
        Observable<UserLoginJson> smsLogin(String url, String key, String params);
    }
}
