/*
 * Drives the app from its launch activity through the start-up screens to the main tabs. A first
 * launch opens the guide, which sets the FIRST_LAUNCH preference to "false" when left. A later
 * launch, which stores that preference before starting, opens the ad screen. The ad's countdown
 * moves only as Screens.tick advances the main looper's clock, and the ad then leads to the main
 * screen.
 */
package com.selrovex.xiche;

import static com.selrovex.xiche.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selrovex.xiche.app.event.TabSwitchEvent;
import com.selrovex.xiche.framework.util.PreferenceUtils;
import com.selrovex.xiche.mvp.ui.activity.AdvActivity;
import com.selrovex.xiche.mvp.ui.activity.GuidActivity;
import com.selrovex.xiche.mvp.ui.activity.MainActivity;
import com.selrovex.xiche.mvp.ui.webview.WebViewActivityFix;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: first-launch guide, launch ad, main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        TestEnv.startServer();
        screens = new Screens();
    }

    @After
    public void tearDown() throws Exception {
        screens.close();
        TestEnv.tearDown();
    }

    @Test
    public void firstLaunchShowsGuideAndSkipOpensAd() {
        // Starting with no FIRST_LAUNCH preference, the launcher opens the guide.
        Activity guide = screens.launch();
        assertEquals(GuidActivity.class, guide.getClass());

        view(guide, R.id.tvSkip).performClick();

        assertEquals(AdvActivity.class, screens.follow().getClass());
        assertTrue(guide.isDestroyed());
        // Leaving the guide records it as seen.
        assertEquals("false", PreferenceUtils.getString(guide.getApplication(), "FIRST_LAUNCH"));
    }

    @Test
    public void leftSwipeOnLastGuidePageOpensAd() {
        Activity guide = screens.launch();
        ViewPager pager = (ViewPager) view(guide, R.id.viewPager);

        Screens.swipeLeft(pager);
        Screens.swipeLeft(pager);
        // Two swipes reach page index 2, the last page. A second later, the guide is still on top.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(GuidActivity.class, screens.tick(1).getClass());

        Screens.swipeLeft(pager);

        // A further left swipe on the last page leads to the ad after one second.
        assertEquals(AdvActivity.class, screens.tick(1).getClass());
        assertEquals("false", PreferenceUtils.getString(guide.getApplication(), "FIRST_LAUNCH"));
    }

    @Test
    public void laterLaunchShowsServerAdAndCountdownOpensMain() {
        laterLaunch();
        Activity adv = screens.launch();
        assertEquals(AdvActivity.class, adv.getClass());
        TextView skip = waitForAd(adv);
        // The countdown starts at 5, shows 1 after four ticks, and opens the main screen on the
        // fifth.
        assertTrue(skip.getText().toString().startsWith("5"));

        assertEquals(AdvActivity.class, screens.tick(4).getClass());
        assertTrue(skip.getText().toString().startsWith("1"));

        assertEquals(MainActivity.class, screens.tick(1).getClass());
        assertTrue(adv.isDestroyed());
    }

    @Test
    public void tappingAdOpensItsPageAndComingBackOpensMain() {
        laterLaunch();
        Activity adv = screens.launch();
        waitForAd(adv);

        view(adv, R.id.imageView).performClick();
        Activity page = screens.follow();

        assertEquals(WebViewActivityFix.class, page.getClass());
        // The ad's tap opens a web page with the ad's address, and leaving that page opens the
        // main screen.
        assertEquals("http://app.example/activity/spring.html", page.getIntent().getStringExtra(WebViewActivityFix.EXTRA_URL));
        page.finish();
        assertEquals(MainActivity.class, screens.follow().getClass());
    }

    @Test
    public void tabTapAndTabSwitchEventChangeMainPage() {
        laterLaunch();
        Activity adv = screens.launch();
        waitForAd(adv);
        view(adv, R.id.tvSkip).performClick();
        Activity main = screens.follow();
        ViewPager pager = (ViewPager) view(main, R.id.viewPager);
        TabLayout tabs = (TabLayout) view(main, R.id.tabLayout);
        // The main screen has four tabs and starts on page 0.
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, pager.getCurrentItem());

        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();
        screens.follow();
        assertEquals(3, pager.getCurrentItem());

        // A TabSwitchEvent posted on the default bus moves both the pager and the tab bar's
        // selection to index 2.
        EventBus.getDefault().post(new TabSwitchEvent(2));
        screens.follow();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    /** Waits for the server's ad: its countdown shows on the skip label. */
    private TextView waitForAd(Activity adv) {
        TextView skip = (TextView) view(adv, R.id.tvSkip);
        // The skip label starts with a digit once the server's ad and its countdown are shown.
        screens.waitFor(() -> skip.getText().toString().matches("\\d.*"));
        return skip;
    }

    /** The guide was seen on an earlier launch. */
    private static void laterLaunch() {
        PreferenceUtils.putPreference(RuntimeEnvironment.getApplication(), "FIRST_LAUNCH", "false");
    }
}
