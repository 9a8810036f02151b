/*
 * Shows the favorites list in a pull-to-refresh RecyclerView and opens a shop when an entry is
 * tapped. createPresenter builds a FavoritePresenter over a LikeListModel. Every load request is
 * cast to FavoritePresenter and sent to loadFavorites, whether it comes from lazyLoad,
 * pull-to-refresh, load-more or a tap on the empty view. The presenter hands a FavoriteAdapter
 * back through showLikeList, which wires item clicks and attaches it. The empty view doubles as a
 * retry button that sends logged-out users to the login screen instead.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.mvp.contract.LikeListContract;
import com.selrovex.xiche.mvp.model.entity.LikeListJson;
import com.selrovex.xiche.mvp.model.impl.LikeListModel;
import com.selrovex.xiche.mvp.presenter.FavoritePresenter;
import com.selrovex.xiche.mvp.ui.adapter.FavoriteAdapter;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.activity.ShopActivity;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.RefreshLoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 收藏页
 */

public class ShouCangFragment extends BaseFragment implements LikeListContract.LikeListView {

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.ivEmptyImage)
    ImageView ivEmptyImage;
    @BindView(R.id.tvEmptyTitle)
    TextView tvEmptyTitle;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;

    public static ShouCangFragment newInstance() {
        return new ShouCangFragment();
    }

    /**
     * Installs a RefreshLoadingView header with an opaque ARGB text color and routes both gestures
     * to loadFavorites: pull-to-refresh passes false then true, load-more passes false then false.
     */
    private void initRefreshLayout() {
        RefreshLoadingView headerView = new RefreshLoadingView(activity);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xFF745D5C);
        twinklingRefreshLayout.setHeaderView(headerView);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                ((FavoritePresenter) presenter).loadFavorites(false, true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                ((FavoritePresenter) presenter).loadFavorites(false, false);
            }
        });
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        initRefreshLayout();
        // A tap opens the login screen when checkLogin reports no login; otherwise it retries the
        // load with the same true, true arguments that lazyLoad uses.
        empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!((App) app).checkLogin(activity)) {//请先登录然后点击
                    LoginDXActivity.start(activity);
                } else {//没有刷新出数据就点击刷新按钮
                    ((FavoritePresenter) presenter).loadFavorites(true, true);
                }
            }
        });
    }

    @Override
    public void showLikeList(FavoriteAdapter adapter) {
        // Each tapped item's numeric shop_id is turned into a String for ShopActivity, and long
        // presses are ignored.
        adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<LikeListJson.ProductsBean>() {
            @Override
            public void onItemClick(View view, int i, LikeListJson.ProductsBean data, int id) {
                ShopActivity.startShop(activity, String.valueOf(data.getShop_id()));
            }

            @Override
            public void onItemLongClick(View view, int i, LikeListJson.ProductsBean data, int id) {

            }
        });
        recyclerView.setAdapter(adapter);
        // The empty view given here is the same empty_view that carries the retry listener set in
        // initViews.
        recyclerView.setEmptyView(empty_view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shou_cang;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Ends any pull-to-refresh still in progress when this hook runs.
        twinklingRefreshLayout.finishRefreshing();
    }

    @Override
    public void onBeforeDestroy() {
        super.onBeforeDestroy();
        // Ends any load-more still in progress when this hook runs.
        twinklingRefreshLayout.finishLoadmore();
    }

    /**
     * Delegates to createPresenter; the casts elsewhere in this class rely on that result being a
     * FavoritePresenter.
     */
    public Object newPresenter() {
        return createPresenter();
    }

    public FavoritePresenter createPresenter() {
        // The model gets the repository manager, and the presenter gets this view, the shared
        // error handler, the app manager and the application.
        LikeListModel model = new LikeListModel(app.getAppComponent().repositoryManager());
        return new FavoritePresenter(model, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }

    @Override
    public void lazyLoad() {
        ((FavoritePresenter) presenter).loadFavorites(true, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view holders still attached to recyclerView through DefaultAdapter, after
        // the base class has done its own teardown.
        DefaultAdapter.releaseAllHolder(recyclerView);
    }
}
