/*
 * Lazily builds and caches one each of OkHttpClient, Retrofit, Gson, RxCache, cache directory,
 * RxErrorHandler, RepositoryManagerImpl and AppManager for the process. Every getter is
 * synchronized on the singleton and builds its dependencies on demand. The app service pulls in
 * Retrofit, which pulls in OkHttp and Gson, and the app service also pulls in RxCache, which pulls
 * in the cache directory. setConfigModule must be called before getInstance. Otherwise the
 * constructor skips injectAppConfig, and the getters that read configModule directly would find it
 * unset.
 */
package com.selrovex.xiche.framework.component;

import com.selrovex.xiche.framework.base.app.BaseApp;
import com.selrovex.xiche.framework.manager.AppManager;
import com.selrovex.xiche.framework.manager.RepositoryManager;
import com.selrovex.xiche.framework.util.PreferenceUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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

public class ServiceProvider{
    private static volatile ServiceProvider instance;
    /**
     * The field is static so it can be set before the singleton exists.
     */
    private static GlobalConfigModule configModule;
    private BaseApp app;
    private volatile com.selrovex.xiche.framework.manager.RepositoryManagerImpl appService;
    private volatile OkHttpClient okHttpClient;
    private volatile Retrofit retrofit;
    private volatile Gson gson;
    private volatile io.rx_cache2.internal.RxCache rxCache;
    private volatile File cacheDir;
    private volatile RxErrorHandler errorHandler;
    private volatile AppManager repositoryManager;

    public static void setConfigModule(GlobalConfigModule configModule){
        ServiceProvider.configModule = configModule;
    }

    private ServiceProvider(BaseApp app) {
        this.app = app;
        if(configModule != null){
            // Building the app service here creates Retrofit, OkHttp, Gson, RxCache and the cache
            // directory during construction.
            configModule.injectAppConfig(app, getAppServiceInstance());
        }
    }

    public static synchronized ServiceProvider getInstance(BaseApp app){
        if(instance == null){
            // Only the first caller's app is kept.
            instance = new ServiceProvider(app);
        }
        return instance;
    }

    public synchronized RepositoryManager getAppServiceInstance() {
        if(appService == null){
            appService = new com.selrovex.xiche.framework.manager.RepositoryManagerImpl(app, getRetrofit(), getRxCache());
        }
        return appService ;
    }

    public synchronized RxErrorHandler getErrorHandlerInstance() {
        if(errorHandler != null){
            return errorHandler;
        }
        // The listener is optional; without one the handler is built with only the app context.
        ResponseErrorListener responseErrorListener = configModule.getResponseErrorListener();
        if (responseErrorListener != null){
            errorHandler = RxErrorHandler
                    .builder()
                    .with(app)
                    .responseErrorListener(responseErrorListener)
                    .build();
        } else {
            errorHandler = RxErrorHandler.builder().with(app).build();
        }
        return errorHandler;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if(okHttpClient != null){
            return okHttpClient;
        }
        final com.selrovex.xiche.framework.http.RequestHandler requestHandler = configModule.getRequestHandler();
        List<Interceptor> interceptors = configModule.getInterceptors();
        com.selrovex.xiche.framework.manager.config.OkHttpConfig okHttpConfig = configModule.getOkHttpConfig();

        // The network interceptor is always installed, even when the request handler is null.
        com.selrovex.xiche.framework.http.RequestInterceptor networkInterceptor = com.selrovex.xiche.framework.http.RequestInterceptor.create(app, requestHandler);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The 180-second connect and read timeouts are set before okHttpConfig runs, so the config
        // can override them.
        builder.connectTimeout(180, TimeUnit.SECONDS)// 设置连接超时时长
                .readTimeout(180, TimeUnit.SECONDS)
                .addNetworkInterceptor(networkInterceptor);

        if(requestHandler != null){
            // This application interceptor lets the RequestHandler replace the request before it
            // proceeds. It is added before the configured interceptors, so it runs ahead of them.
            builder.addInterceptor(new Interceptor(){
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(requestHandler.handleRequest(chain, chain.request()));
                }
            });
        }

        if(interceptors != null){
            for (Interceptor interceptor:interceptors){
                builder.addInterceptor(interceptor);
            }
        }
        if(okHttpConfig != null){
            // The customiser runs last and can change anything set above.
            okHttpConfig.configOkHttp(app, builder);
        }
        okHttpClient = builder.build();
        return okHttpClient;
    }

    public synchronized Retrofit getRetrofit() {
        if(retrofit != null){
            return retrofit;
        }
        HttpUrl baseUrl = configModule.getBaseUrl();
        com.selrovex.xiche.framework.manager.config.RetrofitConfig retrofitConfig = configModule.getRetrofitConfig();

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit reuses the cached client and Gson, so its calls share their settings. The
        // RxJava2 adapter lets service methods return RxJava types.
        builder.baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(getGson()));
        if(retrofitConfig != null){
            // The customiser runs after the defaults are added. Retrofit tries factories in the
            // order they were added, so the Gson converter and RxJava2 adapter take precedence
            // over any it adds.
            retrofitConfig.configRetrofit(app, builder);
        }
        retrofit = builder.build();
        return retrofit;
    }

    public synchronized Gson getGson() {
        if(gson == null){
            com.selrovex.xiche.framework.manager.config.GsonConfig gsonConfig = configModule.getGsonConfig();
            GsonBuilder gsonBuilder = new GsonBuilder();
            if(gsonConfig != null){
                gsonConfig.configGson(app, gsonBuilder);
            }
            gson = gsonBuilder.create();
        }
        return gson;
    }

    public synchronized io.rx_cache2.internal.RxCache getRxCache() {
        if(rxCache != null){
            return rxCache;
        }
        com.selrovex.xiche.framework.manager.config.RxCacheConfig rxCacheConfig = configModule.getRxCacheConfig();
        io.rx_cache2.internal.RxCache.Builder builder = new io.rx_cache2.internal.RxCache.Builder();
        if(rxCacheConfig != null){
            rxCacheConfig.configRxCache(app, builder);
        }
        // The customiser's settings are applied before persistence builds the cache. Entries are
        // stored in the cache directory, serialized through GsonSpeaker.
        rxCache = builder.persistence(getCacheFile(), new GsonSpeaker());
        return rxCache;
    }

    public synchronized File getCacheFile() {
        if(cacheDir == null){
            File externalCacheDir = configModule.getCacheDirectory(app);
            // The directory is "RxCache" under the configured cache directory. The result is
            // cached, so makeDirs runs only once per process.
            cacheDir = PreferenceUtils.makeDirs(new File(externalCacheDir, "RxCache"));
        }
        return cacheDir;
    }

    public synchronized AppManager getRepositoryManagerInstance() {
        if(repositoryManager == null){
            // This does not read configModule, so it works even if no module was set.
            repositoryManager = new AppManager(app);
        }
        return repositoryManager;
    }

}
