package com.selrovex.xiche.framework.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * BaseFragment calls initView once per instance from onCreateView; initData runs through
 * prepareInitData only when the fragment is visible and its view exists.
 */
public interface IFragment<P> {
    /**
     * 初始化View
     * @param rootView           缓存布局
     * @param viewGroup          Fragment所在的Activity根布局容器
     * @param savedInstanceState
     */
    void initView(View rootView, ViewGroup viewGroup, Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 更新Fragment上的数据
     * @param data
     */
    void setData(Object data);

    boolean useEventBus();       //如果你不需要使用eventbus,请在这里返回false

    P getPresenter();         //返回一个用于对应的View上的Presenter,主要用于绑定生命周期

}
