/*
 * Robolectric tests that drive the message screens from the home tab's message button, with a
 * logged-in user and a test server started for each test. messageCentre opens the centre and waits
 * for its two type rows. rows waits for a list to reach an exact item count. Each test then taps
 * rows and uses screens.follow to get the activity now on top, and checks its class, its texts or
 * what its WebView loaded. The Alipay paid flag is static, so tearDown clears it after every test.
 */
package com.selrovex.xiche;

import static com.selrovex.xiche.Screens.api;
import static com.selrovex.xiche.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.app.PayTaskPaid;
import com.selrovex.xiche.mvp.ui.activity.MsgActActivity;
import com.selrovex.xiche.mvp.ui.activity.MsgCenterActivity;
import com.selrovex.xiche.mvp.ui.activity.MsgSysActivity;
import com.selrovex.xiche.mvp.ui.webview.HtmlPartActivity;
import com.selrovex.xiche.mvp.ui.webview.WebViewActivityFix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre, system and activity messages, and the web pages their entries open. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /**
     * Created after the login in setUp and closed in tearDown before the server is torn down.
     */
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        TestEnv.startServer();
        TestEnv.login("13800000001");
        screens = new Screens();
    }

    @After
    public void tearDown() throws Exception {
        // The paid flag outlives a test, so it is reset here; otherwise a later test's Alipay
        // payment would not take the cancelled path.
        PayTaskPaid.set(false);
        screens.close();
        TestEnv.tearDown();
    }

    @Test
    public void messageCentreOpensSystemMessagesWhoseEntriesOpenTheirPages() {
        RecyclerView types = messageCentre();
        // Row 1 of the centre is the system type and shows its latest message; row 0 is the
        // activity type.
        View sys = types.getChildAt(1);
        assertEquals(sys.getContext().getString(R.string.sysMsg), text(sys, R.id.tvTitle));
        assertEquals("系统升级通知", text(sys, R.id.tvContent));

        sys.performClick();
        Activity list = screens.follow();
        assertEquals(MsgSysActivity.class, list.getClass());
        RecyclerView messages = rows(list, 2);
        assertEquals("本周六凌晨系统维护两小时", text(messages.getChildAt(0), R.id.tvContent));
        assertEquals("请查看新版用户协议", text(messages.getChildAt(1), R.id.tvContent));

        // The second system message links a page URL and opens the plain web screen. The first
        // carries HTML and opens HtmlPartActivity, which loads the markup as data rather than a
        // URL.
        messages.getChildAt(1).performClick();
        Activity web = screens.follow();
        assertEquals(WebViewActivityFix.class, web.getClass());
        assertEquals("用户协议更新", text(web.getWindow().getDecorView(), R.id.toolbarTitle));
        assertEquals("http://app.example/protocol/protocol.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // Closing the web screen must land back on the list so that its first row can be tapped
        // next.
        web.finish();
        assertEquals(list, screens.follow());

        messages.getChildAt(0).performClick();
        Activity html = screens.follow();
        assertEquals(HtmlPartActivity.class, html.getClass());
        assertEquals("系统升级通知", text(html.getWindow().getDecorView(), R.id.toolbarTitle));
        assertEquals("<p>本周六 02:00-04:00 系统维护，期间暂停下单。</p>",
                shadowOf((WebView) html.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void messageCentreOpensActivityMessages() {
        RecyclerView types = messageCentre();
        View act = types.getChildAt(0);
        assertEquals(act.getContext().getString(R.string.actMsg), text(act, R.id.tvTitle));
        assertEquals("春季洗车节", text(act, R.id.tvContent));

        act.performClick();
        Activity list = screens.follow();
        assertEquals(MsgActActivity.class, list.getClass());
        RecyclerView messages = rows(list, 2);
        assertEquals("春季洗车节", text(messages.getChildAt(0), R.id.tvTitle));
        assertEquals("会员日", text(messages.getChildAt(1), R.id.tvTitle));

        messages.getChildAt(0).performClick();
        Activity web = screens.follow();
        assertEquals(WebViewActivityFix.class, web.getClass());
        assertEquals("http://app.example/activity/spring.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void messagesOfTheSameSecondAreListedNewestFirst() {
        // With the flag set, payV2 reports success; paying grade "1" and then "2" in one loop puts
        // both confirmation messages within the same second.
        PayTaskPaid.set(true);
        for (String grade : new String[]{"1", "2"}) {
            new PayTask(null).payV2(api().payVip(grade, "alipay.app").blockingFirst().getAlipay(), true);
        }
        RecyclerView types = messageCentre();
        // The newest message now heads the system row. The list grows from its two seeded messages
        // to four, with the later grade's message first.
        assertEquals("会员开通成功", text(types.getChildAt(1), R.id.tvContent));
        types.getChildAt(1).performClick();
        RecyclerView messages = rows(screens.follow(), 4);
        assertEquals("SVIP会员已开通", text(messages.getChildAt(0), R.id.tvContent));
        assertEquals("VIP会员已开通", text(messages.getChildAt(1), R.id.tvContent));
    }

    /** From the home tab's message button: the centre's list of message types. */
    private RecyclerView messageCentre() {
        Activity main = screens.launchMain();
        main.findViewById(R.id.ivMsg).performClick();
        Activity centre = screens.follow();
        assertEquals(MsgCenterActivity.class, centre.getClass());
        return rows(centre, 2);
    }

    private RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The count must match exactly, so a list still loading or still empty keeps the wait
        // polling.
        screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        screens.follow();
        return list;
    }
}
