/*
 * Checks a title and a content string locally and then submits them through the model. An empty
 * field stops the call with a message before any request is made. A successful response shows a
 * toast and calls killHold on the view. A failed response shows the server's error code and
 * description.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.framework.util.ToastUtils;
import com.selrovex.xiche.mvp.contract.FanKuiContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class FanKuiPresenter extends BasePresenter<FanKuiContract.Model, FanKuiContract.View> {

    public FanKuiPresenter(FanKuiContract.Model model, FanKuiContract.View rootView
            , RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * Title is checked before content. If both are null or empty, only the title message is shown.
     */
    public void fanKui(final String title, final String content) {

        if (TextUtils.isEmpty(title)) {
            mRootView.showMessage(mApplication.getString(R.string.inputTitle));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            mRootView.showMessage(mApplication.getString(R.string.inputFankui));
            return;
        }

        // The request is only built once both fields have passed the checks above.
        processFunOnMainWithLoding(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {

                Observable<BaseJson> observable = mModel.fanKui(title, content);
                Consumer<Object> consumer = new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {

                        BaseJson baseJson = (BaseJson) o;
                        if (baseJson.isRequestSuccess()) {

                            // The success message is shown as a toast through the application
                            // context, not through the view's showMessage, and killHold is called
                            // afterwards.
                            ToastUtils.showToast(mApplication, mApplication.getString(R.string.fanKuiFinsh));
                            mRootView.killHold();

                        } else {
                            // On failure killHold is not called, so the view stays in place with
                            // the entered text, and the error code and description are shown
                            // joined by a comma.
                            int error_code = baseJson.getError_code();
                            String error_desc = baseJson.getError_desc();
                            mRootView.showMessage(error_code + "," + error_desc);
                        }
                    }
                };

                processNetFunWithLodingOnMain((Observable) observable, consumer);
            }
        });
    }
}
