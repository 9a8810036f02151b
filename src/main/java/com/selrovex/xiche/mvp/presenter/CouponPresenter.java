/*
 * Loads the signed-in user's coupons, keeps only those usable for a given order amount, and shows
 * them through a SelectCouponAdapter that is built on the first successful response. loadCoupons
 * runs its work through processFunOnMain and checks the login there. It then subscribes to the
 * model's observable with a consumer that filters each response and appends the matches to the
 * coupons list, which the adapter reads. Every successful response sets hasMore to 0, so after one
 * success a non-refresh call only hides the load-more view, and only a refresh reaches the server
 * again. onDestroy nulls the list, so no load may finish after it.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.UserCouponListContract;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson.DataBean;
import com.selrovex.xiche.mvp.ui.adapter.SelectCouponAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CouponPresenter extends BasePresenter<UserCouponListContract.UserCouponListModel, UserCouponListContract.UserCouponListView> {
    private SelectCouponAdapter couponAdapter;
    private int pageSize = 10;
    private int pageNumber = 1;
    /**
     * 1 lets a non-refresh load run; each successful response sets it to 0.
     */
    private int hasMore = 1;
    private int insertPosition;
    private List<DataBean> coupons = new ArrayList<>();

    public CouponPresenter(UserCouponListContract.UserCouponListModel model,
                           UserCouponListContract.UserCouponListView view,
                           RxErrorHandler rxErrorHandler,
                           AppManager appManager,
                           Application application) {
        super(model, view, rxErrorHandler, appManager, application);
    }

    public void loadCoupons(boolean isLoading, final boolean isRefresh,
                            final String amount, final String type) {
        // A non-refresh call after hasMore became 0 only hides the load-more view and sends no
        // request.
        if (hasMore == 0 && !isRefresh) {
            mRootView.hideLoadmore();
            return;
        }

        processFunOnMain(integer -> {
            // When checkLogin returns false, nothing is requested and the list stays as it was.
            if (((App) mApplication).checkLogin(mRootView)) {
                if (isRefresh) {
                    pageNumber = 1;
                }
                Observable<UserCouponJson> observable =
                        mModel.loadUserCouponList(type);
                Consumer<Object> consumer = res -> {
                    UserCouponJson json = (UserCouponJson) res;
                    Logger.d("订单列表：" + json);
                    if (json.isRequestSuccess()) {
                        hasMore = 0;
                        pageNumber++;
                        if (isRefresh) {
                            coupons.clear();
                        }
                        // insertPosition is the list size before this response is appended, e.g. 3
                        // kept coupons give 3.
                        insertPosition = coupons.size();
                        List<DataBean> list = json.getData();
                        // amount must parse as a float, e.g. "30" gives 30.0. A null or
                        // non-numeric amount throws inside the consumer.
                        float orderAmount = Float.parseFloat(amount);

//                        从列表中筛选出使用时间为0并且满足使用金额的优惠券
                        List<DataBean> validCoupons = new ArrayList<>();
                        for (DataBean couponBean : list) {
                            // A coupon is kept only if it has a type, a non-empty condition that
                            // is at most the order amount, and a use_time of 0 or less. For amount
                            // "30", a condition of "20" passes and "50" fails. A null type or
                            // empty condition is skipped before parseFloat is reached.
                            if (couponBean.getType() != null
                                    && !TextUtils.isEmpty(couponBean.getType().getCondition()) &&
                                    orderAmount >= Float.parseFloat(couponBean.getType().getCondition()) && couponBean.getUse_time() <= 0) {
                                validCoupons.add(couponBean);
                            }
                        }

                        coupons.addAll(validCoupons);
                        // The adapter is created and handed to the view only once. Later responses
                        // reuse it, because it was built on the same coupons list.
                        if (couponAdapter == null) {
                            couponAdapter =
                                    new SelectCouponAdapter(coupons);
                            mRootView.showUserCoupons(couponAdapter);
                        }
                        couponAdapter.setInfos(coupons);
                        if (isRefresh) {
                            couponAdapter.notifyDataSetChanged();
                        }
                        else {
                            couponAdapter.notifyDataSetChanged();
                        }
                    }
                    else {
                        mRootView.showMessage(
                                json.getError_code() + "," + json.getError_desc());
                    }
                };

                // isLoading picks which of the two base-class senders subscribes. The consumer is
                // the same either way.
                if (isLoading) {
                    processNetFunWithLodingOnMain(observable, consumer);
                }
                else {
                    processNetFunWithRefreshOnMain(observable, consumer);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is cleared before it is nulled. Any callback that reaches coupons after this
        // point fails.
        this.coupons.clear();
        this.couponAdapter = null;
        this.coupons = null;
    }
}
