package com.selrovex.xiche.framework.integration.config;

import com.selrovex.xiche.framework.base.app.BaseApp;

import okhttp3.OkHttpClient;

/**
 * app用来配置okhttp的接口
 */
public interface IOkhttpConfiguration {
    /**
     * configOkhttp with a {@link okhttp3.OkHttpClient.Builder}
     *
     * @param application {@link BaseApp}
     * @param builder     {@link okhttp3.OkHttpClient.Builder}
     */
    void configOkhttp(BaseApp application, OkHttpClient.Builder builder);

}
