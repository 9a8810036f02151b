/*
 * Base for MVP models that keeps the Application and the RxErrorHandler taken from the app's
 * component, so subclasses can route errors from their data calls.
 */
package com.selrovex.xiche.mvp.model.db;

import android.app.Application;

import com.selrovex.xiche.app.App;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 *   MVP下的model管理者基类,所有有关应用内数据统一处理
 * ================================================
 *
 */
public abstract class BaseModel{
    protected final String TAG = BaseModel.class.getSimpleName();
    protected RxErrorHandler mErrorHandler;
    protected Application mApp;
    public BaseModel(Application app) {
        this.mApp = app;
        // The Application passed in must be an App instance, or this cast throws
        // ClassCastException.
        this.mErrorHandler = ((App)app).getAppComponent().rxErrorHandler();
    }



}
