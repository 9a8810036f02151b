/*
 * Fetches the VIP pricing data for the VIP tab and passes it to the view. vipList runs inside
 * processFunOnMain, takes an Observable of VIPJson from the model and hands it, with a consumer,
 * to processNetFunWithRefreshOnMain. No login check is made before this request.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.TabVipContract;
import com.selrovex.xiche.mvp.model.entity.VIPJson;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TabVipPresenter extends BasePresenter<TabVipContract.Model, TabVipContract.View> {

    public TabVipPresenter(TabVipContract.Model model, TabVipContract.View rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * 获取所有VIP信息
     */
    public void vipList() {
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                @SuppressWarnings("unchecked")
                Observable<VIPJson> observable = mModel.vipList();
                Consumer<Object> consumer = new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object object) throws Exception {
                        VIPJson baseJson = (VIPJson) object;
                        // Only a null item is treated as failure; isRequestSuccess is not
                        // consulted. Any non-null reply, even one carrying an error code, goes to
                        // setVIPInfo, and the fixed failure text is shown only for null.
                        if (baseJson != null) {
                            mRootView.setVIPInfo(baseJson);
                        } else {
                            mRootView.showMessage("获取VIP金额失败");
                        }
                    }
                };
                processNetFunWithRefreshOnMain((Observable) observable, consumer);
            }
        });
    }
}
