/*
 * Resets a forgotten password using a phone number, a new password entered twice and a
 * verification code, and can also request that code. Both methods validate their input before
 * building the request inside a processFunOnMain callback passed to processNetFunWithLodingOnMain.
 * On a successful reset it shows a toast, calls the model's exitLogin and logs its return value.
 * It then starts LauncherActivity and calls killAll on the AppManager. A failure from either
 * request is shown through the view as "code,desc".
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.utils.DeviceIdHelper;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.framework.util.ToastUtils;
import com.selrovex.xiche.mvp.contract.ResetPWDContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.ui.activity.LauncherActivity;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 描述: 找回密码的Presenter
 */

public class ResetPWDPresenter extends BasePresenter<ResetPWDContract.Model, ResetPWDContract.View> {
    public ResetPWDPresenter(ResetPWDContract.Model model, ResetPWDContract.View rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        // Hands every collaborator to BasePresenter; the methods below use them as mModel,
        // mRootView, mApplication and mAppManager.
        super(model, rootView, handler, appManager, application);
    }

    /**
     * 找回密码：重置密码
     *
     * @param mobile
     * @param pwd
     * @param pwd_2
     * @param code
     */
    public void resetPWD(final String mobile, final String pwd, String pwd_2, final String code) {
        // Checks stop at the first failure in the order phone, password, confirmation, equality,
        // code. So an empty confirmation is reported before any mismatch can be.
        if (TextUtils.isEmpty(mobile)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPhone));
        } else if (TextUtils.isEmpty(pwd)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPwd));
        } else if (TextUtils.isEmpty(pwd_2)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPwd2));
        } else if (!pwd.equals(pwd_2)) {
            mRootView.showMessage(mApplication.getString(R.string.pwdNotEquals));
        } else if (TextUtils.isEmpty(code)) {
            mRootView.showMessage(mApplication.getString(R.string.inputVerfyCode));
        } else {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    new DeviceIdHelper(mApplication).getDeviceUuid();//获取设备唯一编号
                    // The model takes the code before the password, the reverse of this method's
                    // parameter order. Swapping them here would send the password as the code.
                    Observable<BaseJson> observable = mModel.resetPWD(mobile, code, pwd);
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object object) throws Exception {
                            BaseJson baseJson = (BaseJson) object;
                            if (baseJson.isRequestSuccess()) {//重置密码成功，退出登录
                                ToastUtils.showToast(mApplication, mApplication.getString(R.string.resetPWDSucceSS));
                                // exitLogin returns a long, which is only written to the log.
                                long l = mModel.exitLogin();
                                Logger.w("退出登录：" + l);
                                // LauncherActivity is started before killAll is called on the app
                                // manager.
                                mAppManager.startActivity(LauncherActivity.class);
                                mAppManager.killAll();
                            } else {
                                int error_code = baseJson.getError_code();
                                String error_desc = baseJson.getError_desc();
                                mRootView.showMessage(error_code + "," + error_desc);
                            }
                        }
                    };
                    processNetFunWithLodingOnMain(observable, consumer);
                }
            });
        }
    }

    /**
     * 找回密码：发送验证码
     *
     * @param phone
     */
    public void sendVerifyCode(final String phone) {
        // This is the same empty check as resetPWD's first one, so an empty phone sends nothing.
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPhone));
        } else {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    Observable<BaseJson> observable = mModel.sendVerifyCode(phone);
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object object) throws Exception {
                            BaseJson baseJson = (BaseJson) object;
                            if (baseJson.isRequestSuccess()) {//发送验证码成功
                                // Unlike the failure path, success is shown as a toast on the
                                // application rather than through the view.
                                ToastUtils.showToast(mApplication, mApplication.getString(R.string.getVerfyCodeSucce));
                            } else {
                                int error_code = baseJson.getError_code();
                                String error_desc = baseJson.getError_desc();
                                mRootView.showMessage(error_code + "," + error_desc);
                            }
                        }
                    };
                    processNetFunWithLodingOnMain(observable, consumer);
                }
            });
        }
    }
}
