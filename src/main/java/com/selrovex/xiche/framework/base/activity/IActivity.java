/*
 * Activity contract: initData receives the extras Bundle, two flags report EventBus and Fragment
 * use, and getPresenter returns the P presenter.
 */
package com.selrovex.xiche.framework.base.activity;

import android.os.Bundle;

public interface IActivity<P> {

    /**
     * 初始化数据
     * @param extras
     */
    void initData(Bundle extras);

    boolean useEventBus();       //如果你不需要使用eventbus,请在这里返回false

    boolean useFragment();  // 是否使用Fragment(Fragmentation)

    P getPresenter();         //返回一个用于对应的View上的Presenter,主要用于绑定生命周期
}
