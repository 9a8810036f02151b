package com.selrovex.xiche.app;

import android.content.Context;

import com.selrovex.xiche.app.event.LocationEvent;
import com.selrovex.xiche.framework.base.app.BaseApp;
import com.selrovex.xiche.framework.di.AppComponent;
import com.selrovex.xiche.framework.di.AppModule;
import com.selrovex.xiche.framework.integration.ActivityLifecycle;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;
import com.squareup.leakcanary.RefWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The application: sets up the framework's component, and keeps the logged-in user (stored in
 * the database), the push badge count and the last reported location.
 */
public class App extends BaseApp {

    public static Context context;

    public static App instance;

    private UserLoginJson loginUser;

    private long badgeCount;

    private LocationEvent locationEvent;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        instance = this;
        // The config must be in place before the component builds its module.
        AppModule.config(new AppConfigModule());
        AppComponent component = getAppComponent();
        component.extras().put(RefWatcher.class.getName(), RefWatcher.DISABLED);
        registerActivityLifecycleCallbacks(new ActivityLifecycle(component.appManager(), this, component.extras()));
        EventBus.getDefault().register(this);
    }

    /**
     * True when a user is logged in; the callers open the login screen otherwise.
     */
    public boolean checkLogin(IView view) {
        return getLoginUser() != null;
    }

    /**
     * The logged-in user, read from the database the first time; null when nobody is logged in.
     */
    public UserLoginJson getLoginUser() {
        if (loginUser == null) {
            loginUser = getAppComponent().repositoryManager().obtainDBService(UserDBService.class).getCurrLoginUser();
        }
        return loginUser;
    }

    public void setUserLogin(UserLoginJson userLogin) {
        this.loginUser = userLogin;
    }

    /**
     * The logged-in user's id, 0 when nobody is logged in.
     */
    public long getUid() {
        UserLoginJson user = getLoginUser();
        return user == null ? 0 : user.getUser().getId();
    }

    public String getToken() {
        UserLoginJson user = getLoginUser();
        return user == null ? null : user.getToken();
    }

    public long getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(long badgeCount) {
        this.badgeCount = badgeCount;
    }

    public LocationEvent getLocationEvent() {
        return locationEvent;
    }

    @Subscribe
    public void onLocationEvent(LocationEvent event) {
        locationEvent = event;
    }
}
