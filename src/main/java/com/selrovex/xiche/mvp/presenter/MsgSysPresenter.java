/*
 * Loads the system message list for the signed-in user into a reusable adapter. Inside
 * processFunOnMain it sends users who fail checkLogin to LoginActivity. Otherwise it requests
 * messages from the model with the literal argument "1". The adapter is built and given to the
 * view on the first successful response and refilled in place on later ones, until onDestroy
 * clears it.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.MsgSysContract;
import com.selrovex.xiche.mvp.model.entity.MsgSysJson;
import com.selrovex.xiche.mvp.ui.activity.LoginActivity;
import com.selrovex.xiche.mvp.ui.adapter.MsgSysAdapter;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MsgSysPresenter extends BasePresenter<MsgSysContract.MsgSysModel, MsgSysContract.MsgSysView> {

    private MsgSysAdapter adapter;    //适配器
    private int pageSize = 10;
    /**
     * Reset to 1 whenever loadSysMessages runs with isRefresh true.
     */
    private int pageNum = 1;
    private int currentPage = 1;
    /**
     * Emptied and then nulled by onDestroy.
     */
    private List<MsgSysJson.DataBean> dataList = new ArrayList<>();

    public MsgSysPresenter(MsgSysContract.MsgSysModel model, MsgSysContract.MsgSysView rootView, RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    /**
     * 加载系统消息
     */
    public void loadSysMessages(final boolean showDialog, final boolean isRefresh) {
        processFunOnMain(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer o) throws Exception {
                if (!((App) mApplication).checkLogin(mRootView)) {
                    mAppManager.startActivity(LoginActivity.class);
                } else {
                    if (isRefresh) {
                        pageNum = 1;
                    }
                    Observable<MsgSysJson> o1 = mModel.loadMsgSys("1");
                    Consumer consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            MsgSysJson msgSysJson = (MsgSysJson) o;
                            if (msgSysJson.isRequestSuccess()) {
                                List<MsgSysJson.DataBean> list = msgSysJson.getData();
                                // Only the first success creates the adapter and calls showMsgSys;
                                // later successes call setInfos and notifyDataSetChanged on the
                                // same instance.
                                if (adapter == null) {
                                    adapter = new MsgSysAdapter(list);
                                    mRootView.showMsgSys(adapter);
                                } else {
                                    adapter.setInfos(list);
                                    adapter.notifyDataSetChanged(); //刷新数据
                                }
                            } else {
                                int errorCode = msgSysJson.getError_code();
                                String msg = msgSysJson.getError_desc();
                                // On a failed response the list is left as it is and the view
                                // shows "code,description".
                                mRootView.showMessage(errorCode + "," + msg);
                            }
                        }
                    };
                    // The flag only chooses how progress is shown: the loading variant when true,
                    // the refresh variant when false.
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
        // After super.onDestroy, dataList becomes null, so this presenter cannot be reused once
        // destroyed.
        dataList.clear();
        adapter = null;
        dataList = null;
    }
}
