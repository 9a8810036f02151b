/*
 * Loads a shop's comments page by page into one growing list, shown through a single
 * ShopPingLunAdapter. Each loadComments call first checks hasMore, then inside processFunOnMain
 * resets the page on refresh and asks the model for pageSize reviews. On success it stores the
 * server's more flag, advances pageIndex, appends the reviews and creates or notifies the adapter.
 * The list, the adapter and the paging fields persist across calls, so refresh and load-more share
 * them.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.CommentContract;
import com.selrovex.xiche.mvp.model.entity.CommentJson;
import com.selrovex.xiche.mvp.ui.adapter.ShopPingLunAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CommentPresenter extends BasePresenter<CommentContract.CommentModel, CommentContract.CommentView> {

    private int pageSize = 5;//页面容量
    private int pageIndex = 1;//当前页码
    private int hasMore = 1;//1表示可以加载更多

    private int previousSize;//上一次评论数量
    private List<CommentJson.ReviewsBean> reviews = new ArrayList<>();//评论列表
    private ShopPingLunAdapter adapter;

    public CommentPresenter(CommentContract.CommentModel commentModel, CommentContract.CommentView commentView,
                            RxErrorHandler errorHandler, AppManager appManager, Application application) {
        super(commentModel, commentView, errorHandler, appManager, application);
    }

    /**
     * 获取评论
     */
    @SuppressWarnings("unchecked")
    public void loadComments(final boolean showLoading, final boolean refresh, final String shop_id) {
        // Once the server has reported no more pages, load-more only hides the view's load-more
        // state; a refresh always gets through.
        if (hasMore == 0 && !refresh) {
            mRootView.hideLoadmore();
            return;
        }
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer i) throws Exception {
                if (refresh) {
                    pageIndex = 1;
                }
                // Only shop_id is sent as a filter; the other two string arguments are empty.
                Observable<CommentJson> obj = mModel.loadComments(pageIndex, pageSize, "", shop_id, "");
                Consumer<CommentJson> consumer = new Consumer<CommentJson>() {
                    @Override
                    public void accept(@NonNull CommentJson res) throws Exception {
                        Logger.d("订单列表：" + res);
                        if (res.isRequestSuccess()) {
                            hasMore = res.getPaged().getMore();
                            // pageIndex moves on only after a successful response, so a failed
                            // request asks for the same page next time. For example, a refresh
                            // loads page 1 and leaves pageIndex at 2 for the next load-more.
                            pageIndex++;
                            if (refresh) {
                                // The list is cleared in place, so the object passed to the
                                // adapter's constructor stays the one that gets refilled.
                                reviews.clear();
                            }
                            previousSize = reviews.size();
                            List<CommentJson.ReviewsBean> newReviews = res.getReviews();
                            reviews.addAll(newReviews);
                            // The adapter is built and handed to the view only on the first
                            // success; later pages just notify it.
                            if (adapter == null) {
                                adapter = new ShopPingLunAdapter(reviews);
                                mRootView.showComments(adapter);
                            }
                            if (refresh) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            String errorMsg = res.getError_code() + "," + res.getError_desc();
                            mRootView.showMessage(errorMsg);
                        }
                    }
                };
                // showLoading chooses the loading or the refresh network helper; the success
                // consumer is the same either way.
                if (showLoading) {
                    processNetFunWithLodingOnMain(obj, consumer);
                } else {
                    processNetFunWithRefreshOnMain(obj, consumer);
                }
            }
        });
    }

    @Override public void onDestroy() {
        super.onDestroy();
        adapter = null;
    }
}
