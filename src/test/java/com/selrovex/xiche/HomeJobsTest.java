/*
 * Drives the home tab, search and shop map against the test server on a screen fixed at 360x640 dp
 * at xhdpi, that is 720x1280 px. Gestures are built as MotionEvent sequences for drag, pinch and
 * tap, sent straight to views and each followed by screens.follow. Pulls at the ends of a list
 * load another page or refresh it. Popups and dialogs are read from Robolectric's latest popup or
 * dialog. Lists are compared through the ShopAdapter's data. openMain, scrollToEnd, drag and
 * installMapApp are static so callers can pass their own Screens.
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
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;
import com.selrovex.xiche.mvp.ui.activity.CouponCenterActivity;
import com.selrovex.xiche.mvp.ui.activity.MainActivity;
import com.selrovex.xiche.mvp.ui.activity.SearchActivity;
import com.selrovex.xiche.mvp.ui.activity.ShopActivity;
import com.selrovex.xiche.mvp.ui.activity.ShopMapActivity;
import com.selrovex.xiche.mvp.ui.adapter.ShopAdapter;
import com.selrovex.xiche.mvp.ui.webview.WebViewActivityFix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Home tab: shops by location, sort and service type, paging; banners and the advert popup. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest {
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
        // The location properties set in the first test are cleared so they do not carry into
        // later tests in the same JVM.
        System.clearProperty("xiche.location.lat");
        System.clearProperty("xiche.location.lng");
        System.clearProperty("xiche.location.address");
    }

    @Test
    public void homeListsShopsNearestToReportedLocationAndTapOpensShop() {
        // The reported location comes from these properties; the list then runs nearest first.
        System.setProperty("xiche.location.lat", "39.9405");
        System.setProperty("xiche.location.lng", "116.3560");
        System.setProperty("xiche.location.address", "北京市西城区西直门外大街");
        Activity main = openMain();
        RecyclerView shops = (RecyclerView) view(main, R.id.rv);

        assertEquals("北京市西城区西直门外大街", text(main, R.id.tvLoc));
        // The first page holds ten shops.
        assertEquals(10, shops.getAdapter().getItemCount());
        assertEquals(Arrays.asList("洁美洗车(西直门店)", "快捷养护中心(西单店)"), names(shops).subList(0, 2));
        View first = shops.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("洁美洗车(西直门店)", ((TextView) first.findViewById(R.id.tvShop)).getText().toString());
        // Distances under a kilometre show in metres with one decimal; larger ones show in
        // kilometres.
        assertEquals("101.9m", ((TextView) first.findViewById(R.id.tvDistance)).getText().toString());
        assertEquals("3.4km", rowText(shops, 1, R.id.tvDistance));

        first.performClick();
        Activity shop = screens.follow();

        assertEquals(ShopActivity.class, shop.getClass());
        // The row's shop id reaches ShopActivity as a string extra.
        assertEquals("11", shop.getIntent().getStringExtra("EX_KEY_SHOP_ID"));
    }

    @Test
    public void sortAndServiceTypeChooseWhatTheListShows() {
        Activity main = openMain();
        RecyclerView shops = (RecyclerView) view(main, R.id.rv);

        view(main, R.id.llSort).performClick();
        // Row 1 of the sort popup is the order named "好评排序" in tvSortType.
        clickRow(popup(), R.id.recyclerView, 1);
        screens.waitFor(() -> names(shops).get(0).equals("车之美汽车美容(东长安街店)"));
        assertEquals("好评排序", text(main, R.id.tvSortType));
        assertEquals(Arrays.asList("车之美汽车美容(东长安街店)", "洁达洗车(王府井店)", "快捷养护中心(西单店)"), names(shops).subList(0, 3));

        view(main, R.id.llSort).performClick();
        // Row 2 gives another order, checked by its first three names.
        clickRow(popup(), R.id.recyclerView, 2);
        screens.waitFor(() -> names(shops).get(0).equals("快捷养护中心(西单店)"));
        assertEquals(Arrays.asList("快捷养护中心(西单店)", "车护士汽车服务(前门店)", "洁达洗车(王府井店)"), names(shops).subList(0, 3));

        view(main, R.id.llServerType).performClick();
        View services = popup();
        // A hidden empty view means the service list has rows.
        assertEquals(View.GONE, services.findViewById(R.id.empty_view).getVisibility());
        // Row 2 is "美容" and leaves two shops.
        clickRow(services, R.id.recyclerView, 2);
        screens.waitFor(() -> names(shops).size() == 2);
        assertEquals("美容", text(main, R.id.tvServiceType));
        assertEquals(Arrays.asList("洁达洗车(王府井店)", "车之美汽车美容(东长安街店)"), names(shops));

        // The same popup is used again without reopening it. Category row 0, "打蜡", narrows the
        // list to one shop.
        clickRow(services, R.id.recyclerViewCategory, 0);
        screens.waitFor(() -> names(shops).size() == 1);
        assertEquals("打蜡", text(main, R.id.tvServiceType));
        assertEquals(Arrays.asList("洁达洗车(王府井店)"), names(shops));

        view(main, R.id.llServerType).performClick();
        // Row 0 removes the filter and brings back a full page that keeps the last sort order.
        clickRow(popup(), R.id.recyclerView, 0);
        screens.waitFor(() -> names(shops).size() == 10);
        assertEquals("快捷养护中心(西单店)", names(shops).get(0));
    }

    @Test
    public void pullUpLoadsNextPageAndPullDownRefreshesWithoutServiceType() {
        Activity main = openMain();
        RecyclerView shops = (RecyclerView) view(main, R.id.rv);
        View refresh = view(main, R.id.twinklingRefreshLayout);
        // Moving the fingers up scrolls to the last row; the next pull past the end asks for
        // another page.
        scrollToEnd(shops, refresh, -300);

        drag(refresh, -400);
        // The second page gives 10 + 10 = 20 rows; the third page adds only 3.
        screens.waitFor(() -> shops.getAdapter().getItemCount() == 20);
        assertEquals(Arrays.asList("蓝鲸洗车(和平里店)", "洁美洗车(西直门店)"), names(shops).subList(10, 12));
        // A translation of 0 shows the layout sprang back after the pull.
        assertEquals(0f, view(main, R.id.coordinatorLayout).getTranslationY(), 0f);

        scrollToEnd(shops, refresh, -300);
        drag(refresh, -400);
        screens.waitFor(() -> shops.getAdapter().getItemCount() == 23);
        scrollToEnd(shops, refresh, -300);
        drag(refresh, -400);
        // A pull once all 23 shops are loaded adds nothing.
        assertEquals(23, shops.getAdapter().getItemCount());
        assertEquals(0f, view(main, R.id.coordinatorLayout).getTranslationY(), 0f);

        view(main, R.id.llServerType).performClick();
        clickRow(popup(), R.id.recyclerView, 3);
        screens.waitFor(() -> names(shops).size() == 1);
        // A downward pull at the top refreshes: the service type label resets and a first page of
        // 10 returns.
        scrollToEnd(shops, refresh, 300);
        drag(refresh, 400);
        screens.waitFor(() -> shops.getAdapter().getItemCount() == 10);
        assertEquals("服务类型", text(main, R.id.tvServiceType));
        assertEquals(0f, view(main, R.id.coordinatorLayout).getTranslationY(), 0f);
    }

    @Test
    public void couponBannerOpensLoginWhenLoggedOutAndCouponCentreWhenLoggedIn() {
        Activity main = openMain();
        RecyclerView banners = (RecyclerView) view(main, R.id.recyclerViewBanner);
        screens.waitFor(() -> banners.getChildCount() > 0);
        ViewPager pager = banners.getChildAt(0).findViewById(R.id.viewPager);
        // There are two banner pages. Page 1 keeps main showing; page 0 depends on login.
        assertEquals(2, pager.getAdapter().getCount());

        page(pager, 1).performClick();
        assertEquals(MainActivity.class, screens.follow().getClass());

        page(pager, 0).performClick();
        // When logged out, page 0 opens the login screen, and logging in there returns to main.
        screens.logIn(screens.follow(), "13800000001");
        assertEquals(MainActivity.class, screens.top().getClass());

        page(pager, 0).performClick();
        // Once logged in, the same page opens the coupon centre.
        assertEquals(CouponCenterActivity.class, screens.follow().getClass());
    }

    @Test
    public void advertPopupButtonOpensItsPage() {
        Activity main = openMain();
        // Waits until the latest popup is showing and contains btnOk, which marks the advert
        // layout.
        screens.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.btnOk) != null;
        });
        TextView button = popup().findViewById(R.id.btnOk);
        assertEquals("立即开通", button.getText().toString());

        button.performClick();
        Activity page = screens.follow();

        assertEquals(WebViewActivityFix.class, page.getClass());
        // The button's link and title reach the web view as extras.
        assertEquals("http://app.example/vip", page.getIntent().getStringExtra(WebViewActivityFix.EXTRA_URL));
        assertEquals("开通VIP享会员价", page.getIntent().getStringExtra(WebViewActivityFix.EXTRA_TITLE));
    }

    @Test
    public void searchListsMatchingShopsAndKeepsHistoryThatOpensTheShop() {
        Activity search = openSearch(openMain());
        RecyclerView results = (RecyclerView) view(search, R.id.recyclerViewShop);
        RecyclerView history = (RecyclerView) view(search, R.id.recyclerViewSearchHistory);
        // With no history yet, the history empty view shows.
        assertEquals(View.VISIBLE, view(search, R.id.empty_view_history).getVisibility());

        search(search, "西单");
        // The adapter may not exist before the first results, so the null check comes first.
        screens.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        // While results show, they replace the history panel.
        assertEquals(View.VISIBLE, view(search, R.id.rlShopList).getVisibility());
        assertEquals(View.GONE, view(search, R.id.rlSearchHistory).getVisibility());
        assertEquals("快捷养护中心(西单店)", rowText(results, 0, R.id.tvShop));
        assertOpensShop(results, 0, "3");

        ((EditText) view(search, R.id.etSearch)).setText("");
        // Clearing the text switches back to history, which now holds the searched keyword.
        screens.waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, view(search, R.id.rlSearchHistory).getVisibility());
        assertEquals("西单", rowText(history, 0, R.id.tvTitle));
        // A history row opens the same shop, id 3, as the result it came from.
        assertOpensShop(history, 0, "3");

        // Clearing history empties it and shows the empty view again.
        view(search, R.id.btnClearSearchHistory).performClick();
        screens.waitFor(() -> history.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, view(search, R.id.empty_view_history).getVisibility());
    }

    @Test
    public void pullUpOnSearchResultsLoadsTheNextPage() {
        Activity search = openSearch(openMain());
        RecyclerView results = (RecyclerView) view(search, R.id.recyclerViewShop);
        search(search, "北京");
        // The pull below must bring these 20 rows up to 23.
        screens.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 20);
        View refresh = view(search, R.id.twinklingRefreshLayout);
        scrollToEnd(results, refresh, -300);
        drag(refresh, -400);
        screens.waitFor(() -> results.getAdapter().getItemCount() == 23);
    }

    @Test
    public void searchWithoutMatchesShowsNoShops() {
        Activity search = openSearch(openMain());
        RecyclerView results = (RecyclerView) view(search, R.id.recyclerViewShop);
        search(search, "西单");
        screens.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);

        search(search, "天津");
        // A search with no match empties the list and shows the shop empty view.
        screens.waitFor(() -> results.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, view(search, R.id.empty_view_shop).getVisibility());
    }

    @Test
    public void searchHistoryIsListedPerUser() {
        Activity main = openMain();
        Activity search = openSearch(main);
        search(search, "西单");
        RecyclerView results = (RecyclerView) view(search, R.id.recyclerViewShop);
        screens.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        assertOpensShop(results, 0, "3");
        search.finish();
        screens.follow();

        // After login, the earlier logged-out search is not listed.
        TestEnv.login("13800000001");
        search = openSearch(main);
        RecyclerView history = (RecyclerView) view(search, R.id.recyclerViewSearchHistory);
        assertEquals(View.VISIBLE, view(search, R.id.empty_view_history).getVisibility());
        search(search, "王府井");
        RecyclerView found = (RecyclerView) view(search, R.id.recyclerViewShop);
        screens.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        assertOpensShop(found, 0, "1");
        ((EditText) view(search, R.id.etSearch)).setText("");
        screens.waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() > 0);
        // The wait accepted any number of rows, so follow runs once more before the exact count is
        // checked.
        screens.follow();
        assertEquals(1, history.getAdapter().getItemCount());
        // Only this user's keyword appears, not the earlier "西单".
        assertEquals("王府井", rowText(history, 0, R.id.tvTitle));
    }

    @Test
    public void shopMapMarksNearbyShopsAndTheTappedShopsCardOpensItOrNavigates() {
        Activity main = openMain();
        view(main, R.id.ivLoc).performClick();
        Activity map = screens.follow();
        assertEquals(ShopMapActivity.class, map.getClass());
        MapView mapView = (MapView) view(map, R.id.mMapView);
        // The card fills in with the nearest shop, 598.1 m away.
        screens.waitFor(() -> text(map, R.id.tvShopName).length() > 0);
        assertEquals("洁达洗车(王府井店)", text(map, R.id.tvShopName));
        assertEquals("598.1m", text(map, R.id.tvDistance));

        // Two fingers drawn together, from 600 px apart to 20 px.
        pinch(mapView, 600, 20);
        // A tap just above the centre leaves the card on the first shop.
        tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f - 10);
        assertEquals("洁达洗车(王府井店)", text(map, R.id.tvShopName));
        // Screen position of the second shop's coordinates under the map's current projection; the
        // tap lands 10 px above it.
        Point shop2 = mapView.getMap().getProjection().toScreenLocation(new LatLng(39.9075, 116.4040));
        tap(mapView, shop2.x, shop2.y - 10);

        assertEquals("车之美汽车美容(东长安街店)", text(map, R.id.tvShopName));
        assertEquals("834.9m", text(map, R.id.tvDistance));
        // The map view's last child is a window showing the tapped shop's name.
        assertEquals("车之美汽车美容(东长安街店)", ((TextView) mapView.getChildAt(mapView.getChildCount() - 1).findViewById(R.id.tvShopName)).getText().toString());

        view(map, R.id.llShopInfo).performClick();
        Activity shop = screens.follow();
        assertEquals(ShopActivity.class, shop.getClass());
        // The card opens the tapped shop, id 2.
        assertEquals("2", shop.getIntent().getStringExtra("EX_KEY_SHOP_ID"));
        shop.finish();
        screens.follow();

        view(map, R.id.llDaoHang).performClick();
        screens.follow();
        // A qqmap app is installed before the dialog's list is read, and the list then has three
        // rows.
        installMapApp(map, "qqmap");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView apps = dialog.findViewById(R.id.recyclerView);
        assertEquals(3, apps.getAdapter().getItemCount());
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Row 0 starts a qqmap drive route whose destination coordinates begin with 39.901; the
        // URI doubles as the failure message.
        assertTrue(started.getData().toString(), started.getData().toString().startsWith("qqmap://map/routeplan?type=drive&to=我的目的地&tocoord=39.901"));
    }

    private Activity openSearch(Activity main) {
        view(main, R.id.llSearch).performClick();
        Activity search = screens.follow();
        assertEquals(SearchActivity.class, search.getClass());
        return search;
    }

    private void search(Activity search, String keyword) {
        ((EditText) view(search, R.id.etSearch)).setText(keyword);
        view(search, R.id.tvGoSearch).performClick();
        screens.follow();
    }

    /** Taps a row, checks the shop screen it opens and goes back. */
    private void assertOpensShop(RecyclerView list, int position, String shopId) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Activity shop = screens.follow();
        assertEquals(ShopActivity.class, shop.getClass());
        assertEquals(shopId, shop.getIntent().getStringExtra("EX_KEY_SHOP_ID"));
        shop.finish();
        screens.follow();
    }

    private Activity openMain() {
        return openMain(screens);
    }

    /** The main screen of a later launch, its home tab listing shops. */
    static Activity openMain(Screens screens) {
        Activity main = screens.openMain();
        RecyclerView shops = (RecyclerView) view(main, R.id.rv);
        screens.waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() > 0);
        return main;
    }

    /** The page of a banner pager at a position (the pager holds its pages in order). */
    private static View page(ViewPager pager, int position) {
        // Without smooth scrolling, the page changes at once, before the click.
        pager.setCurrentItem(position, false);
        return pager.getChildAt(position);
    }

    /** A map app that opens the scheme's links is installed. */
    static void installMapApp(Activity activity, String scheme) {
        // A made-up component that exists only for the package manager to resolve.
        ComponentName app = new ComponentName("com.example." + scheme, "com.example." + scheme + ".Route");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // VIEW with the default category and this scheme lets implicit intents for that scheme
        // resolve to the component.
        filter.addDataScheme(scheme);
        // The activity is added before its filter, so the filter has an activity to attach to.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** Two fingers drawn apart (from < to) or together on the view's middle. */
    private void pinch(View view, float from, float to) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(fingers(down, 0, MotionEvent.ACTION_DOWN, 1, x, y, from));
        // Pointer 1 goes down 10 ms after pointer 0, with its index shifted into the action.
        view.dispatchTouchEvent(fingers(down, 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x, y, from));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 30 ms apart change the span in equal steps. From 600 to 20 each step is 58
            // px: 542, 484, and so on down to 20.
            view.dispatchTouchEvent(fingers(down, 10 + i * 30, MotionEvent.ACTION_MOVE, 2, x, y, from + (to - from) * i / 10));
        }
        // Pointer 1 lifts at 350 ms and pointer 0 at 360 ms.
        view.dispatchTouchEvent(fingers(down, 350, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x, y, to));
        view.dispatchTouchEvent(fingers(down, 360, MotionEvent.ACTION_UP, 1, x, y, to));
        screens.follow();
    }

    private static MotionEvent fingers(long down, long after, int action, int count, float x, float y, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x;
            // Both pointers share x and sit span/2 above and below y, so span is the distance
            // between them.
            coords[i].y = y + (i == 0 ? -span / 2 : span / 2);
        }
        // Pressure and size are 1; meta state, buttons, device, edge flags, source and flags are
        // all 0.
        return MotionEvent.obtain(down, down + after, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at one point, 50 ms apart, well under the long-press timeout, so it counts
        // as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        screens.follow();
    }

    /** Fingers drawn up (dy < 0) or down the view until the list cannot scroll further that way. */
    static void scrollToEnd(Screens screens, RecyclerView list, View view, float dy) {
        // dy < 0 moves the fingers up, which scrolls toward the end, so the check is
        // canScrollVertically(1). There are at most 20 drags, and the assertion fails if the end
        // is still not reached.
        for (int i = 0; i < 20 && list.canScrollVertically(dy < 0 ? 1 : -1); i++) drag(screens, view, dy);
        assertFalse(list.canScrollVertically(dy < 0 ? 1 : -1));
    }

    private void scrollToEnd(RecyclerView list, View view, float dy) {
        scrollToEnd(screens, list, view, dy);
    }

    /** A finger drawn down (dy > 0) or up the view's middle. */
    private void drag(View view, float dy) {
        drag(screens, view, dy);
    }

    static void drag(Screens screens, View view, float dy) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The stroke is centred on the middle: with a height of 1000 and dy of -400 it runs from
        // 700 to 300.
        float from = view.getHeight() / 2f - dy / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 50 ms apart, then the up event at 600 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_MOVE, x, from + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, x, from + dy, 0));
        screens.follow();
    }

    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only a popup that is still showing counts.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Taps a row of a list in a popup. */
    private void clickRow(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        ViewGroup window = (ViewGroup) root.getRootView();
        // The popup content is laid out by hand at 720 px wide and up to 1280 px high, the
        // configured screen, so the RecyclerView has bound rows before one is looked up.
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        screens.follow();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Names come from the adapter's data in adapter order, so rows off screen are included.
        for (ShopListJson.ResultBean shop : ((ShopAdapter) list.getAdapter()).getInfos()) names.add(shop.getUsername());
        return names;
    }
}
