/*
 * Home tab screen with a banner carousel, service-category and sort drop-downs, and a
 * pull-to-refresh list of shops loaded through HomePresenter. lazyLoad requests banners,
 * categories and an advert, and asks for location permission. The first LocationEvent delivered on
 * the main thread is cached in location and, while the default sort is selected, triggers the
 * first shop load. The presenter fills the views through showBanners, showCategories,
 * setShopAdapter and showAdvertMsg. categoryId, sortIndex and location are shared state read by
 * every loadShops call, and scroll, alpha and data-change listeners decide when the
 * TwinklingRefreshLayout may start a refresh or a load-more.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.event.LocationEvent;
import com.selrovex.xiche.app.service.LocationService;
import com.selrovex.xiche.framework.base.adapter.AdapterListeners;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.util.PermissionHelper;
import com.selrovex.xiche.mvp.contract.HomeContract;
import com.selrovex.xiche.mvp.model.entity.AdvertMsgJson;
import com.selrovex.xiche.mvp.model.entity.BannerJson;
import com.selrovex.xiche.mvp.model.entity.CategoryJson;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;
import com.selrovex.xiche.mvp.model.impl.HomeModel;
import com.selrovex.xiche.mvp.presenter.HomePresenter;
import com.selrovex.xiche.mvp.ui.adapter.BannerAdapter;
import com.selrovex.xiche.mvp.ui.adapter.ShopAdapter;
import com.selrovex.xiche.mvp.ui.activity.CouponCenterActivity;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.activity.MsgCenterActivity;
import com.selrovex.xiche.mvp.ui.activity.SearchActivity;
import com.selrovex.xiche.mvp.ui.activity.ShopActivity;
import com.selrovex.xiche.mvp.ui.activity.ShopMapActivity;
import com.selrovex.xiche.mvp.ui.popupWin.AdvertPopup;
import com.selrovex.xiche.mvp.ui.popupWin.ServiceSelectorPopupWin;
import com.selrovex.xiche.mvp.ui.popupWin.SortSelectorPopupWin;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.RefreshLoadingView;
import com.selrovex.xiche.mvp.ui.widget.StatusListenerRelativeLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabMainFragment extends BaseFragment<HomePresenter> implements HomeContract.View2 {
    @BindView(R.id.recyclerViewBanner)
    RecyclerView recyclerViewBanner;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.edit_search)
    StatusListenerRelativeLayout editSearch;

    @BindView(R.id.scrolling_header)
    RelativeLayout scrollingHeader;
    @BindView(R.id.ivLoc)
    ImageView ivLoc;
    @BindView(R.id.tvLoc)
    TextView tvLoc;
    @BindView(R.id.llLoc)
    LinearLayout llLoc;
    @BindView(R.id.ivSearch2)
    ImageView ivSearch2;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.ivServiceType)
    ImageView ivServiceType;
    @BindView(R.id.tvServiceType)
    TextView tvServiceType;
    @BindView(R.id.llServerType)
    LinearLayout llServerType;
    @BindView(R.id.ivSortType)
    ImageView ivSortType;
    @BindView(R.id.tvSortType)
    TextView tvSortType;
    @BindView(R.id.llSort)
    LinearLayout llSort;
    @BindView(R.id.ivLoc2)
    ImageView ivLoc2;
    @BindView(R.id.rv)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.ivEmptyImage)
    ImageView ivEmptyImage;
    @BindView(R.id.tvEmptyTitle)
    TextView tvEmptyTitle;

    private BannerAdapter bannerAdapter;
    private List<CategoryJson.CategoriesBean> categories;
    private ServiceSelectorPopupWin servicePopup;
    /**
     * Category filter chosen in the service popup, empty when no category applies. It is the last
     * argument of each loadShops request made from loadShops and is reset to empty on
     * pull-to-refresh.
     */
    private String categoryId = new String("");
    private SortSelectorPopupWin sortPopup;
    /**
     * Index of the chosen sort option, set from the sort popup. loadShops branches on 0, 1 and 2
     * and sends no request for any other value.
     */
    private int sortIndex = 0;
    /**
     * Parallel to sortLabels: index i in both arrays describes the same option, and initViews
     * copies them pairwise into the sort popup.
     */
    private String[] sortValues = {"", "1", "2"};
    private String[] sortLabels = {"默认排序", "好评排序", "销量排序"};

    /**
     * Routes every bound click. The two filter bars swap the highlighted arrow and text colour so
     * that only the bar whose popup is opening looks selected; the popups' onDismissed callbacks
     * later reset both arrows to the normal icon.
     */
    @OnClick({R.id.ivMsg, R.id.ivMsg2, R.id.ivLoc, R.id.llLoc, R.id.ivLoc2, R.id.ivSearch2, R.id.llSearch,R.id.llSort, R.id.llServerType,R.id.empty_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMsg:
            case R.id.ivMsg2:
                app.getAppComponent().appManager().startActivity(MsgCenterActivity.class);
                break;

            case R.id.llSort:
                ivSortType.setImageResource(R.drawable.btn_cbb_sel);
                ivServiceType.setImageResource(R.drawable.btn_cbb_nor);
                tvSortType.setTextColor(getResources().getColor(R.color.shape2));
                tvServiceType.setTextColor(getResources().getColor(R.color.textDefaultColor));
                showSortPopup();
                break;
            case R.id.llServerType:
                ivSortType.setImageResource(R.drawable.btn_cbb_nor);
                ivServiceType.setImageResource(R.drawable.btn_cbb_sel);
                tvSortType.setTextColor(getResources().getColor(R.color.textDefaultColor));
                tvServiceType.setTextColor(getResources().getColor(R.color.shape2));
                showServicePopup();
                break;
            case R.id.ivSearch2:
            case R.id.llSearch:
                SearchActivity.startSearch(activity);
                break;
            case R.id.ivLoc:
            case R.id.ivLoc2:
                ShopMapActivity.startShopMap(activity);
                break;
            // Tapping the empty placeholder retries with the cached coordinates if a location has
            // arrived, otherwise with empty latitude and longitude. It passes presenter.categoryId
            // and an empty last argument rather than following sortIndex, and passes true as the
            // first flag where loadShops passes false.
            case R.id.empty_view:
                if (location != null) {
                    presenter.loadShops(true, true, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), presenter.categoryId, "");
                } else {
                    presenter.loadShops(true, true, "", "", presenter.categoryId, "");
                }
                break;
        }
    }

    /**
     * Requests shops for the current sort. With the default sort (index 0), coordinates are
     * needed: if no location is cached yet, it only starts the lookup, and the load happens when
     * onLocationEvent gets the first fix. Sorts 1 and 2 send empty coordinates, for example
     * sortIndex 2 with categoryId "7" gives loadShops(false, isRefresh, "", "", presenter.typeTwo,
     * "7"). Nothing happens while presenter is null.
     */
    private void loadShops(boolean isRefresh) {
        if (presenter != null) {
            if (sortIndex == 0) {//默认排序
                if (location == null) {
                    startLocation();
                } else {
                    presenter.loadShops(false, isRefresh, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), presenter.categoryId, categoryId);
                }
            } else if (sortIndex == 1) {//好评排序
                presenter.loadShops(false, isRefresh, "", "", presenter.typeOne, categoryId);
            } else if (sortIndex == 2) {//销量排序
                presenter.loadShops(false, isRefresh, "", "", presenter.typeTwo, categoryId);
            }
        }
    }

    public static TabMainFragment newInstance() {
        TabMainFragment fragment = new TabMainFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmenbt_tab_main;
    }

    /**
     * Installs a custom header and the refresh and load-more callbacks. This is skipped if the
     * layout was not bound.
     */
    private void initRefreshLayout() {
        if (twinklingRefreshLayout != null) {
            final RefreshLoadingView headerView = new RefreshLoadingView(activity);
            headerView.setArrowResource(R.drawable.arrow);
            headerView.setTextColor(0xff745D5C);
            twinklingRefreshLayout.setHeaderView(headerView);
            twinklingRefreshLayout.setEnableLoadmore(true);
            twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    if (presenter == null) return;
                    // Load-more passes isRefresh false, so the next page follows the same sort and
                    // category.
                    loadShops(false);
                }

                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    // A pull-to-refresh clears the category filter and its label but keeps
                    // sortIndex. Because location stays set once cached, the startLocation call
                    // here does not change the coordinates used by the loadShops that follows.
                    categoryId = "";
                    tvServiceType.setText(getString(R.string.fuWuLeiXing));
                    startLocation();
                    loadShops(true);
                    if (presenter != null) {
                        presenter.loadBanners();
                    }
                }
            });
        }
    }

    /**
     * Asks for location permissions and, if they are granted, starts LocationService. The result
     * reaches this fragment only through onLocationEvent. On denial a message is shown, and the
     * default sort then gets no shop load.
     */
    private void startLocation() {
        PermissionHelper.requestLocationPermissions(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                app.startService(new Intent(app, LocationService.class));
            }

            @Override
            public void onDenied() {
                showMessage("Request  location permissons failure");
            }
        }, activity.getRxPermissions(), activity.app.getAppComponent().rxErrorHandler());
    }

    /**
     * Does nothing until showCategories has built the popup, so tapping the service bar before
     * categories arrive only changes the highlight.
     */
    private void showServicePopup() {
        if (servicePopup != null) {
            servicePopup.showAsDropDown();
        }
    }

    /**
     * sortPopup is null after onDestroy, so this check skips a released popup.
     */
    private void showSortPopup() {
        if (sortPopup != null) {
            sortPopup.showDropDownIfValid(0, 0);
        }
    }

    /**
     * Builds the sort popup, the refresh layout, and the listeners that pass touch handling
     * between the list and the TwinklingRefreshLayout. The list scrolls by itself in the middle.
     * The refresh layout is switched on only at the edges: load-more at the bottom, and
     * pull-to-refresh at the top once the search header's alpha has reached 0.
     */
    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        // These locals shadow the sortValues field, so the field is read as this.sortValues. With
        // three labels, the popup gets the pairs (label 0, ""), (label 1, "1") and (label 2, "2").
        List<String> sortLables = new ArrayList<>();
        List<String> sortValues = new ArrayList<>();
        for (int i = 0; i < sortLabels.length; i++) {
            sortLables.add(sortLabels[i]);
            sortValues.add(this.sortValues[i]);
        }
        sortPopup = new SortSelectorPopupWin(sortLables, sortValues, llSort);
        sortPopup.setOnItemListener(new SortSelectorPopupWin.SortSelectListener() {
            @Override
            public void onDismissed() {
                ivSortType.setImageResource(R.drawable.btn_cbb_nor);
                ivServiceType.setImageResource(R.drawable.btn_cbb_nor);
            }

            @Override
            public void onItemSelected(View v, String label, String value, int index) {
                // The popup index equals the array index, so it maps straight onto the branches in
                // loadShops.
                sortIndex = index;
                tvSortType.setText(label);
                loadShops(true);
            }
        });
        sortPopup.show();
        initRefreshLayout();
        // Whenever the adapter's data changes, or rows are inserted or removed, the list takes
        // back scrolling and every refresh, load-more and overscroll gesture is turned off, until
        // a scroll or alpha change reaches an edge again.
        recyclerView.setOnDataSourceChangeListener(new EmptyRecyclerView.OnDataSourceChangeListener() {
            @Override
            public void onChanged() {
                recyclerView.setEnabled(true);
                twinklingRefreshLayout.setEnabled(false);
                twinklingRefreshLayout.setEnableRefresh(false);
                twinklingRefreshLayout.setEnableLoadmore(false);
                twinklingRefreshLayout.setEnableOverScroll(false);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                recyclerView.setEnabled(true);
                twinklingRefreshLayout.setEnabled(false);
                twinklingRefreshLayout.setEnableRefresh(false);
                twinklingRefreshLayout.setEnableLoadmore(false);
                twinklingRefreshLayout.setEnableOverScroll(false);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                recyclerView.setEnabled(true);
                twinklingRefreshLayout.setEnabled(false);
                twinklingRefreshLayout.setEnableRefresh(false);
                twinklingRefreshLayout.setEnableLoadmore(false);
                twinklingRefreshLayout.setEnableOverScroll(false);
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView2, int dx, int dy) {
                super.onScrolled(recyclerView2, dx, dy);
                // Reaching the bottom hands touches to the refresh layout for load-more. The top
                // counts only when editSearch alpha is 0 or less.
                if (EmptyRecyclerView.isSlideToBottom(recyclerView)) {
                    recyclerView.setEnabled(false);
                    twinklingRefreshLayout.setEnableLoadmore(true);
                } else if (recyclerView.isSlideToTop() && editSearch.getAlpha() <= 0) {
                    recyclerView.setEnabled(false);
                    twinklingRefreshLayout.setEnableRefresh(true);
                }
            }
        });
        editSearch.setOnAlphaChange(new StatusListenerRelativeLayout.OnAlphaChange() {
            @Override
            public void onAlphaChange(float alpha) {
                if (twinklingRefreshLayout != null) {
                    // Header alpha falls into three bands. At 0.9 or above, with the list at the
                    // bottom, only load-more is allowed. At 0 or below, only pull-to-refresh is
                    // allowed and the list is disabled. Anything between, such as 0.5, gives
                    // scrolling back to the list with every gesture off.
                    if (alpha >= 0.9 && EmptyRecyclerView.isSlideToBottom(recyclerView)) {
                        twinklingRefreshLayout.setEnabled(false);
                        twinklingRefreshLayout.setEnableRefresh(false);
                        twinklingRefreshLayout.setEnableLoadmore(true);
                        twinklingRefreshLayout.setEnableOverScroll(false);
                    } else if (alpha <= 0) {
                        recyclerView.setEnabled(false);
                        recyclerView.setFocusable(false);
                        twinklingRefreshLayout.setEnabled(false);
                        twinklingRefreshLayout.setEnableRefresh(true);
                        twinklingRefreshLayout.setEnableLoadmore(false);
                        twinklingRefreshLayout.setEnableOverScroll(false);
                    } else {
                        recyclerView.setEnabled(true);
                        twinklingRefreshLayout.setEnabled(false);
                        twinklingRefreshLayout.setEnableRefresh(false);
                        twinklingRefreshLayout.setEnableLoadmore(false);
                        twinklingRefreshLayout.setEnableOverScroll(false);
                    }
                }
            }
        });
    }

    @Override
    public void setShopAdapter(ShopAdapter adapter) {
        if (adapter != null && recyclerView != null) {
            adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<ShopListJson.ResultBean>() {
                @Override
                public void onItemClick(View view, int position, ShopListJson.ResultBean item, int adapterPosition) {
                    ShopActivity.startShop(activity, String.valueOf(item.getId()));
                }

                @Override
                public void onItemLongClick(View position, int layoutPosition, ShopListJson.ResultBean item, int adapterPosition) {
                }
            });
            recyclerView.setAdapter(adapter);
            if (empty_view != null) {
                recyclerView.setEmptyView(empty_view);
            }
        }
    }

    @Override
    public void showBanners(List<BannerJson.BannersBean> data) {
        if (data != null && data.size() > 0) {
            List<List<BannerJson.BannersBean>> pagerBeens = new ArrayList<>();
            pagerBeens.add(data);
            if (bannerAdapter == null) {
                bannerAdapter = new BannerAdapter(pagerBeens);
                recyclerViewBanner.setAdapter(bannerAdapter);
            } else {
                bannerAdapter.setInfos(pagerBeens);
                bannerAdapter.notifyDataSetChanged();
            }
            bannerAdapter.setOnPagerItemClickListener(new AdapterListeners.OnItemClickListener<BannerJson.BannersBean>() {
                @Override
                public void onItemClick(View view, BannerJson.BannersBean parent, int position) {
                    // Banners with no URL do nothing. Of the rest, only those whose bonus link is
                    // "1" act: they open login when checkLogin returns false and the coupon centre
                    // otherwise.
                    if (TextUtils.isEmpty(parent.getUrl())) return;
                    if (parent.getBonus_link().equals("1")) {
                        if (!((App) app).checkLogin(fragment)) {
                            LoginDXActivity.start(activity);
                        } else {
                            app.getAppComponent().appManager().startActivity(CouponCenterActivity.class);
                        }
                    }
                }
            });
            bannerAdapter.startAutoPlay();
        }
    }

    @Override
    public void showCategories(List<CategoryJson.CategoriesBean> categories) {
        if (categories != null && categories.size() > 0) {
            this.categories = categories;
            servicePopup = new ServiceSelectorPopupWin(this.categories, llServerType);
            servicePopup.setOnItemListener(new ServiceSelectorPopupWin.ServiceSelectorListener() {
                @Override
                public void onDismissed() {
                    ivSortType.setImageResource(R.drawable.btn_cbb_nor);
                    ivServiceType.setImageResource(R.drawable.btn_cbb_nor);
                }

                @Override
                public void onSubCategorySelected(View v, CategoryJson.CategoriesBean.CategoriesSEBean subParent, int position) {
                    tvServiceType.setText(subParent.getName());
                    // A sub-category pick closes the popup here and filters by the sub-category's
                    // id. The top-level branch below does not call dismiss.
                    servicePopup.dismiss();
                    categoryId = subParent.getId() + "";
                    loadShops(true);
                }

                @Override
                public void onCategorySelected(View v, CategoryJson.CategoriesBean parent, int position) {
                    tvServiceType.setText(parent.getName());
                    // Position 0 clears the filter so the load is unfiltered, whatever id that
                    // first entry has.
                    if(position == 0) {
                        categoryId = "";
                    } else {
                        categoryId = parent.getId() + "";
                    }
                    loadShops(true);
                }
            });
            servicePopup.show();
        }
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        recyclerView.setEnabled(false);
        if (twinklingRefreshLayout != null) {
            twinklingRefreshLayout.setEnableRefresh(true);
            twinklingRefreshLayout.finishRefreshing();
        }
    }

    @Override
    public void onBeforeDestroy() {
        super.onBeforeDestroy();
        if (twinklingRefreshLayout != null) {
            twinklingRefreshLayout.finishLoadmore();
        }
        if (editSearch.getAlpha() >= 0.9 && EmptyRecyclerView.isSlideToBottom(recyclerView)) {
            recyclerView.setEnabled(true);
            if (twinklingRefreshLayout != null) {
                twinklingRefreshLayout.setEnableRefresh(false);
            }
        }
    }

    @Override
    public void showAdvertMsg(AdvertMsgJson.DataBean dataBean) {
        if (dataBean != null) {
            AdvertPopup popup = new AdvertPopup(coordinatorLayout, dataBean);
            popup.initPopup();
            popup.show();
        }
    }

    @Override
    protected boolean isChildBackHandlerEnabled() {
        return true;
    }

    @Override
    public HomePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Returns null when the error handler, the app, its component or the repository manager is
     * missing. loadShops, lazyLoad and the refresh callbacks check for a null presenter first and
     * then do nothing.
     */
    public HomePresenter buildPresenter() {
        HomePresenter presenter = null;
        if (rxErrorHandler == null || app == null || app.getAppComponent() == null || app.getAppComponent().repositoryManager() == null)
            return null;
        HomeModel model = new HomeModel(app.getAppComponent().repositoryManager());
        presenter = new HomePresenter(model, this, rxErrorHandler, app.getAppComponent().appManager(), app);
        return presenter;
    }

    @Override
    public void lazyLoad() {
        if (presenter != null) {
            presenter.loadBanners();
            presenter.loadCategories(false, true);
            startLocation();
            presenter.loadAdvert();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAdapter != null) {
            bannerAdapter.release();
        }
        if (sortPopup != null) {
            sortPopup.release();
        }
        sortPopup = null;
        if (servicePopup != null) {
            servicePopup.release();
        }
        servicePopup = null;
        if (recyclerViewBanner != null) {
            DefaultAdapter.releaseAllHolder(recyclerViewBanner);
        }
        if (recyclerView != null) {
            DefaultAdapter.releaseAllHolder(recyclerView);
        }
    }

    /**
     * First location received. It stays set for the life of the fragment and selects the
     * coordinate branch in loadShops and onViewClicked.
     */
    private LocationEvent location;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        if (location == null && tvLoc != null && presenter != null) {
            location = event;
            String address = event.getAddress();
            tvLoc.setText(address);
            if (sortPopup.getSelectedIndex() == 0) {
                loadShops(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerAdapter != null) {
            bannerAdapter.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdapter != null) {
            bannerAdapter.startAutoPlay();
        }
    }
}
