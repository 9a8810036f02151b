/*
 * Working replacement for RxCache (not served by Maven Central), with the members the app calls:
 * a Builder that takes the cache directory and serializer, and using(), which gives a provider
 * whose methods hand back the loader Observable passed to them (nothing is kept between calls).
 */
package io.rx_cache2.internal;

import io.reactivex.Observable;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.lang.reflect.Proxy;

public final class RxCache {
    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                (proxy, method, args) -> {
                    if (args != null) {
                        for (Object arg : args) {
                            if (arg instanceof Observable) return arg;
                        }
                    }
                    throw new IllegalArgumentException(method.getName() + " has no loader Observable");
                });
    }

    public static final class Builder {
        public RxCache persistence(File cacheDirectory, GsonSpeaker jolyglot) {
            if (cacheDirectory == null || !cacheDirectory.exists() && !cacheDirectory.mkdirs()) {
                throw new IllegalArgumentException("cache directory can't be used: " + cacheDirectory);
            }
            return new RxCache();
        }
    }
}
