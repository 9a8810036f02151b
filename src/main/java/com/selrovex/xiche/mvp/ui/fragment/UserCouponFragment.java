/*
 * Lists the user's usable coupons in a pull-to-refresh list, with an empty view when there are
 * none. lazyLoad starts the first load, and the presenter builds an adapter and passes it back
 * through showCoupon, where the per-coupon use button is wired. Pull-to-refresh, load-more, the
 * coupon-added event and the WxPayEvent all go back to presenter.loadCoupons. The first flag is
 * true only for the initial load and the empty-view retry, and the second is false only for
 * load-more.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.event.CouponAddedEvent;
import com.selrovex.xiche.app.event.TabSwitchEvent;
import com.selrovex.xiche.app.event.WxPayEvent;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.mvp.contract.UserCouponContract;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.model.impl.UserCouponModel;
import com.selrovex.xiche.mvp.presenter.CouponListPresenter;
import com.selrovex.xiche.mvp.ui.adapter.UserCouponAdapter;
import com.selrovex.xiche.mvp.ui.activity.CouponCenterActivity;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.activity.ShopActivity;
import com.selrovex.xiche.mvp.ui.viewHolder.UserCouponAdapterHolder;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.RefreshLoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 可用优惠券
 */
public class UserCouponFragment extends BaseFragment<CouponListPresenter> implements UserCouponContract.UserCouponView {
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.ivEmptyImage)
    ImageView ivEmptyImage;
    @BindView(R.id.tvEmptyTitle)
    TextView tvEmptyTitle;
    @BindView(R.id.btnGetCoupon)
    Button btnGetCoupon;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;

    public static UserCouponFragment newInstance() {
        return new UserCouponFragment();
    }

    /**
     * The custom header is installed before the listener, so every pull uses it. Refresh reloads
     * with (false, true) and load-more with (false, false).
     */
    private void setupRefreshLayout() {
        RefreshLoadingView headerView = new RefreshLoadingView(activity);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        twinklingRefreshLayout.setHeaderView(headerView);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                presenter.loadCoupons(false,true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                presenter.loadCoupons(false,false);
            }
        });
    }

    /**
     * Reloads the list from the start when a coupon is added. The null check covers events that
     * arrive before createPresenter has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAddCouponEvent(CouponAddedEvent event) {
        if (presenter != null) {
            presenter.loadCoupons(false, true);
        }
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        setupRefreshLayout();
    }

    /**显示优惠券**/
    @Override
    public void showCoupon(UserCouponAdapter adapter) {
        if (adapter != null) {
            adapter.setOnButtonClickListener(new UserCouponAdapterHolder.UserCouponClickListener() {
                @Override
                public void onUseClick(View view,int position, UserCouponJson.DataBean data) {
                    UserCouponJson.DataBean.TypeBean type = data.getType();
                    // A coupon whose type names a shop id above zero opens that shop. A missing
                    // type or an id of zero or less instead posts a switch to tab 0 and finishes
                    // this screen.
                    if(type!=null && type.getShop_id()>0){
                        ShopActivity.startShop(activity, String.valueOf(type.getShop_id()));
                    }else{
                        EventBus.getDefault().post(new TabSwitchEvent(0));
                        requestFinish();
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            recyclerView.setEmptyView(empty_view);}
    }

    /**
     * Ends the layout's pull-to-refresh state when this callback runs.
     */
    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        twinklingRefreshLayout.finishRefreshing();
    }

    /**
     * Ends the layout's load-more state when this callback runs.
     */
    @Override
    public void onBeforeDestroy() {
        super.onBeforeDestroy();
        twinklingRefreshLayout.finishLoadmore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_coupon;
    }

    @Override
    public CouponListPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void lazyLoad() {
        presenter.loadCoupons(true,true);
    }

    /**
     * Releases the view holders attached to the list after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DefaultAdapter.releaseAllHolder(recyclerView);
    }

    /**
     * The get-coupon button opens the coupon center through the app manager. Tapping the empty
     * view checks login, opening the login screen if needed; otherwise it repeats the initial
     * (true, true) load.
     */
    @OnClick({R.id.btnGetCoupon, R.id.empty_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetCoupon:
                app.getAppComponent().appManager().startActivity(CouponCenterActivity.class);
                break;
            case R.id.empty_view:
                boolean login = ((App) app).checkLogin(UserCouponFragment.this);
                if (!login) {
                    LoginDXActivity.start(activity);
                } else {
                    presenter.loadCoupons(true,true);
                }
                break;
        }
    }

    public CouponListPresenter newPresenter() {
        UserCouponModel userCouponModel = new UserCouponModel(app.getAppComponent().repositoryManager());
        return new CouponListPresenter(userCouponModel, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }

    /**
     * A payment event reloads the list from the start with the refresh flags. The null check
     * guards against events that arrive before the presenter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        if (presenter != null) {
            presenter.loadCoupons(false, true);
        }
    }
}
