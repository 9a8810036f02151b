package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.util.DeviceIdHelper;
import com.selrovex.xiche.framework.base.BasePresenter;
import com.selrovex.xiche.framework.manager.AppManager;
import com.selrovex.xiche.framework.util.ToastUtils;
import com.selrovex.xiche.mvp.contract.InfoContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.ui.activity.LauncherActivity;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter for resetting a password with a phone verify code.
 */
public class ResetPasswordPresenter extends BasePresenter<InfoContract.InfoModel, InfoContract.InfoView> {
    public ResetPasswordPresenter(InfoContract.InfoModel model, InfoContract.InfoView rootView,
                                  RxErrorHandler handler, AppManager appManager, Application mApplication) {
        super(model, rootView, handler, appManager, mApplication);
    }

    /**
     * Requests a verify code for the phone. On success it shows a toast rather than a view
     * message.
     */
    public void requestVerifyCode(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPhone));
            return;
        }
        requestPermission(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {

                Observable<BaseJson> observable = mModel.fetchInfo(phone);
                subscribe((Observable) observable, new Consumer<Object>() {

                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        BaseJson baseJson = (BaseJson) o;
                        if (baseJson.isRequestSuccess()) {
                            ToastUtils.showToast(mApplication, mApplication.getString(R
                                    .string.getVerfyCodeSucce));
                        } else {
                            int error_code = baseJson.getError_code();
                            String error_desc = baseJson.getError_desc();
                            mRootView.showMessage(error_code + "," + error_desc);
                        }
                    }
                });
            }
        });


    }

    /**
     * 重置密码
     * @param phone 手机号
     * @param password 新密码
     * @param confirm_password 确认密码
     * @param code 验证码
     */
    public void resetPassword(final String phone, final String password, final String
            confirm_password, final String code) {

        // Same checks in the same order as registration: phone, password, confirm, match, then
        // code. The first failure shows its message and stops.
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPhone));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPwd));
            return;
        }

        if (TextUtils.isEmpty(confirm_password)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPwd2));
            return;
        }

        if (!password.equals(confirm_password)) {
            mRootView.showMessage(mApplication.getString(R.string.pwdNotEquals));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            mRootView.showMessage(mApplication.getString(R.string.inputVerfyCode));
            return;
        }

        requestPermission(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer o) throws Exception {

                DeviceIdHelper deviceIdHelper = new DeviceIdHelper(mApplication);
                deviceIdHelper.getDeviceUuid();

                // Argument order here is phone, code, password, unlike register's
                // submitForm(phone, password, code, uuid).
                Observable<BaseJson> observable = mModel.submitInfo(phone, code, password);
                subscribe((Observable) observable, new Consumer<Object>() {

                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        BaseJson dataJson = (BaseJson) o;
                        if (dataJson.isRequestSuccess()) {
                            //成功
                            ToastUtils.showToast(mApplication, mApplication.getString(R
                                    .string.resetPWDSucceSS));
                            // Logs mModel.getLastUpdate() before leaving the page.
                            Logger.d("退出登录："+mModel.getLastUpdate());
                            // After a reset, LauncherActivity is started first and then killAll is
                            // called on the app manager.
                            mAppManager.startActivity(LauncherActivity.class);
                            mAppManager.killAll();
                        } else {
                            int error_code = dataJson.getError_code();
                            String error_desc = dataJson.getError_desc();
                            mRootView.showMessage(error_code + "," + error_desc);
                        }
                    }
                });
            }
        });


    }
}
