/*
 * Loads one page of orders as OrderListJson, selected by a status string, and gives the view an
 * OrderAdapter.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.OrderListJson;
import com.selrovex.xiche.mvp.ui.adapter.OrderAdapter;

import io.reactivex.Observable;

public interface TabOrderListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void setOrderListAdapter(OrderAdapter adapter);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        /**
         * page_size pairs with page to choose the slice, and status is sent as text.
         */
        Observable<OrderListJson> getOrderList(int page, int page_size, String status);
    }
}
