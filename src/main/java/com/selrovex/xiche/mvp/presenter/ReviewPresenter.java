package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.event.OrderCreatedEvent;
import com.selrovex.xiche.app.util.JsonUtils;
import com.selrovex.xiche.framework.base.BasePresenter;
import com.selrovex.xiche.framework.manager.AppManager;
import com.selrovex.xiche.mvp.contract.UploadContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.ReviewJson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter that posts an order review and its images as one multipart request.
 */
public class ReviewPresenter extends BasePresenter<UploadContract.UploadModel,
        UploadContract.UploadView> {


    public ReviewPresenter(UploadContract.UploadModel model, UploadContract.UploadView rootView,
                           RxErrorHandler handler, AppManager appManager, Application mApplication) {
        super(model, rootView, handler, appManager, mApplication);
    }

    /**
     * 提交用户评价 列表
     * @param orderId 订单Id
     * @param review 评论对象 json
     * @param isAnonymous  是否匿名
     * @param imagePaths  评论图片
     */
    public void submitReview(final String orderId, final ReviewJson review, final String
            isAnonymous, final List<String> imagePaths) {
        if (TextUtils.isEmpty(orderId)) {
            mRootView.showMessage(mApplication.getString(R.string.emptyOrderId));
            return;
        }
        if (review == null) {
            mRootView.showMessage(mApplication.getString(R.string.emptyReview));
            return;
        }
        // A null image list stops the submit with no message. An empty list still submits the
        // review, just with no image parts.
        if (imagePaths == null) {
            return;
        }
        requestPermission(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {

                if (!((App) mApplication).checkLogin(mRootView)) return;

                List<MultipartBody.Part> parts = new ArrayList<>();


                Logger.d("上"
                        +
                        "传文件:" + String.valueOf(imagePaths));
                // Part names use the list index, so skipped empty paths leave gaps. For example,
                // paths ["a", "", "b"] give image[0] and image[2].
                for (int i = 0; i < imagePaths.size(); i++) {
                    String path = imagePaths.get(i);
                    if (TextUtils.isEmpty(path)) continue;
                    File file = new File(path);
                    RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
                    // Every image is typed image/png and named from the current time in
                    // milliseconds.
                    MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image[" + i +
                            "]", System
                            .currentTimeMillis() + ".png", imageBody);
                    parts.add(imagePart);
                }
                Map<String, RequestBody> params = new HashMap<>();

                //json 字段
                RequestBody jsonString = RequestBody.create(null, orderId);
                // The text fields are sent with no media type. "order" carries the raw order id,
                // not JSON.
                params.put("order", jsonString);

                //review json
                jsonString = RequestBody.create(null, JsonUtils.toJson(review));
                // The review object is serialised with JsonUtils and sent as a text part.
                params.put("review", jsonString);

                //匿名
                jsonString = RequestBody.create(null, isAnonymous);
                // isAnonymous is sent exactly as the caller passes it.
                params.put("is_anonymous", jsonString);
                Observable<BaseJson> observable = mModel.uploadFiles(params, parts);

                subscribe((Observable) observable, new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        BaseJson bean = (BaseJson) o;
                        if (bean.isRequestSuccess()) {
                            // On success OrderCreatedEvent is posted before the page closes.
                            EventBus.getDefault().post(new OrderCreatedEvent());
                            mRootView.closePage();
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
