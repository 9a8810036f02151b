package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.event.CouponRefreshEvent;
import com.selrovex.xiche.framework.base.BasePresenter;
import com.selrovex.xiche.framework.manager.AppManager;
import com.selrovex.xiche.mvp.contract.UserInfoContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the profile screen: avatar upload, nickname and sex update, and loading the
 * current user's info.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContract.UserInfoModel,
        UserInfoContract.UserInfoView> {


    public UserInfoPresenter(UserInfoContract.UserInfoModel model, UserInfoContract.UserInfoView rootView,
                             RxErrorHandler handler, AppManager appManager, Application mApplication) {
        super(model, rootView, handler, appManager, mApplication);
    }

    /**
     * 上传用户头像
     *
     * @param path
     *         头像路径
     */
    public void uploadAvatar(final String path) {
        // An empty or null path shows a message before any permission request is made.
        if (TextUtils.isEmpty(path)) {
            mRootView.showMessage(mApplication.getString(R.string.notPath));
            return;
        }

        requestPermission(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                // The login check runs inside the permission callback, so a logged-out user never
                // starts an upload.
                if (!((App) mApplication).checkLogin(mRootView)) return;
                //上传单张照片
                File file = new File(path);
                // The body is always typed image/png, whatever the file's real format.
                RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
                // Sent as form field "avatar" with a file name built from the current time in
                // milliseconds, e.g. 1500000000000.png.
                MultipartBody.Part imagePart = MultipartBody.Part.createFormData("avatar", System
                        .currentTimeMillis() + ".png", imageBody);
                Observable<BaseJson> observable = mModel.uploadAvatar(imagePart);
                subscribe(observable, new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        BaseJson baseJson = (BaseJson) o;
                        if (baseJson.isRequestSuccess()) {
                            // On success the coupon refresh event is posted first, then the
                            // profile is loaded again so the view gets fresh user info.
                            EventBus.getDefault().post(new CouponRefreshEvent());
                            loadUserInfo();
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
     * 更新用户信息
     *
     * @param nickname
     *         昵称
     * @param sex
     *         性别
     */
    public void updateUserInfo(final String nickname, final String sex) {
        // Both fields are required. Nickname is checked first, so with both empty only the
        // nickname message shows.
        if (TextUtils.isEmpty(nickname)) {
            mRootView.showMessage(mApplication.getString(R.string.inputNiCheng));
            return;

        }
        if (TextUtils.isEmpty(sex)) {
            mRootView.showMessage(mApplication.getString(R.string.emptySex));
            return;
        }

        requestPermission(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                Observable<BaseJson> observable = mModel.updateUserInfo(nickname, sex);
                subscribe((Observable) observable, new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        BaseJson baseJson = (BaseJson) o;
                        if (baseJson.isRequestSuccess()) {
                            // Success only posts the event. Unlike uploadAvatar, it does not
                            // reload the profile.
                            EventBus.getDefault().post(new CouponRefreshEvent());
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
     * Also called after a successful avatar upload. It returns without a request when checkLogin
     * fails.
     */
    public void loadUserInfo() {

        requestPermission(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                if (!((App) mApplication).checkLogin(mRootView)) return;
                Observable<UserInfoJson> observable = mModel.getUserInfo();
                // Uses subscribeSilently, unlike the other calls here. A failed reply still shows
                // its error code and description.
                subscribeSilently((Observable) observable, new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        UserInfoJson bean = (UserInfoJson) o;
                        if (bean.isRequestSuccess()) {
                            mRootView.showUserInfo(bean);
                        } else {
                            int error_code = bean.getError_code();
                            String error_desc = bean.getError_desc();
                            mRootView.showMessage(error_code + "," + error_desc);
                        }

                    }
                });

            }
        });
    }
}
