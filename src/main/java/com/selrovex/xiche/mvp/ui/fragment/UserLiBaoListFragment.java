/*
 * Shows a list of UserLiBaoJson items in a pull-to-refresh recycler view backed by
 * GiftListPresenter. The fragment builds its presenter from the app component's repository and app
 * managers and loads through presenter.loadGifts: lazyLoad and a tap on the empty view pass
 * (true,true), pull-down and a CouponRefreshEvent pass (false,true), and load-more passes
 * (false,false). The presenter hands back a ready adapter through showLiBao, where item clicks are
 * wired to open CodeActivity. Holders still attached to the list are released in onDestroy.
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
import com.selrovex.xiche.app.event.CouponRefreshEvent;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.mvp.contract.UserLiBaoContract;
import com.selrovex.xiche.mvp.model.entity.UserLiBaoJson;
import com.selrovex.xiche.mvp.presenter.GiftListPresenter;
import com.selrovex.xiche.mvp.model.impl.GiftModel;
import com.selrovex.xiche.mvp.ui.adapter.UserLiBaoAdapter;
import com.selrovex.xiche.mvp.ui.activity.CodeActivity;
import com.selrovex.xiche.mvp.ui.viewHolder.UserLiBaoAdapterHolder;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.RefreshLoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserLiBaoListFragment extends BaseFragment<GiftListPresenter> implements UserLiBaoContract.UserLiBaoView{

    /**
     * The fragment takes no arguments, so a plain constructor call is enough.
     */
    public static UserLiBaoListFragment newInstance() {
        return new UserLiBaoListFragment();
    }


    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;

    /**
     * A tap on this view triggers a full reload through onViewClicked.
     */
    @BindView(R.id.empty_view)
    View empty_view;

    @BindView(R.id.ivEmptyImage)
    ImageView ivEmptyImage;

    @BindView(R.id.tvEmptyTitle)
    TextView tvEmptyTitle;

    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
             // Only the refresh layout is set up here; data arrives later through lazyLoad.
             initRefreshLayout();
    }

    @Override
    public void showLiBao(UserLiBaoAdapter adapter) {
        // A null adapter returns early and leaves whatever the list showed before.
        if(adapter==null) return;

        adapter.setClickListener(new UserLiBaoAdapterHolder.UserLiBaoClickListener() {
            @Override
            public void onUseClick(View view, int pos, UserLiBaoJson.ResBean data) {
                // The item id is turned into text by appending an empty string; the last argument
                // passed is also an empty string.
                CodeActivity.start(activity,R.string.liBao,data.getId()+"","");
            }
        });
        recyclerView.setAdapter(adapter);
        // The empty-state view is paired with the list each time a new adapter arrives.
        recyclerView.setEmptyView(empty_view);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Stops the pull-down refresh indicator of the layout.
        twinklingRefreshLayout.finishRefreshing();
    }

    @Override
    public void onBeforeDestroy() {
        super.onBeforeDestroy();
        // Stops the load-more indicator of the layout.
        twinklingRefreshLayout.finishLoadmore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_libao;
    }

    private void initRefreshLayout() {
        //绑定头部
        RefreshLoadingView headerView = new RefreshLoadingView(activity);
        headerView.setArrowResource(R.drawable.arrow);
        // 0xff745d5c is an ARGB colour with full alpha, used for the header text.
        headerView.setTextColor(0xff745d5c);
        twinklingRefreshLayout.setHeaderView(headerView);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down passes (false,true), differing from the initial load only in the first
                // flag.
                presenter.loadGifts(false,true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more clears the second flag as well, giving (false,false).
                presenter.loadGifts(false,false);
            }
        });
    }

    public Object obtainPresenter() {
        // Each call builds a new presenter through createPresenter.
        return createPresenter();
    }

    public GiftListPresenter createPresenter() {
        // Model and presenter share the app component's managers; rxErrorHandler and app are
        // fields this fragment inherits.
        GiftModel model = new GiftModel(app.getAppComponent().repositoryManager());
        return new GiftListPresenter(model, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }
    @Override
    public void lazyLoad() {
        // Same call as a tap on the empty view.
        presenter.loadGifts(true,true);
    }

    @OnClick(R.id.empty_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the empty view is bound to this handler, so other ids fall through the switch.
            case R.id.empty_view:
                presenter.loadGifts(true,true);
                break;
        }
    }

    /**
     * A gift written off (or granted with VIP) changes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(CouponRefreshEvent event) {
        // The null check skips the reload when no presenter has been set yet.
        if (presenter != null) {
            presenter.loadGifts(false, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the holders still attached to recyclerView.
        DefaultAdapter.releaseAllHolder(recyclerView);
    }
}
