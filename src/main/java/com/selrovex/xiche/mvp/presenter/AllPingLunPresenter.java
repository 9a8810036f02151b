/*
 * Loads a shop's reviews one page at a time and keeps every loaded page in one list that backs an
 * adapter, which is created lazily. getCommentList either restarts from page 1 or asks for the
 * next page. Its response handler updates the paging fields. On the first successful response it
 * builds the adapter and hands it to the view, and on every successful response it notifies the
 * adapter. After the server reports no more pages, load-more calls stop at the guard and only hide
 * the indicator, while pull-to-refresh still goes through.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.AllPingLunContract;
import com.selrovex.xiche.mvp.model.entity.CommentJson;
import com.selrovex.xiche.mvp.ui.adapter.ShopPingLunAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AllPingLunPresenter extends BasePresenter<AllPingLunContract.Model, AllPingLunContract.View> {

    /**
     * Sent with every request as the page size, so each page holds up to 5 reviews.
     */
    private int pageSize = 5;
    /**
     * Next page to request. It starts at 1, goes back to 1 on refresh, and advances only after a
     * successful response.
     */
    private int pageIndex = 1;
    /**
     * Copied from the paging info of the last successful response. It starts at 1 so that the
     * first load-more is allowed.
     */
    private int hasMore = 1;
    private int preEndIndex;

    /**
     * Built once from mPingJiaList on the first successful response. Later responses only notify
     * it.
     */
    private ShopPingLunAdapter shopPingLunAdapter;

    /**
     * Reviews from every page loaded since the last refresh, in the order they arrived.
     */
    private List<CommentJson.ReviewsBean> mPingJiaList = new ArrayList<>();

    public AllPingLunPresenter(AllPingLunContract.Model model, AllPingLunContract.View rootView
            , RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the adapter reference after the base teardown has run.
        shopPingLunAdapter = null;
    }

    /**
     * showLoding only picks the request wrapper, while pullToRefresh decides between replacing and
     * appending. For example, the first call requests page 1 and pageIndex becomes 2. The next
     * load-more requests page 2 and appends it, so the list grows from 5 to 10.
     */
    public void getCommentList(boolean showLoding, final boolean pullToRefresh, final String shop_id) {
        // A refresh is allowed even after the last page, because it starts again from page 1.
        if (hasMore == 0 && !pullToRefresh) {
            mRootView.hideLoadmore();
            return;
        }

        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {

                if (pullToRefresh) {
                    // Reset inside the callback, right before the request is built, so the refresh
                    // asks for page 1.
                    pageIndex = 1;
                }

                Observable<CommentJson> observable = mModel.getCommentList(pageIndex, pageSize, "", shop_id, "");
                Consumer<Object> consumer = new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {

                        CommentJson baseJson = (CommentJson) o;
                        Logger.w("订单列表：" + baseJson);
                        if (baseJson.isRequestSuccess()) {

                            // If a request fails, pageIndex is not advanced, so the next load-more
                            // asks for the same page again.
                            hasMore = baseJson.getPaged().getMore();
                            pageIndex++;
                            //刷新或加载；
                            if (pullToRefresh) {
                                // Clearing happens before the new items are appended, so page 1
                                // replaces the old content instead of being added after it.
                                mPingJiaList.clear();
                            }
                            preEndIndex = mPingJiaList.size();
                            List<CommentJson.ReviewsBean> temprderList = baseJson.getReviews();
                            mPingJiaList.addAll(temprderList);
                            // The adapter is created only once, so setCommentApdater runs a single
                            // time per presenter.
                            if (shopPingLunAdapter == null) {
                                shopPingLunAdapter = new ShopPingLunAdapter(mPingJiaList);
                                mRootView.setCommentApdater(shopPingLunAdapter);
                            }
                            if (pullToRefresh) {
                                shopPingLunAdapter.notifyDataSetChanged();
                            } else {
                                shopPingLunAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // On failure the list and paging fields are left as they were, and the
                            // view shows the error code and description joined by a comma.
                            int error_code = baseJson.getError_code();
                            String error_desc = baseJson.getError_desc();
                            mRootView.showMessage(error_code + "," + error_desc);
                        }
                    }
                };

                // Both wrappers run the same request and the same consumer.
                if (showLoding) {
                    processNetFunWithLodingOnMain((Observable) observable, consumer);
                } else {
                    processNetFunWithRefreshOnMain((Observable) observable, consumer);
                }
            }
        });

    }
}
