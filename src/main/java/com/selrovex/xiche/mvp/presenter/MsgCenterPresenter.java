/*
 * Loads the message-centre summary and shows it as at most two rows built from the response's
 * act_msg and sys_msg entries. If checkLogin fails, the method simply returns, with no request and
 * no redirect. The first successful response creates the adapter and passes it to the view; later
 * responses replace its data in place. Every load uses the refresh variant of the network helper.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.MsgCenterContract;
import com.selrovex.xiche.mvp.model.entity.MsgCenterJson;
import com.selrovex.xiche.mvp.ui.adapter.MsgCenterAdapter;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MsgCenterPresenter extends BasePresenter<MsgCenterContract.MsgCenterModel, MsgCenterContract.MsgCenterView> {

    private MsgCenterAdapter adapter;    //适配器

    public MsgCenterPresenter(MsgCenterContract.MsgCenterModel model, MsgCenterContract.MsgCenterView rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * 已登录，加载消息中心
     */
    public void loadMsgCenter() {
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer o) throws Exception {
                if (!((App) mApplication).checkLogin(mRootView))
                    return;

                Observable<MsgCenterJson> o1 = mModel.loadMsgCenter();
                Consumer consumer = new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        MsgCenterJson msgCenterJson = (MsgCenterJson) o;
                        if (msgCenterJson.isRequestSuccess()) {
                            // Order matters here. The activity entry comes first, tagged type 1,
                            // and the system entry second, tagged type 0. A null entry is skipped,
                            // so the list holds 0 to 2 items; with only sys_msg present it is one
                            // item of type 0.
                            List<MsgCenterJson.MsgBean> list = new ArrayList<>();
                            MsgCenterJson.MsgBean actMsg = msgCenterJson.getAct_msg();
                            if (actMsg != null) {
                                actMsg.setType(1);
                                list.add(actMsg);
                            }
                            MsgCenterJson.MsgBean sysMsg = msgCenterJson.getSys_msg();
                            if (sysMsg != null) {
                                sysMsg.setType(0);
                                list.add(sysMsg);
                            }

                            // Once created, the adapter is kept, so the view receives it only on
                            // the first success.
                            if (adapter == null) {
                                adapter = new MsgCenterAdapter(list);
                                mRootView.showMsgCenter(adapter);
                            } else {
                                adapter.setInfos(list);
                                adapter.notifyDataSetChanged(); //刷新数据
                            }
                        } else {
                            // The code and description are joined with a comma, e.g. 500 and
                            // "error" give "500,error".
                            mRootView.showMessage(msgCenterJson.getError_code() + "," + msgCenterJson.getError_desc());
                        }
                    }
                };
                processNetFunWithRefreshOnMain(o1, consumer);
            }
        });
    }
}
