package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public interface InfoContract {
    /**
     * Declares no methods and relies only on IView.
     */
    interface InfoView extends IView {

    }

    /**
     * exitLogin is local and returns a long; the fetch and submit calls take the action name
     * per call.
     */
    interface InfoModel extends IModel {
        long exitLogin();

        Observable<BaseJson> fetchInfo(String action);

        Observable<BaseJson> submitInfo(String action, String secret, String uuid);
    }
}
