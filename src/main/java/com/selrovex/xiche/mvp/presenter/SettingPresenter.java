/*
 * Handles logout from settings: exitLogin runs through processFunOnMain and, when login is
 * confirmed, clears the login through the model and sends the app back to LauncherActivity.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.SettingContract;
import com.selrovex.xiche.mvp.ui.activity.LauncherActivity;
import com.selrovex.xiche.mvp.ui.activity.MainActivity;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SettingPresenter extends BasePresenter<SettingContract.Model, SettingContract.View> {

    public SettingPresenter(SettingContract.Model model, SettingContract.View rootView
            , RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }



    /**
     * This acts only when checkLogin passes. The model clears the login, MainActivity is
     * closed before LauncherActivity starts, and then the view's killHold runs.
     */
    public void exitLogin() {
        // When checkLogin fails nothing else happens here, so the settings screen stays open.
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                //判断是否登录
                if (((App) mApplication).checkLogin(mRootView)) {
                    // The model's result is only logged; navigation goes ahead whatever value it
                    // returns.
                    long exit = mModel.exitLogin();
                    Logger.e("退出登录:" + exit);

                    mAppManager.killActivity(MainActivity.class);
                    mAppManager.startActivity(LauncherActivity.class);
                    mRootView.killHold();
                }
            }
        });
    }

}
