package com.selrovex.xiche.framework.base.app;

import android.app.Application;

import com.selrovex.xiche.framework.di.AppComponent;

/**
 * Application base of the framework: gives access to the process-wide AppComponent. The app must
 * call AppModule.config(...) before the first getAppComponent().
 */
public class BaseApp extends Application {

    public AppComponent getAppComponent() {
        return AppComponent.instance(this);
    }
}
