package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;

public interface CountContract {
    /**
     * Declares no methods and relies only on IView.
     */
    interface CountView extends IView {

    }

    /**
     * Clears the login and returns the long that UserDBService.exitLogin gives back.
     */
    interface CountModel extends IModel {
        long exitLogin();
    }
}
