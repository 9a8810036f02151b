/*
 * Sends a new nickname through the model's requestAction call and reacts to the BaseJson result.
 * Empty input is rejected locally with a string resource message. Otherwise the request runs
 * inside processFunOnMain with the loading network helper. On success the presenter shows a toast,
 * posts a CouponRefreshEvent on the default EventBus and closes the view.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.event.CouponRefreshEvent;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.framework.util.ToastUtils;
import com.selrovex.xiche.mvp.contract.ActionRequestContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;

public class NicknamePresenter extends BasePresenter<ActionRequestContract.ActionRequestModel, ActionRequestContract.ActionRequestView> {

    public NicknamePresenter(ActionRequestContract.ActionRequestModel actionRequestModel, ActionRequestContract.ActionRequestView baseView,
                             RxErrorHandler errorHandler, AppManager appManager, Application application) {
        super(actionRequestModel, baseView, errorHandler, appManager, application);
    }

    /**
     * 修改用户昵称
     */
    @SuppressWarnings("unchecked")
    public void updateNickname(final String nickname) {
        // TextUtils.isEmpty treats null and an empty string alike, so both stop here without a
        // request; input made only of spaces still passes.
        if (TextUtils.isEmpty(nickname)) {
            mRootView.showMessage(mApplication.getString(R.string.inputNiCheng));
            return;
        }
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer s) throws Exception {
                // The nickname is the only argument given to requestAction.
                Observable<BaseJson> obj = mModel.requestAction(nickname);
                Consumer consumer = new Consumer<BaseJson>() {
                    @Override
                    public void accept(@NonNull BaseJson res) throws Exception {
                        if (res.isRequestSuccess()) {
                            ToastUtils.showToast(mApplication, mApplication.getString(R.string.updateNiChengSuccess));
                            // Any subscriber to CouponRefreshEvent on the default EventBus is told
                            // about the change before the view is closed.
                            EventBus.getDefault().post(new CouponRefreshEvent());
                            mRootView.killMyself();
                        } else {
                            // On failure the view stays open and shows the error code and
                            // description joined by a comma; for example, code 5 with description
                            // bad shows as "5,bad".
                            String errorMsg = res.getError_code() + "," + res.getError_desc();
                            mRootView.showMessage(errorMsg);
                        }
                    }
                };
                processNetFunWithLodingOnMain(obj, consumer);
            }
        });
    }
}
