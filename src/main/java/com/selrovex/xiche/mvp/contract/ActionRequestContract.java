/*
 * Pairs a view that declares no callbacks with a model whose single call takes a full request URL
 * and answers with BaseJson.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

/**
 * 通用请求
 */
public interface ActionRequestContract {
    interface ActionRequestView extends IView {

    }

    interface ActionRequestModel extends IModel {
        Observable<BaseJson> requestAction(String url);
    }
}
