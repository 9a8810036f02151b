/*
 * Sets or changes the user's nickname. updateNickName rejects an empty name with a message before
 * any request is made. Otherwise it runs inside processFunOnMain, sends the name through the model
 * and passes the reply to processNetFunWithLodingOnMain. A successful reply leads to a toast, a
 * CouponRefreshEvent on the default EventBus and a killHold call on the view. A failed reply shows
 * the server's error code and description joined by a comma.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.event.CouponRefreshEvent;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.framework.util.ToastUtils;
import com.selrovex.xiche.mvp.contract.UpdateNickNameContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;

public class UpdateNickNamePresenter extends BasePresenter<UpdateNickNameContract.Model, UpdateNickNameContract.View> {


    public UpdateNickNamePresenter(UpdateNickNameContract.Model model, UpdateNickNameContract.View rootView,
                                   RxErrorHandler handler, AppManager appManager,
                                   Application application) {
        super(model, rootView, handler, appManager, application);

    }

    /**
     * 设置或修改昵称
     */
    public void updateNickName(final String nickName) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the model. A name
        // made only of spaces is not empty and is sent as is.
        if (TextUtils.isEmpty(nickName)) {
            mRootView.showMessage(mApplication.getString(R.string.inputNiCheng));
        } else {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {

                    // nickName is final so the anonymous consumer can capture it and use it
                    // whenever processFunOnMain invokes accept.
                    @SuppressWarnings("unchecked")
                    Observable<BaseJson> observable = mModel.updateNickName(nickName);
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object object) throws Exception {
                            BaseJson baseJson = (BaseJson) object;
                            // On success the order is: a toast on the application context, then
                            // CouponRefreshEvent so subscribers can reload user info, then
                            // killHold for this view's own handling.
                            if (baseJson.isRequestSuccess()) {
                                //Toast提示修改昵称成功
                                ToastUtils.showToast(mApplication, mApplication.getString(R.string.updateNiChengSuccess));
                                //用户信息修改成功，发送用户信息更新事件
                                EventBus.getDefault().post(new CouponRefreshEvent());
                                //处理自己的逻辑
                                mRootView.killHold();
                            } else {
                                // Example: error code 3 with description "exists" is shown as
                                // "3,exists".
                                int error_code = baseJson.getError_code();
                                String error_desc = baseJson.getError_desc();
                                mRootView.showMessage(error_code + "," + error_desc);
                            }
                        }
                    };
                    // The loading variant is used here, whereas the tab presenters use the refresh
                    // variant. Both take the raw Observable and the Object consumer.
                    processNetFunWithLodingOnMain((Observable) observable, consumer);

                }


            });
        }
    }
}
