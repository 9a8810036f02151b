/*
 * Pairs a view that declares no callbacks with a model that submits to a caller-given URL and
 * answers with BaseJson.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

/**
 * 通用提交
 */
public interface ActionSubmitContract {
    interface ActionSubmitView extends IView {

    }

    interface ActionSubmitModel extends IModel {
        Observable<BaseJson> submitAction(String url);
    }
}
