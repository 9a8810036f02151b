/*
 * Loads the signed-in user's coupons and keeps only those usable for a given price. It feeds them
 * to a SelectCouponAdapter that the view displays. getUserCouponList checks hasMore, then checks
 * login inside processFunOnMain and fetches through the model. On success it filters the coupons
 * and appends them to mDataList, the list the adapter shares. A refresh clears the list first, and
 * any success sets hasMore to 0, so later load-more calls stop early until the next refresh.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.SelectCouponFragmentContract;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.ui.adapter.SelectCouponAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SelectCouponPresenter extends BasePresenter<SelectCouponFragmentContract.Model, SelectCouponFragmentContract.View> {

    private int pageSize = 10;
    /**
     * Paging counters; the model call takes no page arguments, so pageIndex is only advanced on
     * success and reset on refresh.
     */
    private int pageIndex = 1;
    /**
     * Size of mDataList just before a response's coupons are appended, i.e. where the new ones
     * start.
     */
    private int preEndIndex;
    private SelectCouponAdapter mAdapter;
    /**
     * 1 lets load-more calls through; every successful response sets it to 0.
     */
    private int hasMore = 1;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes what
     * it shows once notified.
     */
    private List<UserCouponJson.DataBean> mDataList = new ArrayList<>();


    public SelectCouponPresenter(SelectCouponFragmentContract.Model model, SelectCouponFragmentContract.View rootView
            , RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDataList.clear();
        mAdapter = null;
        mDataList = null;
    }

    /**
     * 获取用户优惠券列表
     */
    public void getUserCouponList(final boolean showLoding, final boolean pullToRefresh
            , final String price) {
        // A refresh passes this guard even when hasMore is 0, which is the only way to load again
        // after a success.
        if (hasMore == 0 && !pullToRefresh) {
            mRootView.hideLoadmore();
            return;
        }

        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                // Nothing is requested when checkLogin returns false.
                boolean loginState = ((App) mApplication).checkLogin(mRootView);
                //判断是否登录
                if (loginState) {
                    if (pullToRefresh) {
                        pageIndex = 1;
                    }
                    Observable<UserCouponJson> observable = mModel.getUserCouponList();
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object object) throws Exception {
                            UserCouponJson baseJson = (UserCouponJson) object;
                            Logger.w("订单列表：" + baseJson);
                            if (baseJson.isRequestSuccess()) {
                                // Set to 0 on every success whatever the response holds, so the
                                // next non-refresh call returns at the guard above.
                                hasMore = 0;
                                pageIndex = pageIndex + 1;

                                if (pullToRefresh) {
                                    mDataList.clear();
                                }
                                preEndIndex = mDataList.size();
                                List<UserCouponJson.DataBean> temprderList = baseJson.getData();

                                // price must parse as a float, or parseFloat throws here before
                                // anything is appended. A coupon is kept when price reaches its
                                // condition and use_time is not positive: with price "50",
                                // conditions "30" and "50" pass but "60" does not.
                                float usePrice = Float.parseFloat(price);
                                List<UserCouponJson.DataBean> newList = new ArrayList<>();
                                for (UserCouponJson.DataBean coupon : temprderList) {
                                    // Coupons with no type or an empty condition can't be
                                    // compared, so they are skipped rather than parsed.
                                    if (coupon.getType() == null || TextUtils.isEmpty(coupon.getType().getCondition())) {
                                        continue;
                                    }
                                    if (usePrice >= Float.parseFloat(coupon.getType().getCondition())
                                            //排除已使用的优惠券
                                            && coupon.getUse_time() <= 0) {
                                        newList.add(coupon);
                                    }
                                }
                                mDataList.addAll(newList);

                                // Created on the first success only and given to the view once;
                                // later responses just reset its data.
                                if (mAdapter == null) {
                                    mAdapter = new SelectCouponAdapter(mDataList);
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

                    // A true showLoding picks processNetFunWithLodingOnMain, otherwise
                    // processNetFunWithRefreshOnMain; both get the same consumer.
                    if (showLoding) {
                        processNetFunWithLodingOnMain(observable, consumer);
                    } else {
                        processNetFunWithRefreshOnMain(observable, consumer);
                    }
                }
            }
        });
    }

}
