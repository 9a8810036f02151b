/*
 * Registers service interface classes in three groups (Retrofit, database and cache) and later
 * returns an instance for a registered class.
 */
package com.selrovex.xiche.framework.integration;

public interface IRepositoryManager {

    void injectRetrofitService(Class<?>... services);

    void injectDBService(Class<?>... services);

    void injectCacheService(Class<?>... services);

    <T> T obtainRetrofitService(Class<T> cla);

    <T> T obtainCacheService(Class<T> cla);

    <T> T obtainDBService(Class<T> cla);
}
