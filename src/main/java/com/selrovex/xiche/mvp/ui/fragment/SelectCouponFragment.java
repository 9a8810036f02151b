/*
 * Lists the user's coupons for a given price and shop, lets the user tap one, and returns it to
 * the calling activity as a result. newInstance stores the two strings as arguments, and
 * initArguments copies them into firstArg and secondArg. Every loadCoupons call passes those two
 * values unchanged, whether it comes from the first load, refresh, load-more or the empty-view
 * retry. CouponPresenter answers through showUserCoupons with an adapter whose taps update
 * selectedCoupon, which the OK button sends back under EXTRA_SELECTED_COUPON.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.mvp.contract.UserCouponListContract;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.model.impl.CouponListModel;
import com.selrovex.xiche.mvp.presenter.CouponPresenter;
import com.selrovex.xiche.mvp.ui.adapter.SelectCouponAdapter;
import com.selrovex.xiche.mvp.ui.activity.SelectCouponActivity;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.RefreshLoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SelectCouponFragment extends BaseFragment implements UserCouponListContract.UserCouponListView {


    @BindView(R.id.ivEmptyImage)
    ImageView ivEmptyImage;
    @BindView(R.id.tvEmptyTitle)
    TextView tvEmptyTitle;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    /**
     * Holds the price and the shop id, read from the arguments in that order. Each is null when
     * its key is absent.
     */
    private String firstArg;
    private String secondArg;
    /**
     * The last tapped coupon. It stays null until a tap, and that null is what OK returns.
     */
    private UserCouponJson.DataBean selectedCoupon;

    /**
     * param1 becomes the price extra and param2 the shop id. Swapping them would send the wrong
     * values to every loadCoupons call.
     */
    public static SelectCouponFragment newInstance(String param1, String param2) {
        SelectCouponFragment fragment = new SelectCouponFragment();
        Bundle args = new Bundle();
        args.putString(SelectCouponActivity.EXTRA_PRICE, param1);
        args.putString(SelectCouponActivity.EXTRA_SHOP_ID, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * There is no null check here, so twinklingRefreshLayout must be bound when initViews calls
     * this.
     */
    private void setupRefreshLayout() {
        RefreshLoadingView headerView = new RefreshLoadingView(activity);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        twinklingRefreshLayout.setHeaderView(headerView);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            // Refresh and load-more differ only in the second flag: true for refresh, false for
            // load-more. Only lazyLoad passes true as the first flag.
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                ((CouponPresenter) presenter).loadCoupons(false, true, firstArg, secondArg);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                ((CouponPresenter) presenter).loadCoupons(false, false, firstArg, secondArg);
            }
        });
    }

    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        firstArg = arguments.getString(SelectCouponActivity.EXTRA_PRICE);
        secondArg = arguments.getString(SelectCouponActivity.EXTRA_SHOP_ID);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        setupRefreshLayout();
        // Tapping the placeholder retries the first load through lazyLoad.
        empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lazyLoad();
            }
        });
    }

    @Override
    public void showUserCoupons(SelectCouponAdapter adapter) {
        if (adapter != null) {
            adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<UserCouponJson.DataBean>() {
                @Override
                public void onItemClick(View v, int position, UserCouponJson.DataBean data, int viewType) {
                    // Each tap replaces the previous choice.
                    selectedCoupon = data;
                    adapter.setSelected(viewType, true);
                }

                @Override
                public void onItemLongClick(View v, int position, UserCouponJson.DataBean data, int viewType) {

                }
            });
            recyclerView.setAdapter(adapter);
            recyclerView.setEmptyView(empty_view);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_coupon;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Ends the refresh on the layout. The field must already be bound, since it is not
        // checked.
        twinklingRefreshLayout.finishRefreshing();
    }

    @Override
    public void onBeforeDestroy() {
        super.onBeforeDestroy();
        twinklingRefreshLayout.finishLoadmore();
    }

    public Object buildPresenter() {
        return createPresenter();
    }

    /**
     * The initial fetch, also reused by the empty-view retry.
     */
    @Override
    public void lazyLoad() {
        ((CouponPresenter) presenter).loadCoupons(true, true, firstArg, secondArg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DefaultAdapter.releaseAllHolder(recyclerView);
    }

    /**
     * Returns selectedCoupon under EXTRA_SELECTED_COUPON with RESULT_OK, then finishes. Tapping OK
     * before choosing any coupon returns RESULT_OK with a null extra.
     */
    @OnClick(R.id.btnOk)
    public void onViewClicked() {
        Intent data = new Intent();
        data.putExtra(SelectCouponActivity.EXTRA_SELECTED_COUPON, selectedCoupon);
        activity.setResult(Activity.RESULT_OK, data);
        requestFinish();
    }

    /**
     * Creates the model from the repository manager and gives this fragment to the presenter as
     * its view.
     */
    public CouponPresenter createPresenter() {
        CouponListModel shopListModel = new CouponListModel(app.getAppComponent().repositoryManager());
        return new CouponPresenter(shopListModel, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }
}
