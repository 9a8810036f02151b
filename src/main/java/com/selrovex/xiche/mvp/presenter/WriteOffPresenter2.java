package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.event.OrderCreatedEvent;
import com.selrovex.xiche.framework.base.BasePresenter;
import com.selrovex.xiche.framework.manager.AppManager;
import com.selrovex.xiche.mvp.contract.OrderDetailContract;
import com.selrovex.xiche.mvp.model.entity.OrderGetJson;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the order write-off screen. Both public methods load the same order through
 * mModel.loadOrder and differ only in how they handle the reply.
 */
public class WriteOffPresenter2 extends BasePresenter<OrderDetailContract.OrderDetailModel,
        OrderDetailContract.OrderDetailView> {

    public WriteOffPresenter2(OrderDetailContract.OrderDetailModel model, OrderDetailContract.OrderDetailView rootView,
                              RxErrorHandler handler, AppManager appManager, Application mApplication) {
        super(model, rootView, handler, appManager, mApplication);
    }

    /**
     * Fetches the order and closes the page only when the server reports it written off. An empty
     * or null id shows a message and sends no request.
     */
    public void writeOff(final String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            mRootView.showMessage(mApplication.getString(R.string.emptyOrderId));
            return;

        }
        requestPermission(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                //发起获取订单请求
                Observable<OrderGetJson> observable = mModel.loadOrder
                        (orderId);

                // The raw cast lets the typed Observable pass to subscribeRequest, which hands
                // each reply back as Object.
                subscribeRequest((Observable) observable, new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        OrderGetJson getJson = (OrderGetJson) o;
                        if (getJson == null) return;
                        OrderGetJson.OrderBean bean = getJson.getOrder();
                        int staus = bean.getStatus();
                        // Only status 3 counts as written off. It posts OrderCreatedEvent, shows
                        // the done message and closes the page. Any other status does nothing, so
                        // the page stays open.
                        if (staus == 3) {
                            EventBus.getDefault().post(new OrderCreatedEvent());
                            mRootView.showMessage(mApplication.getString(R.string.heXiaoWanCheng));
                            mRootView.closePage();
                        }

                    }
                });
            }
        });

    }

    /**
     * 查询订单
     *
     * @param orderId 订单id
     */
    public void queryOrder(final String orderId) {
        // Same empty-id guard as writeOff, so a blank id never reaches the model.
        if (TextUtils.isEmpty(orderId)) {
            mRootView.showMessage(mApplication.getString(R.string.emptyOrderId));
            return;
        }

        requestPermission(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                //发起获取订单请求
                Observable<OrderGetJson> observable = mModel.loadOrder
                        (orderId);

                subscribe((Observable) observable, new Consumer<Object>() {

                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        OrderGetJson getJson = (OrderGetJson) o;
                        if (getJson != null) {
                            OrderGetJson.OrderBean bean = getJson.getOrder();
                            // The order bean goes to the view whatever its status.
                            mRootView.showOrder(bean);
                        } else {
                            //请求错误
                            int error_code = getJson.getError_code();
                            String error_desc = getJson.getError_desc();
                            mRootView.showMessage(error_code + "," + error_desc);
                        }
                    }
                });

            }
        });

    }
}
