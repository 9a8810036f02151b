package com.selrovex.xiche.framework.integration.config;

import com.selrovex.xiche.framework.base.app.BaseApp;
import com.google.gson.GsonBuilder;

/**
 * app用来配置gson的接口
 */
public interface IGsonConfiguration {
    /**
     * configGson with a {@link com.google.gson.GsonBuilder}
     *
     * @param application {@link BaseApp}
     * @param builder     {@link com.google.gson.GsonBuilder}
     */
    void configGson(BaseApp application, GsonBuilder builder);

}
