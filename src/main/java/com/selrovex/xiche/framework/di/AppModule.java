/*
 * Lazily builds and caches the networking, caching and error-handling objects the framework
 * shares, each shaped by a static IConfigModule. Every getter is synchronized and builds its
 * object at most once. The getters depend on one another: getRepositoryManager pulls getRetrofit
 * and getRxCache, getRetrofit pulls getOkHttpClient and getGson, and getRxCache pulls
 * getCacheFile. Most getters call mConfigModule without a null check, so config must run before
 * the first of them. If it ran before instance, the constructor registers components at once and
 * so builds the whole chain.
 */
package com.selrovex.xiche.framework.di;

import com.selrovex.xiche.framework.base.app.BaseApp;
import com.selrovex.xiche.framework.http.GlobalHttpResponseHandler;
import com.selrovex.xiche.framework.http.HttpRequestInterceptor;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.integration.RepositoryManager;
import com.selrovex.xiche.framework.integration.config.IGsonConfiguration;
import com.selrovex.xiche.framework.integration.config.IOkhttpConfiguration;
import com.selrovex.xiche.framework.integration.config.IRetrofitConfiguration;
import com.selrovex.xiche.framework.integration.config.IRxCacheConfiguration;
import com.selrovex.xiche.framework.util.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppModule {

    /**
     * Seconds, used for both the connect and read timeouts of the OkHttp client.
     */
    private static final int TIME_OUT = 10;
    private BaseApp mApp;

    private volatile RepositoryManager mRepositoryManager;
    private volatile RxErrorHandler mRxErrorHandler;
    private volatile OkHttpClient mOkHttpClient;
    private volatile Retrofit mRetrofit;
    private volatile Gson mGson;
    private volatile RxCache mRxCache;
    private volatile File mCacheDir;
    private volatile AppManager mAppManager;
    /**
     * Static and set only by config. Objects already cached keep the settings of the module that
     * was in place when they were built.
     */
    private static IConfigModule mConfigModule;

    private static volatile AppModule INSTANCE = null;

    private AppModule(BaseApp application) {
        mApp = application;
        if(mConfigModule!=null){
            mConfigModule.registerComponents(mApp, getRepositoryManager());
        }
    }

    /**
     * Only the first call's application is kept; synchronized so that concurrent first calls
     * create one instance.
     */
    public static synchronized AppModule instance(BaseApp application) {
        if (null == INSTANCE) {
            INSTANCE = new AppModule(application);
        }
        return INSTANCE;
    }

    public synchronized IRepositoryManager getRepositoryManager() {
        if (mRepositoryManager == null) {
            mRepositoryManager = new RepositoryManager(mApp,
                    getRetrofit(), getRxCache());
        }
        return mRepositoryManager;
    }

    public synchronized RxErrorHandler getRxErrorHandler() {
        if (mRxErrorHandler != null) {
            return mRxErrorHandler;
        }
        // The listener is optional; without it the handler is built with only the application.
        ResponseErrorListener errListener = mConfigModule.getRxErrorListener();
        if (errListener != null) {
            mRxErrorHandler = RxErrorHandler
                    .builder()
                    .with(mApp)
                    .responseErrorListener(errListener)
                    .build();
        } else {
            mRxErrorHandler = RxErrorHandler.builder().with(mApp).build();
        }
        return mRxErrorHandler;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient != null) {
            return mOkHttpClient;
        }
        final GlobalHttpResponseHandler globalHttpResponseHandler = mConfigModule.getGlobalHttpResponseHandler();
        List<Interceptor> interceptors = mConfigModule.getHttpInterceptors();

        IOkhttpConfiguration okhttpConfiguration = mConfigModule.getOkhttpConfiguration();

        // Receives the global handler, which may be null here.
        HttpRequestInterceptor intercept =
                HttpRequestInterceptor.instance(mApp, globalHttpResponseHandler);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The network interceptor runs after all application interceptors, closest to the wire, so
        // it sees the request after the before-hook and the configured interceptors have changed
        // it.
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(intercept);
        if (globalHttpResponseHandler != null) {
            // Added before the configured interceptors, so the global hook rewrites each request
            // first and the list then runs in its own order.
            Interceptor interceptor=new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The request returned by the hook, not the original, is the one sent on.
                    return chain.proceed(globalHttpResponseHandler.onHttpRequestBefore(chain, chain.request()));
                }
            };
            builder.addInterceptor(interceptor);
        }


        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        // Runs last, so it can override the timeouts and interceptors set above.
        if (okhttpConfiguration != null) {
            okhttpConfiguration.configOkhttp(mApp, builder);
        }
        mOkHttpClient = builder.build();
        return mOkHttpClient;
    }

    public synchronized Retrofit getRetrofit() {
        if (mRetrofit != null) {
            return mRetrofit;
        }
        // Must be non-null, because Retrofit's builder rejects a null base URL.
        HttpUrl url = mConfigModule.getHttpUrl();
        IRetrofitConfiguration retrofitConfiguration = mConfigModule.getRetrofitConfiguration();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(url)
                .client(getOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(getGson()));

        // Applied after the default call adapter and Gson converter, so the configuration adds to
        // them rather than replacing them.
        if (retrofitConfiguration != null) {
            retrofitConfiguration.configRetrofit(mApp, builder);
        }
        mRetrofit = builder.build();
        return mRetrofit;
    }

    public synchronized Gson getGson() {
        if (mGson == null) {
            IGsonConfiguration gsonConfiguration = mConfigModule.getGsonConfiguration();
            GsonBuilder builder = new GsonBuilder();
            if (gsonConfiguration != null) {
                gsonConfiguration.configGson(mApp, builder);
            }
            mGson = builder.create();
        }
        return mGson;
    }

    public synchronized RxCache getRxCache() {
        if (mRxCache != null) {
            return mRxCache;
        }

        IRxCacheConfiguration iRxCacheConfiguration = mConfigModule.getRxCacheConfiguration();
        RxCache.Builder builder = new RxCache.Builder();
        if (iRxCacheConfiguration != null) {
            iRxCacheConfiguration.configRxCache(mApp, builder);
        }
        // Configuration is applied first; persistence then builds the cache in the RxCache
        // directory, using Gson for serialization.
        mRxCache = builder.persistence(getCacheFile(), new GsonSpeaker());
        return mRxCache;
    }

    public synchronized File getCacheFile() {
        if (mCacheDir == null) {
            // For example, if the module returns a cache directory named cache, the RxCache data
            // lives in cache/RxCache. The value returned by makeDirs is what gets cached.
            File cacheDir = mConfigModule.getCacheDir(mApp);
            cacheDir = new File(cacheDir, "RxCache");
            mCacheDir = PreferenceUtils.makeDirs(cacheDir);
        }
        return mCacheDir;
    }

    public synchronized AppManager getAppManager() {
        if (mAppManager == null) {
            mAppManager = new AppManager(mApp);
        }
        return mAppManager;
    }

    /**
     * Must run before instance for the constructor's registration to happen, and before any getter
     * that reads the module.
     */
    public static void config(IConfigModule configModule){
        mConfigModule=configModule;
    }


    public void registerComponents() {
        if (mConfigModule != null) {
            mConfigModule.registerComponents(mApp, getRepositoryManager());
        }
    }
}
