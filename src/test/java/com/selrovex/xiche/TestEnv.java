package com.selrovex.xiche;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.db.service.UserDBService;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helpers: a fresh API server replacement per test on the address the app is pointed at
 * (xiche.api.url), the app's process-wide singletons dropped after each test (a real process has
 * one Application; Robolectric makes one per test), and waiting on the paused main looper.
 */
public final class TestEnv {
    private static ApiServer server;

    private TestEnv() {
    }

    /** Starts the server with its seed state; call in @Before. */
    public static ApiServer startServer() throws Exception {
        stopServer();
        int port = java.net.URI.create(System.getProperty("xiche.api.url")).getPort();
        server = ApiServer.start(port);
        return server;
    }

    /**
     * Logs the mobile in as the SMS login screen does (code from the server, user stored by
     * UserDBService), for tests of jobs that start logged in. Returns the stored login.
     */
    public static UserLoginJson login(String mobile) {
        App app = (App) RuntimeEnvironment.getApplication();
        ApiService api = app.getAppComponent().repositoryManager().obtainRetrofitService(ApiService.class);
        api.sendSmsCode(mobile).blockingFirst();
        UserLoginJson login = api.signInByMobile(mobile, server.lastSmsCode(mobile), "test-device").blockingFirst();
        if (!login.isRequestSuccess()) throw new AssertionError(login.getError_desc());
        app.getAppComponent().repositoryManager().obtainDBService(UserDBService.class).saveOrUpdateUserLoginData(login);
        app.setUserLogin(null);
        return login;
    }

    public static ApiServer server() {
        return server;
    }

    /** Stops the server and drops the singletons; call in @After. */
    public static void tearDown() throws Exception {
        stopServer();
        clear("com.selrovex.xiche.framework.di.AppComponent", "INSTANCE");
        clear("com.selrovex.xiche.framework.di.AppModule", "INSTANCE");
        clear("com.selrovex.xiche.mvp.model.db.DbHelper", "instance");
        clear("com.selrovex.xiche.framework.util.ToastUtils", "toast");
        clear(EventBus.class.getName(), "defaultInstance");
    }

    private static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    private static void clear(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
