/*
 * Hands out the app-wide shared objects by passing each getter through to the single AppModule
 * built for the same application. It also keeps an extras map of its own that is created on first
 * use. AppModule builds each object lazily, so the first call to a getter pays the cost of
 * creating it.
 */
package com.selrovex.xiche.framework.di;

import android.app.Application;
import android.support.v4.util.ArrayMap;

import com.selrovex.xiche.framework.base.app.BaseApp;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

public class AppComponent implements IAppComponent{

    private static volatile AppComponent INSTANCE = null;

    private AppModule mAppModule;
    private BaseApp mApp;
    private Map<String,Object> mExtras;

    private AppComponent(BaseApp application) {
        this.mApp = application;
        this.mAppModule = AppModule.instance(application);
    }

    /**
     * The application argument is used only on the first call; later calls return the existing
     * component even if they pass a different application. Synchronized so that concurrent first
     * calls create one instance.
     */
    public static synchronized AppComponent instance(BaseApp application) {
        if (null == INSTANCE) {
            INSTANCE = new AppComponent(application);
        }
        return INSTANCE;
    }

    @Override
    public Application application() {
        return mApp;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mAppModule.getRepositoryManager();
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mAppModule.getRxErrorHandler();
    }

    @Override
    public OkHttpClient okHttpClient() {
        return mAppModule.getOkHttpClient();
    }

    @Override
    public Gson gson() {
        return mAppModule.getGson();
    }

    @Override
    public File cacheFile() {
        return mAppModule.getCacheFile();
    }

    @Override
    public AppManager appManager() {
        return mAppModule.getAppManager();
    }

    @Override
    public Map<String, Object> extras() {
       // Created on first request and reused afterwards. ActivityLifecycle reads a RefWatcher from
       // this map, so it must be filled before activities are destroyed.
       if(mExtras==null){
           mExtras=new ArrayMap<>();
       }
       return mExtras;
    }

    @Override
    public void registerComponents() {
        // AppModule's constructor already registers once when a config module was set, so each
        // call here registers again.
        mAppModule.registerComponents();
    }
}
