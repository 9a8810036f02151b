/*
 * Shows a pull-to-refresh list of coupons driven by a CouponCenterPresenter built over a
 * ShopCouponModel. The presenter returns a ready CouponCenterAdapter through
 * showCouponCenterByShop, where claiming a coupon calls presenter.addCoupon. Using a coupon posts
 * a TabSwitchEvent, closes UserCouponActivity through the app manager and finishes this screen.
 * Loads follow one pattern: lazyLoad and an empty-view tap pass (true, true), pull-down and the
 * CouponAddedEvent and WxPayEvent handlers pass (false, true), and load-more alone passes (false,
 * false).
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.event.CouponAddedEvent;
import com.selrovex.xiche.app.event.TabSwitchEvent;
import com.selrovex.xiche.app.event.WxPayEvent;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.contract.CouponClaimContract;
import com.selrovex.xiche.mvp.model.entity.CouponCenterJson;
import com.selrovex.xiche.mvp.model.impl.ShopCouponModel;
import com.selrovex.xiche.mvp.presenter.CouponCenterPresenter;
import com.selrovex.xiche.mvp.ui.activity.UserCouponActivity;
import com.selrovex.xiche.mvp.ui.adapter.CouponCenterAdapter;
import com.selrovex.xiche.mvp.ui.viewHolder.CouponCenterAdapterHolder;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.RefreshLoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponPingTaiFragment extends BaseFragment<CouponCenterPresenter> implements CouponClaimContract.CouponClaimView {


    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.tvEmptyTitle)
    TextView tvEmptyTitle;
    @BindView(R.id.ivEmptyImage)
    ImageView ivEmptyImage;
    /**
     * Root of the empty state; it is attached to the list once an adapter arrives and reloads the
     * list when tapped.
     */
    @BindView(R.id.empty_view)
    View empty_view;


    public static CouponPingTaiFragment newInstance() {
        return new CouponPingTaiFragment();
    }

    /**
     * Called from initViews because it needs the bound refresh layout. Pull-down asks for a reload
     * with true as the second argument and load-more with false.
     */
    private void setupRefreshLayout() {
        RefreshLoadingView headerView = new RefreshLoadingView(activity);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745d5c);
        twinklingRefreshLayout.setHeaderView(headerView);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                presenter.loadCoupons(false, true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                presenter.loadCoupons(false, false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_pingtai;
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        setupRefreshLayout();
    }


    @Override
    public CouponCenterPresenter createPresenter() {
        // The model is built on the app component's repository manager. The presenter takes this
        // fragment as its view plus the shared error handler, app manager and application.
        ShopCouponModel model = new ShopCouponModel(app.getAppComponent().repositoryManager());
        CouponCenterPresenter shopCouspresenter = new CouponCenterPresenter(model, this, rxErrorHandler, app.getAppComponent().appManager(), app);
        return shopCouspresenter;
    }

    @Override
    public void lazyLoad() {
        // Starts the first load. Only this call and the empty-view tap pass true as the first
        // argument.
        presenter.loadCoupons(true, true);
    }




    @Override
    public void showCouponCenterByShop(CouponCenterAdapter adapter) {
        // A null adapter is ignored, so the list keeps its previous content.
        if (adapter != null) {
            adapter.setClickListener(new CouponCenterAdapterHolder.CouponClickListener() {
                @Override
                public void onGet(View view, int position, CouponCenterJson.DataBean dataBean) {
                    // The claim request carries the coupon id as a string, for example 7 becomes
                    // "7".
                    presenter.addCoupon(String.valueOf(dataBean.getId()));
                }

                @Override
                public void onUse(View view, int position, CouponCenterJson.DataBean dataBean) {
                    // Switch to the first tab, then leave the coupon screens
                    EventBus.getDefault().post(new TabSwitchEvent(0));
                    // UserCouponActivity is closed through the app manager before this fragment
                    // asks its own host to finish.
                    app.getAppComponent().appManager().killActivity(UserCouponActivity.class);
                    requestFinish();
                }
            });
            // The listener is attached before setAdapter, so every row the adapter binds already
            // has its handlers.
            recyclerView.setAdapter(adapter);
            // Registered with the list only after an adapter exists.
            recyclerView.setEmptyView(empty_view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAddCouponEvent(CouponAddedEvent event) {
        // Skipped while the presenter is still null. Otherwise a newly claimed coupon triggers a
        // reload as a pull-down would.
        if (presenter != null) {
            presenter.loadCoupons(false, true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        // Same reload as a pull-down, started by a WxPayEvent.
        if (presenter != null) {
            presenter.loadCoupons(false, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy; DefaultAdapter releases the view holders held by the list.
        DefaultAdapter.releaseAllHolder(recyclerView);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Stops the header's refresh animation.
        twinklingRefreshLayout.finishRefreshing();
    }

    @Override
    public void onBeforeDestroy() {
        super.onBeforeDestroy();
        // Stops the footer's load-more animation.
        twinklingRefreshLayout.finishLoadmore();
    }

    @OnClick({R.id.empty_view})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.empty_view:
                // Repeats the first-load call from lazyLoad.
                presenter.loadCoupons(true, true);
                break;

            default:
                break;
        }
    }
}
