/*
 * Supplies what AppModule needs to build its shared objects: a base URL, an optional error
 * listener, interceptors, a global response handler, hooks for OkHttp, Retrofit, Gson and RxCache,
 * and a parent cache directory.
 */
package com.selrovex.xiche.framework.di;

import android.content.Context;

import com.selrovex.xiche.framework.base.app.BaseApp;
import com.selrovex.xiche.framework.http.GlobalHttpResponseHandler;
import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.integration.config.IGsonConfiguration;
import com.selrovex.xiche.framework.integration.config.IOkhttpConfiguration;
import com.selrovex.xiche.framework.integration.config.IRetrofitConfiguration;
import com.selrovex.xiche.framework.integration.config.IRxCacheConfiguration;

import java.io.File;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public interface IConfigModule {
    /**
     * Called from AppModule's constructor and from its registerComponents, so it can run more than
     * once.
     */
    void registerComponents(Context context, IRepositoryManager iRepositoryManager);

    HttpUrl getHttpUrl();

    /**
     * AppModule accepts null for this and for every getter below except getHttpUrl and
     * getCacheDir.
     */
    ResponseErrorListener getRxErrorListener();

    List<Interceptor> getHttpInterceptors();

    IOkhttpConfiguration getOkhttpConfiguration();

    GlobalHttpResponseHandler getGlobalHttpResponseHandler();

    IRetrofitConfiguration getRetrofitConfiguration();

    IGsonConfiguration getGsonConfiguration();

    IRxCacheConfiguration getRxCacheConfiguration();

    /**
     * AppModule creates an RxCache subdirectory inside the returned directory.
     */
    File getCacheDir(BaseApp application);
}
