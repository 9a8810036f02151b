package com.selrovex.xiche;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.base.app.BaseApp;
import com.selrovex.xiche.framework.util.PreferenceUtils;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.activity.MainActivity;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part in running the app's screens: starts the activities and services that the app
 * itself starts, grants the permissions it asks for (a user tapping allow), and runs Rx timers on
 * the paused main looper's clock, so a countdown moves only when the clock is advanced. Also the
 * small steps and view look-ups that the tests share.
 */
public final class Screens {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public Screens() throws Exception {
        Scheduler looperClock = new LooperClock();
        RxJavaPlugins.setComputationSchedulerHandler(s -> looperClock);
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        start(intent);
        return follow();
    }

    /** A later launch (the guide seen before) with the launch ad skipped: returns MainActivity. */
    public Activity launchMain() {
        PreferenceUtils.putPreference(app, "FIRST_LAUNCH", "false");
        Activity adv = launch();
        TextView skip = adv.findViewById(R.id.tvSkip);
        waitFor(() -> skip.getText().toString().matches("\\d.*"));
        skip.performClick();
        return follow();
    }

    /** launchMain, checked to have reached MainActivity. */
    public Activity openMain() {
        Activity main = launchMain();
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /** Runs what the app has started so far and returns the activity on top. */
    public Activity follow() {
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            runServices();
            changed = false;
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                start(intent);
                changed = true;
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (!c.get().isFinishing()) continue;
                boolean wasTop = c == stack.get(stack.size() - 1);
                if (wasTop) c.pause().stop();
                c.destroy();
                stack.remove(c);
                if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                changed = true;
            }
        }
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Advances the main looper's clock second by second, following what the app starts. */
    public Activity tick(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return follow();
    }

    /** Waits for the server replies (see TestEnv.waitFor) while running started services. */
    public void waitFor(java.util.function.BooleanSupplier condition) {
        TestEnv.waitFor(() -> {
            runServices();
            return condition.getAsBoolean();
        });
    }

    /** Taps a tab of the main screen's tab bar. */
    public void tab(Activity main, int index) {
        TabLayout tabs = (TabLayout) view(main, R.id.tabLayout);
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
        follow();
    }

    /** The SMS login screen (the login gate): code requested, read from the SMS gateway, entered. */
    public void logIn(Activity login, String mobile) {
        assertEquals(LoginDXActivity.class, login.getClass());
        ((EditText) view(login, R.id.etPhone)).setText(mobile);
        view(login, R.id.btnGetVerfyCode).performClick();
        waitFor(() -> TestEnv.server().lastSmsCode(mobile) != null);
        ((EditText) view(login, R.id.etVerfyCode)).setText(TestEnv.server().lastSmsCode(mobile));
        view(login, R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
        follow();
    }

    /** A finger drawn from the right edge to the left one. */
    public static void swipeLeft(View view) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * 0.9f;
        float to = view.getWidth() * 0.1f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, to, y, 0));
    }

    public static View view(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        return view;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The merchant's scanner reads the QR code shown in the image. */
    public static String decodeQr(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    public static ApiService api() {
        return ((App) RuntimeEnvironment.getApplication()).getAppComponent().repositoryManager().obtainRetrofitService(ApiService.class);
    }

    /** Closes the screens (the user leaving the app) and waits for their requests to end. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i == stack.size() - 1) stack.get(i).pause().stop();
            stack.get(i).destroy();
        }
        stack.clear();
        OkHttpClient http = ((BaseApp) app).getAppComponent().okHttpClient();
        TestEnv.waitFor(() -> http.dispatcher().runningCallsCount() == 0);
        RxJavaPlugins.reset();
    }

    private void start(Intent intent) {
        if (bringBack(intent)) return;
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.pause();
        stack.add(Robolectric.buildActivity(activityClass(intent), intent).setup());
        if (below != null) {
            below.stop();
            if (below.get().isFinishing()) {
                below.destroy();
                stack.remove(below);
            }
        }
    }

    /**
     * A singleTask activity already on the stack takes the intent: the screens above it close and
     * it gets onNewIntent, then comes back to the front.
     */
    private boolean bringBack(Intent intent) {
        ActivityInfo info;
        try {
            info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) return false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> found = stack.get(i);
            if (found.get().getClass() != activityClass(intent) || found.get().isFinishing()) continue;
            boolean onTop = i == stack.size() - 1;
            for (int j = stack.size() - 1; j > i; j--) {
                if (j == stack.size() - 1) stack.get(j).pause().stop();
                stack.remove(j).destroy();
            }
            found.newIntent(intent);
            if (!onTop) found.restart().resume();
            return true;
        }
        return false;
    }

    private void runServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(serviceClass(intent), intent).create().startCommand(0, 1);
        }
    }

    /** Runs on the main looper and tells the time by its clock (Rx's own clock is the wall clock). */
    private static final class LooperClock extends Scheduler {
        private final Scheduler main = AndroidSchedulers.from(Looper.getMainLooper());

        @Override
        public long now(TimeUnit unit) {
            return unit.convert(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public Worker createWorker() {
            Worker worker = main.createWorker();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    return worker.schedule(run, delay, unit);
                }

                @Override
                public long now(TimeUnit unit) {
                    return LooperClock.this.now(unit);
                }

                @Override
                public void dispose() {
                    worker.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
