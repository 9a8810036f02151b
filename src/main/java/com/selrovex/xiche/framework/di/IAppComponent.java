/*
 * Contract for the app-wide object graph: accessors for the application, repository manager, error
 * handler, HTTP client, Gson, cache directory and activity manager, a free-form extras map, and a
 * hook that runs component registration again.
 */
package com.selrovex.xiche.framework.di;

import android.app.Application;

import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

public interface IAppComponent {
    Application application();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    OkHttpClient okHttpClient();

    Gson gson();

    File cacheFile();

    AppManager appManager();

    Map<String, Object> extras();

    void registerComponents();
}
