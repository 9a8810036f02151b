/*
 * Drives the me tab and the screens it opens under Robolectric against the API server replacement
 * that TestEnv starts, then checks both what the screens show and what the server recorded. Each
 * test gets a fresh server and Screens object from setUp, and both are closed afterwards, so tests
 * share no state. Most tests log in MOBILE through TestEnv, open the main screen on tab 3 through
 * meTab, tap rows, and step the app with screens.follow and screens.waitFor. Results are
 * cross-checked through the ApiService from Screens.api or the records in TestEnv.server(). buyVip
 * plays the payment gateway's notify call so that VIP fields exist on the server.
 */
package com.selrovex.xiche;

import static com.selrovex.xiche.Screens.api;
import static com.selrovex.xiche.Screens.text;
import static com.selrovex.xiche.Screens.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovex.xiche.app.utils.DateUtils;
import com.selrovex.xiche.mvp.model.api.ApiService;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.selrovex.xiche.mvp.ui.activity.FanKuiActivity;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.activity.MainActivity;
import com.selrovex.xiche.mvp.ui.activity.PersonalInfoActivity;
import com.selrovex.xiche.mvp.ui.activity.SettingActivity;
import com.selrovex.xiche.mvp.ui.activity.ShopActivity;
import com.selrovex.xiche.mvp.ui.activity.ShouCangActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The me tab, personal info, favourites and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * Most tests log in with this number, and it is also expected verbatim in tvPhone, which they
     * wait on as the sign that the profile has loaded.
     */
    private static final String MOBILE = "13800000001";
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        TestEnv.startServer();
        screens = new Screens();
    }

    /**
     * Screens is closed before the environment is torn down, the reverse of the order in setUp.
     */
    @After
    public void tearDown() throws Exception {
        screens.close();
        TestEnv.tearDown();
    }

    @Test
    public void loggedOutMeTabRowsOpenTheLoginScreenExceptSettings() {
        Activity main = meTab();
        // Logged-out taps on these rows must all open the login screen; llSetting is checked
        // separately because it opens its own screen.
        int[] gated = {R.id.llPersonalInfoHeader, R.id.llPersonalInfo, R.id.llShouChang, R.id.llYouHuiJuan,
                R.id.llLiBao, R.id.llYiJianFanKui};
        for (int row : gated) {
            view(main, row).performClick();
            Activity login = screens.follow();
            assertEquals(LoginDXActivity.class, login.getClass());
            // Finishing the login screen must return to MainActivity, so every row in the loop is
            // tapped from the same main screen.
            login.finish();
            assertEquals(MainActivity.class, screens.follow().getClass());
        }
        view(main, R.id.llSetting).performClick();
        Activity setting = screens.follow();
        assertEquals(SettingActivity.class, setting.getClass());
    }

    @Test
    public void meTabShowsTheServerProfileVipDatesAndCounts() throws Exception {
        TestEnv.login(MOBILE);
        ApiService api = api();
        // The bonus and the VIP purchase are made before the me tab opens, so the tab's first
        // profile load already includes them.
        assertTrue(api.addBonus("1").blockingFirst().isRequestSuccess());
        buyVip(api);
        Activity main = meTab();
        TextView phone = (TextView) view(main, R.id.tvPhone);
        screens.waitFor(() -> phone.getText().toString().equals(MOBILE));

        assertEquals("用户0001", text(main, R.id.tvName));
        assertEquals("0.00元", text(main, R.id.tvYuE));
        UserInfoJson.UserBean user = api.getUserProfile().blockingFirst().getUser();
        // The expected VIP period is built from the same profile the server returns, formatted as
        // yyyy-MM-dd on both ends, so no dates are written into the test.
        assertEquals(getString(R.string.VIP_TEIM) + DateUtils.formatTimestamp(user.getVip_start_time() + "", "yyyy-MM-dd")
                + " 至 " + DateUtils.formatTimestamp(user.getVip_end_time() + "", "yyyy-MM-dd"), text(main, R.id.tvVipTime));
        assertTrue(view(main, R.id.ivVIP).isShown());
        assertEquals(View.GONE, view(main, R.id.llJiaRuVIP).getVisibility());
        TextView gifts = (TextView) view(main, R.id.tvLiBaoCount);
        TextView coupons = (TextView) view(main, R.id.tvCouponCount);
        // The gift and coupon counts are read only once both views are shown, after their data has
        // arrived.
        screens.waitFor(() -> gifts.isShown() && coupons.isShown());
        assertEquals("2", gifts.getText().toString());
        assertEquals("1", coupons.getText().toString());
    }

    @Test
    public void joinVipShareAndServiceRows() {
        TestEnv.login(MOBILE);
        Activity main = meTab();
        TextView phone = (TextView) view(main, R.id.tvPhone);
        screens.waitFor(() -> phone.getText().toString().equals(MOBILE));
        view(main, R.id.llJiaRuVIP).performClick();
        screens.follow();
        // Joining VIP opens no new screen; the main pager moves to page index 2.
        assertEquals(2, ((ViewPager) view(main, R.id.viewPager)).getCurrentItem());

        view(main, R.id.llShared).performClick();
        // Sharing goes through a chooser, and the actual send intent is carried in its
        // EXTRA_INTENT.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(getString(R.string.app_name) + ",这款App很不错！ share.example/app", send.getStringExtra(Intent.EXTRA_TEXT));
        screens.follow();

        view(main, R.id.llKeFu).performClick();
        screens.follow();
        // The customer-service row opens a popup window, and each of its two rows starts a dial
        // intent for a different number.
        View keFu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keFu.findViewById(R.id.llKeFu).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
        screens.follow();
        keFu.findViewById(R.id.llYeWu).performClick();
        assertEquals(Uri.parse("tel:400-800-8888"), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        assertEquals(MainActivity.class, screens.follow().getClass());
    }

    @Test
    public void personalInfoChangesNicknameSexAndAvatarOnTheServerAndTheMeTab() throws Exception {
        TestEnv.login(MOBILE);
        Activity main = meTab();
        view(main, R.id.llPersonalInfo).performClick();
        Activity info = screens.follow();
        assertEquals(PersonalInfoActivity.class, info.getClass());
        TextView nickname = (TextView) view(info, R.id.tvNiCheng);
        screens.waitFor(() -> nickname.getText().toString().equals("用户0001"));
        assertEquals(MOBILE, text(info, R.id.tvPhone));
        assertEquals("未设置", text(info, R.id.tvXingBie));

        view(info, R.id.llNeCheng).performClick();
        screens.follow();
        // The nickname editor is a DialogFragment found by its tag, and its dialog's views are
        // driven directly.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) info).getSupportFragmentManager()
                .findFragmentByTag("UpdateNameDialogFragment");
        ((TextView) dialog.getDialog().findViewById(R.id.etNiCheng)).setText("小明");
        dialog.getDialog().findViewById(R.id.btnCommit).performClick();
        screens.waitFor(() -> nickname.getText().toString().equals("小明"));
        // Sex is still 0 after the nickname change, which shows that changing the name left the
        // other field alone; choosing 女 later makes it 2.
        assertEquals(0, api().getUserProfile().blockingFirst().getUser().getSex());

        view(info, R.id.llXingBie).performClick();
        screens.follow();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnNv).performClick();
        TextView sex = (TextView) view(info, R.id.tvXingBie);
        screens.waitFor(() -> sex.getText().toString().equals("女"));

        // A 16x16 PNG is written to the cache dir and returned as the picker's result through its
        // file URI, which is how the upload is triggered.
        File picked = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        view(info, R.id.lluserImg).performClick();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ApiService api = api();
        // The upload finishes asynchronously, so the test polls the server profile until the
        // avatar URL is no longer empty.
        screens.waitFor(() -> !api.getUserProfile().blockingFirst().getUser().getAvatar().isEmpty());

        UserInfoJson.UserBean user = api.getUserProfile().blockingFirst().getUser();
        assertEquals("小明", user.getNickname());
        assertEquals(2, user.getSex());
        // The avatar is downloaded from the URL the server reports, and its bytes must equal the
        // picked file byte for byte.
        try (Response avatar = new OkHttpClient().newCall(new Request.Builder().url(user.getAvatar()).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), avatar.body().bytes());
        }
        info.finish();
        screens.follow();
        // After personal info is closed, the me tab shows the new nickname without a restart.
        assertEquals("小明", text(main, R.id.tvName));
        ImageView avatar = (ImageView) view(main, R.id.ivUserImg);
        // The test treats the avatar view holding a TransitionDrawable as proof that the uploaded
        // avatar has been loaded into it.
        screens.waitFor(() -> avatar.getDrawable() instanceof TransitionDrawable);
    }

    @Test
    public void favouritesListTheShopsMarkedInShopDetailAndOpenOne() {
        TestEnv.login(MOBILE);
        Activity main = screens.launchMain();
        RecyclerView shops = (RecyclerView) view(main, R.id.rv);
        screens.waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() > 0);
        // The first shop in the home list is opened and marked as a favourite. The server must
        // then list exactly one liked shop, which the favourites screen later shows.
        shops.getChildAt(0).performClick();
        Activity shop = screens.follow();
        assertEquals(ShopActivity.class, shop.getClass());
        String shopName = "洁达洗车(王府井店)";
        screens.waitFor(() -> text(shop, R.id.tvShopName).equals(shopName));
        view(shop, R.id.llShouCang).performClick();
        screens.waitFor(() -> api().getLikedShops(1, 20).blockingFirst().getProducts().size() == 1);
        shop.finish();
        screens.follow();

        screens.tab(main, 3);
        view(main, R.id.llShouChang).performClick();
        Activity favourites = screens.follow();
        assertEquals(ShouCangActivity.class, favourites.getClass());
        RecyclerView list = (RecyclerView) view(favourites, R.id.recyclerView);
        screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        screens.follow();
        assertEquals(shopName, text(list.getChildAt(0), R.id.tvShop));

        list.getChildAt(0).performClick();
        Activity opened = screens.follow();
        assertEquals(ShopActivity.class, opened.getClass());
        screens.waitFor(() -> text(opened, R.id.tvShopName).equals(shopName));

        // Tapping the same control again removes the favourite, and the test waits until the
        // server's liked list is empty.
        view(opened, R.id.llShouCang).performClick();
        screens.waitFor(() -> api().getLikedShops(1, 20).blockingFirst().getProducts().isEmpty());
        opened.finish();
        screens.follow();
        // A 400-pixel pull on the refresh layout reloads the favourites list, which should then
        // have no rows.
        HomeJobsTest.drag(screens, view(favourites, R.id.twinklingRefreshLayout), 400);
        screens.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void feedbackRefusesAnEmptyTitleOrTextAndSendsItToTheServer() {
        TestEnv.login(MOBILE);
        Activity main = meTab();
        view(main, R.id.llYiJianFanKui).performClick();
        Activity feedback = screens.follow();
        assertEquals(FanKuiActivity.class, feedback.getClass());

        ((TextView) view(feedback, R.id.etContent)).setText("希望增加夜间营业的门店");
        view(feedback, R.id.tvSummit).performClick();
        screens.follow();
        assertEquals(getString(R.string.inputTitle), ShadowToast.getTextOfLatestToast());
        ((TextView) view(feedback, R.id.etTitle)).setText("营业时间");
        ((TextView) view(feedback, R.id.etContent)).setText("  ");
        view(feedback, R.id.tvSummit).performClick();
        screens.follow();
        assertEquals(getString(R.string.inputFankui), ShadowToast.getTextOfLatestToast());
        assertTrue(TestEnv.server().feedback().isEmpty());

        ((TextView) view(feedback, R.id.etContent)).setText("希望增加夜间营业的门店");
        view(feedback, R.id.tvSummit).performClick();
        // A valid submission finishes the feedback screen, returns to MainActivity with the
        // fanKuiFinsh toast, and leaves one server record holding the title and content.
        screens.waitFor(feedback::isFinishing);
        assertEquals(MainActivity.class, screens.follow().getClass());
        assertEquals(getString(R.string.fanKuiFinsh), ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = TestEnv.server().feedback().get(0);
        assertEquals("营业时间", sent.get("title"));
        assertEquals("希望增加夜间营业的门店", sent.get("content"));
    }

    /** The main screen on its me tab. */
    private Activity meTab() {
        // Tab index 3 of the main screen is the me tab.
        Activity main = screens.launchMain();
        screens.tab(main, 3);
        return main;
    }

    /** The logged-in user buys VIP by Alipay; the test plays the gateway's notify. */
    private static void buyVip(ApiService api) throws Exception {
        // The order string returned by payVip is read as &-separated key=value pairs and posted
        // back as the gateway's notify form.
        String order = api.payVip("1", "alipay.app").blockingFirst().getAlipay();
        FormBody.Builder form = new FormBody.Builder();
        for (String pair : order.split("&")) {
            // Splitting at the first '=' only keeps any '=' inside a value; for example
            // "sign=ab=c" gives key sign and value ab=c.
            String[] kv = pair.split("=", 2);
            // addEncoded passes values that are already percent-encoded through as they are,
            // rather than encoding them a second time.
            form.addEncoded(kv[0], kv[1]);
        }
        // The notify URL is built on xiche.api.url, the same base address the app uses, and the
        // reply body must be exactly "success".
        Request notify = new Request.Builder().url(System.getProperty("xiche.api.url") + "gateway/alipay/notify").post(form.build()).build();
        try (Response reply = new OkHttpClient().newCall(notify).execute()) {
            assertEquals("success", reply.body().string());
        }
    }

    /**
     * Reads app string resources, so expectations follow the app's resources instead of copying
     * their text.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
