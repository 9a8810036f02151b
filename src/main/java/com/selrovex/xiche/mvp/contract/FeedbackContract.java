/*
 * The model sends feedback text to a caller-given URL and answers with BaseJson. The view declares
 * no callbacks of its own.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import retrofit2.http.Field;

/**
 * 意见反馈
 */
public interface FeedbackContract {
    interface FeedbackView extends IView {

    }

    interface FeedbackModel extends IModel {
        Observable<BaseJson> submitFeedback(String url, @Field("content") String content);
    }
}
