/*
 * Loads the user's coupons into a list shown through one UserCouponAdapter. loadCoupons returns
 * early when hasMore is 0 and the call is not a refresh. Otherwise, inside processFunOnMain, it
 * requests coupons only if the App reports a logged-in user. On success it appends the response
 * data, creates the adapter on first use and pushes the list into it with setInfos. The list, the
 * adapter and the paging fields persist between calls until onDestroy.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.UserCouponContract;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.ui.adapter.UserCouponAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CouponListPresenter extends BasePresenter<UserCouponContract.UserCouponModel, UserCouponContract.UserCouponView> {

    private int pageSize = 10;//页面容量
    private int pageIndex = 1;//当前页码
    private int hasMore = 1;//1表示可以加载更多

    private int previousSize;//上一次列表数量
    private List<UserCouponJson.DataBean> items = new ArrayList<>();//优惠券列表

    private UserCouponAdapter adapter;

    public CouponListPresenter(UserCouponContract.UserCouponModel userCouponModel, UserCouponContract.UserCouponView baseView,
                               RxErrorHandler errorHandler, AppManager appManager, Application application) {
        super(userCouponModel, baseView, errorHandler, appManager, application);
    }

    /**
     * 获取用户优惠券
     */
    @SuppressWarnings("unchecked")
    public void loadCoupons(final boolean showLoading, final boolean refresh) {
        if (hasMore == 0 && !refresh) {
            mRootView.hideLoadmore();
            return;
        }
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer i) throws Exception {
                // mApplication is cast to App, so it must be an App instance. When checkLogin
                // returns false, no request is made and the view gets nothing from this method.
                if (((App) mApplication).checkLogin(mRootView)) {
                    if (refresh) {
                        pageIndex = 1;
                    }
                    // The coupon request takes no page or size arguments.
                    Observable<UserCouponJson> obj = mModel.loadUserCoupon();
                    Consumer<UserCouponJson> consumer = new Consumer<UserCouponJson>() {
                        @Override
                        public void accept(@NonNull UserCouponJson res) throws Exception {
                            Logger.d("订单列表：" + res);
                            if (res.isRequestSuccess()) {
                                // hasMore is forced to 0 after any successful load, so only a
                                // refresh can fetch again. For example, loadCoupons(false, false)
                                // after a success hits the early return and just hides load-more.
                                hasMore = 0;
                                pageIndex++;
                                if (refresh) {
                                    // Without clearing on refresh, a reload would append a second
                                    // copy of the coupons.
                                    items.clear();
                                }
                                previousSize = items.size();
                                List<UserCouponJson.DataBean> couponItems = res.getData();
                                items.addAll(couponItems);
                                // The adapter is created and handed to the view only once; later
                                // successes reuse it.
                                if (adapter == null) {
                                    adapter = new UserCouponAdapter(items);
                                    mRootView.showCoupon(adapter);
                                }
                                // setInfos runs on every success, including right after
                                // construction, so the adapter is given the current items list
                                // before it is notified.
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
                    // showLoading picks the loading or the refresh network helper; both use the
                    // same consumer.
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
        // After onDestroy both items and adapter are null, so this presenter must not be asked to
        // load again.
        items = null;
    }
}
