/*
 * Drives login by SMS code. sendVerifyCode requests a code for a phone number, and signin submits
 * the phone number and code together with a device UUID. Each of these two checks its inputs first
 * and reports a missing value with a string resource, sending no request. Responses arrive in a
 * consumer that casts them and, on failure, shows "code,description". A successful login saves the
 * user through the model, posts a LoginEvent through EventBus and calls killHold on the view.
 * exitLogin calls the model's exitLogin and only logs the number it returns.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.event.LoginEvent;
import com.selrovex.xiche.app.utils.DeviceIdHelper;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.LoginDXContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.UUID;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码登录实现类
 */
public class LoginDXPresenter extends BasePresenter<LoginDXContract.Model, LoginDXContract.View> {

    public LoginDXPresenter(LoginDXContract.Model model, LoginDXContract.View rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    public void exitLogin() {
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                // The long result is only written to the log; the view gets nothing from this
                // call.
                long exit = mModel.exitLogin();
                Logger.e("退出登录:" + exit);
            }
        });
    }

    /**
     * 登录按钮
     */
    public void signin(final String userName, final String code) {
        // The phone number is checked before the code, so if both are empty only the phone prompt
        // is shown.
        if (TextUtils.isEmpty(userName)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPhone));
        } else if (TextUtils.isEmpty(code)) {
            mRootView.showMessage(mApplication.getString(R.string.inputVerfyCode));
        } else {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    // A device UUID is fetched on every sign-in attempt and sent as text through
                    // string concatenation.
                    DeviceIdHelper deviceUuidFactory = new DeviceIdHelper(mApplication);
                    UUID deviceUuid = deviceUuidFactory.getDeviceUuid();
                    Observable<UserLoginJson> observable =
                            mModel.signinDX(userName, code, deviceUuid + "");
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object baseJson) throws Exception {
                            UserLoginJson baseJson2 = (UserLoginJson) baseJson;
                            if (baseJson2.isRequestSuccess()) {
                                // On success the login data is saved first, then the LoginEvent is
                                // posted, and only then is the screen closed through killHold.
                                mModel.saveLoginInfo(baseJson2);

                                //登录成功通知MVP
                                EventBus.getDefault().post(new LoginEvent(baseJson2));

                                //退出登录页面
                                mRootView.killHold();
                            } else {
                                // On failure the view shows the server's error code and
                                // description separated by a comma.
                                int error_code = baseJson2.getError_code();
                                String error_desc = baseJson2.getError_desc();
                                mRootView.showMessage(error_code + "," + error_desc);
                            }
                        }
                    };
                    // Sign-in always goes through the loading-dialog network helper.
                    processNetFunWithLodingOnMain(observable, consumer);
                }
            });
        }
    }

    /**
     * 获取验证码
     */
    public void sendVerifyCode(final String phone) {
        // An empty phone number stops the call with the same prompt that signin uses, and no code
        // is requested.
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPhone));
        } else {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    Observable<BaseJson> observable =
                            mModel.sendVerifyCode(phone);
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object baseJson) throws Exception {
                            BaseJson baseJson2 = (BaseJson) baseJson;
                            // Success only shows a confirmation string to the view; nothing from
                            // the response body is used.
                            if (baseJson2.isRequestSuccess()) {
                                mRootView.showMessage(mApplication.getString(R.string.getVerfyCodeSucce));
                            } else {
                                int error_code = baseJson2.getError_code();
                                String error_desc = baseJson2.getError_desc();
                                mRootView.showMessage(error_code + "," + error_desc);
                            }
                        }
                    };
                    // Requesting a code also goes through the loading-dialog network helper.
                    processNetFunWithLodingOnMain(observable, consumer);
                }
            });
        }
    }

}
