/*
 * Drives the VIP tab, coupon and gift-pack screens from the app's launch as a user would: setUp
 * gives each test a fresh API server and a new Screens host, and tearDown takes both down again.
 * Tests tap and type through Screens, then check both the screens and the server's state through
 * api(). Replies arrive on other threads, so any check that depends on one goes through
 * screens.waitFor. Each tap that may start or finish an activity is followed by follow(), which
 * keeps the simulated stack in step. PayTaskPaid is static state that is set before a payment and
 * reset after each test.
 */
package com.selrovex.xiche;

import static com.selrovex.xiche.Screens.api;
import static com.selrovex.xiche.Screens.text;
import static com.selrovex.xiche.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTaskPaid;
import com.alipay.sdk.app.PayTask;
import com.selrovex.xiche.mvp.ui.activity.CodeActivity;
import com.selrovex.xiche.mvp.ui.activity.CouponCenterActivity;
import com.selrovex.xiche.mvp.ui.activity.PayActivity;
import com.selrovex.xiche.mvp.ui.activity.ShopActivity;
import com.selrovex.xiche.mvp.ui.activity.UserCouponActivity;
import com.selrovex.xiche.mvp.ui.activity.UserLiBaoListActivity;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** VIP tab, my coupons, coupon centre, gift packs and the gift QR code, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class VipCouponGiftJobsTest {
    /**
     * The one user every test logs in as; logIn and TestEnv.login both read its SMS code back from
     * the server by this number.
     */
    private static final String MOBILE = "13812345678";
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        // The server starts first, so it is listening on the xiche.api.url port before any screen
        // or api() call sends a request.
        TestEnv.startServer();
        // Each new Screens installs the looper-clocked Rx computation scheduler and grants the
        // manifest's permissions; close() resets the Rx plugins.
        screens = new Screens();
    }

    @After
    public void tearDown() throws Exception {
        // PayTaskPaid.set is called on the class, so its value would outlive the test; it goes
        // back to false before the next one.
        PayTaskPaid.set(false);
        // The screens close before TestEnv.tearDown stops the server, so close() can wait for
        // in-flight OkHttp calls while the server still answers them.
        screens.close();
        TestEnv.tearDown();
    }

    @Test
    public void vipGradeBoughtThroughLoginAndPayScreenShowsVipDatesOnMeTab() {
        Activity main = screens.openMain();
        screens.tab(main, 2);
        TextView svip = (TextView) view(main, R.id.tvSVIP);
        // The SVIP price text is filled from a server reply, so it is empty until that reply has
        // been handled on the main looper.
        screens.waitFor(() -> svip.length() > 0);
        assertEquals("￥300/年  全年会员价另送礼包", svip.getText().toString());

        // Nobody is logged in yet, so this tap leads to the login screen; after logIn, the same
        // tap opens the pay screen.
        view(main, R.id.llVIP_2).performClick();
        screens.logIn(screens.follow(), MOBILE);
        view(main, R.id.llVIP_2).performClick();
        Activity pay = screens.follow();
        assertEquals(PayActivity.class, pay.getClass());
        assertEquals("SVIP会员", text(pay, R.id.tvServer));
        assertEquals("￥300", text(pay, R.id.tvPayPrice));
        view(pay, R.id.cbAlPay).performClick();
        screens.follow();
        // Set just before the pay tap, so only this purchase is paid.
        PayTaskPaid.set(true);
        view(pay, R.id.btnPay).performClick();
        screens.waitFor(pay::isFinishing);

        // follow() destroys the finished pay screen and resumes main, which is then back on top.
        assertEquals(main, screens.follow());
        screens.tab(main, 3);
        TextView vipTime = (TextView) view(main, R.id.tvVipTime);
        screens.waitFor(() -> vipTime.getVisibility() == View.VISIBLE);
        Matcher dates = Pattern.compile("会员有效期：(\\S+) 至 (\\S+)").matcher(vipTime.getText());
        assertTrue(vipTime.getText().toString(), dates.matches());
        assertEquals(LocalDate.now(), LocalDate.parse(dates.group(1)));
        // The VIP period runs from today, and its end date must come exactly 365 days after its
        // start.
        assertEquals(365, ChronoUnit.DAYS.between(LocalDate.parse(dates.group(1)), LocalDate.parse(dates.group(2))));
        assertEquals(View.GONE, view(main, R.id.llJiaRuVIP).getVisibility());
    }

    @Test
    public void couponUseOpensItsShopOrTheHomeTab() {
        TestEnv.login(MOBILE);
        // The coupons are added through the API before the screens open, so the list loads both on
        // its first fetch.
        assertTrue(api().addBonus("1").blockingFirst().isRequestSuccess());  // platform ￥5
        assertTrue(api().addBonus("3").blockingFirst().isRequestSuccess());  // shop 1 ￥8
        Activity main = screens.openMain();
        screens.tab(main, 3);
        view(main, R.id.llYouHuiJuan).performClick();
        Activity mine = screens.follow();
        assertEquals(UserCouponActivity.class, mine.getClass());
        RecyclerView list = (RecyclerView) view(mine, R.id.recyclerView);
        screens.waitFor(() -> list.getChildCount() == 2);

        // Row 1 is the shop coupon, so it opens ShopActivity for shop "1"; row 0 is the platform
        // coupon.
        rowView(list, 1, R.id.btnUse).performClick();
        Activity shop = screens.follow();
        assertEquals(ShopActivity.class, shop.getClass());
        assertEquals("1", shop.getIntent().getStringExtra("EX_KEY_SHOP_ID"));
        shop.finish();
        assertEquals(mine, screens.follow());

        rowView(list, 0, R.id.btnUse).performClick();
        // follow() returning main means the coupon screen has left the stack, and the pager is on
        // page 0, the home tab.
        assertEquals(main, screens.follow());
        assertEquals(0, ((ViewPager) view(main, R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void couponsClaimedInCentreShowInMyCouponsAndMeTabCount() {
        TestEnv.login(MOBILE);
        Activity main = screens.openMain();
        screens.tab(main, 3);
        view(main, R.id.llYouHuiJuan).performClick();
        Activity mine = screens.follow();
        view(mine, R.id.btnGetCoupon).performClick();
        Activity centre = screens.follow();
        assertEquals(CouponCenterActivity.class, centre.getClass());

        RecyclerView platform = centreList(centre, 0);
        screens.waitFor(() -> platform.getChildCount() == 2);
        claim(platform, 0);
        // The toast is checked right after the first claim, before a later toast can replace it.
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        ((TabLayout) view(centre, R.id.tabLayout)).getTabAt(1).select();
        RecyclerView shops = centreList(centre, 1);
        screens.waitFor(() -> shops.getChildCount() == 2);
        claim(shops, 0);

        centre.finish();
        assertEquals(mine, screens.follow());
        RecyclerView list = (RecyclerView) view(mine, R.id.recyclerView);
        screens.waitFor(() -> list.getChildCount() == 2);
        // The platform ￥5 coupon comes before the shop ￥8 one, in the order they were claimed.
        assertEquals("￥5", ((TextView) rowView(list, 0, R.id.tvMoney)).getText().toString());
        assertEquals("￥8", ((TextView) rowView(list, 1, R.id.tvMoney)).getText().toString());
        mine.finish();
        assertEquals(main, screens.follow());
        screens.waitFor(() -> "2".equals(text(main, R.id.tvCouponCount)));
    }

    @Test
    public void couponClaimedBeforeIsRefusedAndTheUserTold() {
        TestEnv.login(MOBILE);
        Activity main = screens.openMain();
        screens.tab(main, 3);
        view(main, R.id.llYouHuiJuan).performClick();
        view(screens.follow(), R.id.btnGetCoupon).performClick();
        Activity centre = screens.follow();
        RecyclerView platform = centreList(centre, 0);
        screens.waitFor(() -> platform.getChildCount() == 2);
        // The centre still lists this coupon as claimable, because it was loaded before this claim
        // was made on the server.
        assertTrue(api().addBonus("1").blockingFirst().isRequestSuccess());  // claimed meanwhile on another phone

        rowView(platform, 0, R.id.btnGet).performClick();

        // The toast shows the server's refusal code and message joined by a comma.
        screens.waitFor(() -> "400,您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // The user still holds only the one coupon, so the refused claim added nothing.
        assertEquals(1, api().getUserCoupons().blockingFirst().getData().size());
    }

    @Test
    public void giftPacksListTheirStateAndCountAndUseOpensTheGiftCode() {
        boughtSvip();
        Activity main = screens.openMain();
        screens.tab(main, 3);
        TextView count = (TextView) view(main, R.id.tvLiBaoCount);
        screens.waitFor(() -> count.getVisibility() == View.VISIBLE);
        // The SVIP purchase in boughtSvip grants two gift packs, and the Me tab shows both as
        // unused.
        assertEquals("2", count.getText().toString());

        view(main, R.id.llLiBao).performClick();
        Activity gifts = screens.follow();
        assertEquals(UserLiBaoListActivity.class, gifts.getClass());
        RecyclerView list = (RecyclerView) view(gifts, R.id.recyclerView);
        screens.waitFor(() -> list.getChildCount() == 2);
        assertEquals("会员打蜡礼包", ((TextView) rowView(list, 0, R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, rowView(list, 0, R.id.btnUse).getVisibility());
        assertEquals(View.GONE, rowView(list, 0, R.id.ivYiShiYong).getVisibility());

        rowView(list, 1, R.id.btnUse).performClick();
        Activity code = screens.follow();
        assertEquals(CodeActivity.class, code.getClass());
        int giftId = api().getGiftIndex().blockingFirst().getRes().get(1).getId();
        // The code screen shows the id of the second gift in the server's list, the one whose row
        // was tapped.
        assertEquals(String.valueOf(giftId), text(code, R.id.tvJuanMa));
    }

    @Test
    public void giftCodeWrittenOffByMerchantClosesAndRefreshesListAndCount() throws Exception {
        long uid = boughtSvip();
        Activity main = screens.openMain();
        screens.tab(main, 3);
        view(main, R.id.llLiBao).performClick();
        Activity gifts = screens.follow();
        RecyclerView list = (RecyclerView) view(gifts, R.id.recyclerView);
        screens.waitFor(() -> list.getChildCount() == 2);
        rowView(list, 0, R.id.btnUse).performClick();
        Activity code = screens.follow();
        String qr = Screens.decodeQr((ImageView) view(code, R.id.ivCode));
        JSONObject content = new JSONObject(qr);
        // The QR payload is JSON that carries the user id and the same gift id that is shown as
        // text.
        assertEquals(String.valueOf(uid), content.getString("uid"));
        assertEquals(text(code, R.id.tvJuanMa), content.getString("giftid"));

        // Three seconds on the looper clock run the screen's Rx timers; the screen stays open
        // while the gift is still unused.
        screens.tick(3);
        assertEquals(code, screens.top());
        assertTrue(TestEnv.server().writeOff(qr));
        // One more second lets the next timed check see the write-off; its reply arrives on
        // another thread, hence the waitFor.
        screens.tick(1);
        screens.waitFor(code::isFinishing);

        assertEquals(gifts, screens.follow());
        assertEquals("礼包已核销", ShadowToast.getTextOfLatestToast());
        screens.waitFor(() -> rowView(list, 0, R.id.ivYiShiYong).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rowView(list, 0, R.id.btnUse).getVisibility());
        screens.waitFor(() -> "1".equals(text(main, R.id.tvLiBaoCount)));
    }

    /** The user bought SVIP earlier (paid), which grants the VIP gift packs; returns the user id. */
    private static long boughtSvip() {
        long uid = TestEnv.login(MOBILE).getUser().getId();
        // Plan "2" is SVIP, paid by Alipay; the server returns the order string that PayTask
        // takes.
        String orderInfo = api().payVip("2", "alipay.app").blockingFirst().getAlipay();
        PayTaskPaid.set(true);
        // PayTask is called directly with PayTaskPaid set, so the order is paid without the pay
        // screen; the tests then expect the server to hold two gift packs.
        new PayTask(null).payV2(orderInfo, true);
        return uid;
    }

    /** Taps the row's claim button once no loading dialog covers the screen (a user can't tap through one). */
    private void claim(RecyclerView list, int row) {
        // ShadowDialog lists every dialog shown so far, dismissed ones too, so the check is on
        // isShowing rather than on the list being empty.
        screens.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        rowView(list, row, R.id.btnGet).performClick();
        // The row's use button appears once the claim has succeeded, which is how this waits for
        // the server's reply.
        screens.waitFor(() -> rowView(list, row, R.id.btnUse).getVisibility() == View.VISIBLE);
    }

    private static RecyclerView centreList(Activity centre, int page) {
        // Each page has its own list with the same id, so the page's fragment is looked up through
        // the adapter instead of with view() on the activity, which would find only one list.
        Fragment fragment = (Fragment) ((FragmentPagerAdapter) ((ViewPager) view(centre, R.id.viewPager)).getAdapter()).getItem(page);
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    private static View rowView(RecyclerView list, int row, int id) {
        // The row index counts attached child views, which matches the adapter position while the
        // list is scrolled to the top, as in these short lists.
        return list.getChildAt(row).findViewById(id);
    }
}
