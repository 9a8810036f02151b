/*
 * Hooks BaseFragment expects from subclasses: presenter creation, lazy loading and one-time view
 * setup.
 */
package com.selrovex.xiche.framework.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public interface PresenterFragment<P> {

    P createPresenter();

    boolean isLazyEnabled();

    void lazyLoad();

    void initViews(View rootView, ViewGroup container, Bundle savedInstanceState);

}
