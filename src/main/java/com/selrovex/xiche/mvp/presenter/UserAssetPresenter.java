/*
 * Fetches three separate pieces of the user centre: the UserLiBaoJson gift count, the
 * UserCouponJson bonus count and the user profile. Each method wraps its work in processFunOnMain
 * and skips the request when the App's checkLogin fails. On success it hands one value to the
 * view; a failed response shows the error code and description joined by a comma. The class keeps
 * no state of its own between calls, so the three methods can run in any order.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.UserCenterContract;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.selrovex.xiche.mvp.model.entity.UserLiBaoJson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Declares no fields; every method works only through the inherited mModel, mRootView and
 * mApplication.
 */
public class UserAssetPresenter extends BasePresenter<UserCenterContract.UserCenterModel, UserCenterContract.UserCenterView> {

    public UserAssetPresenter(UserCenterContract.UserCenterModel userCenterModel, UserCenterContract.UserCenterView baseView,
                              RxErrorHandler errorHandler, AppManager appManager, Application application) {
        super(userCenterModel, baseView, errorHandler, appManager, application);
    }

    /**
     * 获取礼包数量
     */
    @SuppressWarnings("unchecked")
    public void loadGiftCount(final boolean showLoading, final boolean refresh) {
        // showLoading picks the loading sender over the refresh one; refresh is not read in this method.
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer s) throws Exception {
                // mApplication is cast to App, so the Application instance must be an App or the
                // cast throws ClassCastException.
                if (((App) mApplication).checkLogin(mRootView)) {
                    Observable<UserLiBaoJson> obj = mModel.loadUserLiBao();
                    Consumer<UserLiBaoJson> consumer = new Consumer<UserLiBaoJson>() {
                        @Override
                        public void accept(@NonNull UserLiBaoJson res) throws Exception {
                            if (res.isRequestSuccess()) {
                                // The gift count from the UserLiBaoJson response is the value
                                // passed to showBalance.
                                mRootView.showBalance(res.getGift_count());
                            } else {
                                // Errors appear as code and description joined by a comma; for
                                // example, code 3 with description timeout shows "3,timeout".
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

    /**
     * 获取优惠券数量
     */
    @SuppressWarnings("unchecked")
    public void loadBonusCount(final boolean showLoading, final boolean refresh) {
        // Follows the same flow as loadGiftCount but uses loadUserCoupon; refresh is likewise not
        // read, and showLoading picks the helper.
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer s) throws Exception {
                // As in the other methods, a false checkLogin means no request and no callback to
                // the view from here.
                if (((App) mApplication).checkLogin(mRootView)) {
                    Observable<UserCouponJson> obj = mModel.loadUserCoupon();
                    Consumer<UserCouponJson> consumer = new Consumer<UserCouponJson>() {
                        @Override
                        public void accept(@NonNull UserCouponJson res) throws Exception {
                            Logger.d("订单列表：" + res);
                            if (res.isRequestSuccess()) {
                                // The bonus count from the UserCouponJson response is the value
                                // passed to showLiBaoCount.
                                mRootView.showLiBaoCount(res.getBonus_count());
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

    /**
     * 加载用户信息
     */
    @SuppressWarnings("unchecked")
    public void loadUserInfo() {
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer s) throws Exception {
                if (((App) mApplication).checkLogin(mRootView)) {
                    Observable<UserInfoJson> obj = mModel.loadUserInfo();
                    Consumer<UserInfoJson> consumer = new Consumer<UserInfoJson>() {
                        @Override
                        public void accept(@NonNull UserInfoJson res) throws Exception {
                            if (res.isRequestSuccess()) {
                                // The whole UserInfoJson response, not a single field of it, is
                                // passed to the view.
                                mRootView.showUserInfo(res);
                            } else {
                                String errorMsg = res.getError_code() + "," + res.getError_desc();
                                mRootView.showMessage(errorMsg);
                            }
                        }
                    };
                    // loadUserInfo has no showLoading flag and always uses the refresh helper.
                    processNetFunWithRefreshOnMain(obj, consumer);
                }
            }
        });
    }
}
