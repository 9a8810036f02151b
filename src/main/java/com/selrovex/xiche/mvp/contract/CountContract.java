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
     * Returns a long count.
     */
    interface CountModel extends IModel {
        long getCount();
    }
}
