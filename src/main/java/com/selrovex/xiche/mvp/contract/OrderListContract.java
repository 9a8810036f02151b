/*
 * Declares the order list contract. Model returns RxJava Observables for the user profile, for a
 * page of orders filtered by a type string, and for cancelling an order by id. View2 takes the
 * built OrderAdapter, the user info and a loading call.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.OrderListJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.selrovex.xiche.mvp.ui.adapter.OrderAdapter;

import io.reactivex.Observable;

public interface OrderListContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View2 extends IView {
        void setOrderAdapter(OrderAdapter adapter);

        void showUserInfo(UserInfoJson user);

        void showLoading();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {

        Observable<UserInfoJson> loadUserInfo();

        Observable<OrderListJson> loadOrders(int pageIndex, int pageSize, String type);

        Observable<BaseJson> cancelOrder(String orderId);
    }
}
