/*
 * Loads the user's UserLiBaoJson entries into a list displayed through one UserLiBaoAdapter, using
 * the same flow as the coupon list. A non-refresh call stops early once hasMore is 0. Otherwise,
 * if the App's checkLogin passes, the model is queried inside processFunOnMain. On success the
 * getRes entries are appended, the adapter is created once, given the list through setInfos and
 * then notified. The list, the adapter and the counters are reused across calls and released in
 * onDestroy.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.UserLiBaoContract;
import com.selrovex.xiche.mvp.model.entity.UserLiBaoJson;
import com.selrovex.xiche.mvp.ui.adapter.UserLiBaoAdapter;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class GiftListPresenter extends BasePresenter<UserLiBaoContract.UserLiBaoModel, UserLiBaoContract.UserLiBaoView> {

    private int pageSize = 10;//页面容量
    private int pageIndex = 1;//当前页码
    private int hasMore = 1;//1表示可以加载更多

    private int previousSize;//上一次列表数量
    private List<UserLiBaoJson.ResBean> items = new ArrayList<>();//礼包列表

    private UserLiBaoAdapter adapter;

    public GiftListPresenter(UserLiBaoContract.UserLiBaoModel userLiBaoModel, UserLiBaoContract.UserLiBaoView baseView,
                             RxErrorHandler errorHandler, AppManager appManager, Application application) {
        super(userLiBaoModel, baseView, errorHandler, appManager, application);
    }

    /**
     * 获取礼包
     */
    @SuppressWarnings("unchecked")
    public void loadGifts(final boolean showLoading, final boolean refresh) {
        // A load-more after the single successful fetch lands here and only asks the view to hide
        // its load-more state.
        if (hasMore == 0 && !refresh) {
            mRootView.hideLoadmore();
            return;
        }
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer i) throws Exception {
                // The cast requires mApplication to be an App. A failed login check means no
                // request and no view update.
                if (((App) mApplication).checkLogin(mRootView)) {
                    if (refresh) {
                        pageIndex = 1;
                    }
                    Observable<UserLiBaoJson> obj = mModel.loadUserLiBao();
                    Consumer<UserLiBaoJson> consumer = new Consumer<UserLiBaoJson>() {
                        @Override
                        public void accept(@NonNull UserLiBaoJson res) throws Exception {
                            if (res.isRequestSuccess()) {
                                // The request has no paging arguments, and hasMore is set to 0 on
                                // every success, so a refresh is then the only way to load again.
                                hasMore = 0;
                                pageIndex++;
                                if (refresh) {
                                    // On refresh the old entries are removed first; without this,
                                    // a reload would hold two copies.
                                    items.clear();
                                }
                                previousSize = items.size();
                                List<UserLiBaoJson.ResBean> couponItems = res.getRes();
                                items.addAll(couponItems);
                                if (adapter == null) {
                                    adapter = new UserLiBaoAdapter(items);
                                    mRootView.showLiBao(adapter);
                                }
                                // The list is passed to setInfos on every success, so the adapter
                                // gets the current items before notifyDataSetChanged.
                                adapter.setInfos(items);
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
                    if (showLoading) {
                        processNetFunWithLodingOnMain(obj, consumer);
                    } else {
                        processNetFunWithRefreshOnMain(obj, consumer);
                    }
                }
            }
        });
    }

    @Override public void onDestroy() {
        super.onDestroy();
        items.clear();
        adapter = null;
        // Once items and adapter are nulled here, the presenter must not load again.
        items = null;
    }
}
