/*
 * Sends a review of one order as a multipart request. The text parts hold the order id, the review
 * serialised to JSON and the anonymity flag, and each non-empty photo path adds one file part. The
 * checks run in order on the order id, the review object and the path list. The request is built
 * only when the path list is non-null and App.checkLogin passes. On success it posts an
 * OrderCreatedEvent and closes the view with killHold; on failure it shows "code,desc".
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.event.OrderCreatedEvent;
import com.selrovex.xiche.app.utils.JsonUtils;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.PingJiaContract;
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
 * 描述: 评价Presenter
 */

public class PingJiaPresenter extends BasePresenter<PingJiaContract.Model, PingJiaContract.View> {
    public PingJiaPresenter(PingJiaContract.Model model, PingJiaContract.View rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * 订单评论
     *
     * @param order
     * @param review
     * @param is_anonymous
     * @param path
     */
    public void orderComment(final String order, final ReviewJson review, final String is_anonymous, final List<String> path) {
        // An empty order id is reported first, and a null review is reported only when the id is
        // present.
        if (TextUtils.isEmpty(order)) {
            mRootView.showMessage(mApplication.getString(R.string.emptyOrderId));
        } else if (review == null) {
            mRootView.showMessage(mApplication.getString(R.string.emptyReview));
        } else if (path != null) {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    if (((App) mApplication).checkLogin(mRootView)) {
                        List<MultipartBody.Part> parts = new ArrayList<>();
                        Logger.e("上传文件:" + String.valueOf(path));
                        // Each photo part is named by its position in the list. Empty entries are
                        // skipped without renumbering, so ["a", "", "b"] yields parts image[0] and
                        // image[2].
                        for (int i = 0; i < path.size(); i++) {//添加评论照片
                            String photo = path.get(i);
                            if (!TextUtils.isEmpty(photo)) {
                                //获取文件信息
                                File file = new File(photo);
                                RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
                                // The uploaded name is the current time in milliseconds with
                                // ".png" added, not the local file name.
                                String fileName = System.currentTimeMillis() + ".png";
                                MultipartBody.Part photoPart = MultipartBody.Part.createFormData("image[" + i + "]", fileName, photoRequestBody);
                                parts.add(photoPart);
                            }
                        }
                        // The text fields are collected under the keys that the model's
                        // orderComment receives as its part map.
                        Map<String, RequestBody> partMap = new HashMap<>();//添加文本请求Map
                        // Text fields go as parts with no media type. The review object is
                        // serialised to JSON with JsonUtils before sending.
                        partMap.put("order", RequestBody.create(null, order));
                        partMap.put("review", RequestBody.create(null, JsonUtils.toJson(review)));
                        partMap.put("is_anonymous", RequestBody.create(null, is_anonymous));

                        Observable<BaseJson> observable = mModel.orderComment(partMap, parts);
                        Consumer<Object> consumer = new Consumer<Object>() {
                            @Override
                            public void accept(@NonNull Object object) throws Exception {
                                BaseJson baseJson = (BaseJson) object;
                                if (baseJson.isRequestSuccess()) {//评价成功，刷新我的订单并返回
                                    EventBus.getDefault().post(new OrderCreatedEvent());//刷新我的订单
                                    mRootView.killHold();//返回我的订单
                                } else {
                                    int error_code = baseJson.getError_code();
                                    String error_desc = baseJson.getError_desc();
                                    mRootView.showMessage(error_code + "," + error_desc);
                                }
                            }
                        };
                        // The response consumer is passed together with the observable and runs
                        // only after the server answers.
                        processNetFunWithLodingOnMain(observable, consumer);
                    }
                }
            });
        }


    }
}
