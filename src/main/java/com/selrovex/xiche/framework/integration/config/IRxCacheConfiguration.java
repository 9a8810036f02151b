package com.selrovex.xiche.framework.integration.config;

import com.selrovex.xiche.framework.base.app.BaseApp;

import io.rx_cache2.internal.RxCache;

/**
 * app用来配置RxCache的接口
 */
public interface IRxCacheConfiguration {
    /**
     * configRxCache with a {@link io.rx_cache2.internal.RxCache.Builder}
     *
     * @param application {@link BaseApp}
     * @param builder     {@link io.rx_cache2.internal.RxCache.Builder}
     */
    void configRxCache(BaseApp application, RxCache.Builder builder);

}
