package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.utils.DeviceIdHelper;
import com.selrovex.xiche.app.utils.PushCallbackHub;
import com.selrovex.xiche.app.event.LoginEvent;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.SmsLoginContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.UUID;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends BasePresenter<SmsLoginContract.SmsLoginModel, SmsLoginContract.SmsLoginView> {
    public LoginPresenter(SmsLoginContract.SmsLoginModel model, SmsLoginContract.SmsLoginView rootView, RxErrorHandler handler,
                          AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * 删除该用户的推送别名
     */
    private void pushUserIdentity(int userId) {
        // Same builder setup as saveLoginUser except action 3. It is called from logout only for a
        // positive id.
        PushCallbackHub.Builder builder = new PushCallbackHub.Builder();
        builder.setAction(3);
        builder.setAlias(String.valueOf(userId));
        builder.setAliasAction(true);
        PushCallbackHub.getInstance().send(mApplication.getApplicationContext(), 1, builder);
    }

    /**
     * Hands the new user id to PushCallbackHub as an alias with action 2. Ids of 0 or below skip
     * this step.
     */
    private void saveLoginUser(UserLoginJson userJson) {
        int userId = userJson.getUser().getId();
        if (userId > 0) {
            PushCallbackHub.Builder builder = new PushCallbackHub.Builder();
            builder.setAction(2);
            builder.setAlias(String.valueOf(userId));
            builder.setAliasAction(true);
            PushCallbackHub.getInstance().send(mApplication.getApplicationContext(), 1, builder);
        }
    }

    /**
     * An empty phone shows a prompt and sends nothing. On success only a message shows; the code
     * is not kept here.
     */
    public void requestVerifyCode(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPhone));
            return;
        }
        runTask(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer o) throws Exception {
                Observable<BaseJson> observable = mModel.sendSmsCode(phone);
                Consumer<Object> consumer = new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object result) throws Exception {
                        BaseJson json = (BaseJson) result;
                        if (json.isRequestSuccess()) {
                            mRootView.showMessage(mApplication.getString(R.string.getVerfyCodeSucce));
                        } else {
                            int error_code = json.getError_code();
                            String error_desc = json.getError_desc();
                            mRootView.showMessage(error_code + "," + error_desc);
                        }
                    }
                };
                requestWithLoading(observable, consumer);
            }
        });


    }

    /**
     * Phone is checked before the code, so only one prompt shows at a time. Either empty value
     * stops the request.
     */
    public void login(final String phone, final String verifyCode) {
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage(mApplication.getString(R.string.inputPhone));
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            mRootView.showMessage(mApplication.getString(R.string.inputVerfyCode));
            return;
        }
        runTask(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer o) throws Exception {
                // The device UUID is sent as a string alongside phone and code.
                DeviceIdHelper helper = new DeviceIdHelper(mApplication);
                UUID uuid = helper.getDeviceUuid();
                Observable<UserLoginJson> observable = mModel.smsLogin(phone, verifyCode, uuid + "");
                Consumer<Object> consumer = new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object result) throws Exception {
                        UserLoginJson json = (UserLoginJson) result;
                        // Order on success: store the user through the model, post LoginEvent, set
                        // up the push alias, then close the page. Keep the store first if event
                        // handlers read the saved user.
                        if (json.isRequestSuccess()) {
                            mModel.saveUser(json);
                            LoginEvent loginEvent = new LoginEvent(json);
                            EventBus.getDefault().post(loginEvent);

                            saveLoginUser(json);
                            mRootView.finishPage();
                        } else {
                            int error_code = json.getError_code();
                            String error_desc = json.getError_desc();
                            mRootView.showMessage(error_code + "," + error_desc);
                        }
                    }
                };
                requestWithLoading(observable, consumer);
            }
        });


    }

    /**
     * Only runs the push alias step with action 3, and only when a stored user with an id above 0
     * exists. Nothing here clears the saved user.
     */
    public void logout() {
        runTask(new Consumer<Integer>() {

            @Override
            public void accept(@NonNull Integer o) throws Exception {
                App appContext = (App) mApplication;
                UserLoginJson login = appContext.getLoginUser();
                if (login != null) {
                    int userId = login.getUser().getId();
                    if (userId > 0) {
                        pushUserIdentity(userId);
                    }
                }
                com.orhanobut.logger.Logger.d("退出登录:" + mModel.getUserId());
            }
        });

    }

}
