/*
 * The model loads MsgCenterJson with no arguments. The view receives a MsgCenterAdapter, so the
 * caller turns the response into that adapter before showing it.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.MsgCenterJson;
import com.selrovex.xiche.mvp.ui.adapter.MsgCenterAdapter;

import io.reactivex.Observable;

public interface MsgCenterContract {
    interface MsgCenterView extends IView {
        void showMsgCenter(MsgCenterAdapter data);
    }

    interface MsgCenterModel extends IModel {
        Observable<MsgCenterJson> loadMsgCenter();
    }
}
