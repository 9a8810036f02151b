/*
 * Shows activity messages in a list with pull-to-refresh and load-more. The presenter builds the
 * adapter and returns it through showMsgAct, where the item clicks are attached. A clicked item
 * opens its URL in a web view, or else its HTML content in a page. The empty view either sends a
 * logged-out user to SMS login or reloads. A LoginEvent also reloads the list. Every load calls
 * loadActivityMessages with two flags: (true, true) for the first load, the empty-view tap and
 * login; (false, true) for refresh; and (false, false) for load-more.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.event.LoginEvent;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.mvp.contract.MsgActContract;
import com.selrovex.xiche.mvp.model.entity.MsgActJson;
import com.selrovex.xiche.mvp.model.impl.MsgActModel;
import com.selrovex.xiche.mvp.presenter.MsgActPresenter;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.adapter.MsgActAdapter;
import com.selrovex.xiche.mvp.ui.webview.HtmlPartActivity;
import com.selrovex.xiche.mvp.ui.webview.WebViewActivityFix;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.RefreshLoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgActFragment extends BaseFragment implements MsgActContract.MsgActView {


    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.ivEmptyImage)
    ImageView ivEmptyImage;
    @BindView(R.id.tvEmptyTitle)
    TextView tvEmptyTitle;
    @BindView(R.id.empty_view)
    View empty_view;

    public static MsgActFragment newInstance() {
        MsgActFragment fragment = new MsgActFragment();
        return fragment;
    }

    /**
     * Replaces the refresh header with a custom loading view with its own arrow and text color.
     * Refresh and load-more both go to the presenter, differing only in the second flag.
     */
    private void initRefreshLayout() {
        final RefreshLoadingView headerView = new RefreshLoadingView(activity);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745d5c);
        twinklingRefreshLayout.setHeaderView(headerView);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                ((MsgActPresenter) presenter).loadActivityMessages(false, true);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                ((MsgActPresenter) presenter).loadActivityMessages(false, false);
            }
        });
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        initRefreshLayout();
        empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If checkLogin reports no login, the user is sent to SMS login; otherwise the
                // list reloads with the same flags as the first load.
                if (!((App) app).checkLogin(fragment)) {
                    LoginDXActivity.start(activity);
                } else {
                    ((MsgActPresenter) presenter).loadActivityMessages(true, true);
                }
            }
        });
    }

    @Override
    public void showMsgAct(MsgActAdapter mAdapter) {

        // A null adapter leaves the list unchanged, so an empty view that was already set stays in
        // place.
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<MsgActJson.DataBean>() {
                @Override
                public void onItemClick(View itemView, int position, MsgActJson.DataBean bean, int viewType) {
                    String url = bean.getUrl();
                    String title = bean.getTitle();
                    String content = bean.getContent();
                    // A URL wins over content. When both are empty, the click does nothing.
                    if (!TextUtils.isEmpty(url)) {
                        WebViewActivityFix.start(activity, url, title);
                    } else if (!TextUtils.isEmpty(content)) {
                        HtmlPartActivity.start(activity, title, content);
                    }
                }

                @Override
                public void onItemLongClick(View itemView, int position, MsgActJson.DataBean bean, int viewType) {

                }
            });
            recyclerView.setAdapter(mAdapter);
            // Registers empty_view so the list can show it when the adapter has no items.
            recyclerView.setEmptyView(empty_view);
        }

    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Stops the pull-to-refresh indicator in this hook.
        twinklingRefreshLayout.finishRefreshing();
    }

    @Override
    public void onBeforeDestroy() {
        super.onBeforeDestroy();
        // Stops the load-more indicator in this hook.
        twinklingRefreshLayout.finishLoadmore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_act;
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void lazyLoad() {
        ((MsgActPresenter) presenter).loadActivityMessages(true, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the list's view holders after the base class's own onDestroy has run.
        DefaultAdapter.releaseAllHolder(recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Skips the reload if no presenter exists yet when the login event arrives.
        if (presenter != null) {
            ((MsgActPresenter) presenter).loadActivityMessages(true, true);
        }

    }

    /**
     * Pairs a MsgActModel with a MsgActPresenter, which receives this fragment as the view it
     * calls back through showMsgAct.
     */
    public MsgActPresenter newPresenter() {
        MsgActModel model = new MsgActModel(app.getAppComponent().repositoryManager());
        return new MsgActPresenter(model, this,
                rxErrorHandler, app.getAppComponent().appManager(), app);
    }
}
