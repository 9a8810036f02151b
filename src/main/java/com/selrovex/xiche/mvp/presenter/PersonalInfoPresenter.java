/*
 * Drives the personal profile screen: it reads the user's profile, saves a new nickname and sex,
 * and uploads a new avatar image. Each action first checks its inputs and reports a missing value
 * through showMessage. It then builds its request inside a processFunOnMain callback and passes
 * it, with a result consumer, to one of BasePresenter's process methods. Reading the profile and
 * uploading the avatar also need App.checkLogin to pass. Successful edits post a
 * CouponRefreshEvent, and a successful avatar upload then calls getUserInfo so the view is
 * refilled from the server. A failed response is shown as its error code and description joined by
 * a comma.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.event.CouponRefreshEvent;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.PersonalInfoContract;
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
 * 描述: 个人资料Presenter
 */

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoContract.Model, PersonalInfoContract.View> {
    public PersonalInfoPresenter(PersonalInfoContract.Model model, PersonalInfoContract.View rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // The login check runs inside the main-thread callback. When checkLogin returns
        // false, no request is built and nothing more happens here.
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                if (((App) mApplication).checkLogin(mRootView)) {
                    Observable<UserInfoJson> observable = mModel.getUserInfo();
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object object) throws Exception {
                            UserInfoJson baseJson = (UserInfoJson) object;
                            // On success the whole UserInfoJson goes to the view. Otherwise the
                            // message takes the form "code,desc", so code 401 with description "x"
                            // shows as "401,x".
                            if (baseJson.isRequestSuccess()) {
                                mRootView.setUserInfo(baseJson);
                            } else {
                                int error_code = baseJson.getError_code();
                                String error_desc = baseJson.getError_desc();
                                mRootView.showMessage(error_code + "," + error_desc);
                            }
                        }
                    };
                    processNetFunOnMain(observable, consumer);
                }
            }
        });
    }

    /**
     * 更新用户信息
     *
     * @param nickName
     * @param sex
     */
    public void updateUserInfo(final String nickName, final String sex) {
        // The nickname is checked before sex, so when both are empty only the nickname prompt
        // appears.
        if (TextUtils.isEmpty(nickName)) {
            mRootView.showMessage(mApplication.getString(R.string.inputNiCheng));
        } else if (TextUtils.isEmpty(sex)) {
            mRootView.showMessage(mApplication.getString(R.string.emptySex));
        } else {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    Observable<BaseJson> observable = mModel.updateUserInfo(nickName, sex);
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object object) throws Exception {
                            BaseJson baseJson = (BaseJson) object;
                            if (baseJson.isRequestSuccess()) {
                                // On success the view gets no message from here. Listeners of
                                // CouponRefreshEvent must reload whatever they display.
                                EventBus.getDefault().post(new CouponRefreshEvent());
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
     * 更改头像
     *
     * @param path
     */
    public void updateAvatar_img(final String path) {
        if (TextUtils.isEmpty(path)) {
            mRootView.showMessage(mApplication.getString(R.string.notPath));
        } else {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    // The login check runs before the file is read, so no request body is built
                    // for a user who fails it.
                    if (((App) mApplication).checkLogin(mRootView)) {
                        //获取文件信息
                        File file = new File(path);
                        // The body is labelled image/png whatever the file holds, and the file at
                        // path is passed to OkHttp as it stands.
                        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
                        // The name sent to the server is the current time in milliseconds plus
                        // ".png", such as 123456789.png, so the local file name is never sent.
                        String fileName = System.currentTimeMillis() + ".png";
                        // The server reads the image from the form field named "avatar".
                        MultipartBody.Part photo = MultipartBody.Part.createFormData("avatar", fileName, photoRequestBody);
                        Observable<BaseJson> observable = mModel.updateAvatar_img(photo);
                        Consumer<Object> consumer = new Consumer<Object>() {
                            @Override
                            public void accept(@NonNull Object object) throws Exception {
                                BaseJson baseJson = (BaseJson) object;
                                if (baseJson.isRequestSuccess()) {
                                    // After the event is posted, getUserInfo runs the login check
                                    // again and sends a second request. Its result reaches the
                                    // view through setUserInfo.
                                    EventBus.getDefault().post(new CouponRefreshEvent());
                                    getUserInfo();
                                } else {
                                    int error_code = baseJson.getError_code();
                                    String error_desc = baseJson.getError_desc();
                                    mRootView.showMessage(error_code + "," + error_desc);
                                }
                            }
                        };
                        processNetFunWithLodingOnMain(observable, consumer);
                    }
                }
            });
        }
    }
}
