/*
 * Fetches the VIP data on each loadVipAmount call, inside processFunOnMain with the refresh
 * network helper, and hands the whole VIPJson to the view.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.VipContract;
import com.selrovex.xiche.mvp.model.entity.VIPJson;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class VipPresenter extends BasePresenter<VipContract.VipModel, VipContract.VipView> {

    public VipPresenter(VipContract.VipModel vipModel, VipContract.VipView baseView, RxErrorHandler errorHandler, AppManager appManager, Application application) {
        super(vipModel, baseView, errorHandler, appManager, application);
    }

    /**
     * 获取VIP金额
     */
    @SuppressWarnings("unchecked")
    public void loadVipAmount() {
        // Unlike the user-centre methods, no login check guards this request.
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                Observable<VIPJson> obj = mModel.loadVip();
                Consumer consumer = new Consumer<VIPJson>() {
                    @Override
                    public void accept(@NonNull VIPJson s) throws Exception {
                        // Only a null response counts as failure here; there is no
                        // isRequestSuccess check, so any non-null body is shown.
                        if (s != null) {
                            mRootView.showVip(s);
                        } else {
                            // The failure text is a fixed literal, not a string resource or the
                            // server's error fields.
                            mRootView.showMessage("获取VIP金额失败");
                        }
                    }
                };
                processNetFunWithRefreshOnMain(obj, consumer);
            }
        });
    }
}
