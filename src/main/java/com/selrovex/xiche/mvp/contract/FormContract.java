/*
 * The model fetches a detail by form id, submits name, phone, address and content, and deletes an
 * item by id, each answered by BaseJson. The view only hears showSuccess.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public interface FormContract {
    interface FormView extends IView {
        void showSuccess();
    }

    interface FormModel extends IModel {
        Observable<BaseJson> fetchDetail(String formId);

        Observable<BaseJson> submitForm(String name, String phone, String address, String content);

        Observable<BaseJson> deleteItem(String itemId);
    }
}
