/*
 * Loads one order by its order_sn as OrderGetJson. The view receives only the nested OrderBean, so
 * the caller unwraps the response first.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.OrderGetJson;

import io.reactivex.Observable;

public interface OrderDetailContract {
    interface OrderDetailView extends IView {
        void showOrder(OrderGetJson.OrderBean data);
    }

    interface OrderDetailModel extends IModel {
        Observable<OrderGetJson> loadOrder(String order_sn);
    }


}
