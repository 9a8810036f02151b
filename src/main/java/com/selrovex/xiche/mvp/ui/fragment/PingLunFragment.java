/*
 * Shows the comment list for one shop in a pull-to-refresh list and opens a full-screen image
 * preview when a comment picture is tapped. newInstance stores the shop id in the arguments,
 * initArguments reads it back, and every load request passes it to the CommentPresenter built in
 * buildPresenter. Loads start from lazyLoad, a tap on the empty placeholder, or the refresh
 * layout's pull and load-more gestures. The presenter answers through showComments, which hands
 * over a ready adapter.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.mvp.contract.CommentContract;
import com.selrovex.xiche.mvp.model.impl.CommentModel;
import com.selrovex.xiche.mvp.model.url.UrlHelper;
import com.selrovex.xiche.mvp.presenter.CommentPresenter;
import com.selrovex.xiche.mvp.ui.adapter.CommentImgAdapter;
import com.selrovex.xiche.mvp.ui.adapter.ShopPingLunAdapter;
import com.selrovex.xiche.mvp.ui.viewHolder.ShopPingLunAdapterHolder;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.NestedRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.RefreshLoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PingLunFragment extends BaseFragment implements CommentContract.CommentView {

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;

    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.ivEmptyImage)
    ImageView ivEmptyImage;
    @BindView(R.id.tvEmptyTitle)
    TextView tvEmptyTitle;

    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;



    /**
     * Holds the shop id that every loadComments call sends; initArguments overwrites this starting
     * value.
     */
    private String shopId = new String();

    public static PingLunFragment newInstance(String shopId) {

        PingLunFragment fragment = new PingLunFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in initArguments, where the Serializable is cast back to
        // String.
        bundle.putSerializable("EX_KEY_SHOP_ID", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRefreshLayout() {
        // A custom pull-down header replaces the layout's default one; no footer is set here.
        RefreshLoadingView headerView = new RefreshLoadingView(activity);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        twinklingRefreshLayout.setHeaderView(headerView);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            // Load-more sends the flags (false, false), pull-to-refresh below sends (false, true)
            // and the first load sends (true, true), so these entry points differ only in these
            // flags.
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                ((CommentPresenter) presenter).loadComments(false, false, shopId);
            }

            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                ((CommentPresenter) presenter).loadComments(false, true, shopId);
            }
        });
    }

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Reads back the value written by newInstance; if the arguments lack that key,
        // getSerializable gives null and shopId becomes null.
        shopId = (String) bundle.getSerializable("EX_KEY_SHOP_ID");
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        initRefreshLayout();
        // Tapping the placeholder repeats the first-load request with the same flags as lazyLoad,
        // so the placeholder also works as a retry control.
        empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentPresenter) presenter).loadComments(true, true, shopId);
            }
        });
    }


    /**
     * Called by the presenter with the adapter it built; the image-click handler is attached
     * before the adapter goes into the list.
     */
    @Override
    public void showComments(ShopPingLunAdapter adapter) {
        // Inside the handler, adapter is the tapped comment's image adapter, shadowing the method
        // parameter, so the preview holds every image of that one comment, not of the whole list.
        adapter.setOnClickEvent(new ShopPingLunAdapterHolder.OnImageClickListener() {
            @Override
            public void onImageClick(View v, NestedRecyclerView recyclerView, CommentImgAdapter adapter, int position, String url) {
                //显示图片
                List<String> urls = adapter.getInfos();
                // For a null or empty image list nothing opens and the tap is ignored.
                if (urls != null && urls.size() > 0) {
                    List<LocalMedia> localMedias = new ArrayList<>();
                    for (String str : urls) {
                        LocalMedia localMedia = new LocalMedia();
                        // Each stored path goes through UrlHelper.toApiUrl first; e.g. a comment
                        // with three images tapped on its second one builds a three-item list and
                        // opens the preview at position 1.
                        localMedia.setPath(UrlHelper.toApiUrl(str));
                        localMedias.add(localMedia);
                    }
                    PictureSelector.create(fragment).externalPicturePreview(position, localMedias);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The placeholder is registered only after the adapter is in place.
        recyclerView.setEmptyView(empty_view);
    }


    /**
     * Ends the header's refreshing state when the base class reaches onAfterCreate.
     */
    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        twinklingRefreshLayout.finishRefreshing();
    }

    /**
     * Ends the load-more state when the base class reaches onBeforeDestroy.
     */
    @Override
    public void onBeforeDestroy() {
        super.onBeforeDestroy();
        twinklingRefreshLayout.finishLoadmore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmen_ping_lun;
    }

    /**
     * The casts of presenter to CommentPresenter in this class hold only while presenter is the
     * object built here.
     */
    @Override
    public Object createPresenter() {
        return buildPresenter();
    }

    @Override
    public void lazyLoad() {
        ((CommentPresenter) presenter).loadComments(true, true, shopId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown in super.onDestroy, handing the list to
        // DefaultAdapter.releaseAllHolder.
        DefaultAdapter.releaseAllHolder(recyclerView);
    }

    /**
     * Wires a CommentModel over the app's repository manager into a CommentPresenter with this
     * fragment as its view, plus the shared error handler, app manager and application.
     */
    public CommentPresenter buildPresenter() {
        CommentModel model = new CommentModel(app.getAppComponent().repositoryManager());
        return new CommentPresenter(model, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }
}
