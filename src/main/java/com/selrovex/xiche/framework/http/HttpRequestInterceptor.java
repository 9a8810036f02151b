package com.selrovex.xiche.framework.http;

import com.selrovex.xiche.framework.base.app.BaseApp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Network interceptor that logs each request as it goes out and the status that comes back.
 */
public class HttpRequestInterceptor implements Interceptor {

    /**
     * The app's request hook runs as an application interceptor (see AppModule); this one only logs.
     */
    public static HttpRequestInterceptor instance(BaseApp app, GlobalHttpResponseHandler handler) {
        return new HttpRequestInterceptor();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Timber.d("HTTP %s %s", request.method(), request.url());
        Response response = chain.proceed(request);
        Timber.d("HTTP %d %s", response.code(), request.url());
        return response;
    }
}
