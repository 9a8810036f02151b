/*
 * Shows the message-center list with pull-to-refresh only, since load-more is turned off. The
 * presenter returns an adapter through showMsgCenter, which adds a divider, attaches item clicks
 * and sets the empty view. Each item opens one of two message activities through the app manager,
 * based on its type. A tap on the empty view, pull-to-refresh and lazyLoad all call loadMsgCenter.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.mvp.contract.MsgCenterContract;
import com.selrovex.xiche.mvp.model.entity.MsgCenterJson;
import com.selrovex.xiche.mvp.model.impl.MsgCenterModel;
import com.selrovex.xiche.mvp.presenter.MsgCenterPresenter;
import com.selrovex.xiche.mvp.ui.adapter.MsgCenterAdapter;
import com.selrovex.xiche.mvp.ui.activity.MsgActActivity;
import com.selrovex.xiche.mvp.ui.activity.MsgSysActivity;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.RefreshLoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MsgCenterFragment extends BaseFragment implements MsgCenterContract.MsgCenterView {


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

    public static MsgCenterFragment newInstance() {
        MsgCenterFragment fragment = new MsgCenterFragment();
        return fragment;
    }

    private void initRefreshLayout() {
        final RefreshLoadingView headerView =  new RefreshLoadingView(activity);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745d5c);
        twinklingRefreshLayout.setHeaderView(headerView);
        // Only pull-to-refresh is wired below; the list has no paging.
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                ((MsgCenterPresenter) presenter).loadMsgCenter();
            }
        });
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        initRefreshLayout();
        empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads through lazyLoad, the same path as the first load.
                lazyLoad();
            }
        });
    }

    @Override
    public void showMsgCenter(MsgCenterAdapter mAdapter) {
      if(mAdapter != null){
          // The divider drawable comes from a resource instead of the default line.
          DividerItemDecoration dividerLine = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
          dividerLine.setDrawable(ContextCompat.getDrawable(activity,R.drawable.custom_divider_def));

          mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<MsgCenterJson.MsgBean>() {
              @Override
              public void onItemClick(View itemView, int position, MsgCenterJson.MsgBean bean, int viewType) {
                   // Type 0 opens the system message screen; any other value, such as 1 or -1,
                   // opens the activity message screen.
                   if(bean.getType() == 0){
                       app.getAppComponent().appManager().startActivity(MsgSysActivity.class);
                   }else {
                       app.getAppComponent().appManager().startActivity(MsgActActivity.class);
                   }
              }

              @Override
              public void onItemLongClick(View itemView, int position, MsgCenterJson.MsgBean bean, int viewType) {

              }
          });
          // Divider, adapter and empty view are set only when a non-null adapter arrives.
          recyclerView.addItemDecoration(dividerLine);
          recyclerView.setAdapter(mAdapter);
          recyclerView.setEmptyView(empty_view);
      }

       }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Stops the refresh indicator in this hook.
        twinklingRefreshLayout.finishRefreshing();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_center;
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void lazyLoad() {
        ((MsgCenterPresenter) presenter).loadMsgCenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the list's view holders after the base class's own onDestroy has run.
        DefaultAdapter.releaseAllHolder(recyclerView);
    }

    /**
     * Pairs a MsgCenterModel with a MsgCenterPresenter using the same app component services as
     * the other fragments.
     */
    public MsgCenterPresenter newPresenter() {
        MsgCenterModel model = new MsgCenterModel(app.getAppComponent().repositoryManager());
        return new MsgCenterPresenter(model, this,
                rxErrorHandler, app.getAppComponent().appManager(),app);
    }
}
