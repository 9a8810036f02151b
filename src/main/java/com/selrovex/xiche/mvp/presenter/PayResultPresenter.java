/*
 * Loads one order by id and, when the server reports status 3, treats the order as settled. In
 * that case it posts an OrderCreatedEvent, shows a done message and closes the view with killHold.
 * An empty id is rejected with a message before any request is made. Otherwise the request is
 * built inside a processFunOnMain callback and handed, with a result consumer, to
 * processNetFunWithRefreshOnMain from BasePresenter. The consumer runs only once a response
 * arrives.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.event.OrderCreatedEvent;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.PayResultContract;
import com.selrovex.xiche.mvp.model.entity.OrderGetJson;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 支付结果的Presenter
 */

public class PayResultPresenter extends BasePresenter<PayResultContract.Model, PayResultContract.View> {
    public PayResultPresenter(PayResultContract.Model model, PayResultContract.View rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * 获取订单详情
     *
     * @param order_id
     */
    public void getOrder(final String order_id) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither value reaches the model.
        if (TextUtils.isEmpty(order_id)) {
            mRootView.showMessage(mApplication.getString(R.string.emptyOrderId));
        } else {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    Observable<OrderGetJson> observable = mModel.getOrder(order_id);
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object object) throws Exception {
                            // The consumer is typed Object, so the response is cast back to the
                            // type that mModel.getOrder returns.
                            OrderGetJson baseJson = (OrderGetJson) object;
                            if (baseJson != null) {
                                OrderGetJson.OrderBean order = baseJson.getOrder();
                                // A missing order, or any status other than 3, leaves the screen
                                // as it is and shows no message.
                                if (order != null && order.getStatus() == 3) {//订单已核销，跳至订单列表
                                    EventBus.getDefault().post(new OrderCreatedEvent());
                                    mRootView.showMessage(mApplication.getString(R.string.heXiaoWanCheng));
                                    mRootView.killHold();
                                }
                            }
                        }
                    };
                    processNetFunWithRefreshOnMain(observable, consumer);
                }
            });
        }
    }
}
