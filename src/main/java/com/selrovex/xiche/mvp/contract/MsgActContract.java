/*
 * The model loads MsgActJson for a given type string. The view takes a prebuilt MsgActAdapter, so
 * the caller converts the response in between.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.MsgActJson;
import com.selrovex.xiche.mvp.ui.adapter.MsgActAdapter;

import io.reactivex.Observable;

public interface MsgActContract {
    interface MsgActView extends IView {
        void showMsgAct(MsgActAdapter data);
    }

    interface MsgActModel extends IModel {
        Observable<MsgActJson> loadMsgAct(String type);
    }

}
