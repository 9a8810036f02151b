/*
 * Registry of live activities. addActivity and removeActivity maintain the list,
 * setCurrentActivity records the foreground activity, and the other methods start, find or finish
 * activities from that state. The list holds no duplicates and keeps insertion order, so
 * findActivity returns the earliest added match. Lookups compare exact classes, so subclasses
 * never match.
 */
package com.selrovex.xiche.framework.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the created activities and the one in the foreground (ActivityLifecycle fills both), and
 * starts or finishes activities by class.
 */
public class AppManager {
    private final Application mApplication;
    private final List<Activity> mActivityList = new ArrayList<>();
    private Activity mCurrentActivity;

    public AppManager(Application application) {
        mApplication = application;
    }

    public void addActivity(Activity activity) {
        // Activities don't override equals, so contains compares identity and the same instance is
        // never listed twice.
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    public void setCurrentActivity(Activity currentActivity) {
        mCurrentActivity = currentActivity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Starts from the foreground activity; without one, from the application in a new task.
     */
    public void startActivity(Class<?> activityClass) {
        // An activity context starts the new activity in its own task. The application context has
        // no task, so FLAG_ACTIVITY_NEW_TASK is set in the other branch.
        if (mCurrentActivity != null) {
            mCurrentActivity.startActivity(new Intent(mCurrentActivity, activityClass));
        } else {
            Intent intent = new Intent(mApplication, activityClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        }
    }

    public Activity findActivity(Class<?> activityClass) {
        for (Activity activity : mActivityList) {
            if (activity.getClass().equals(activityClass)) {
                return activity;
            }
        }
        return null;
    }

    public void killActivity(Class<?> activityClass) {
        // The iterator's remove lets the list shrink during the loop without a
        // ConcurrentModificationException; every instance of the class is removed and finished.
        Iterator<Activity> iterator = mActivityList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(activityClass)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    public void killAll() {
        Iterator<Activity> iterator = mActivityList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Each activity is removed before finish, so the list is already empty even if a later
            // lifecycle callback calls removeActivity.
            iterator.remove();
            activity.finish();
        }
    }
}
