/*
 * Shows the detail page of one car-wash shop and lets the user pay for its items, call it, get
 * directions to it and toggle its favorite state. newInstance stores the shop id in the arguments,
 * initArguments reads it back, and lazyLoad asks ShopDetailPresenter for shop info, products and
 * comments, which come back through showShopInfo, showProducts, showComments and showUserInfo. The
 * user's position arrives separately as a LocationEvent, so the distance is filled in by whichever
 * of showShopInfo or onLocationEvent runs second. Pay taps go to payProduct or payGoods, which
 * need a login, shopInfo and userInfo before opening PayActivity.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.event.LocationEvent;
import com.selrovex.xiche.app.event.LoginEvent;
import com.selrovex.xiche.app.utils.DecimalUtils;
import com.selrovex.xiche.app.utils.CoordinateConverter;
import com.selrovex.xiche.app.utils.CoordinateConverter2;
import com.selrovex.xiche.app.service.LocationService;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.util.PhoneUtils;
import com.selrovex.xiche.mvp.contract.ShopDetailContract;
import com.selrovex.xiche.mvp.model.entity.CommentJson;
import com.selrovex.xiche.mvp.model.entity.ProductJson;
import com.selrovex.xiche.mvp.model.entity.ShopInfoJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.selrovex.xiche.mvp.model.impl.ShopDetailModel;
import com.selrovex.xiche.mvp.model.url.UrlHelper;
import com.selrovex.xiche.mvp.presenter.ShopDetailPresenter;
import com.selrovex.xiche.mvp.ui.adapter.CommentImgAdapter;
import com.selrovex.xiche.mvp.ui.adapter.ShopBannerAdapter;
import com.selrovex.xiche.mvp.ui.adapter.ShopPingLunAdapter;
import com.selrovex.xiche.mvp.ui.adapter.ShopProductsAdapter;
import com.selrovex.xiche.mvp.ui.adapter.ShopServiceAdapter;
import com.selrovex.xiche.mvp.ui.activity.FanKuiActivity;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.activity.PayActivity;
import com.selrovex.xiche.mvp.ui.activity.PingLunActivity;
import com.selrovex.xiche.mvp.ui.dialog.SelectMapDialogFragment;
import com.selrovex.xiche.mvp.ui.viewHolder.ShopPingLunAdapterHolder;
import com.selrovex.xiche.mvp.ui.viewHolder.ShopProductsContentAdapterHolder;
import com.selrovex.xiche.mvp.ui.viewHolder.ShopServiceAdapterHolder;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.HeadZoomScrollView;
import com.selrovex.xiche.mvp.ui.widget.NestedRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.StarBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View2 of ShopDetailContract: the presenter pushes data into the show methods, and
 * the fragment reads presenter results only from the fields they store.
 */
