/*
 * The model loads VIPJson with no arguments, and the view receives that same object unchanged.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.VIPJson;

import io.reactivex.Observable;

/**
 * VIP
 */
public interface VipContract {
    interface VipView extends IView {
        void showVip(VIPJson data);
    }

    interface VipModel extends IModel {
        Observable<VIPJson> loadVip();
    }
}
