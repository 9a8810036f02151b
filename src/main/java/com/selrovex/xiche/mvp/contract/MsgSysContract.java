/*
 * The model loads MsgSysJson for a given type string. The view receives a prebuilt MsgSysAdapter
 * built from that response.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.MsgSysJson;
import com.selrovex.xiche.mvp.ui.adapter.MsgSysAdapter;

import io.reactivex.Observable;

public interface MsgSysContract {
    interface MsgSysView extends IView {
        void showMsgSys(MsgSysAdapter data);
    }

    interface MsgSysModel extends IModel {
        Observable<MsgSysJson> loadMsgSys(String type);
    }
}