public class ShopFragment extends BaseFragment implements ShopDetailContract.View2 {
    @BindView(R.id.ivShouCang) ImageView ivShouCang;
    @BindView(R.id.ivShopImg) ImageView ivShopImg;
    @BindView(R.id.tvShopName) TextView tvShopName;
    @BindView(R.id.tvPingFen) TextView tvPingFen;
    @BindView(R.id.tvOrderCount) TextView tvOrderCount;
    @BindView(R.id.tvAddr) TextView tvAddr;
    @BindView(R.id.tvDistance) TextView tvDistance;
    @BindView(R.id.llCallPhone) LinearLayout llCallPhone;
    @BindView(R.id.llDaoHang) LinearLayout llDaoHang;
    @BindView(R.id.rcyclerViewService) EmptyRecyclerView recyclerViewService;
    @BindView(R.id.rcyclerViewServiceFix) EmptyRecyclerView rcyclerViewServiceFix;
    @BindView(R.id.rcyclerViewPingLun) EmptyRecyclerView recyclerViewPingLun;
    @BindView(R.id.rlToolbar) RelativeLayout rlToolbar;
    @BindView(R.id.ivFanKui) ImageView ivFanKui;
    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.rlHead) RelativeLayout rlHead;
    @BindView(R.id.headZoomScrollView) HeadZoomScrollView headZoomScrollView;
    @BindView(R.id.recyclerViewBanner) RecyclerView recyclerViewBanner;
    @BindView(R.id.starBar) StarBar starBar;
    @BindView(R.id.starBarAll) StarBar starBarAll;
    @BindView(R.id.tvAllPingFen) TextView tvAllPingFen;
    @BindView(R.id.tvYingYeShiJian) TextView tvYingYeShiJian;
    @BindView(R.id.tvShopName2) TextView tvShopName2;
    @BindView(R.id.llShouCang) LinearLayout llShouCang;
    @BindView(R.id.rlAllPingLun) RelativeLayout rlAllPingLun;

    /**
     * Created once in initViews and shown again on every llDaoHang tap, so its item listener is
     * set only once.
     */
    private SelectMapDialogFragment mapDialog;
    /**
     * Kept so a later showShopInfo reuses the same adapter, and so onPause and onResume can stop
     * and restart its auto play.
     */
    private ShopBannerAdapter bannerAdapter;

    /**
     * Changed only by showLoading and hideLoading; llShouCang reads it to choose between
     * addFavorite and cancelFavorite.
     */
    private boolean isCollected = false;
    /**
     * Filled by initArguments from the EX_KEY_SHOP_ID argument and sent with every presenter
     * request and pay or PingLun start.
     */
    private String shopId = new String();
    /**
     * Null until the first showShopInfo; phone calls, directions and payments do nothing or return
     * early while it is null.
     */
    private ShopInfoJson shopInfo;
    /**
     * Last position from onLocationEvent; while it is null, showShopInfo and the map dialog start
     * LocationService instead of measuring.
     */
    private LocationEvent location;
    /**
     * Set by showShopInfo's sibling showUserInfo; payProduct and payGoods read the VIP flag,
     * company id and car category from it.
     */
    private UserInfoJson userInfo;
    private List<ProductJson.ProductsBean> products;
    /**
     * The divider added by the last showComments, kept so the next call can remove it first.
     */
    private DividerItemDecoration commentDivider;

    /**
     * Here this marks the shop as collected and shows the filled icon; showShopInfo calls it when
     * is_like is 1.
     */
    @Override public void showLoading() {
        isCollected = true;
        ivShouCang.setImageResource(R.drawable.btn_collection_2);
    }

    /**
     * Clears the collected flag and restores the plain icon; showShopInfo calls it for any is_like
     * other than 1.
     */
    @Override public void hideLoading() {
        isCollected = false;
        ivShouCang.setImageResource(R.drawable.btn_collection);
    }

    @Override public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Reads the same key that newInstance writes, so the two strings must stay equal.
        shopId = (String) bundle.getSerializable("EX_KEY_SHOP_ID");
    }

    /**
     * Puts the id into the fragment arguments so initArguments can read it back through
     * getSerializable.
     */
    public static ShopFragment newInstance(String shopId) {
        ShopFragment fragment = new ShopFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EX_KEY_SHOP_ID", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets up the fading toolbar over the zooming header and the map-choice dialog; runs before
     * any shop data exists.
     */
    @Override public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        // Starts almost transparent; the scroll listener below raises the alpha as the header
        // scrolls away.
        rlToolbar.setAlpha(0.01f);
        rlToolbar.setVisibility(View.VISIBLE);
        headZoomScrollView.setZoomView(rlHead);
        headZoomScrollView.setOnScrollListener(new HeadZoomScrollView.OnScrollListener() {
            @Override public void onScroll(int l, int t, int oldl, int oldt) {
                float headHeight = rlHead.getHeight();
                float toolbarHeight = rlToolbar.getHeight();
                Logger.d("oldScrollY=" + oldt + " _ scrollY=" + t + "  __ headHeight=" + headHeight + "_toolbarHeight=" + toolbarHeight);
                // 标题栏透明度随滚动距离在 0 到 (头部高度 - 标题栏高度) 之间渐变
                float scrollRange = (headHeight - toolbarHeight);
                if(t <= scrollRange) {
                    // Example: a 600 px header and a 150 px toolbar give a range of 450, so t =
                    // 225 sets alpha 0.5 and t = 450 makes it opaque; past the range the alpha
                    // keeps its last value.
                    float process = t / scrollRange;
                    rlToolbar.setAlpha(process);
                    Logger.d("process=" + process);
                }
            }
        });
        ivBack.setFocusableInTouchMode(true);
        ivBack.requestFocus();
        mapDialog = new SelectMapDialogFragment();
        mapDialog.setOnItemClickListener(new SelectMapDialogFragment.MapItemClickListener() {
            @Override public void onMapItemClick(View v, Object data, int pos) {
                mapDialog.dismiss();
                // Without a position the tap only starts LocationService, and the user has to
                // choose a map again once onLocationEvent has stored a position.
                if(location == null) {
                    showMessage("正在定位中...");
                    activity.startService(new Intent(app, LocationService.class));
                    return;
                }
                // The destination is the shop: its BD-09 point as GCJ-02, which the Tencent and
                // Amap links take and openBaiduMap converts back.
                if(shopInfo == null) {
                    return;
                }
                double[] shop = CoordinateConverter.bd09ToGcj02(shopInfo.getResult().getLatitude(), shopInfo.getResult().getLongitude());
                double lat = shop[0];
                double lng = shop[1];
                // Follows the order of the dialog items: 0 opens Tencent Maps, 1 Baidu Maps and 2
                // Amap; any other position does nothing.
                switch (pos) {
                    case 0: openQQMap(lat, lng); break;
                    case 1: openBaiduMap(lat, lng);break;
                    case 2: openAmapNavigation(lat, lng); break;
                }
            }
        });
    }

    @Override public void showUserInfo(UserInfoJson userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Fills the header, ratings, banner, opening time, order count and the goods list from one
     * ShopInfoJson. It also runs again after each onLoginEvent, so each step either reuses or
     * replaces what the last call built.
     */
    @Override public void showShopInfo(ShopInfoJson shopInfo) {
        this.shopInfo = shopInfo;
        ShopInfoJson.ResultBean result = this.shopInfo.getResult();
        List<String> imgList = result.getImg_list();
        String username = result.getUsername();
        String address = result.getAddress();
        String rank = result.getRank();
        String shopTime = result.getShop_time();
        String buyNumber = result.getBuy_number();
        starBar.setTouchable(false);
        starBarAll.setTouchable(false);
        // An empty rank shows zero stars and "0.0"; otherwise a value such as "4.5" sets both star
        // bars to 4.5, and its text goes through formatScore.
        if(TextUtils.isEmpty(rank)) {
            starBarAll.setStarMark(0);
            starBar.setStarMark(0);
            tvAllPingFen.setText("0.0分");
            tvPingFen.setText("0.0");
        } else {
            float ping = Float.parseFloat(rank);
            starBarAll.setStarMark(ping);
            starBar.setStarMark(ping);
            tvAllPingFen.setText(DecimalUtils.formatScore(ping) + "分");
            tvPingFen.setText(DecimalUtils.formatScore(ping));
        }
        // Sets the collected flag and icon from the server, so the llShouCang handler decides
        // between add and cancel from fresh data.
        if(result.getIs_like() == 1) {
            showLoading();
        } else {
            hideLoading();
        }
        {
            if(imgList != null && imgList.size() > 0) {
                // The whole image list is wrapped as one item, so the banner adapter gets a single
                // entry that holds every image.
                List<List<String>> datas = new ArrayList<>();
                datas.add(imgList);
                // The first call creates the adapter; later calls swap its data. An empty or null
                // image list leaves the previous banner as it was.
                if(bannerAdapter == null) {
                    bannerAdapter = new ShopBannerAdapter(datas);
                    recyclerViewBanner.setAdapter(bannerAdapter);
                } else {
                    bannerAdapter.setInfos(datas);
                    bannerAdapter.notifyDataSetChanged();
                }
                bannerAdapter.startAutoPlay();
            }
            tvShopName.setText(username);
            tvShopName2.setText(username);
            tvAddr.setText(address);
            tvYingYeShiJian.setText(shopTime);
            tvOrderCount.setText("(" + buyNumber + ")条订单");
            // The distance needs both shop and user positions; when the position is missing, the
            // service is started and onLocationEvent fills the distance later.
            if(location == null) {
                activity.startService(new Intent(app, LocationService.class));
            } else {
                updateDistance(this.shopInfo, location);
            }
        }

        // Nested scrolling is off so this list scrolls with the outer HeadZoomScrollView instead
        // of on its own.
        rcyclerViewServiceFix.setNestedScrollingEnabled(false);
        List<ShopInfoJson.ResultBean.GoodsBeanX> goods = shopInfo.getResult().getGoods();
        final ShopProductsAdapter adapter = new ShopProductsAdapter(goods);
        int defPos = 0;
        // Stops at the first category whose name contains the car-wash text; example: categories
        // A, car wash, B gives defPos 1.
        for (int i = 0; i < goods.size(); i ++) {
            ShopInfoJson.ResultBean.GoodsBeanX bean = goods.get(i);
            String category = bean.getCat();
            if(category.contains("洗车")) {
                defPos = i;
                break;
            }
        }
        // 默认选中洗车分类，没有则选中第一个
        adapter.setSelected(defPos, true);
        // The button in a goods row and a tap on a goods item both go to payGoods with the same
        // bean.
        adapter.setOnButtonClickListener(new ShopProductsContentAdapterHolder.OnButtonClickListener() {
            @Override public void onButtonClick(View view, ShopInfoJson.ResultBean.GoodsBeanX.GoodsBean bean, int position) {
                payGoods(bean);
            }
        });
        adapter.setListener(new ShopProductsAdapter.ShopProductsItemClickListener() {
            @Override public void onItemClick(View view, int headerPos, ShopInfoJson.ResultBean.GoodsBeanX.GoodsBean bean) {
                payGoods(bean);
            }
        });
        //单击事件，点击选中和取消
        adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override public void onItemClick(View v, int itemType, Object data, int position) {
                // Tapping a category header flips its selected state, so the same tap opens and
                // then closes it.
                if(adapter.getIndexSelected(position)) {
                    adapter.setSelected(position, false);
                } else {
                    adapter.setSelected(position, true);
                }
            }
            @Override public void onItemLongClick(View v, int itemType, Object data, int position) {}
        });
        rcyclerViewServiceFix.setAdapter(adapter);
    }

    /**
     * Builds the product list only when the list has entries; a null or empty result leaves any
     * earlier adapter in place.
     */
    @Override public void showProducts(List<ProductJson.ProductsBean> products) {
        if(products != null && products.size() > 0) {
            this.products = products;
            ShopServiceAdapter adapter = new ShopServiceAdapter(products);
            // The row button and a tap on the row both start payProduct for that product.
            adapter.setOnButtonClickListener(new ShopServiceAdapterHolder.OnButtonClickListener() {
                @Override public void onButtonClick(View view, ProductJson.ProductsBean bean, int position) {
                    payProduct(bean);
                }
            });
            adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<ProductJson.ProductsBean>() {
                @Override
                public void onItemClick(View v, int itemType, ProductJson.ProductsBean data, int position) {
                    payProduct(data);
                }
                @Override
                public void onItemLongClick(View v, int itemType, ProductJson.ProductsBean data, int position) {}
            });
            recyclerViewService.setAdapter(adapter);
        }
    }

    /**
     * Rebuilds the comment list and its divider on each call; the old divider is removed first so
     * repeated calls do not stack dividers.
     */
    @Override public void showComments(List<CommentJson.ReviewsBean> list) {
        DividerItemDecoration divider = new DividerItemDecoration(activity.app, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(activity.app, R.drawable.custom_divider));
        if(commentDivider != null) {
            recyclerViewPingLun.removeItemDecoration(commentDivider);
        }
        commentDivider = divider;
        recyclerViewPingLun.addItemDecoration(divider);
        // Like the goods list, it scrolls with the outer scroll view.
        recyclerViewPingLun.setNestedScrollingEnabled(false);
        ShopPingLunAdapter adapter = new ShopPingLunAdapter(list);
        adapter.setOnClickEvent(new ShopPingLunAdapterHolder.OnImageClickListener() {
            @Override public void onImageClick(View view, NestedRecyclerView parent, CommentImgAdapter adapter, int position, String data) {
                // The preview is built from the tapped comment's own image adapter, not from the
                // outer comment list.
                List<String> list = adapter.getInfos();
                if(list != null && list.size() > 0) {
                    List<LocalMedia> locals = new ArrayList<>();
                    // Every image path is turned into an API URL, in the order of getInfos, so
                    // the clicked position still refers to the same image in locals.
                    for (String url : list) {
                        String netUrl = UrlHelper.toApiUrl(url);
                        LocalMedia media = new LocalMedia();
                        media.setPath(netUrl);
                        locals.add(media);
                    }
                    // The position from the click is used as the start index of the preview over
                    // all images of that comment.
                    PictureSelector.create(fragment).externalPicturePreview(position, locals);
                }
            }
        });
        recyclerViewPingLun.setAdapter(adapter);
    }

    /**
     * Sends the three first-load requests for this shop; their results arrive later, in any order,
     * through the show methods.
     */
    @Override public void lazyLoad() {
        ((ShopDetailPresenter) presenter).loadShopInfo(false, shopId);
        ((ShopDetailPresenter) presenter).loadProducts(false, true, String.valueOf(shopId));
        ((ShopDetailPresenter) presenter).loadComments(false, String.valueOf(shopId));
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    /**
     * Builds the model from the app's repository manager and passes this fragment as the view that
     * receives results.
     */
    public ShopDetailPresenter buildPresenter() {
        ShopDetailModel model = new ShopDetailModel(app.getAppComponent().repositoryManager());
        return new ShopDetailPresenter(model, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }

    /**
     * Delegates to buildPresenter; the other methods cast the stored presenter back to
     * ShopDetailPresenter.
     */
    @Override public Object createPresenter() {
        return buildPresenter();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Releases the banner view holders once the fragment is destroyed.
        if(recyclerViewBanner != null) {
            DefaultAdapter.releaseAllHolder(recyclerViewBanner);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        location = event;
        updateDistance(this.shopInfo, event);
    }

    /**
     * 登录状态发生了变换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // After a login change, user info and shop info are fetched again, so payments see the new
        // user and showShopInfo resets the collected icon from is_like.
        if(presenter != null) {
            ((ShopDetailPresenter) presenter).loadUserInfo();
            ((ShopDetailPresenter) presenter).loadShopInfo(false, shopId);
        }
    }

    /**
     * Stops the banner while the page is not visible; onResume starts it again.
     */
    @Override public void onPause() {
        super.onPause();
        if(bannerAdapter != null) {
            bannerAdapter.stopAutoPlay();
        }
    }

    /**
     * Reloads user info on every resume, so payments use current VIP and company data after the
     * user returns from other screens.
     */
    @Override public void onResume() {
        super.onResume();
        ((ShopDetailPresenter) presenter).loadUserInfo();
        if(bannerAdapter != null) {
            bannerAdapter.startAutoPlay();
        }
    }

    @OnClick({
            R.id.ivBack,
            R.id.llCallPhone,
            R.id.rlAllPingLun,
            R.id.llDaoHang,
            R.id.llShouCang,
            R.id.ivFanKui})
    public void onViewClicked(View view) {
        // One handler for all six clickable views, switched on the view id.
        switch (view.getId()) {
            case R.id.ivBack:
                requestFinish();
                break;
            case R.id.ivFanKui:
                //如果未登陆，跳转到登陆界面
                if(!((App) app).checkLogin(this)) {
                    LoginDXActivity.start(activity);
                } else {
                    FanKuiActivity.start(activity);
                }
                break;
            case R.id.llCallPhone:
                // Before shop info has loaded, the tap does nothing; an empty phone only shows a
                // message.
                if(shopInfo != null) {
                    String phone = shopInfo.getResult().getOffice_phone();
                    if(TextUtils.isEmpty(phone)) {
                        showMessage("暂无电话号码");
                        break;
                    }
                    PhoneUtils.call(app, phone);
                }
                break;
            case R.id.llDaoHang:
                // The dialog's item listener from initViews does the actual navigation.
                mapDialog.show(getFragmentManager(), ShopFragment.class.getSimpleName());
                break;
            case R.id.rlAllPingLun:
                PingLunActivity.startPingLun(activity, shopId);
                break;
            case R.id.llShouCang: //如果未登陆，跳转到登陆界面
                // Logged-out users go to login; otherwise isCollected decides the request, and the
                // icon itself changes only when showLoading or hideLoading runs.
                if(!((App) app).checkLogin(this)) {
                    LoginDXActivity.start(activity);
                } else if(isCollected) {
                    ((ShopDetailPresenter) presenter).cancelFavorite(shopId);
                } else {
                    ((ShopDetailPresenter) presenter).addFavorite(shopId);
                }
                break;
        }
    }

    /**
     * ========================================================================
     *                 Dull Code Area
     * ========================================================================
     */

    private void openBaiduMap(double lat, double lng) {
        // Baidu Maps is started through an intent URI; when the app is not installed, its store
        // page is opened, and only if some app can handle the market link.
        boolean installedBaidu = isAppInstalled(this.activity, "com.baidu.BaiduMap");
        if (installedBaidu) {
            try {
                // heat holds latitude first and longitude second, and both go into the destination
                // latlng parameter.
                double[] heat = CoordinateConverter2.convert(lat, lng);
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:" + heat[0] + "," + heat[1] + "|name:我的目的地" +        //终点
                        "&mode=driving&" +          //导航路线方式
                        "&src=appname" +
                        "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (URISyntaxException e) {
                Logger.d(e.getMessage());
            }
        } else { //打开应用商店安装当前地图应用app
            Toast.makeText(activity, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=" + "com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            /**启动**/
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Starts payment for a product from showProducts. It needs a login, loaded shop info and
     * loaded user info; a missing userInfo triggers loadUserInfo and the user must tap again.
     */
    private void payProduct(ProductJson.ProductsBean bean) {
        //如果未登陆，跳转到登陆界面, 如果已经登录，直接开始支付流程
        if(!((App) app).checkLogin(this)) {
            LoginDXActivity.start(activity);
        } else {
            if (shopInfo == null) { return; }
            if(this.userInfo == null) {
                showMessage(activity.getString(R.string.wait_load_user_info));
                ((ShopDetailPresenter) presenter).loadUserInfo();
                return;
            }
            String shopName = shopInfo.getResult().getUsername();
            String productName = bean.getName();
            String productPrice = bean.getCurrent_price();
            String emptyPrice = bean.getPrice();
            String productId = "" + bean.getId();
            int productCategory = bean.getCategory();
            float risePrice = bean.getRise_money();
            UserInfoJson.UserBean userBean = this.userInfo.getUser();
            String companyId = userBean.getCompany_id();
            String payCount = userBean.getCompany_pay_count();
            int user_car_category = userBean.getCar_category();

            if(userBean.getIs_vip() == 1) {
                // The rise path needs all four: product category 4 or 5, the same value as the
                // user's car category, and a non-empty company id above zero. parseInt runs only
                // after the empty check passes.
                if ((productCategory == 4 || productCategory == 5) && productCategory == user_car_category && !TextUtils.isEmpty(companyId) && Integer.parseInt(companyId) > 0) {
                    // VIP example: category 4, car category 4, company id "12" pays the current
                    // price through startPayWithRise with payCount, companyId and risePrice.
                    PayActivity.startPayWithRise(activity, "", productId, shopName, productName, productPrice, productPrice, shopId, payCount, companyId, risePrice, "");
                } else {
                    PayActivity.startPayOrder(activity, "", productId, shopName, productName, productPrice, productPrice, shopId);
                }
            } else {//不是vip，产品价格就是空车价格
                if((productCategory == 4 || productCategory == 5) && productCategory == user_car_category && !TextUtils.isEmpty(companyId) && Integer.parseInt(companyId) > 0) {
                    PayActivity.startPayWithRise(activity, "", productId, shopName, productName, emptyPrice, emptyPrice, shopId, payCount, companyId, risePrice, "");
                } else {
                    PayActivity.startPayOrder(activity, "", productId, shopName, productName, emptyPrice, emptyPrice, shopId);
                }
            }
        }
    }

    /**
     * Does the same as payProduct for a goods bean from the shop's goods list: same login and data
     * checks, same VIP price choice and same rise rule.
     */
    private void payGoods(ShopInfoJson.ResultBean.GoodsBeanX.GoodsBean bean) {
        //如果未登陆，跳转到登陆界面, 如果已经登录，直接开始支付流程
        if(!((App) app).checkLogin(this)) {
            LoginDXActivity.start(activity);
        } else {
            if (shopInfo == null) return;
            if(this.userInfo == null) {
                showMessage(activity.getString(R.string.wait_load_user_info));
                ((ShopDetailPresenter) presenter).loadUserInfo();
                return;
            }
            String shopName = shopInfo.getResult().getUsername();
            String productName = bean.getName();
            String productPrice = bean.getCurrent_price();
            String emptyPrice = bean.getPrice();
            String productId = "" + bean.getId();
            int productCategory = bean.getCategory();
            float risePrice = bean.getRise_money();

            UserInfoJson.UserBean userBean = this.userInfo.getUser();
            String companyId = userBean.getCompany_id();
            String payCount = userBean.getCompany_pay_count();
            int user_car_category = userBean.getCar_category();

            if(userBean.getIs_vip() == 1) {//vip
                // Same four-part rise test as in payProduct; for example, category 5 with car
                // category 4 takes the plain startPayOrder path.
                if((productCategory == 4 || productCategory == 5) && productCategory == user_car_category && !TextUtils.isEmpty(companyId) && Integer.parseInt(companyId) > 0) {
                    PayActivity.startPayWithRise(activity, "", productId, shopName, productName, productPrice, productPrice, shopId, payCount, companyId, risePrice, "");
                } else {
                    PayActivity.startPayOrder(activity, "", productId, shopName, productName, productPrice, productPrice, shopId);
                }
            } else {//不是vip，产品价格就是空车价格
                if((productCategory == 4 || productCategory == 5) && productCategory == user_car_category && !TextUtils.isEmpty(companyId) && Integer.parseInt(companyId) > 0) {
                    PayActivity.startPayWithRise(activity, "", productId, shopName, productName, emptyPrice, emptyPrice, shopId, payCount, companyId, risePrice, "");
                } else {
                    PayActivity.startPayOrder(activity, "", productId, shopName, productName, emptyPrice, emptyPrice, shopId);
                }
            }
        }
    }

    /**
     * Writes the straight-line distance from the user to the shop into tvDistance. location must
     * be non-null: both callers pass either an event or a field already checked for null.
     */
    private void updateDistance(ShopInfoJson json, LocationEvent location) {
        // Skips the update when the views are unbound or shop info has not arrived yet;
        // onLocationEvent can call this before showShopInfo.
        if(this.tvDistance != null && json != null) {
            ShopInfoJson.ResultBean result = json.getResult();
            double shopLat = result.getLatitude();
            double shopLng = result.getLongitude();
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            // DistanceUtil returns metres between the two LatLng points, which decides the unit
            // chosen below.
            double meters = DistanceUtil.getDistance(new LatLng(lat, lng), new LatLng(shopLat, shopLng));
            // Example: 1530 m is shown as km via formatDistance (1.53). Below 1000 the metres go
            // through formatDistance too, e.g. "532.4m".
            if(meters >= 1000) {
                double km = meters / 1000;
                this.tvDistance.setText(DecimalUtils.formatDistance((float) km) + "km");
            } else {
                this.tvDistance.setText(DecimalUtils.formatDistance((float) meters) + "m");
            }
        }
    }

    /**
     * Tells installed from missing by whether getPackageInfo throws NameNotFoundException; flags 0
     * asks for no extra package data.
     */
    private boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Uses the coordinates as given and opens a drive route in Tencent Maps.
     */
    private void openQQMap( double lat, double lng) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=我的目的地&tocoord=" + lat + "," + lng));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checks that some app can handle the qqmap link, and only shows a message otherwise;
        // unlike the other two maps, no store page is opened.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(activity, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
        }
    }

    private void openAmapNavigation( double lat, double lng) {
        // Checks the Amap package by name before building its navi link, which takes the same lat
        // and lng as the Tencent route.
        if(isAppInstalled(this.activity, "com.autonavi.minimap")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=appname" + "&poiname=fangheng" + "&lat=" + lat + "&lon=" + lng + "&dev=1" + "&style=2"));
            startActivity(intent);
        } else {
            // Shows a notice and opens the store page for Amap, only when an app can handle the
            // market link.
            Toast.makeText(activity, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=" + "com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }
}
