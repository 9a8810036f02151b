package com.selrovex.xiche.framework.mvp;

/**
 * The presenter type that screens without a presenter of their own name as their return type.
 */
public interface Presenter extends IPresenter {
}
