/*
 * Fetches the signed-in user's profile for the personal tab and hands it to the view. getUserInfo
 * runs its work through processFunOnMain and checks login via the App instance. It then asks the
 * model for an Observable of UserInfoJson and passes it, with a result consumer, to
 * processNetFunWithRefreshOnMain. The consumer either gives the profile to setUserInfo or shows
 * the server's error code and description joined by a comma.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.TabPersonalContract;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TabPersonalPresenter extends BasePresenter<TabPersonalContract.Model, TabPersonalContract.View> {


    public TabPersonalPresenter(TabPersonalContract.Model model, TabPersonalContract.View rootView,
                                RxErrorHandler handler, AppManager appManager
            , Application application) {
        super(model, rootView, handler, appManager, application);

    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                // When checkLogin returns false no request is built, so nothing reaches the view
                // from this call. mApplication must be the App subclass, or this cast throws
                // ClassCastException.
                if (((App)mApplication).checkLogin(mRootView)) {
                    @SuppressWarnings("unchecked")
                    Observable<UserInfoJson> observable = mModel.getUserInfo();
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object object) throws Exception {
                            UserInfoJson baseJson = (UserInfoJson) object;
                            if (baseJson.isRequestSuccess()) {
                                mRootView.setUserInfo(baseJson);
                            } else {
                                // Example: a reply with error code 5 and description "x" is shown
                                // as "5,x".
                                int error_code = baseJson.getError_code();
                                String error_desc = baseJson.getError_desc();
                                mRootView.showMessage(error_code + "," + error_desc);
                            }
                        }
                    };
                    // The raw Observable cast lets the typed stream fit the base helper's
                    // parameter. The consumer then casts each item back to UserInfoJson.
                    processNetFunWithRefreshOnMain((Observable) observable, consumer);
                }
            }
        });
    }
}
