/*
 * Process-wide AppComponent that hands each service getter to the ServiceProvider singleton, which
 * it builds from the same BaseApp. It also lazily holds a shared ArrayMap for arbitrary extras.
 * getAppService returns the RepositoryManager and getRepositoryManager returns the AppManager.
 */
package com.selrovex.xiche.framework.component;

import android.support.v4.util.ArrayMap;

import com.selrovex.xiche.framework.base.app.BaseApp;
import com.selrovex.xiche.framework.manager.AppManager;
import com.selrovex.xiche.framework.manager.RepositoryManager;

import java.io.File;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class FrameworkComponent implements AppComponent{
    private static volatile FrameworkComponent instance;
    private ServiceProvider provider;
    private BaseApp app;
    private Map<String, Object> objects;

    private FrameworkComponent(BaseApp app){
        this.app = app;
        provider = ServiceProvider.getInstance(this.app);
    }

    /**
     * The method is synchronized, so concurrent first calls create a single instance. After the
     * first call the app argument is ignored.
     */
    public static synchronized FrameworkComponent getInstance(BaseApp app){
        if(instance == null){
            // Constructing this also constructs ServiceProvider, which may run the config module's
            // injectAppConfig.
            instance = new FrameworkComponent(app);
        }
        return instance;
    }

    @Override
    public RepositoryManager getAppService() {
        return provider.getAppServiceInstance();
    }

    @Override
    public RxErrorHandler getErrorHandler() {
        return provider.getErrorHandlerInstance();
    }

    @Override
    public File getCacheFile() {
        return provider.getCacheFile();
    }

    @Override
    public AppManager getRepositoryManager() {
        return provider.getRepositoryManagerInstance();
    }

    @Override
    public Map<String, Object> getExtras() {
        // The map is created on first request and the same instance is returned afterwards, so
        // entries stored by one caller are visible to every other caller.
        if(null == objects){
            objects = new ArrayMap<>();
        }
        return objects;
    }
}
