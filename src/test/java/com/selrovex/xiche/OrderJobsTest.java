/*
 * Robolectric tests that buy services, pay for them and manage orders, mixing taps on real screens
 * with direct API calls and requests to the test server. Setup steps for an order (create, pay,
 * write off, review) go through api() and TestEnv.server(). The behaviour under test is driven
 * through the activities tracked by screens. Results are checked both on screen and by reading the
 * server's order list with orders. Lookups such as row and topUpPopup return null instead of
 * failing, so they can sit inside screens.waitFor polls.
 */
package com.selrovex.xiche;

import static com.selrovex.xiche.Screens.api;
import static com.selrovex.xiche.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTaskPaid;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.mvp.model.entity.CommentJson;
import com.selrovex.xiche.mvp.model.entity.CreateOrderJson;
import com.selrovex.xiche.mvp.model.entity.OrderListJson;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.activity.PayActivity;
import com.selrovex.xiche.mvp.ui.activity.PayResultActivity;
import com.selrovex.xiche.mvp.ui.activity.PingJiaActivity;
import com.selrovex.xiche.mvp.ui.activity.ShopActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Orders: create and pay, choose a coupon, the order list, the QR code and write-off, review. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        // There is no login here: each test logs in with its own account, and the first test does
        // so through the login screen.
        TestEnv.startServer();
        screens = new Screens();
    }

    @After
    public void tearDown() throws Exception {
        // Resets the static Alipay flag so that a paying test does not make later tests' payments
        // succeed.
        PayTaskPaid.set(false);
        screens.close();
        TestEnv.tearDown();
    }

    @Test
    public void newUserBuysServiceWithAlipay() {
        Activity shop = openShop(screens.launchMain(), "洁达洗车(王府井店)");
        // With no user the buy tap opens the SMS login screen. After logging in, the shop is back
        // on top and the purchase is repeated.
        buy(shop, "轿车精洗");
        Activity login = screens.follow();
        assertEquals(LoginDXActivity.class, login.getClass());
        screens.logIn(login, "13800000001");
        assertEquals(ShopActivity.class, screens.follow().getClass());

        Activity pay = buyWhenUserLoaded(shop, "轿车精洗");
        assertEquals("￥30", text(pay, R.id.tvOrderPrice));
        click(pay, R.id.cbAlPay);
        click(pay, R.id.btnPay);
        // With the paid flag off, the Alipay call ends cancelled. The order already exists on the
        // server with status 0 and total 30, and the pay screen stays open for a retry.
        screens.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        OrderListJson.OrdersBean order = orders("-1").get(0);
        assertEquals(0, order.getStatus());
        assertEquals(30.0, order.getTotal(), 0);
        assertEquals(PayActivity.class, screens.follow().getClass());

        // The retry succeeds, and the result screen shows the same order's serial, so the existing
        // order is the one that gets paid.
        PayTaskPaid.set(true);
        click(pay, R.id.btnPay);
        screens.waitFor(() -> screens.follow() instanceof PayResultActivity
                && text(screens.top(), R.id.tvJuanMa).equals(order.getSn()));
        assertEquals(1, orders("1").size());
    }

    @Test
    public void weChatPaymentComesBackThroughItsEntryActivity() throws Exception {
        TestEnv.login("13800000001");
        Activity pay = buyWhenUserLoaded(openShop(screens.launchMain(), "洁达洗车(王府井店)"), "全车打蜡");
        click(pay, R.id.cbWxPay);
        click(pay, R.id.btnPay);
        // The server records a payment id once the app has asked for WeChat payment; weChatPays
        // then plays the WeChat app's part with that id.
        screens.waitFor(() -> TestEnv.server().lastPaymentId() != null);

        weChatPays(TestEnv.server().lastPaymentId());
        screens.waitFor(() -> screens.follow() instanceof PayResultActivity);
        OrderListJson.OrdersBean order = orders("1").get(0);
        assertEquals(120.0, order.getTotal(), 0);
        screens.waitFor(() -> text(screens.top(), R.id.tvJuanMa).equals(order.getSn()));
    }

    @Test
    public void companyPayWithTopUpPaysTheTopUpOrder() {
        TestEnv.login("13900000002");
        Activity pay = buyWhenUserLoaded(openShop(screens.launchMain(), "洁达洗车(王府井店)"), "SUV精洗");
        // This account has company payment checked by default. Paying needs a top-up, shown as a
        // popup asking ￥10.0 while the order stays unpaid.
        assertTrue(((CheckBox) pay.findViewById(R.id.cbCompanyPay)).isChecked());
        click(pay, R.id.btnPay);
        screens.waitFor(() -> topUpPopup() != null);
        View popup = topUpPopup();
        assertEquals("￥10.0", ((TextView) popup.findViewById(R.id.tvRiseMonry)).getText().toString());
        assertEquals(0, orders("-1").get(0).getStatus());

        PayTaskPaid.set(true);
        popup.findViewById(R.id.cbAlPay).performClick();
        // Idling after ticking Alipay applies the choice before the pay tap.
        shadowOf(Looper.getMainLooper()).idle();
        popup.findViewById(R.id.btnPay).performClick();
        screens.waitFor(() -> screens.follow() instanceof PayResultActivity);
        assertEquals(1, orders("1").size());
        // Once the top-up is paid by Alipay, the order itself is paid and the company count reads
        // 2.
        assertEquals("2", api().getUserProfile().blockingFirst().getUser().getCompany_pay_count());
    }

    @Test
    public void companyPayWithoutTopUpOpensTheQrCodeAtOnce() {
        // This company account needs no top-up, so one tap pays the order and opens the result
        // screen; its count then reads 4.
        TestEnv.login("13900000001");
        Activity pay = buyWhenUserLoaded(openShop(screens.launchMain(), "洁达洗车(王府井店)"), "轿车精洗");
        click(pay, R.id.btnPay);
        screens.waitFor(() -> screens.follow() instanceof PayResultActivity);
        assertEquals(1, orders("1").size());
        assertEquals("4", api().getUserProfile().blockingFirst().getUser().getCompany_pay_count());
    }

    @Test
    public void chosenCouponLowersThePriceAndIsUsedOnTheOrder() {
        TestEnv.login("13800000001");
        // Four bonus types are added, but only two of them, worth ￥5 and ￥8, are offered for this
        // order.
        for (String type : new String[] {"1", "2", "3", "4"}) {
            assertTrue(api().addBonus(type).blockingFirst().isRequestSuccess());
        }
        Activity pay = buyWhenUserLoaded(openShop(screens.launchMain(), "洁达洗车(王府井店)"), "轿车精洗");
        screens.waitFor(() -> text(pay, R.id.tvNotCoupon).equals("2张可用"));
        click(pay, R.id.rlCoupon);
        Activity select = screens.follow();
        RecyclerView coupons = select.findViewById(R.id.recyclerView);
        screens.waitFor(() -> coupons.getChildCount() == 2);
        assertTrue(row(coupons, "￥5") != null && row(coupons, "￥8") != null);
        row(coupons, "￥8").performClick();
        click(select, R.id.btnOk);
        // The selection screen's result is delivered by hand. With the ￥8 coupon the ￥30 price
        // becomes ￥22.00.
        returnResult(select, pay);
        assertEquals("￥22.00", text(pay, R.id.tvPayPrice));

        click(pay, R.id.cbAlPay);
        click(pay, R.id.btnPay);
        screens.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        // The cancelled payment still leaves an order under filter "0" that holds the reduced
        // total and the chosen coupon, whose condition is 30.
        OrderListJson.OrdersBean order = orders("0").get(0);
        assertEquals(22.0, order.getTotal(), 0);
        assertEquals(30f, order.getCoupon().getType().getCondition(), 0);
    }

    @Test
    public void orderTabsListOrdersByStateAndPage() throws Exception {
        TestEnv.login("13800000001");
        List<CreateOrderJson.OrderBean> made = new ArrayList<>();
        // Twelve orders, three of them paid, two of those written off and one of those reviewed.
        // That leaves 9 awaiting payment, made[2] awaiting write-off, made[1] awaiting review and
        // made[0] finished, which matches counts below.
        for (int i = 0; i < 12; i++) made.add(newOrder("101"));
        for (int i = 0; i < 3; i++) serverPays(made.get(i));
        merchantWritesOff(made.get(0));
        merchantWritesOff(made.get(1));
        review(made.get(0));

        View tab = openOrdersTab(screens.launchMain());
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // The first page shows 10 orders; pulling up loads the remaining 2.
        waitForList(list, 10);
        pullUp(tab.findViewById(R.id.twinklingRefreshLayout), list);
        waitForList(list, 12);

        int[] tabs = {R.id.rlWaitPay, R.id.rlWaitHeXiao, R.id.rlWaitFeedBack, R.id.rlFinsh};
        String[] states = {"待付款", "待核销", "待评价", "已完成"};
        int[] counts = {9, 1, 1, 1};
        for (int i = 0; i < tabs.length; i++) {
            tab.findViewById(tabs[i]).performClick();
            String state = states[i];
            // The wait lasts until the first row shows the tab's state, so rows left from the
            // previous tab are not counted.
            screens.waitFor(() -> list.getChildCount() > 0 && state.equals(
                    ((TextView) list.getChildAt(0).findViewById(R.id.tvState)).getText().toString()));
            waitForList(list, counts[i]);
        }
    }

    @Test
    public void orderRowsOpenPaymentQrCodeAndReviewAndDeleteAsksFirst() throws Exception {
        TestEnv.login("13800000001");
        CreateOrderJson.OrderBean written = newOrder("103");
        serverPays(written);
        merchantWritesOff(written);
        CreateOrderJson.OrderBean paid = newOrder("102");
        serverPays(paid);
        newOrder("201");
        CreateOrderJson.OrderBean pending = newOrder("101");

        Activity main = screens.launchMain();
        RecyclerView list = openOrdersTab(main).findViewById(R.id.recyclerView);
        waitForList(list, 4);
        // The paid order opens its QR code screen, which shows that order's serial.
        row(list, "待核销").performClick();
        Activity qr = screens.follow();
        assertEquals(PayResultActivity.class, qr.getClass());
        screens.waitFor(() -> text(qr, R.id.tvJuanMa).equals(paid.getSn()));
        back(main);
        row(list, "待评价").findViewById(R.id.btnPingJia).performClick();
        assertEquals(PingJiaActivity.class, screens.follow().getClass());
        back(main);

        // The tap is repeated inside the wait until the pending order opens the pay screen.
        screens.waitFor(() -> {
            row(list, "轿车精洗").performClick();
            return screens.follow() instanceof PayActivity;
        });
        Activity pay = screens.top();
        assertEquals("￥30", text(pay, R.id.tvOrderPrice));
        PayTaskPaid.set(true);
        click(pay, R.id.cbAlPay);
        click(pay, R.id.btnPay);
        screens.waitFor(() -> screens.follow() instanceof PayResultActivity
                && text(screens.top(), R.id.tvJuanMa).equals(pending.getSn()));
        // Back on the list after paying, four rows remain, and only the "201" order still awaits
        // payment.
        back(main);
        waitForList(list, 4);

        // Delete first shows a confirmation dialog. Only its positive button deletes, which leaves
        // 3 orders and none under filter "0".
        row(list, "待付款").findViewById(R.id.btnDelete).performClick();
        screens.follow();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除该订单吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForList(list, 3);
        assertEquals(3, orders("-1").size());
        assertEquals(0, orders("0").size());
    }

    @Test
    public void deleteRefusedByTheServerIsReportedAndTheOrderStays() throws Exception {
        TestEnv.login("13800000001");
        CreateOrderJson.OrderBean order = newOrder("101");
        RecyclerView list = openOrdersTab(screens.launchMain()).findViewById(R.id.recyclerView);
        waitForList(list, 1);
        // The order is paid on the server after the list has loaded, so its row still offers
        // delete but the server refuses. The toast carries the server's code and message, and the
        // order stays paid.
        serverPays(order);

        row(list, "待付款").findViewById(R.id.btnDelete).performClick();
        screens.follow();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screens.waitFor(() -> "400,该订单不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, orders("1").size());
    }

    @Test
    public void qrCodeScreenClosesWhenTheMerchantWritesTheOrderOff() throws Exception {
        TestEnv.login("13800000001");
        CreateOrderJson.OrderBean order = newOrder("101");
        serverPays(order);

        Activity main = screens.launchMain();
        View tab = openOrdersTab(main);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        waitForList(list, 1);
        tab.findViewById(R.id.rlWaitHeXiao).performClick();
        screens.follow();
        row(list, "待核销").performClick();
        Activity qr = screens.follow();
        assertEquals(PayResultActivity.class, qr.getClass());
        screens.waitFor(() -> text(qr, R.id.tvJuanMa).equals(order.getSn()));
        // The code image is decoded to the string the merchant scans. Three ticks later the QR
        // screen is still on top.
        String code = Screens.decodeQr((ImageView) qr.findViewById(R.id.ivCode));
        assertEquals(PayResultActivity.class, screens.tick(3).getClass());

        // Once the server accepts the write-off, the QR screen finishes on its own and main is
        // back on top. The order leaves the write-off tab, appears under waiting review and has
        // status 3.
        assertTrue(TestEnv.server().writeOff(code));
        screens.waitFor(() -> screens.tick(1) == main);
        assertTrue(qr.isDestroyed());
        waitForList(list, 0);
        tab.findViewById(R.id.rlWaitFeedBack).performClick();
        waitForList(list, 1);
        assertEquals(3, orders("3").get(0).getStatus());
    }

    @Test
    public void reviewSendsStarsTextAndPhotoAndShowsInTheShopComments() throws Exception {
        TestEnv.login("13800000001");
        CreateOrderJson.OrderBean order = newOrder("101");
        serverPays(order);
        merchantWritesOff(order);

        Activity main = screens.launchMain();
        View tab = openOrdersTab(main);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        waitForList(list, 1);
        row(list, "待评价").findViewById(R.id.btnPingJia).performClick();
        Activity review = screens.follow();
        assertEquals(PingJiaActivity.class, review.getClass());

        View stars = review.findViewById(R.id.starBar);
        long now = SystemClock.uptimeMillis();
        // A tap at 70% of the star bar's width gives a score of 4.0.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 1, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 1, 0));
        assertEquals("4.0分", text(review, R.id.tvPingFen));
        ((TextView) review.findViewById(R.id.etMark)).setText("洗得很仔细");
        // Picking a photo through the first tile makes the grid's adapter hold 2 items.
        pickPhoto(review, ((RecyclerView) review.findViewById(R.id.recyclerView)).getChildAt(0));
        assertEquals(2, ((RecyclerView) review.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        click(review, R.id.btnCommit);
        screens.waitFor(() -> screens.follow() == main);
        // After commit the order is listed under filter "4", and the shop's first review has grade
        // 4 and one photo path.
        assertEquals(1, orders("4").size());
        CommentJson.ReviewsBean comment = api().getProductComments(1, 10, "", "1", "").blockingFirst().getReviews().get(0);
        assertEquals(4, comment.getGrade());
        assertEquals(1, comment.getPath().size());
        tab.findViewById(R.id.rlFinsh).performClick();
        waitForList(list, 1);

        RecyclerView comments = openShop(main, "洁达洗车(王府井店)").findViewById(R.id.rcyclerViewPingLun);
        screens.waitFor(() -> row(comments, "洗得很仔细") != null);
    }

    // ---- helpers ----

    private Activity openShop(Activity main, String name) {
        RecyclerView shops = main.findViewById(R.id.rv);
        // The shop row is looked up again for the tap, because row scrolls the list and returns a
        // freshly laid-out view.
        screens.waitFor(() -> row(shops, name) != null);
        row(shops, name).performClick();
        Activity shop = screens.follow();
        assertEquals(ShopActivity.class, shop.getClass());
        return shop;
    }

    /** Taps the buy button of the service in the shop's service list. */
    private void buy(Activity shop, String service) {
        RecyclerView services = shop.findViewById(R.id.rcyclerViewService);
        screens.waitFor(() -> row(services, service) != null);
        row(services, service).findViewById(R.id.btnPay).performClick();
    }

    /** The shop loads the user's profile after a login; a tap before it arrives asks to wait. */
    private Activity buyWhenUserLoaded(Activity shop, String service) {
        // buy runs again on every poll, and screens.top() is the pay screen found by the last
        // poll.
        screens.waitFor(() -> {
            buy(shop, service);
            return screens.follow() instanceof PayActivity;
        });
        return screens.top();
    }

    private static View topUpPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only a showing popup that contains the top-up amount counts. Anything else gives null,
        // so waitFor keeps polling.
        return popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.tvRiseMonry) != null
                ? popup.getContentView() : null;
    }

    /** The host hands a screen's result back to the one that started it for a result. */
    private void returnResult(Activity from, Activity to) {
        // The result code and intent that from set are delivered explicitly to to's result
        // handling, together with the intent that started from.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        assertEquals(to, screens.follow());
    }

    /** The WeChat app: the payment is reported to the server, the result handed to the app's entry. */
    private void weChatPays(String prepayId) throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // The server is told first, so the order is already paid when the entry activity receives
        // the response.
        notifyWeChatPaid(prepayId);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.prepayId = prepayId;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app;
        // The response is addressed to the app's WXPayEntryActivity. The bundle holds the PayResp
        // fields plus the wx_token_key entry.
        args.targetClassName = app + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
    }

    private View openOrdersTab(Activity main) {
        screens.tab(main, 1);
        // The tab's root is two levels above the waiting-payment filter; it holds the list, the
        // refresh layout and all four filters.
        return (View) main.findViewById(R.id.rlWaitPay).getParent().getParent();
    }

    /** Waits until the list holds the count and no request is left running. */
    private void waitForList(RecyclerView list, int count) {
        OkHttpClient http = ((App) RuntimeEnvironment.getApplication()).getAppComponent().okHttpClient();
        // Also waits for OkHttp to have no calls running, so a late response cannot change the
        // list after the count matched. The count is asserted again after follow.
        screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && http.dispatcher().runningCallsCount() == 0);
        screens.follow();
        assertEquals(count, list.getAdapter().getItemCount());
    }

    /** The list scrolled to its end, then a finger drawn up the refresh layout (load more). */
    private static void pullUp(View layout, RecyclerView list) {
        // Scrolling to the last item and idling first lets the refresh layout see the list at its
        // end and treat the drag as load more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long down = SystemClock.uptimeMillis();
        // The finger goes from 90% to 10% of the height in ten moves 10 ms apart. On a 1000 px
        // layout that is 900 to 100 in 80 px steps, lifting at 110 ms.
        float x = layout.getWidth() / 2f, from = layout.getHeight() * 0.9f, to = layout.getHeight() * 0.1f;
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** The user leaves the screen on top (back). */
    private void back(Activity expected) {
        // Finishing the top activity must leave the expected screen on top.
        screens.top().finish();
        assertEquals(expected, screens.follow());
    }

    private static CreateOrderJson.OrderBean newOrder(String goods) {
        // Orders are created directly through the API for the logged-in user, and the goods id is
        // passed as given.
        CreateOrderJson json = api().createOrderByGoods(goods).blockingFirst();
        assertTrue(json.isRequestSuccess());
        return json.getOrder();
    }

    /** The user pays the order in WeChat (outside the app). */
    private static void serverPays(CreateOrderJson.OrderBean order) throws Exception {
        // Requests WeChat payment, then sends WeChat's notify with the payment id the server has
        // just recorded.
        assertTrue(api().payOrderByCode(String.valueOf(order.getId()), "wxpay.app").blockingFirst().isRequestSuccess());
        notifyWeChatPaid(TestEnv.server().lastPaymentId());
    }

    /** The merchant scans the order's code. */
    private static void merchantWritesOff(CreateOrderJson.OrderBean order) {
        // A JSON payload naming the order's serial; writeOff returns whether the server accepted
        // it.
        assertTrue(TestEnv.server().writeOff("{\"type\":\"confirm\",\"sn\":\"" + order.getSn() + "\"}"));
    }

    /** The user reviews an order of service 101. */
    private static void review(CreateOrderJson.OrderBean order) {
        Map<String, RequestBody> form = new HashMap<>();
        // Form parts with no media type. The review JSON names goods 101 with grade 5, and the
        // photo list is empty.
        form.put("order", RequestBody.create(null, String.valueOf(order.getId())));
        form.put("review", RequestBody.create(null, "{\"goods\":\"101\",\"content\":\"好\",\"grade\":\"5\"}"));
        form.put("is_anonymous", RequestBody.create(null, "0"));
        assertTrue(api().submitOrderReview(form, new ArrayList<>()).blockingFirst().isRequestSuccess());
    }

    /** WeChat's notify to the server: the payment went through. */
    private static void notifyWeChatPaid(String prepayId) throws Exception {
        // The base URL comes from the xiche.api.url system property and needs a trailing slash.
        // The reply body must be exactly "success", and try-with-resources closes it.
        Request notify = new Request.Builder().url(System.getProperty("xiche.api.url") + "gateway/wxpay/notify")
                .post(new FormBody.Builder().add("out_trade_no", prepayId).build()).build();
        try (Response reply = new OkHttpClient().newCall(notify).execute()) {
            assertEquals("success", reply.body().string());
        }
    }

    /** A tap on the add tile opens the system picker; the user picks a photo there. */
    private void pickPhoto(Activity activity, View addTile) throws Exception {
        addTile.performClick();
        // The picker is never run. The test checks that it was a GET_CONTENT intent, then answers
        // it with an 8×8 PNG written to the cache directory.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File photo = new File(activity.getCacheDir(), "car.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        screens.follow();
    }

    /** The logged-in user's orders on the server, newest first. */
    private static List<OrderListJson.OrdersBean> orders(String status) {
        // Page 1 with a size of 100 covers every order these tests create; status is passed
        // straight through as the server's filter.
        return api().getOrders(1, 100, status).blockingFirst().getOrders();
    }

    /** The row showing the text, scrolled into view. */
    private static View row(RecyclerView list, String text) {
        // Each position is scrolled to and the looper idled so that its view is laid out before
        // findViewByPosition. The result is null when no row matches, so callers can poll.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && find(row, text) != null) return row;
        }
        return null;
    }

    private static TextView find(View view, String text) {
        // Depth-first search for a TextView whose whole text equals the given text; the first
        // match wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap; the looper then runs (a tap's debouncer lets the next tap through only after that). */
    private static void click(Activity activity, int id) {
        // performClick returns false when the view has no click listener, so the assert catches a
        // tap on a view that does nothing.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
