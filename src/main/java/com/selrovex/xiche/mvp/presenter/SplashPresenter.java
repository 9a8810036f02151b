/*
 * Decides what the launch screen does after fetching launch adverts from the model. loadLaunchAd
 * runs the request with the refresh network helper inside processFunOnMain. A non-empty ListBean
 * list is passed to the view to display. A null or empty list closes the view and starts
 * MainActivity through the AppManager.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.AdvLauncherContract;
import com.selrovex.xiche.mvp.model.entity.AdvLauncherJson;
import com.selrovex.xiche.mvp.ui.activity.MainActivity;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SplashPresenter extends BasePresenter<AdvLauncherContract.AdvLauncherModel, AdvLauncherContract.AdvLauncherView> {

    public SplashPresenter(AdvLauncherContract.AdvLauncherModel advLauncherModel, AdvLauncherContract.AdvLauncherView baseView,
                           RxErrorHandler errorHandler, AppManager appManager, Application application) {
        super(advLauncherModel, baseView, errorHandler, appManager, application);
    }

    /**
     * 加载启动广告
     */
    @SuppressWarnings("unchecked")
    public void loadLaunchAd() {
        // The work runs inside processFunOnMain(); the Integer it receives is not used.
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer s) throws Exception {
                Observable<AdvLauncherJson> obj = mModel.loadAdvLauncher();
                Consumer consumer = new Consumer<AdvLauncherJson>() {
                    @Override
                    public void accept(@NonNull AdvLauncherJson res) throws Exception {
                        // A non-null response counts as success; isRequestSuccess is not
                        // consulted.
                        if (res != null) {
                            List<AdvLauncherJson.ListBean> list = res.getList();
                            // A null list and an empty list both count as no advert, so either one
                            // goes straight to the main screen.
                            if (list != null && !list.isEmpty()) {
                                mRootView.showAdvLauncher(list);
                            } else {
                                //如果没有广告，直接跳到主页
                                mRootView.killMyself();
                                // MainActivity is started here only on the no-advert path; the
                                // branch that shows adverts starts nothing.
                                mAppManager.startActivity(MainActivity.class);
                            }
                        } else {
                            String errorMsg = res.getError_code() + "," + res.getError_desc();
                            mRootView.showMessage(errorMsg);
                        }
                    }
                };
                // Only the refresh helper is used here; there is no showLoading choice as in the
                // list presenters.
                processNetFunWithRefreshOnMain(obj, consumer);
            }
        });
    }
}
