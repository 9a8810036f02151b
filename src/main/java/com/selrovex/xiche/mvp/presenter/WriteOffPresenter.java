/*
 * Sends a write-off for the logged-in user. When the server reports a completed scan, it tells the
 * rest of the app and closes the screen. checkWriteOff runs inside processFunOnMain, is skipped
 * completely when checkLogin returns false, and passes the user id to the model as a string.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.event.CouponRefreshEvent;
import com.selrovex.xiche.app.event.OrderCreatedEvent;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.ActionSubmitContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;

public class WriteOffPresenter extends BasePresenter<ActionSubmitContract.ActionSubmitModel, ActionSubmitContract.ActionSubmitView> {
    public WriteOffPresenter(ActionSubmitContract.ActionSubmitModel model, ActionSubmitContract.ActionSubmitView rootView, RxErrorHandler handler,
                             AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    public void checkWriteOff() {
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer o) throws Exception {
                if (((App) mApplication).checkLogin(mRootView)) {
                    // The uid is a long and is passed on through String.valueOf, so 1234 becomes
                    // "1234".
                    long userId = ((App) mApplication).getUid();
                    Observable<BaseJson> observable = mModel.submitAction(String.valueOf(userId));
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object result) throws Exception {
                            BaseJson json = (BaseJson) result;
                            if (json.isRequestSuccess()) {
                                String status = json.getScan_status();
                                // Only scan_status "1" has any effect. A successful response with
                                // any other status, or with a null one, leaves the screen open and
                                // shows nothing, because "1".equals(null) is false.
                                if ("1".equals(status)) {
                                    // Both events are posted before the message and killMyself, so
                                    // they go out before the screen closes.
                                    EventBus.getDefault().post(new OrderCreatedEvent());
                                    EventBus.getDefault().post(new CouponRefreshEvent());
                                    mRootView.showMessage(mApplication.getString(R.string.heXiaoWanCheng_libao));
                                    mRootView.killMyself();
                                }
                            } else {
                                // A failed response shows the server's code and description as
                                // "code,desc".
                                int error_code = json.getError_code();
                                String error_desc = json.getError_desc();
                                mRootView.showMessage(error_code + "," + error_desc);
                            }
                        }
                    };

                    // Runs the request with the refresh helper, not the loading one.
                    processNetFunWithRefreshOnMain(observable, consumer);
                }

            }
        });
    }
}
