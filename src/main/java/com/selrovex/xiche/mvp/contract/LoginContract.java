/*
 * Login runs over the network by URL, key and params. The resulting UserLoginJson is stored
 * through synchronous saveUser and getUserId calls that return long.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;

import io.reactivex.Observable;

public interface LoginContract {
    interface LoginView extends IView {

    }

    interface LoginModel extends IModel {
        long saveUser(UserLoginJson user);
        long getUserId();
        Observable<UserLoginJson> login(String url, String key, String params);
    }
}
