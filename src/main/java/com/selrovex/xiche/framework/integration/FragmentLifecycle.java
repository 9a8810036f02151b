/*
 * Registers a fragment with the default EventBus when it is created, if its class or any
 * superclass below Fragment declares a @Subscribe method, and unregisters it when it is destroyed.
 * The two callbacks share no state of their own; the default bus's registry is the only record of
 * which fragments are registered.
 */
package com.selrovex.xiche.framework.integration;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Registers every fragment that declares an EventBus @Subscribe method while it exists, so the
 * events its subscriptions name reach it.
 */
public class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        // The isRegistered check stops a second registration of a fragment that already registered
        // itself, which EventBus rejects with an exception.
        if (hasSubscriber(f) && !EventBus.getDefault().isRegistered(f)) {
            EventBus.getDefault().register(f);
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        // Fragments without a subscriber method were never registered here, so this check skips
        // them.
        if (EventBus.getDefault().isRegistered(f)) {
            EventBus.getDefault().unregister(f);
        }
    }

    private static boolean hasSubscriber(Fragment fragment) {
        // Walks up from the concrete class and stops before Fragment itself, because
        // getDeclaredMethods returns only the methods each class declares, not inherited ones.
        for (Class<?> c = fragment.getClass(); c != null && c != Fragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }
}
