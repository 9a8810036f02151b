/*
 * Presents a coupon list and lets the user claim a coupon by code, turning model responses into
 * view messages and adapter updates. Both public methods first go through processFunOnMain. Inside
 * it they build an observable from the model and pass it, with a result consumer, to a
 * base-presenter network helper. The coupon list, the adapter and the paging counters are instance
 * state shared by every loadCoupons callback, so the results of successive calls build up in one
 * list until a refresh clears it. onDestroy releases that state at the end of the presenter's
 * life.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.event.CouponAddedEvent;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.CouponClaimContract;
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
public class CouponCenterPresenter extends BasePresenter<CouponClaimContract.CouponClaimModel, CouponClaimContract.CouponClaimView> {
    /**
     * Created once, on the first successful load, and then handed to the view. Later loads reuse
     * it and only give it the list again and notify it.
     */
    private CouponCenterAdapter adapter;
    private int previousSize;
    private int pageSize = 10;
    private int page = 1;
    /**
     * Starts at 1 and becomes 0 after the first successful load. While it is 0, a call that is not
     * a refresh sends no request and only hides the load-more indicator.
     */
    private int hasMore = 1;
    /**
     * The single list the adapter is built on. A refresh clears it before refilling it, and any
     * other successful load appends to it.
     */
    private List<CouponCenterJson.DataBean> coupons = new ArrayList<>();


    public CouponCenterPresenter(CouponClaimContract.CouponClaimModel model, CouponClaimContract.CouponClaimView rootView, RxErrorHandler handler,
                                 AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * A null or empty code is rejected locally with a message, and no request is sent. A
     * successful claim is announced to other parts of the app through a CouponAddedEvent on the
     * default EventBus. On failure the view shows the server's error code and description joined
     * by a comma, so code 1001 with description "invalid" becomes "1001,invalid".
     */
    public void addCoupon(final String couponCode) {
        if (TextUtils.isEmpty(couponCode)) {
            mRootView.showMessage(mApplication.getString(R.string.emptyCoupon));
            return;
        }
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                // The code captured by the anonymous consumer is the same value that was checked
                // above, because it is final.
                Observable<BaseJson> observable = mModel.claimCouponItem(couponCode);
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
     * The request goes out only if the guard below passes and checkLogin returns true; otherwise
     * no field changes. Trace: the first call, with hasMore 1, fetches the list and sets hasMore
     * to 0 and page to 2. A later call with isRefresh false then only hides load-more. A call with
     * isRefresh true resets page to 1, fetches again, clears the list and refills it.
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
                            page = 1;
                        }
                        Observable<CouponCenterJson> observable = mModel.loadCouponCenterByShop("0");
                        Consumer<Object> consumer = new Consumer<Object>() {
                            @Override
                            public void accept(@NonNull Object result) throws Exception {

                                // The consumer is typed as Object, so the result is cast to the
                                // type that the observable built above emits.
                                CouponCenterJson json = (CouponCenterJson) result;
                                if (json.isRequestSuccess()) {
                                    // 一次加载全部，没有下一页
                                    hasMore = 0;
                                    page++;
                                    if (isRefresh) {
                                        // Clearing only on refresh keeps a refetch from showing
                                        // every coupon twice, while a non-refresh load keeps what
                                        // is already listed.
                                        coupons.clear();
                                    }
                                    previousSize = coupons.size();
                                    List<CouponCenterJson.DataBean> data = json.getData();
                                    coupons.addAll(data);
                                    // The view receives the adapter only once. Every later result
                                    // reaches the screen through setInfos and notifyDataSetChanged
                                    // on the same instance.
                                    if (adapter == null) {
                                        adapter = new CouponCenterAdapter(coupons);
                                        mRootView.showCouponCenterByShop(adapter);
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

                        // showLoading picks which base-presenter helper runs the request. Both
                        // helpers get the same consumer, so the result is handled the same way
                        // either way.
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
        // Runs after the base presenter's own teardown. It empties the list, then drops the
        // adapter and list references.
        coupons.clear();
        adapter = null;
        coupons = null;
    }
}
