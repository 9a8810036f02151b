/*
 * Keeps three sets of registered service interfaces, one per source, and one map caching every
 * service built so far, keyed by its class. The inject methods only record classes. Each obtain
 * method looks in the shared map first. On a miss it builds the service only if the class is in
 * that source's set, so an unregistered class yields null. The obtain methods synchronize on this
 * manager, so concurrent calls for one class build a single instance.
 */
package com.selrovex.xiche.framework.integration;

import android.app.Application;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.rx_cache2.internal.RxCache;
import retrofit2.Retrofit;

/**
 * Creates and keeps the registered Retrofit, cache and database services. Services are built on
 * their first obtain call: database services reach back into the AppComponent, which does not
 * exist yet while the registration runs.
 */
public class RepositoryManager implements IRepositoryManager {
    private final Application mApplication;
    private final Retrofit mRetrofit;
    private final RxCache mRxCache;
    private final Set<Class<?>> mRetrofitServiceClasses = new HashSet<>();
    private final Set<Class<?>> mCacheServiceClasses = new HashSet<>();
    private final Set<Class<?>> mDBServiceClasses = new HashSet<>();
    /**
     * Shared by all three obtain methods: a class registered under two sources is built by
     * whichever obtain runs first, and later calls from either source return that same instance.
     */
    private final Map<Class<?>, Object> mServices = new HashMap<>();

    public RepositoryManager(Application application, Retrofit retrofit, RxCache rxCache) {
        mApplication = application;
        mRetrofit = retrofit;
        mRxCache = rxCache;
    }

    @Override
    public void injectRetrofitService(Class<?>... services) {
        // Duplicates collapse in the set; registering a class again after its service was built
        // changes nothing.
        for (Class<?> service : services) mRetrofitServiceClasses.add(service);
    }

    @Override
    public void injectDBService(Class<?>... services) {
        for (Class<?> service : services) mDBServiceClasses.add(service);
    }

    @Override
    public void injectCacheService(Class<?>... services) {
        for (Class<?> service : services) mCacheServiceClasses.add(service);
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> cla) {
        // cast returns null for a missing key and throws only if the stored object is not a T.
        T service = cla.cast(mServices.get(cla));
        if (service == null && mRetrofitServiceClasses.contains(cla)) {
            // Retrofit builds a proxy implementing the interface's annotated request methods.
            service = mRetrofit.create(cla);
            mServices.put(cla, service);
        }
        return service;
    }

    @Override
    public synchronized <T> T obtainCacheService(Class<T> cla) {
        T service = cla.cast(mServices.get(cla));
        if (service == null && mCacheServiceClasses.contains(cla)) {
            // RxCache builds an implementation of the provider interface that wraps its methods
            // with caching.
            service = mRxCache.using(cla);
            mServices.put(cla, service);
        }
        return service;
    }

    /**
     * A database service is built through its (Application) constructor.
     */
    @Override
    public synchronized <T> T obtainDBService(Class<T> cla) {
        T service = cla.cast(mServices.get(cla));
        if (service == null && mDBServiceClasses.contains(cla)) {
            try {
                // Needs a public constructor taking exactly an Application; any other signature
                // ends in the exception below.
                Constructor<T> constructor = cla.getConstructor(Application.class);
                service = constructor.newInstance(mApplication);
            } catch (ReflectiveOperationException e) {
                // Any reflection failure, such as a missing constructor or a constructor that
                // throws, becomes an unchecked exception before the put, so nothing is cached and
                // the next call tries again.
                throw new IllegalStateException("can't create " + cla.getName(), e);
            }
            mServices.put(cla, service);
        }
        return service;
    }
}
