/*
 * Configuration contract that ServiceProvider reads when it lazily builds its networking, JSON and
 * cache objects. It supplies the base URL, request hook, error listener, interceptors, cache
 * directory and optional Gson, OkHttp, Retrofit and RxCache customisers. Apart from the base URL
 * and cache directory, ServiceProvider treats a null return as no customisation.
 */
package com.selrovex.xiche.framework.component;

import android.content.Context;

import com.selrovex.xiche.framework.base.app.BaseApp;
import com.selrovex.xiche.framework.manager.RepositoryManager;

import java.io.File;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public interface GlobalConfigModule {
    HttpUrl getBaseUrl();

    com.selrovex.xiche.framework.http.RequestHandler getRequestHandler();

    ResponseErrorListener getResponseErrorListener();

    List<Interceptor> getInterceptors();
    com.selrovex.xiche.framework.manager.config.GsonConfig getGsonConfig();
    com.selrovex.xiche.framework.manager.config.OkHttpConfig getOkHttpConfig();
    com.selrovex.xiche.framework.manager.config.RetrofitConfig getRetrofitConfig();
    com.selrovex.xiche.framework.manager.config.RxCacheConfig getRxCacheConfig();
    File getCacheDirectory(BaseApp app);
    /**
     * ServiceProvider calls this once, from its constructor, with the already built
     * RepositoryManager, and only if the module was set beforehand.
     */
    void injectAppConfig(Context context, RepositoryManager repositoryManager);
}
