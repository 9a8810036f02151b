/*
 * Checks how the app reacts to push broadcasts by sending intents that imitate the push service's
 * own. Each test drives the app through a fresh Screens, which runs the main looper, started
 * activities and started services. Tests then check which screen is on top, which tags the app
 * sent back, or what reached the logger. The server starts before the Screens object is built.
 * Teardown clears log adapters, closes the screens and then tears down the environment.
 */
package com.selrovex.xiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.selrovex.xiche.mvp.ui.activity.LoginActivity;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.activity.MainActivity;
import com.selrovex.xiche.mvp.ui.activity.MsgActActivity;
import com.selrovex.xiche.mvp.ui.activity.MsgSysActivity;
import com.selrovex.xiche.mvp.ui.activity.UserCouponActivity;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push notifications: the receivers as the push service sends them its broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * Broadcasts go out through this application, and its shadow records the intents the app sends
     * in reply.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        TestEnv.startServer();
        screens = new Screens();
    }

    @After
    public void tearDown() throws Exception {
        // Removes the capturing adapter that aliasResultsReachThePushCallbackHub installs, so it
        // does not collect log messages from a later test.
        Logger.clearLogAdapters();
        // Closing waits until the app's HTTP client has no running call, so it comes before the
        // environment is torn down.
        screens.close();
        TestEnv.tearDown();
    }

    @Test
    public void openedNotificationOpensTheScreenOfItsType() {
        TestEnv.login("13800000001");
        // The two arrays are parallel: for example, types[2] = 4 must open screenOfType[2],
        // MainActivity.
        int[] types = {1, 2, 4, 5};
        Class<?>[] screenOfType = {MsgSysActivity.class, MsgActActivity.class, MainActivity.class, UserCouponActivity.class};
        for (int i = 0; i < types.length; i++) {
            opened(types[i]);
            Activity top = screens.follow();
            assertEquals("type " + types[i], screenOfType[i], top.getClass());
            // Type 4 opens the main screen on its fourth page, index 3.
            if (types[i] == 4) {
                assertEquals(3, ((ViewPager) top.findViewById(R.id.viewPager)).getCurrentItem());
            }
            // Finishing the screen and following empties the stack, so the next notification is
            // opened from a clean start.
            top.finish();
            screens.follow();
        }
        // An extra that is not valid JSON still opens the main screen.
        opened("{type:");
        assertEquals(MainActivity.class, screens.follow().getClass());
    }

    @Test
    public void meTabNotificationSwitchesTheOpenMainScreen() {
        Activity main = screens.launchMain();
        // Puts another screen above the main one before the notification arrives.
        main.findViewById(R.id.ivMsg).performClick();
        screens.follow();
        opened(4);
        // The notification brings back the same MainActivity instance, not a new one, and switches
        // its pager.
        assertEquals(main, screens.follow());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void loggedOutMessageNotificationsOpenTheLoginScreens() {
        // Without a login, type 1 leads to LoginActivity and type 2 to LoginDXActivity.
        opened(1);
        assertEquals(LoginActivity.class, screens.follow().getClass());
        opened(2);
        assertEquals(LoginDXActivity.class, screens.follow().getClass());
    }

    @Test
    public void customMessagesCountIntoTheMainScreensBadge() {
        screens.launchMain();
        // Before any message, the last tags sent hold the single value "NULL".
        assertEquals("[NULL]", lastBadgeTags());

        // Each custom message raises the badge by one: 1 after the first message, then 2.
        customMessage("新的优惠活动");
        assertEquals("[1]", lastBadgeTags());
        customMessage("订单已核销");
        assertEquals("[2]", lastBadgeTags());
    }

    @Test
    public void aliasResultsReachThePushCallbackHub() {
        List<String> logs = new ArrayList<>();
        // Accepts every priority and tag, so each message the app logs is kept for the assertion.
        Logger.addLogAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }

            @Override
            public void log(int priority, String tag, String message) {
                logs.add(message);
            }
        });
        // Imitates the push service's reply to an alias request with sequence 1 and alias "7".
        // Category and package limit delivery to this app's receivers.
        Intent result = new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_OPERATION, JPushInterface.OPERATION_ALIAS)
                .putExtra(JPushInterface.EXTRA_SEQUENCE, 1)
                .putExtra(JPushInterface.EXTRA_ALIAS, "7");
        app.sendBroadcast(result);
        // Runs the main looper so the receiver has handled the broadcast before the logs are read.
        shadowOf(app.getMainLooper()).idle();
        assertTrue(logs.toString(), logs.stream().anyMatch(m -> m.contains("push alias done") && m.contains("alias=7")));
    }

    /** The push service's broadcast when the user opens a notification whose extras carry this type. */
    private void opened(int type) {
        // Builds the extra as JSON; for example, type 4 gives {"type":4}.
        opened("{\"type\":" + type + "}");
    }

    private void opened(String extra) {
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 100)
                .putExtra("cn.jpush.android.EXTRA", extra));
    }

    private void customMessage(String message) {
        app.sendBroadcast(push("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", message)
                .putExtra("cn.jpush.android.EXTRA", "{}"));
        // Following lets the receiver run, so any tags broadcast it triggers is recorded before
        // lastBadgeTags reads it.
        screens.follow();
    }

    private Intent push(String action) {
        return new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
    }

    /** The tags the app last gave the push service: MainActivity keeps the badge count there. */
    private String lastBadgeTags() {
        // Walks from the newest broadcast back to the oldest, so the first tags operation found is
        // the latest one. If none was ever sent, the method returns null.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            Intent intent = sent.get(i);
            if (JPushInterface.OPERATION_TAGS.equals(intent.getStringExtra(JPushInterface.EXTRA_OPERATION))) {
                return String.valueOf(intent.getStringArrayListExtra(JPushInterface.EXTRA_TAGS));
            }
        }
        return null;
    }
}
