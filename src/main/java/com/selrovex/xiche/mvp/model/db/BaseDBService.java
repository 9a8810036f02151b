/*
 * Base class for database services: it keeps the Application and takes the shared RxJava error
 * handler from the app's dependency component.
 */
package com.selrovex.xiche.mvp.model.db;

import android.app.Application;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.di.IAppComponent;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public abstract class BaseDBService {

    protected final String TAG = BaseDBService.class.getSimpleName();

    protected Application mApp;

    protected RxErrorHandler mErrorHandler;//用于RXjava 的错误处理

    public BaseDBService(Application application) {
        this.mApp = application;
        // The cast requires the given Application to be an App, or construction throws
        // ClassCastException.
        IAppComponent appComponent = ((App)application).getAppComponent();
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

}
