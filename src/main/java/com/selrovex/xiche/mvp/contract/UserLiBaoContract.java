/*
 * The model loads UserLiBaoJson with no arguments. The view receives a prebuilt UserLiBaoAdapter,
 * so the caller converts the response before showing it.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.UserLiBaoJson;
import com.selrovex.xiche.mvp.ui.adapter.UserLiBaoAdapter;

import io.reactivex.Observable;

/**
 * 个人礼包
 */
public interface UserLiBaoContract {
    interface UserLiBaoView extends IView {
        void showLiBao(UserLiBaoAdapter data);
    }

    interface UserLiBaoModel extends IModel {
        Observable<UserLiBaoJson> loadUserLiBao();
    }
}
