/*
 * Logs the user out once checkLogin passes: it calls the model's exitLogin and logs the result,
 * closes MainActivity, starts LauncherActivity, and then finishes the view.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.CountContract;
import com.selrovex.xiche.mvp.ui.activity.LauncherActivity;
import com.selrovex.xiche.mvp.ui.activity.MainActivity;
import com.orhanobut.logger.Logger;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class LogoutPresenter extends BasePresenter<CountContract.CountModel, CountContract.CountView> {
    public LogoutPresenter(CountContract.CountModel model, CountContract.CountView view,
                           RxErrorHandler rxErrorHandler,
                           AppManager appManager, Application application) {
        super(model, view, rxErrorHandler, appManager, application);
    }

    public void logout() {
        processFunOnMain(integer -> {
            if (((App) mApplication).checkLogin(mRootView)) {
                // exitLogin runs while the log message is built, so removing this log line would
                // also remove the logout call.
                Logger.d("退出登录:" + mModel.exitLogin());
                // MainActivity is closed before LauncherActivity starts, and the view finishes
                // itself last.
                mAppManager.killActivity(MainActivity.class);
                mAppManager.startActivity(LauncherActivity.class);
                mRootView.killMyself();
            }
        });
    }
}
