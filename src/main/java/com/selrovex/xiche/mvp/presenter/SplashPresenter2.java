package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.framework.util.PreferenceUtils;
import com.selrovex.xiche.mvp.contract.UserLoginContract;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;
import com.selrovex.xiche.mvp.ui.activity.AdvActivity;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SplashPresenter2 extends BasePresenter<UserLoginContract.Model, UserLoginContract.View2> {

    public SplashPresenter2( UserLoginContract.Model model, UserLoginContract.View2  rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * Runs inside the presenter's execute wrapper. It logs in through the model and reads
     * FIRST_LAUNCH, but every branch opens AdvActivity.
     */
    public void checkFirstLaunch(){
        execute(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                UserLoginJson loginInfo = mModel.login();
                Logger.d("登录信息："+loginInfo);
                String first = PreferenceUtils.getString(mApplication,"FIRST_LAUNCH");
                if (!TextUtils.isEmpty(first) && !"true".equalsIgnoreCase(first)){
                    if (loginInfo == null){
                        mAppManager.startActivity(AdvActivity.class);
                    }else{
                        mAppManager.startActivity(AdvActivity.class);
                    }
                }else{
                    mAppManager.startActivity(AdvActivity.class);
                }
                // The splash view finishes itself on every path, and only after the next activity
                // has been started.
                mRootView.finishSelf();
            }
        });
    }




}
