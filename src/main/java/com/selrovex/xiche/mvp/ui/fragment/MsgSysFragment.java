/*
 * Shows a list of system messages that supports pull-to-refresh and load-more, with an empty view
 * that reloads or sends the user to login. Loading is delegated to a MsgSysPresenter built in
 * createPresenter with this fragment as its view; the presenter answers through showMsgSys, which
 * attaches item clicks and installs the adapter. Loads with both flags true come from lazyLoad,
 * from a tap on the empty view when logged in, and from a LoginEvent; the two refresh gestures
 * pass false as the first flag. Views are bound by the generated MsgSysFragment_ViewBinding into
 * the @BindView fields.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.selrovex.xiche.mvp.contract.MsgSysContract;
import com.selrovex.xiche.mvp.model.entity.MsgSysJson;
import com.selrovex.xiche.mvp.model.impl.MsgSysModel;
import com.selrovex.xiche.mvp.presenter.MsgSysPresenter;
import com.selrovex.xiche.mvp.ui.adapter.MsgSysAdapter;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.webview.HtmlPartActivity;
import com.selrovex.xiche.mvp.ui.webview.WebViewActivityFix;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.RefreshLoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgSysFragment extends BaseFragment
        implements MsgSysContract.MsgSysView {
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.ivEmptyImage)
    ImageView ivEmptyImage;
    @BindView(R.id.tvEmptyTitle)
    TextView tvEmptyTitle;

    public static MsgSysFragment newInstance() {
        return new MsgSysFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_sys;
    }

    /**
     * Both gestures cast presenter to MsgSysPresenter, so they rely on initPresenter having
     * produced one. They differ only in the second argument: true on pull-down, false on
     * load-more.
     */
    private void initRefreshLayout() {
        RefreshLoadingView headerView = new RefreshLoadingView(activity);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745d5c);
        twinklingRefreshLayout.setHeaderView(headerView);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                ((MsgSysPresenter) presenter).loadSysMessages(false, true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                ((MsgSysPresenter) presenter).loadSysMessages(false, false);
            }
        });
    }

    @Override
    public void initViews(View view, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initRefreshLayout();
        // A tap retries only when checkLogin passes; otherwise it opens the login screen, and
        // after login onLoginEvent triggers the reload.
        empty_view.setOnClickListener(view1 -> {
            if (((App) app).checkLogin(fragment)) {
                ((MsgSysPresenter) presenter).loadSysMessages(true, true);
            } else {
                LoginDXActivity.start(activity);
            }
        });
    }

    @Override
    public void showMsgSys(MsgSysAdapter adapter) {
        // A null adapter is ignored, which leaves any earlier adapter and empty view in place.
        if (adapter != null) {
            adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<MsgSysJson.DataBean>() {
                @Override
                public void onItemClick(View view, int viewType, MsgSysJson.DataBean data, int position) {
                    String url = data.getUrl();
                    String title = data.getTitle();
                    String content = data.getContent();
                    // The url wins over content. A message with both a url and content opens the
                    // web page, one with only content opens the HTML view, and one with neither
                    // does nothing on click.
                    if (!TextUtils.isEmpty(url)) {
                        WebViewActivityFix.start(activity, url, title);
                    } else if(!TextUtils.isEmpty(content)){
                        HtmlPartActivity.start(activity, title, content);
                    }
                }

                @Override
                public void onItemLongClick(View view, int viewType, MsgSysJson.DataBean data, int position) {

                }
            });
            recyclerView.setAdapter(adapter);
            // The empty view is set after the adapter, on the same EmptyRecyclerView that received
            // it.
            recyclerView.setEmptyView(empty_view);
        }

    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Each call from the base class closes the pull-down header, so it does not stay open
        // after a refresh.
        twinklingRefreshLayout.finishRefreshing();
    }

    @Override
    public void onBeforeDestroy() {
        super.onBeforeDestroy();
        // Closes the load-more footer in the same way the header is closed in onAfterCreate.
        twinklingRefreshLayout.finishLoadmore();
    }

    /**
     * Delegates to createPresenter, so a new model and presenter are built on each call.
     */
    public Object initPresenter() {
        return createPresenter();
    }

    /**
     * Uses the same arguments as a login-triggered reload.
     */
    @Override
    public void lazyLoad() {
        ((MsgSysPresenter) presenter).loadSysMessages(true, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Holders are released after the base class has run its own destroy steps.
        DefaultAdapter.releaseAllHolder(recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // The guard skips the reload when a login event arrives before a presenter exists.
        if (presenter != null) {
            ((MsgSysPresenter) presenter).loadSysMessages(true, true);
        }
    }

    public MsgSysPresenter createPresenter() {
        // The model gets the app-wide repository manager, and the presenter gets this fragment as
        // its view plus the shared error handler and app manager.
        MsgSysModel model = new MsgSysModel(app.getAppComponent().repositoryManager());
        return new MsgSysPresenter(model, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }
}
