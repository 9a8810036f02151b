package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.event.RegisterSuccessEvent;
import com.selrovex.xiche.app.util.DeviceIdHelper;
import com.selrovex.xiche.framework.base.BasePresenter;
import com.selrovex.xiche.framework.manager.AppManager;
import com.selrovex.xiche.framework.util.ToastUtils;
import com.selrovex.xiche.mvp.contract.FormContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.UUID;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the register form. It checks the phone, asks for a verify code and submits the
 * registration.
 */
public class RegisterPresenter extends BasePresenter<FormContract.FormModel,
        FormContract.FormView> {

    //已经被占用
    private boolean phoneTaken = false;

    public RegisterPresenter(FormContract.FormModel model, FormContract.FormView rootView,
                             RxErrorHandler handler, AppManager appManager, Application mApplication) {
        super(model, rootView, handler, appManager, mApplication);
    }

    /**
     * 检测手机号是否被占用
     * @param phone 手机号
     */
    public void checkPhone(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPhone));
            return;
        }
        requestPermission(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                //查询手机号
                Observable<BaseJson> observable = mModel.fetchDetail(phone);
                subscribe((Observable) observable, new Consumer<Object>() {

                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        BaseJson baseJson = (BaseJson) o;
                        if (baseJson.isRequestSuccess()) {
                            // The view is told of success before the verify code request starts.
                            mRootView.showSuccess();
                            phoneTaken = false;
                            //获取验证码
                            requestVerifyCode(phone);
                        } else {

                            //失败

                            //phone 被占用
                            int error_code = baseJson.getError_code();
                            if (400 == error_code) {
                                phoneTaken = true;
                            }
                            String error_desc = baseJson.getError_desc();
                            mRootView.showMessage(error_code + "," + error_desc);
                        }
                    }
                });
            }
        });
    }

    /**
     * @param phone 手机号
     * @param password 登录密码
     * @param confirm_password 重复登录密码
     * @param code 验证码
     */
    public void register(final String phone, final String password, final String
            confirm_password, final String code) {
        // Checks run in this order and stop at the first failure: phone, password, confirm
        // password, match, then code. Because the code is checked last, a password mismatch is
        // reported even when the code is empty.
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

        // The comparison is exact and case-sensitive. Any difference between the two non-empty
        // passwords stops the submit.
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
            public void accept(@NonNull Integer integer) throws Exception {
                DeviceIdHelper deviceIdHelper = new DeviceIdHelper(mApplication);
                // The device UUID goes to submitForm in its string form, alongside phone, password
                // and code.
                UUID uuid = deviceIdHelper.getDeviceUuid();
                //提交注册包
                Observable<BaseJson> observable = mModel.submitForm(phone, password, code, uuid + "");
                subscribe((Observable) observable, new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        BaseJson baseJson = (BaseJson) o;
                        if (baseJson.isRequestSuccess()) {
                            //注册成功
                            EventBus.getDefault().post(new RegisterSuccessEvent(phone, password));
                            ToastUtils.showToast(mApplication, mApplication.getString(R.string
                                    .regiestSuccess));
                            mRootView.closePage();

                        } else {
                            //注册失败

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
     * 获取验证码
     * @param phone 用户手机号
     */
    public void requestVerifyCode(final String phone) {
        // Also reached from checkPhone after a passed check. An empty phone shows a message and
        // sends nothing.
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPhone));
            return;
        }

        requestPermission(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {

                // The code request goes through mModel.deleteItem with the phone.
                Observable<BaseJson> observable = mModel.deleteItem(phone);

                subscribe((Observable) observable, new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {

                        BaseJson baseJson = (BaseJson) o;
                        if (baseJson.isRequestSuccess()) {
                            mRootView.showMessage(mApplication.getString(R.string
                                    .getVerfyCodeSucce));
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
}
