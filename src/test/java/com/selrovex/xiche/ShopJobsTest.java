/*
 * Walks a user through the shop detail screen and the shop's full comment list, using the data the
 * test server returns, on a 360×640 dp xhdpi screen. Each test opens the first shop in the home
 * list and waits for its name to load. It then taps views and checks labels, list contents,
 * started intents, dialogs and toasts. Actions that need a login open the SMS login screen, and
 * Screens.logIn completes it. Screens.follow runs what the app started after each step, and
 * waitFor polls for server replies before values are read.
 */
package com.selrovex.xiche;

import static com.selrovex.xiche.Screens.rowText;
import static com.selrovex.xiche.Screens.text;
import static com.selrovex.xiche.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovex.xiche.mvp.ui.activity.FanKuiActivity;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.activity.PayActivity;
import com.selrovex.xiche.mvp.ui.activity.PingLunActivity;
import com.selrovex.xiche.mvp.ui.activity.ShopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shop detail (reached from the home list) and all comments of a shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopJobsTest {
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        // The server starts before Screens is built, and teardown reverses this: screens close
        // first, then the environment goes down.
        TestEnv.startServer();
        screens = new Screens();
    }

    @After
    public void tearDown() throws Exception {
        screens.close();
        TestEnv.tearDown();
    }

    @Test
    public void shopShowsBannerRatingServicesDistanceAndFirstComments() {
        Activity shop = openShop();

        assertEquals("洁达洗车(王府井店)", text(shop, R.id.tvShopName2));
        assertEquals("4.3", text(shop, R.id.tvPingFen));
        assertEquals("4.3分", text(shop, R.id.tvAllPingFen));
        assertEquals("(120)条订单", text(shop, R.id.tvOrderCount));
        assertEquals("08:00-20:00", text(shop, R.id.tvYingYeShiJian));
        // The distance label is filled later than the other fields, so the test waits for its "m"
        // suffix before checking the value.
        screens.waitFor(() -> text(shop, R.id.tvDistance).endsWith("m"));
        assertEquals("598.1m", text(shop, R.id.tvDistance));
        RecyclerView banner = (RecyclerView) view(shop, R.id.recyclerViewBanner);
        // The banner row holds a pager, and the server's shop has two banner pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0).findViewById(R.id.viewPager)).getAdapter().getCount());
        RecyclerView services = (RecyclerView) view(shop, R.id.rcyclerViewService);
        // The service list gets its adapter only after a reply arrives, so its count is read after
        // the wait. The comment list below works the same way.
        screens.waitFor(() -> services.getAdapter() != null);
        assertEquals(3, services.getAdapter().getItemCount());
        assertEquals("轿车精洗", rowText(services, 0, R.id.tvName));
        assertEquals(2, ((RecyclerView) view(shop, R.id.rcyclerViewServiceFix)).getAdapter().getItemCount());
        RecyclerView comments = (RecyclerView) view(shop, R.id.rcyclerViewPingLun);
        screens.waitFor(() -> comments.getAdapter() != null);
        assertEquals(6, comments.getAdapter().getItemCount());
        assertEquals("洗得很干净，服务也热情。", rowText(comments, 0, R.id.tvComment));
    }

    @Test
    public void favouriteNeedsLoginThenTurnsOnAndOff() {
        Activity shop = openShop();
        // Compares the resource id the favourite drawable was created from, not the drawable
        // object.
        assertEquals(R.drawable.btn_collection, icon(shop));

        view(shop, R.id.llShouCang).performClick();
        // A logged-out tap on favourite opens the login screen; after logging in, the shop is on
        // top again.
        screens.logIn(screens.follow(), "13800000001");
        assertEquals(shop, screens.top());
        view(shop, R.id.llShouCang).performClick();
        // The icon changes only after the server's reply, hence the wait.
        screens.waitFor(() -> icon(shop) == R.drawable.btn_collection_2);

        shop.finish();
        // Reopening the shop shows the state kept by the server, not by the finished screen.
        Activity again = openShopFrom(screens.follow());
        screens.waitFor(() -> icon(again) == R.drawable.btn_collection_2);
        view(again, R.id.llShouCang).performClick();
        screens.waitFor(() -> icon(again) == R.drawable.btn_collection);
        again.finish();
        Activity third = openShopFrom(screens.follow());
        // Checked without waiting, because the off icon is also the one a shop shows before its
        // state loads.
        assertEquals(R.drawable.btn_collection, icon(third));
    }

    @Test
    public void callAndNavigateHandTheShopToPhoneAndMapApp() {
        Activity shop = openShop();
        // Waits for the distance label so the shop's data has arrived before navigation is asked
        // for.
        screens.waitFor(() -> text(shop, R.id.tvDistance).endsWith("m"));

        view(shop, R.id.llCallPhone).performClick();
        // Takes the dial intent off the started-activity queue before follow runs, since it names
        // no activity of the app for Screens to build.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65120001", dial.getDataString());
        screens.follow();

        HomeJobsTest.installMapApp(shop, "qqmap");
        view(shop, R.id.llDaoHang).performClick();
        screens.follow();
        // The navigation tap shows a picker dialog of map apps; its first row is the one
        // registered just before.
        RecyclerView apps = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the prefix is checked: the scheme, the drive route, the destination label and the
        // start of the latitude.
        assertTrue(route.getDataString(), route.getDataString().startsWith("qqmap://map/routeplan?type=drive&to=我的目的地&tocoord=39.9088"));
    }

    @Test
    public void feedbackAndServiceNeedLoginThenOpenFeedbackAndPayment() {
        Activity shop = openShop();
        RecyclerView services = (RecyclerView) view(shop, R.id.rcyclerViewService);
        screens.waitFor(() -> services.getAdapter() != null);

        // Feedback while logged out opens the login screen, which the user leaves. A service tap
        // then opens it again, and this time the user logs in.
        view(shop, R.id.ivFanKui).performClick();
        closeLogin();
        services.findViewHolderForAdapterPosition(0).itemView.performClick();
        screens.logIn(screens.follow(), "13800000001");

        view(shop, R.id.ivFanKui).performClick();
        Activity feedback = screens.follow();
        assertEquals(FanKuiActivity.class, feedback.getClass());
        feedback.finish();
        screens.follow();
        RecyclerView groups = (RecyclerView) view(shop, R.id.rcyclerViewServiceFix);
        assertEquals("洗车", rowText(groups, 0, R.id.tvTitle));
        // The first service group nests its own list; row 1 of it is the service checked below.
        RecyclerView washes = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        Activity pay = tapUntilOpened(washes.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(PayActivity.class, pay.getClass());
        // The payment screen receives the goods id, shop name, service name and price as string
        // extras.
        assertEquals("102", pay.getIntent().getStringExtra("good_id"));
        assertEquals("洁达洗车(王府井店)", pay.getIntent().getStringExtra("EX_SELLER"));
        assertEquals("SUV精洗", pay.getIntent().getStringExtra("EX_SERVER"));
        assertEquals("40", pay.getIntent().getStringExtra("EX_PRICE"));
    }

    @Test
    public void allCommentsArePagedAndAnImageOpensItsPreview() {
        Activity shop = openShop();
        view(shop, R.id.rlAllPingLun).performClick();
        Activity page = screens.follow();
        assertEquals(PingLunActivity.class, page.getClass());
        RecyclerView comments = (RecyclerView) view(page, R.id.recyclerView);
        // The first page of comments holds 5 entries.
        screens.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 5);

        View refresh = view(page, R.id.twinklingRefreshLayout);
        HomeJobsTest.scrollToEnd(screens, comments, refresh, -300);
        // Dragging past the end loads the next page, which adds one comment for 6 in all.
        HomeJobsTest.drag(screens, refresh, -400);
        screens.waitFor(() -> comments.getAdapter().getItemCount() == 6);
        HomeJobsTest.scrollToEnd(screens, comments, refresh, -300);
        HomeJobsTest.drag(screens, refresh, -400);
        // A second drag finds no more comments: the count stays 6 and the list settles back to no
        // offset.
        assertEquals(6, comments.getAdapter().getItemCount());
        assertEquals(0f, comments.getTranslationY(), 0f);

        comments.scrollToPosition(3);
        // Following lays out the scrolled list so row 3's holder exists.
        screens.follow();
        RecyclerView.ViewHolder row = comments.findViewHolderForAdapterPosition(3);
        assertEquals("打蜡后车漆很亮，就是时间长。", ((TextView) row.itemView.findViewById(R.id.tvComment)).getText().toString());
        RecyclerView images = row.itemView.findViewById(R.id.nrvCommentImgs);
        // Tapping the second image opens a preview on page index 1 of the comment's two images.
        images.findViewHolderForAdapterPosition(1).itemView.performClick();
        screens.follow();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        ViewPager pager = (ViewPager) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Tapping a preview page closes the dialog.
        pager.getChildAt(0).performClick();
        screens.follow();
        assertFalse(preview.isShowing());
    }

    /**
     * Taps until another screen opens: a service needs the user's profile, which loads on its own
     * after the login, and a tap before it arrives only asks the user to wait.
     */
    private Activity tapUntilOpened(View view) {
        // Remembers the current top screen so that any change of top screen counts as the service
        // screen opening.
        Activity shop = screens.top();
        view.performClick();
        // Each poll follows the app. If the top screen is unchanged, the wait toast must be
        // showing and the row is tapped again.
        screens.waitFor(() -> {
            if (screens.follow() != shop) return true;
            assertEquals(shop.getString(R.string.wait_load_user_info), ShadowToast.getTextOfLatestToast());
            view.performClick();
            return false;
        });
        return screens.top();
    }

    /** The nearest shop, tapped in the home list. */
    private Activity openShop() {
        return openShopFrom(HomeJobsTest.openMain(screens));
    }

    private Activity openShopFrom(Activity main) {
        RecyclerView shops = (RecyclerView) view(main, R.id.rv);
        shops.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity shop = screens.follow();
        assertEquals(ShopActivity.class, shop.getClass());
        // The shop name fills after the detail reply, so an empty name means the data has not
        // arrived yet.
        screens.waitFor(() -> text(shop, R.id.tvShopName2).length() > 0);
        return shop;
    }

    /** The login screen opened; the user leaves it. */
    private void closeLogin() {
        Activity login = screens.follow();
        assertEquals(LoginDXActivity.class, login.getClass());
        login.finish();
        screens.follow();
    }

    private static int icon(Activity shop) {
        // Reads the resource id the favourite image's drawable was built from, so the tests can
        // compare it with R.drawable ids.
        return shadowOf(((ImageView) view(shop, R.id.ivShouCang)).getDrawable()).getCreatedFromResId();
    }
}
