/*
 * Drives the search screen: tapping the go button loads shops matching the trimmed query through
 * SearchPresenter, and pull-to-refresh and load-more reuse the same text. Three panels, for
 * history, services and shops, are switched by showEmptyState and onSearchComplete. Clearing the
 * query field, and any LoginEvent, reloads the history. The presenter calls back into
 * showSearchHistory and showShopList with ready adapters, and taps in either list go back to the
 * presenter's saveHistory. Several callbacks check fields for null first, so a gesture or text
 * change that arrives while views are unbound returns quietly.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.event.LoginEvent;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.mvp.contract.SearchContract;
import com.selrovex.xiche.mvp.model.entity.SearchHistoryJson;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;
import com.selrovex.xiche.mvp.model.impl.SearchModel;
import com.selrovex.xiche.mvp.presenter.SearchPresenter;
import com.selrovex.xiche.mvp.ui.adapter.SearchHistoryAdapter;
import com.selrovex.xiche.mvp.ui.adapter.SearchShopAdapter;
import com.selrovex.xiche.mvp.ui.activity.ShopActivity;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.RefreshLoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every use of presenter is cast to SearchPresenter, so createPresenter must keep returning that
 * type.
 */
public class SearchFragment extends BaseFragment implements SearchContract.SearchView {


