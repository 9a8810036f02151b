/*
 * The lifecycle and subscription contract that BasePresenter implements.
 */
package com.selrovex.xiche.framework.mvp;

import io.reactivex.disposables.Disposable;

public interface IPresenter {
    void onStart();

    void onDestroy();

    void addDispose(Disposable disposable);

    void unDispose();

}
