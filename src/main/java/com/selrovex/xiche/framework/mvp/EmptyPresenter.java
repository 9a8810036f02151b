/*
 * A presenter with no model or view, still registering with EventBus.
 */
package com.selrovex.xiche.framework.mvp;

import javax.inject.Inject;

/**
 * 空P,用该Presenter
 */

public class EmptyPresenter extends BasePresenter {
    @Inject
    public EmptyPresenter() {
    }

}
