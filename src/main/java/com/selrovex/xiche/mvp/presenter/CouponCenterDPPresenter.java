/*
 * Fetches the coupon-center list for a logged-in user and lets the user claim a coupon by id.
 * getCouponCenterList asks for the whole list in one request, with an empty string argument. Each
 * successful response sets hasMore to 0, so later load-more calls only hide the indicator, and
 * only pull-to-refresh can fetch again. The list is cleared on refresh. The adapter is created
 * lazily and handed the list through setInfos on every successful response. addCoupon checks the
 * id, sends it, and broadcasts CouponAddedEvent when the claim succeeds.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.event.CouponAddedEvent;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.CouponCenterDPContract;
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

public class CouponCenterDPPresenter extends BasePresenter<CouponCenterDPContract.Model, CouponCenterDPContract.View> {


    private int preEndIndex;
    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * Starts at 1 so the first load-more is allowed. It becomes 0 after any successful response.
     */
    private int hasMore = 1;

    /**
     * Created on the first successful response and handed to the view once.
     */
    private CouponCenterAdapter mAdapter;
    /**
     * Coupons shown by the adapter. It is cleared on refresh before new data is added.
     */
    private List<CouponCenterJson.DataBean> mDataList = new ArrayList<>();

    public CouponCenterDPPresenter(CouponCenterDPContract.Model model, CouponCenterDPContract.View rootView
            , RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the list, then drops both references, once the base teardown has run.
        mDataList.clear();
        mAdapter = null;
        mDataList = null;
    }

    /**
     * showLoding picks the request wrapper, and pullToRefresh decides whether the list is
     * replaced. For example, the first call loads every coupon. A load-more afterwards stops at
     * the guard. A pull-to-refresh clears the list and loads it again.
     */
    public void getCouponCenterList(boolean showLoding, final boolean pullToRefresh) {
        // Because a success always sets hasMore to 0, this guard blocks every load-more after the
        // first successful response.
        if (hasMore == 0 && !pullToRefresh) {
            mRootView.hideLoadmore();
            return;
        }

        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {

                // If the login check fails, no request is sent and the list and paging fields stay
                // as they were.
                if (((App) mApplication).checkLogin(mRootView)) {//检测用户是否登录

                    if (pullToRefresh) {
                        pageIndex = 1;
                    }

                    // No page number or size is passed, so each response carries the full list.
                    Observable<CouponCenterJson> observable = mModel.getCouponCenterList("");
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {

                            CouponCenterJson baseJson = (CouponCenterJson) o;
                            if (baseJson.isRequestSuccess()) {
                                // Set to 0 whatever the response contains, which ends paging after
                                // one successful fetch.
                                hasMore = 0;
                                pageIndex++;
                                //刷新或加载；
                                if (pullToRefresh) {
                                    // Clearing before appending keeps a refresh from duplicating
                                    // the coupons already shown.
                                    mDataList.clear();
                                }
                                preEndIndex = mDataList.size();
                                List<CouponCenterJson.DataBean> temprderList = baseJson.getData();
                                mDataList.addAll(temprderList);
                                // On the first success the adapter is built from the list and
                                // given to the view with setAdapter.
                                if (mAdapter == null) {
                                    mAdapter = new CouponCenterAdapter(mDataList);
                                    mRootView.setAdapter(mAdapter);
                                }
                                // Runs on every success, including the first one when the adapter
                                // has just been built.
                                mAdapter.setInfos(mDataList);
                                if (pullToRefresh) {
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }

                            } else {
                                // On failure the list and adapter are left untouched, and the view
                                // shows the error code and description joined by a comma.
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
            }
        });
    }


    /**
     * A null or empty coupon_id is rejected locally with a message, and no request is sent. On
     * success, CouponAddedEvent lets other screens refresh their coupons.
     */
    public void addCoupon(final String coupon_id) {

        if (TextUtils.isEmpty(coupon_id)) {
            mRootView.showMessage(mApplication.getString(R.string.emptyCoupon));
            return;
        }

        // The loading variant of the base wrapper is used here, and the request inside it also
        // uses the loading wrapper.
        processFunOnMainWithLoding(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {

                // The id has already passed the empty check above, so it is never null or empty
                // here.
                Observable<BaseJson> observable = mModel.addCoupon(coupon_id);
                Consumer<Object> consumer = new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        BaseJson baseJson = (BaseJson) o;
                        if (baseJson.isRequestSuccess()) {
                            mRootView.showMessage(mApplication.getString(R.string.addCouponSuccess));

                            EventBus.getDefault().post(new CouponAddedEvent());
                        } else {
                            // On failure no event is posted. The view shows the error code and
                            // description joined by a comma.
                            int error_code = baseJson.getError_code();
                            String error_desc = baseJson.getError_desc();
                            mRootView.showMessage(error_code + "," + error_desc);
                        }
                    }
                };
                // The consumer receives the raw response object and casts it to BaseJson.
                processNetFunWithLodingOnMain((Observable) observable, consumer);
            }
        });


    }
}
