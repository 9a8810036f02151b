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
import com.selrovex.xiche.mvp.contract.LoginContract;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.UUID;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter for password login: a successful login stores the user, posts a LoginEvent, registers
 * the user id for push and then tells the view.
 */
public class LoginPresenter2 extends BasePresenter<LoginContract.LoginModel, LoginContract.LoginView> {
    private boolean autoLogin = false;
    private String lastPhone = new String();

    public LoginPresenter2(LoginContract.LoginModel model, LoginContract.LoginView rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * 绑定推送标签
     */
    private void bindPushTag(final int userId) {
        // Logout sends this request with type 3, and login sends the same builder with type 2. The
        // id is sent as its decimal string, e.g. 42 becomes "42".
        PushCallbackHub.Builder builder = new PushCallbackHub.Builder();
        builder.setAction(3);
        builder.setAlias(String.valueOf(userId));
        builder.setAliasAction(true);
        PushCallbackHub.getInstance().send(mApplication.getApplicationContext(),
                1, builder);
    }

    /**
     * 绑定推送用户
     *
     * @param loginUser
     */
    private void bindUserPush(final UserLoginJson loginUser) {
        // Ids of zero or below are never registered, so a response without a real user id sends no
        // push request.
        final int userId = loginUser.getUser().getId();
        if (userId > 0) {
            PushCallbackHub.Builder builder = new PushCallbackHub.Builder();
            builder.setAction(2);
            builder.setAlias(String.valueOf(userId));
            builder.setAliasAction(true);
            PushCallbackHub.getInstance().send(mApplication.getApplicationContext(),
                    1, builder);
        }
    }

    /**
     * 登录账号
     */
    public void login(final String phone, final String password) {
        // Phone is checked before password, so only one prompt shows at a time. The request starts
        // only when both are non-empty.
        if (TextUtils.isEmpty(phone)) {
            mView.showMessage(mApplication.getString(R.string.inputPhone));
        } else if (TextUtils.isEmpty(password)) {
            mView.showMessage(mApplication.getString(R.string.inputPwd));
        } else {
            execute(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer o) throws Exception {
                    DeviceIdHelper deviceIdHelper = new DeviceIdHelper(mApplication);
                    final UUID deviceId = deviceIdHelper.getDeviceId();
                    Observable<UserLoginJson> o1 = mModel.login(phone, password, deviceId + "");
                    Consumer consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            UserLoginJson loginUser = (UserLoginJson) o;
                            if (loginUser.isRequestSuccess()) {
                                // The user is stored before the event is posted and before push
                                // binding, so the stored login is in place before anything reacts.
                                mModel.saveUser(loginUser);
                                EventBus.getDefault().post(new LoginEvent(loginUser));
                                bindUserPush(loginUser);
                                mView.onLoginSuccess();
                            } else {
                                int errorCode = loginUser.getError_code();
                                String msg = loginUser.getError_desc();
                                // Server failures reach the view as "code,description", e.g. code
                                // 5 with "bad password" shows "5,bad password".
                                mView.showMessage(errorCode + "," + msg);
                            }
                        }
                    };

                    subscribeWithLoading(o1, consumer);
                }
            });
        }
    }

    /**
     * 退出登录
     */
    public void logout() {
        execute(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer o) throws Exception {
                UserLoginJson loginUser = ((App) mApplication).getLoginUser();
                // Without a stored login, or with an id of zero or below, no push request is sent.
                // The log line below still runs.
                if (loginUser != null) {
                    if (loginUser.getUser().getId() > 0)
                        bindPushTag(loginUser.getUser().getId());
                }

                Logger.d("退出登录:" + mModel.getUserId());
            }
        });
    }
}
