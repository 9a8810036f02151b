/*
 * Loads the activity message list for the signed-in user and binds it to a list adapter. Each load
 * goes through processFunOnMain and sends the user to LoginDXActivity when checkLogin fails.
 * Otherwise it asks the model for messages with the literal argument "2". The first successful
 * response creates the adapter and hands it to the view; later ones swap the adapter's data in
 * place, so the view keeps one adapter until onDestroy drops it.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.MsgActContract;
import com.selrovex.xiche.mvp.model.entity.MsgActJson;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.adapter.MsgActAdapter;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MsgActPresenter extends BasePresenter<MsgActContract.MsgActModel, MsgActContract.MsgActView> {

    private MsgActAdapter adapter;    //适配器
    private int pageSize = 10;
    /**
     * Set back to 1 when a load starts with isRefresh true.
     */
    private int pageNum = 1;
    private int currentPage = 1;
    /**
     * Cleared and then set to null in onDestroy.
     */
    private List<MsgActJson.DataBean> dataList = new ArrayList<>();

    public MsgActPresenter(MsgActContract.MsgActModel model, MsgActContract.MsgActView rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * 加载活动消息
     */
    public void loadActivityMessages(final boolean showDialog, final boolean isRefresh) {
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer o) throws Exception {
                if (!((App) mApplication).checkLogin(mRootView)) {
                    mAppManager.startActivity(LoginDXActivity.class);
                } else {
                    if (isRefresh) {
                        pageNum = 1;
                    }
                    Observable<MsgActJson> o1 = mModel.loadMsgAct("2");
                    Consumer consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            MsgActJson msgActJson = (MsgActJson) o;
                            if (msgActJson.isRequestSuccess()) {
                                List<MsgActJson.DataBean> list = msgActJson.getData();
                                // A null adapter means there has been no successful load yet; once
                                // set it is reused, so the view is handed an adapter only once.
                                if (adapter == null) {
                                    adapter = new MsgActAdapter(list);
                                    mRootView.showMsgAct(adapter);
                                } else {
                                    adapter.setInfos(list);
                                    adapter.notifyDataSetChanged(); //刷新数据
                                }
                            } else {
                                int errorCode = msgActJson.getError_code();
                                String msg = msgActJson.getError_desc();
                                // An error is shown as the code and description joined by a comma,
                                // and the current list is left untouched.
                                mRootView.showMessage(errorCode + "," + msg);
                            }
                        }
                    };
                    // showDialog true uses processNetFunWithLodingOnMain and false uses
                    // processNetFunWithRefreshOnMain; the same consumer handles the result either
                    // way.
                    if (showDialog)
                        processNetFunWithLodingOnMain(o1, consumer);
                    else
                        processNetFunWithRefreshOnMain(o1, consumer);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base cleanup runs first. Afterwards dataList is null, so nothing may touch it after
        // this call.
        dataList.clear();
        adapter = null;
        dataList = null;
    }
}
