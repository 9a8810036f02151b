package com.selrovex.xiche.framework.integration.config;

import com.selrovex.xiche.framework.base.app.BaseApp;

import retrofit2.Retrofit;

/**
 * app用来配置retrofit的接口
 */
public interface IRetrofitConfiguration {
    /**
     * configRetrofit with a {@link retrofit2.Retrofit.Builder}
     *
     * @param application {@link BaseApp}
     * @param builder     {@link retrofit2.Retrofit.Builder}
     */
    void configRetrofit(BaseApp application, Retrofit.Builder builder);

}
