/*
 * Hooks AppActivity expects from subclasses: presenter creation, initial data loading and mode
 * flags.
 */
package com.selrovex.xiche.framework.base.activity;

import android.os.Bundle;

public interface PresenterHost<P> {

    boolean isPresenterEnabled();

    void initData(Bundle savedInstanceState);

    boolean isFragmentMode();

    P createPresenter();

}
