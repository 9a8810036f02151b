/*
 * Runs phone registration in three steps. checkMobileVerify asks the server whether the number is
 * free and, when it is, calls sendVerifyCode for it. sendVerifyCode asks for a code and reports
 * the outcome. signup validates the form, attaches a device UUID and submits it. Every method
 * rejects empty input with a message before any request, and builds its request inside a
 * processFunOnMain callback handed to processNetFunWithLodingOnMain. A successful signup posts a
 * RegisterSuccessEvent carrying the phone and password, shows a toast and closes the view.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.event.RegisterSuccessEvent;
import com.selrovex.xiche.app.utils.DeviceIdHelper;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.framework.util.ToastUtils;
import com.selrovex.xiche.mvp.contract.RegiestContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.UUID;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 注册的Presenter
 */

public class RegiestPresenter extends BasePresenter<RegiestContract.Model, RegiestContract.View> {
    /**
     * Set to true when the server answers the number check with error 400, and to false after a
     * successful check. Any other error leaves the previous value in place.
     */
    private boolean isRegiest = false;

    public RegiestPresenter(RegiestContract.Model model, RegiestContract.View rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * 检查手机号是否已经被注册
     *
     * @param phone
     */
    public void checkMobileVerify(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPhone));
        } else {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    Observable<BaseJson> observable = mModel.checkMobileVerify(phone);
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object object) throws Exception {
                            BaseJson baseJson = (BaseJson) object;
                            // A successful check both tells the view the number is usable and
                            // starts the code request, so the user does not call sendVerifyCode
                            // separately.
                            if (baseJson.isRequestSuccess()) {//未注册
                                mRootView.checkPhoneOK();
                                isRegiest = false;
                                sendVerifyCode(phone);//获取验证码
                            } else {
                                int error_code = baseJson.getError_code();
                                // Only code 400 is treated as already registered, yet the message
                                // is shown for every error code, including 400.
                                if (400 == error_code) {//已注册
                                    isRegiest = true;
                                }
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
     * 发送验证码
     *
     * @param phone
     */
    public void sendVerifyCode(final String phone) {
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
                                // Here the success message goes through the view, while signup
                                // uses a toast.
                                mRootView.showMessage(mApplication.getString(R.string.getVerfyCodeSucce));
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
     * 注册
     *
     * @param phone
     * @param pwd
     * @param pwd2
     * @param code
     */
    public void signup(final String phone, final String pwd, String pwd2, final String code) {
        // Checks run top to bottom and stop at the first failure: phone, password, confirmation,
        // match, then code. For example, pwd "abc" with pwd2 "abd" gives pwdNotEquals even when
        // the code is also empty.
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPhone));
        } else if (TextUtils.isEmpty(pwd)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPwd));
        } else if (TextUtils.isEmpty(pwd2)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPwd2));
        } else if (!pwd.equals(pwd2)) {
            mRootView.showMessage(mApplication.getString(R.string.pwdNotEquals));
        } else if (TextUtils.isEmpty(code)) {
            mRootView.showMessage(mApplication.getString(R.string.inputVerfyCode));
        } else {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    DeviceIdHelper deviceUuidFactory = new DeviceIdHelper(mApplication);
                    // The UUID comes from a DeviceIdHelper built on the application and is sent as
                    // text by joining it to an empty string.
                    UUID deviceUuid = deviceUuidFactory.getDeviceUuid();//获取设备唯一编号

                    Observable<BaseJson> observable = mModel.signup(phone, pwd, code, "" + deviceUuid);//注册
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object object) throws Exception {
                            BaseJson baseJson = (BaseJson) object;
                            if (baseJson.isRequestSuccess()) {
                                // The event hands the phone and password to any subscriber, and it
                                // is posted before killHold closes this view.
                                EventBus.getDefault().post(new RegisterSuccessEvent(phone, pwd));//发送注册成功事件
                                // The toast is given the application rather than the view that
                                // killHold is about to close.
                                ToastUtils.showToast(mApplication, mApplication.getString(R.string.regiestSuccess));
                                mRootView.killHold();//返回之前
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