    /**
     * Placeholder views passed to the EmptyRecyclerView lists through setEmptyView.
     */
    @BindView(R.id.empty_view_history)
    View empty_view_history;
    @BindView(R.id.empty_view_service)
    View empty_view_service;
    @BindView(R.id.empty_view_shop)
    View empty_view_shop;
    @BindView(R.id.btnClearSearchHistory)
    Button btnClearSearchHistory;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.tvGoSearch)
    TextView tvGoSearch;
    @BindView(R.id.recyclerViewService)
    EmptyRecyclerView recyclerViewService;
    @BindView(R.id.rlServiceList)
    RelativeLayout rlServiceList;
    @BindView(R.id.recyclerViewShop)
    EmptyRecyclerView recyclerViewShop;
    @BindView(R.id.rlShopList)
    RelativeLayout rlShopList;
    @BindView(R.id.recyclerViewSearchHistory)
    EmptyRecyclerView recyclerViewSearchHistory;
    @BindView(R.id.rlSearchHistory)
    LinearLayout rlSearchHistory;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    /**
     * Installs a custom header and wires both pull gestures to loadShops with the current trimmed
     * query. The outer null check skips all setup when the layout is not bound.
     */
    private void setupRefreshLayout() {
        if (twinklingRefreshLayout != null) {
            RefreshLoadingView headerView = new RefreshLoadingView(activity);
            headerView.setArrowResource(R.drawable.arrow);
            headerView.setTextColor(0xff745D5C);
            twinklingRefreshLayout.setHeaderView(headerView);
            twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    // Returns early when the presenter or the text field is missing, rather than
                    // throwing from inside the gesture callback.
                    if (presenter == null || etSearch == null)
                        return;
                    ((SearchPresenter) presenter).loadShops(false, true, etSearch.getText().toString().trim());
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    if (presenter == null || etSearch == null)
                        return;
                    ((SearchPresenter) presenter).loadShops(false, false, etSearch.getText().toString().trim());
                }
            });
        }
    }

    /**
     * Reads the query at tap time, so "  wash  " is sent as "wash". An empty field is sent as an
     * empty string, with no check beforehand.
     */
    private void search() {
        ((SearchPresenter) presenter).loadShops(true, true, etSearch.getText().toString().trim());
    }

    /**
     * The inverse of onSearchComplete: here history is visible and both result panels are hidden.
     */
    @Override
    public void showEmptyState() {
        rlSearchHistory.setVisibility(View.VISIBLE);
        rlServiceList.setVisibility(View.GONE);
        rlShopList.setVisibility(View.GONE);
    }


    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        setupRefreshLayout();
        if (etSearch != null)
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Only text that trims to empty triggers the reload, so "   " also counts as
                // cleared. Non-empty edits load nothing until search is tapped.
                @Override
                public void afterTextChanged(Editable s) {
                    // Cleared query: reload the search history
                    if (TextUtils.isEmpty(s.toString().trim()) && presenter != null)
                        ((SearchPresenter) presenter).loadHistories(false, true);
                }
            });
    }

    /**
     * Binds the history adapter to the history list in two columns. Tapping an entry saves that
     * same entry again through the presenter.
     */
    @Override
    public void showSearchHistory(SearchHistoryAdapter adapter) {
        // Does nothing when the presenter hands over null or the history list is not bound.
        if (adapter != null && recyclerViewSearchHistory != null) {
            adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<SearchHistoryJson>() {
                @Override
                public void onItemClick(View v, int position, SearchHistoryJson data, int viewType) {
                    ((SearchPresenter) presenter).saveHistory(data);
                }

                @Override
                public void onItemLongClick(View v, int position, SearchHistoryJson data, int viewType) {

                }
            });
            GridLayoutManager lm = new GridLayoutManager(app, 2);
            recyclerViewSearchHistory.setLayoutManager(lm);
            recyclerViewSearchHistory.setAdapter(adapter);
            recyclerViewSearchHistory.setEmptyView(empty_view_history);
        }
    }

    /**
     * Binds the shop results. Tapping a shop records a history entry built from the search text,
     * the shop id and the tap time.
     */
    @Override
    public void showShopList(SearchShopAdapter adapter) {
        if (adapter != null && recyclerViewShop != null) {
            adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<ShopListJson.ResultBean>() {
                @Override
                public void onItemClick(View v, int position, ShopListJson.ResultBean data, int viewType) {
                    // The entry is built from screen state at tap time. For the query " wash " and
                    // shop id 42, it holds key "wash", shop_id "42" and the current time in epoch
                    // milliseconds from Date.getTime().
                    SearchHistoryJson json = new SearchHistoryJson();
                    json.setKey(etSearch.getText().toString().trim());
                    json.setShop_id(String.valueOf(data.getId()));
                    json.setUpdateTime(new Date().getTime());
                    ((SearchPresenter) presenter).saveHistory(json);
                }

                @Override
                public void onItemLongClick(View v, int position, ShopListJson.ResultBean data, int viewType) {

                }
            });
            recyclerViewShop.setAdapter(adapter);
            recyclerViewShop.setEmptyView(empty_view_shop);
        }
    }

    @Override
    public void setKeyword(String keyword) {
        // Opens ShopActivity with the given keyword. The fragment's own panels are left as they
        // are.
        ShopActivity.startShop(activity, keyword);
    }

    @Override
    public void onSearchComplete() {
        // Reveals the shop panel and hides history and services once results are ready.
        rlSearchHistory.setVisibility(View.GONE);
        rlServiceList.setVisibility(View.GONE);
        rlShopList.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }


    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Ends any running refresh on the layout after the base hook, if the layout is bound.
        if (twinklingRefreshLayout != null) {
            twinklingRefreshLayout.finishRefreshing();
        }
    }

    @Override
    public void onBeforeDestroy() {
        super.onBeforeDestroy();
        // Ends a pending load-more after the base teardown hook has run.
        if (twinklingRefreshLayout != null) {
            twinklingRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Delegates to createPresenter, so each call builds a fresh SearchPresenter.
     */
    public Object buildPresenter() {
        return createPresenter();
    }

    /**
     * The first load of the page fetches history with the first flag true, the same flag search()
     * passes for shops.
     */
    @Override
    public void lazyLoad() {
        ((SearchPresenter) presenter).loadHistories(true, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases view holders for all three lists after the base onDestroy.
        DefaultAdapter.releaseAllHolder(recyclerViewSearchHistory);
        DefaultAdapter.releaseAllHolder(recyclerViewService);
        DefaultAdapter.releaseAllHolder(recyclerViewShop);
    }

    /**
     * Delivered on the main thread by EventBus. Local history is cleared first and then reloaded,
     * so the reload does not pick up the cleared entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (presenter != null) {
            ((SearchPresenter) presenter).clearLocalHistory();
            ((SearchPresenter) presenter).loadHistories(false, true);
        }
    }

    /**
     * A single handler for the three clickable views, switched on view id.
     * SearchFragment_ViewBinding routes each of their clicks here.
     */
    @OnClick({R.id.rlBack, R.id.tvGoSearch, R.id.btnClearSearchHistory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                requestFinish();
                break;
            case R.id.tvGoSearch:
                search();
                break;
            case R.id.btnClearSearchHistory:
                ((SearchPresenter) presenter).clearHistory();
                break;
        }
    }

    /**
     * Builds the model from the app component's repository manager and passes this fragment as the
     * view, so presenter callbacks land on the SearchView methods above.
     */
    public SearchPresenter createPresenter() {
        SearchModel searchModel = new SearchModel(app.getAppComponent().repositoryManager());
        return new SearchPresenter(searchModel, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }
}
