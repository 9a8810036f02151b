/*
 * Redeems a gift code for the logged-in user. giftCodeScan checks the login first. It then sends
 * the user id through the model and reads the scan status of a successful response. Only status
 * "1" posts events that refresh orders and coupons, shows the completion message and calls
 * killHold on the view. An unsuccessful response shows the server's error code and description.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.event.CouponRefreshEvent;
import com.selrovex.xiche.app.event.OrderCreatedEvent;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.CodeContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;

public class CodePresenter extends BasePresenter<CodeContract.Model, CodeContract.View> {

    public CodePresenter(CodeContract.Model model, CodeContract.View rootView
            , RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * Sends the logged-in user's id to mark a gift code as used. No request goes out unless
     * checkLogin passes.
     */
    public void giftCodeScan() {

        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                // checkLogin receives the view. When it fails, the method does nothing further.
                if (((App) mApplication).checkLogin(mRootView)) {

                    // The numeric uid is sent as a string.
                    long uid = ((App) mApplication).getUid();

                    Observable<BaseJson> observable = mModel.giftCodeScan(String.valueOf(uid));
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {

                            BaseJson baseJson = (BaseJson) o;
                            if (baseJson.isRequestSuccess()) {
                                String scan_status = baseJson.getScan_status();
                                // Comparing from the constant side also handles a null status. A
                                // successful response with any other status shows nothing and
                                // leaves the view as it is.
                                if ("1".equals(scan_status)) {
                                    EventBus.getDefault().post(new OrderCreatedEvent());//刷新订单列表
                                    // The coupon refresh event is posted right after the order
                                    // event and before the message.
                                    EventBus.getDefault().post(new CouponRefreshEvent());
                                    mRootView.showMessage(mApplication.getString(R.string.heXiaoWanCheng_libao));
                                    // killHold runs last, after the completion message has been
                                    // passed to the view.
                                    mRootView.killHold();
                                }

                            } else {
                                // On failure neither event is posted and killHold is not called.
                                int error_code = baseJson.getError_code();
                                String error_desc = baseJson.getError_desc();
                                mRootView.showMessage(error_code + "," + error_desc);
                            }
                        }
                    };

                    // The refresh wrapper is always used here, so there is no loading-dialog
                    // option.
                    processNetFunWithRefreshOnMain((Observable) observable, consumer);
                }
            }
        });
    }


}
