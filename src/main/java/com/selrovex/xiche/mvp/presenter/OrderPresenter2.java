/*
 * Drives an order-list screen: it loads paged orders filtered by a status string, deletes an
 * order, and loads the user's profile. Each of these runs inside processFunOnMain, is sent through
 * one of the base class's processNet senders, and is guarded by App.checkLogin(mRootView), so no
 * request is made when that returns false. The page counter, the hasMore flag and the order list
 * given to OrderAdapter are fields kept across loadOrders calls. onDestroy releases the list and
 * the adapter.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.OrderListContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.OrderListJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.selrovex.xiche.mvp.ui.adapter.OrderAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class OrderPresenter2 extends BasePresenter<OrderListContract.Model, OrderListContract.View2> {

    public OrderPresenter2( OrderListContract.Model model, OrderListContract.View2 rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * Number of orders asked for in each request.
     */
    private int pageSize = 10;
    /**
     * Next order page to request, counted from 1. A refresh resets it, and each successful
     * response adds one.
     */
    private int page = 1;
    /**
     * Copied from the response's paged "more" value; while it is 0, only a refresh call loads
     * orders.
     */
    private int hasMore = 1;
    private int previousCount;
    /**
     * Backing list for the order adapter. A refresh empties it, a load-more appends to it, and
     * onDestroy sets it to null.
     */
    private List<OrderListJson.OrdersBean> orderList = new ArrayList<>();
    private OrderAdapter orderAdapter;

    /**
     * 删除订单
     */
    public void deleteOrder(final int orderId){
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                if (((App)mApplication).checkLogin(mRootView)){
                    // Deletion is sent through the model's cancelOrder, with the id turned into a
                    // string; for example, 42 becomes "42".
                    Observable<BaseJson> observable = mModel.cancelOrder(String.valueOf(orderId));
                    Consumer consumer = new Consumer() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                            BaseJson json = (BaseJson) o;
                            if(json.isRequestSuccess()){
                                mRootView.showMessage(mApplication.getString(R.string.deleteOrderFinsh));
                                // After the success message, showLoading is called, which for this
                                // view starts the list reload described in loadOrders, so the
                                // deleted order drops out.
                                mRootView.showLoading();
                            }else{
                                int code = json.getError_code();
                                String msg = json.getError_desc();
                                mRootView.showMessage(code+","+msg);
                            }
                        }
                    };
                    processNetFunWithRefreshOnMain(observable,consumer);
                }
            }
        });
    }



    /**
     * 加载各分类订单专区
     * @param readCache 是否读取缓存
     * @param refresh 是否从第一页重新加载
     */
    public void loadOrders(boolean readCache,final boolean refresh,final String status) {
        // This check runs before the login check. When no more pages remain, a load-more call only
        // hides the indicator, while a refresh still proceeds.
        if( hasMore == 0  && !refresh ){
            mRootView.hideLoadmore();
            return ;
        }

        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                if (((App)mApplication).checkLogin(mRootView)){
                    // The reset is done inside the login guard, so page is not changed when the
                    // user is not logged in.
                    if( refresh ) page = 1 ;
                    Observable<OrderListJson> observable = mModel.loadOrders(page,pageSize,status);
                    Consumer consumer = new Consumer() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                            OrderListJson json = (OrderListJson) o;

                            Logger.d("订单列表："+json);

                            if( json.isRequestSuccess() ){
                                hasMore = json.getPaged().getMore();
                                // Example: a refresh requests page 1 and moves page to 2; the next
                                // load-more asks for page 2. A failed response leaves page
                                // unchanged.
                                page++ ;

                                // The list is cleared only once a successful response arrives, so
                                // a failed refresh keeps the old orders.
                                if( refresh ) orderList.clear();
                                previousCount = orderList.size();

                                List<OrderListJson.OrdersBean> orders = json.getOrders();
                                orderList.addAll(orders);
                                // The adapter is built and handed to the view only on the first
                                // successful response; later responses call setInfos on it.
                                if( orderAdapter == null  ){
                                    orderAdapter = new OrderAdapter(orderList);
                                    mRootView.setOrderAdapter(orderAdapter);
                                }
                                orderAdapter.setInfos(orderList);
                                if( refresh ){
                                    orderAdapter.notifyDataSetChanged();
                                }else{
                                    orderAdapter.notifyDataSetChanged();
                                }
                            }else{
                                int code = json.getError_code();
                                String msg = json.getError_desc();
                                mRootView.showMessage(code+","+msg);
                            }
                        }
                    };
                    if( readCache ){
                        // Not the loading sender: this view's showLoading reloads the list, which
                        // would send a second request for the same page.
                        processNetFunOnMain(observable,consumer);
                    }else{
                        processNetFunWithRefreshOnMain(observable,consumer);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first. Then the list is emptied and both the adapter and list fields
        // are set to null, so the presenter holds neither one afterwards.
        super.onDestroy();
        this.orderList.clear();
        this.orderAdapter = null ;
        this.orderList = null ;
    }


    /**
     * 加载用户基本信息
     */
    public void loadUserInfo(){
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                // Guarded by checkLogin; when it returns false, no request is made.
                if (((App)mApplication).checkLogin(mRootView)){
                    Observable<UserInfoJson> observable = mModel.loadUserInfo();
                    Consumer consumer = new Consumer() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                            UserInfoJson json = (UserInfoJson) o;
                            if( json.isRequestSuccess() ){
                                // The view receives the whole UserInfoJson rather than single
                                // fields taken from it.
                                mRootView.showUserInfo(json);
                            }else{
                                int code = json.getError_code();
                                String msg = json.getError_desc();
                                mRootView.showMessage(code+","+msg);
                            }
                        }
                    };
                    // User info uses plain processNetFunOnMain, with no loading option.
                    processNetFunOnMain(observable,consumer);
                }
            }
        });

    }
}
