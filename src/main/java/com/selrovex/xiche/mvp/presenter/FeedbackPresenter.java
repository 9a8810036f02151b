/*
 * Checks a feedback title and body, sends them through the model and, on success, shows a
 * confirmation toast and closes the screen. The title is checked before the content, so when both
 * are missing only the title prompt is shown.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.framework.util.ToastUtils;
import com.selrovex.xiche.mvp.contract.FeedbackContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.FeedbackModel, FeedbackContract.FeedbackView> {
    public FeedbackPresenter(FeedbackContract.FeedbackModel model, FeedbackContract.FeedbackView rootView, RxErrorHandler handler,
                             AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * No request is sent unless both fields are non-empty; TextUtils.isEmpty treats null and ""
     * alike. The request runs inside processFunOnMain, and one consumer handles the response.
     */
    public void submitFeedback(final String title , final String content ) {
        if (TextUtils.isEmpty(title)) {
            mRootView.showMessage(mApplication.getString(R.string.inputTitle));
            return;
        }else if (TextUtils.isEmpty(content)) {
            mRootView.showMessage(mApplication.getString(R.string.inputFankui));
            return;
        }
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                // title and content are final, so the anonymous consumer sends exactly the values
                // that were checked above.
                Observable<BaseJson>  observable = mModel.submitFeedback(title,content);
                Consumer<Object> consumer = new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object result) throws Exception {
                        BaseJson json = (BaseJson) result;
                        // The toast uses the application context, so it can still show after
                        // killMyself closes the screen.
                        if (json.isRequestSuccess()) {
                            ToastUtils.showToast(mApplication,mApplication.getString(R.string.fanKuiFinsh));
                            mRootView.killMyself();
                        } else {
                            // On failure the screen stays open and shows the server's code and
                            // description as "code,desc", for example "500,busy".
                            int error_code = json.getError_code();
                            String  error_desc = json.getError_desc();
                            mRootView.showMessage(error_code + "," + error_desc);
                        }
                    }
                };

                // The loading helper runs the request and hands the result to the consumer above.
                processNetFunWithLodingOnMain(observable,consumer);
            }
        });

    }

}
