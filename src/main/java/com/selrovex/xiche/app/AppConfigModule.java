/*
 * Supplies the app-specific pieces the framework asks for: the Retrofit and database services to
 * register, the API base URL, a request hook that adds the bearer token, an error listener that
 * shows a toast, and the cache directory. The other configuration hooks return null. App installs
 * an instance with AppModule.config before it builds its component. The token hook reads the login
 * state from App on every request.
 */
package com.selrovex.xiche.app;

import android.content.Context;
import android.text.TextUtils;

import com.selrovex.xiche.framework.base.app.BaseApp;
import com.selrovex.xiche.framework.di.IConfigModule;
import com.selrovex.xiche.framework.http.GlobalHttpResponseHandler;
import com.selrovex.xiche.framework.integration.IRepositoryManager;
import com.selrovex.xiche.framework.integration.config.IGsonConfiguration;
import com.selrovex.xiche.framework.integration.config.IOkhttpConfiguration;
import com.selrovex.xiche.framework.integration.config.IRetrofitConfiguration;
import com.selrovex.xiche.framework.integration.config.IRxCacheConfiguration;
import com.selrovex.xiche.framework.util.ToastUtils;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.api.service.CommService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.url.UrlHelper;

import java.io.File;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * The app's settings for the framework: the API and database services, the API address, the
 * logged-in user's token on each request, and errors shown to the user.
 */
public class AppConfigModule implements IConfigModule {

    @Override
    public void registerComponents(Context context, IRepositoryManager repositoryManager) {
        // UserDBService has to be registered here because App.getLoginUser obtains it through the
        // repository manager.
        repositoryManager.injectRetrofitService(ApiService.class, CommService.class);
        repositoryManager.injectDBService(UserDBService.class);
    }

    @Override
    public HttpUrl getHttpUrl() {
        // HttpUrl.parse returns null when the address is not a valid http or https URL.
        return HttpUrl.parse(UrlHelper.API_URL);
    }

    @Override
    public ResponseErrorListener getRxErrorListener() {
        // The toast shows a fixed prefix followed by the throwable's message; a null message is
        // joined in as the text null.
        return (context, t) -> ToastUtils.showToast(context, "网络请求失败：" + t.getMessage());
    }

    @Override
    public List<Interceptor> getHttpInterceptors() {
        return null;
    }

    @Override
    public IOkhttpConfiguration getOkhttpConfiguration() {
        return null;
    }

    /**
     * Sends the logged-in user's token as "Authorization: Bearer <token>".
     */
    @Override
    public GlobalHttpResponseHandler getGlobalHttpResponseHandler() {
        return (chain, request) -> {
            // App.instance stays null until App.onCreate runs. getToken may read the database on
            // its first call, when no user is cached yet.
            String token = App.instance == null ? null : App.instance.getToken();
            // A null or empty token sends the request unchanged, so requests made while logged out
            // carry no Authorization header.
            if (TextUtils.isEmpty(token)) return request;
            // header replaces any Authorization value already on the request; for example, token
            // abc gives Bearer abc.
            return request.newBuilder().header("Authorization", "Bearer " + token).build();
        };
    }

    @Override
    public IRetrofitConfiguration getRetrofitConfiguration() {
        return null;
    }

    @Override
    public IGsonConfiguration getGsonConfiguration() {
        return null;
    }

    @Override
    public IRxCacheConfiguration getRxCacheConfiguration() {
        return null;
    }

    @Override
    public File getCacheDir(BaseApp application) {
        return application.getCacheDir();
    }
}
