/*
 * Loads the user's coupon list into one adapter for the coupon fragment. getUserCouponList first
 * decides from hasMore and pullToRefresh whether to request at all, then checks login. It fetches
 * an Observable of UserCouponJson and routes it through the loading or refresh helper chosen by
 * showLoding. On success a refresh replaces the items in mDataList and a load-more appends to
 * them. The adapter is created on the first success, handed to the view, and reloaded from the
 * list after each success. onDestroy clears the list and drops both references.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.UserCouponFragmentContract;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.ui.adapter.UserCouponAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class UserCouponPresenter extends BasePresenter<UserCouponFragmentContract.Model, UserCouponFragmentContract.View> {

    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * Starts at 1, and every successful load sets it to 0. From then on, only a pull-to-refresh
     * call issues a new request.
     */
    private int hasMore = 1;

    /**
     * This same list instance is passed to the adapter's constructor and to setInfos, so its
     * contents are what the adapter is given.
     */
    private List<UserCouponJson.DataBean> mDataList = new ArrayList<>();

    /**
     * Holds the size of mDataList just before the latest page was appended.
     */
    private int preEndIndex;//上个同志结束时的下标

    private UserCouponAdapter mAdapter;


    public UserCouponPresenter(UserCouponFragmentContract.Model model, UserCouponFragmentContract.View rootView
            , RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is emptied before the field is nulled, since the adapter was given this same
        // list instance.
        mDataList.clear();
        mAdapter = null;
        mDataList = null;
    }

    public void getUserCouponList(boolean showLoding, boolean pullToRefresh) {
        // With hasMore 0 and pullToRefresh false, a load-more after any success, no request is
        // made and the else branch hides the load-more indicator. Every other combination proceeds
        // to the login check.
        if (!(hasMore == 0 && pullToRefresh == false))

        {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    if (((App) mApplication).checkLogin(mRootView)) {
                        if (pullToRefresh) {
                            // A refresh restarts pageIndex at 1. Each success increments it, so a
                            // refresh followed by one success leaves it at 2.
                            pageIndex = 1;
                        }

                        @SuppressWarnings("unchecked")
                        Observable<UserCouponJson> observable = mModel.getUserCouponList();
                        Consumer<Object> consumer = new Consumer<Object>() {
                            @Override
                            public void accept(@NonNull Object object) throws Exception {
                                UserCouponJson baseJson = (UserCouponJson) object;
                                Logger.w("订单列表：" + baseJson);
                                if (baseJson.isRequestSuccess()) {
                                    hasMore = 0;
                                    ++pageIndex;
                                    // Clearing only on refresh makes a refresh replace the items
                                    // and a load-more append them. Example: after a first page of
                                    // 10 items, a load-more sets preEndIndex to 10 and adds the
                                    // new items after them.
                                    if (pullToRefresh)
                                        mDataList.clear();

                                    preEndIndex = mDataList.size();
                                    List<UserCouponJson.DataBean> temprderList = baseJson.getData();
                                    mDataList.addAll(temprderList);
                                    // The adapter is built only on the first success and passed to
                                    // the view through setAdapter. Later loads reuse it and only
                                    // call setInfos.
                                    if (mAdapter == null) {
                                        mAdapter = new UserCouponAdapter(mDataList);
                                        mRootView.setAdapter(mAdapter);
                                    }
                                    mAdapter.setInfos(mDataList);
                                    if (pullToRefresh) {
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    int error_code = baseJson.getError_code();
                                    String error_desc = baseJson.getError_desc();
                                    mRootView.showMessage(error_code + "," + error_desc);
                                }
                            }
                        };
                        // showLoding picks the loading variant; otherwise the refresh variant
                        // handles the same observable and consumer.
                        if (showLoding) {
                            processNetFunWithLodingOnMain((Observable) observable, consumer);
                        } else {
                            processNetFunWithRefreshOnMain((Observable) observable, consumer);
                        }
                    }
                }
            });
        }

        else
        {
            mRootView.hideLoadmore();
        }

    }
}
