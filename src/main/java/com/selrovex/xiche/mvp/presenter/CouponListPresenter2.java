/*
 * Shows the coupon center list and claims coupons by code, turning model responses into view
 * messages and list updates. Each public method goes through processFunOnMain, builds an
 * observable from the model and passes it, with a result consumer, to a base-presenter network
 * helper. The adapter, the coupon list and the page and more counters are fields that every
 * loadCoupons callback reads and writes. Results therefore build up in one list that only a
 * refresh clears. onDestroy empties and releases that state.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.event.CouponAddedEvent;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.CouponCenterContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.CouponCenterJson;
import com.selrovex.xiche.mvp.ui.adapter.CouponCenterAdapter;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线优惠券列表
 */
public class CouponListPresenter2 extends BasePresenter<CouponCenterContract.CouponCenterModel, CouponCenterContract.CouponCenterView> {
    /**
     * Built on the first successful load and passed to the view once through showCouponCenter.
     * Later loads only give it the list again and call notifyDataSetChanged.
     */
    private CouponCenterAdapter adapter;
    private int previousSize;
    private int pageSize = 10;
    private int page = 1;
    /**
     * Acts as a flag. It is 1 before any load succeeds and 0 after, so later non-refresh calls
     * send no request and only hide the load-more indicator.
     */
    private int hasMore = 1;
    /**
     * Shared with the adapter: a refresh clears it, and any other successful load adds the new
     * coupons to its end.
     */
    private List<CouponCenterJson.DataBean> coupons = new ArrayList<>();


    public CouponListPresenter2(CouponCenterContract.CouponCenterModel model, CouponCenterContract.CouponCenterView rootView, RxErrorHandler handler,
                                AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * Null or empty input is stopped locally with a message, so no request is sent. A successful
     * claim posts a CouponAddedEvent on the default EventBus. A failed claim shows the code and
     * description as "code,desc"; for example, 404 and "not found" give "404,not found".
     */
    public void addCoupon(final String couponCode) {
        if (TextUtils.isEmpty(couponCode)) {
            mRootView.showMessage(mApplication.getString(R.string.emptyCoupon));
            return;
        }
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                Observable<BaseJson> observable = mModel.claimCoupon(couponCode);
                Consumer<Object> consumer = new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object result) throws Exception {
                        BaseJson json = (BaseJson) result;
                        if (json.isRequestSuccess()) {
                            mRootView.showMessage(mApplication.getString(R.string.addCouponSuccess));
                            EventBus.getDefault().post(new CouponAddedEvent());
                        } else {
                            int error_code = json.getError_code();
                            String error_desc = json.getError_desc();
                            mRootView.showMessage(error_code + "," + error_desc);
                        }
                    }
                };

                processNetFunWithLodingOnMain(observable, consumer);
            }
        });

    }

    /**
     * Trace: on the first call hasMore is 1, so the request is sent. On success hasMore drops to 0
     * and page goes from 1 to 2. After that, a call with isRefresh false just hides load-more, and
     * a call with isRefresh true sets page back to 1, fetches again and replaces the list. Nothing
     * is sent if checkLogin returns false.
     */
    public void loadCoupons(final boolean showLoading, final boolean isRefresh) {
        if (hasMore == 0 && !isRefresh) {
            mRootView.hideLoadmore();
        } else {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer o) throws Exception {
                    if (((App) mApplication).checkLogin(mRootView)) {
                        if (isRefresh) {
                            // The reset happens before the request is built, so after a refresh
                            // succeeds page is 2 again rather than growing with each refresh.
                            page = 1;
                        }
                        Observable<CouponCenterJson> observable = mModel.loadCouponCenter("");
                        Consumer<Object> consumer = new Consumer<Object>() {
                            @Override
                            public void accept(@NonNull Object result) throws Exception {

                                // The result arrives as Object and is cast to the type that the
                                // observable above emits.
                                CouponCenterJson json = (CouponCenterJson) result;
                                if (json.isRequestSuccess()) {
                                    // 一次加载全部，没有下一页
                                    hasMore = 0;
                                    page++;
                                    if (isRefresh) {
                                        // Clearing only on a refresh stops a repeated fetch from
                                        // listing the same coupons twice.
                                        coupons.clear();
                                    }
                                    previousSize = coupons.size();
                                    List<CouponCenterJson.DataBean> data = json.getData();
                                    coupons.addAll(data);
                                    // The view gets the adapter only on the first success. Later
                                    // results reach the screen through setInfos and a notify on
                                    // the same adapter.
                                    if (adapter == null) {
                                        adapter = new CouponCenterAdapter(coupons);
                                        mRootView.showCouponCenter(adapter);
                                    }
                                    adapter.setInfos(coupons);

                                    if (isRefresh) {
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    int error_code = json.getError_code();
                                    String error_desc = json.getError_desc();
                                    mRootView.showMessage(error_code + "," + error_desc);
                                }
                            }
                        };

                        // showLoading decides which base-presenter helper runs the request. Both
                        // receive the same consumer, so only the way the request is run differs.
                        if (showLoading) {
                            processNetFunWithLodingOnMain(observable, consumer);
                        } else {
                            processNetFunWithRefreshOnMain(observable, consumer);
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown: the list is emptied, then the adapter and list references
        // are dropped.
        coupons.clear();
        adapter = null;
        coupons = null;
    }
}
