/*
 * Follows activities through the Android lifecycle callbacks. On creation it registers EventBus
 * subscribers, adds the activity to AppManager unless the intent opts out, and attaches a shared
 * fragment-lifecycle listener. On resume and stop it keeps AppManager's current activity in step.
 * On destroy it removes and unregisters the activity and passes it to a RefWatcher taken from the
 * component extras. Each callback logs at warning level through Timber.
 */
package com.selrovex.xiche.framework.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.selrovex.xiche.framework.base.activity.IActivity;
import com.selrovex.xiche.framework.base.app.BaseApp;
import com.squareup.leakcanary.RefWatcher;

import java.util.Map;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@Singleton
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private AppManager mAppManager;
    private Application mApplication;
    private FragmentManager.FragmentLifecycleCallbacks mFragmentLifecycle;
    private Map<String,Object> mExtras;

    public ActivityLifecycle(AppManager appManager, Application application,Map<String,Object> extras) {
        mAppManager = appManager;
        mApplication = application;
        mExtras=extras;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Timber.w(activity + " - onActivityCreated");

        // Paired with the unregister in onActivityDestroyed; both consult useEventBus, so its
        // answer must stay the same for the activity's lifetime.
        if (activity instanceof IActivity && ((IActivity) activity).useEventBus()) {//如果要使用 eventbus 请将此方法返回 true
            EventBus.getDefault().register(activity);//注册到事件主线
        }

        // 如果 intent 包含了此字段,并且为 true 说明不加入到 list 进行统一管理
        boolean isNotAdd = false;
        // Activities without an intent, or without the extra, use the default of false and are
        // added to the list.
        if (activity.getIntent() != null)
            isNotAdd = activity.getIntent().getBooleanExtra("is_not_add_activity_list", false);

        if (!isNotAdd)
            mAppManager.addActivity(activity);

        boolean useFragment = true;//防止某些 Activity 不想使用 Fragment
        // A FragmentActivity that is not an IActivity keeps the default and gets fragment
        // tracking.
        if (activity instanceof IActivity) useFragment = ((IActivity) activity).useFragment();
        if (activity instanceof FragmentActivity && useFragment) {
            // One FragmentLifecycle instance is shared by all activities; passing true also
            // reports nested child fragments.
            if (mFragmentLifecycle == null)
                mFragmentLifecycle = new FragmentLifecycle();
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(mFragmentLifecycle, true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Timber.w(activity + " - onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mAppManager.setCurrentActivity(activity);
        Timber.w(activity + " - onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.w(activity + " - onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.w(activity + " - onActivityStopped");
        // Clears only if this activity is still current. When A opens B, B resumes before A stops,
        // so clearing without the check would erase B.
        if (mAppManager.getCurrentActivity() == activity)
            mAppManager.setCurrentActivity(null);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Timber.w(activity + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.w(activity + " - onActivityDestroyed");
        mAppManager.removeActivity(activity);
        if (activity instanceof IActivity && ((IActivity) activity).useEventBus())
        {
            EventBus.getDefault().unregister(activity);//解除注册
        }
        // Requires the application to be a BaseApp and a RefWatcher stored in extras under its class
        // name. Without that entry, refWatcher is null.
        RefWatcher refWatcher= (RefWatcher) ((BaseApp)activity.getApplication()).getAppComponent().extras().get(RefWatcher.class.getName());
        refWatcher.watch(activity);
    }
}
