package com.selrovex.xiche.framework.mvp;

/**
 * BasePresenter.onDestroy calls onDestroy here, then drops its model reference.
 */
public interface IModel {


    /**
     * 在框架中 {@link BasePresenter#onDestroy()} 时会默认调用 {@link IModel#onDestroy()}
     */
    void onDestroy();


}
