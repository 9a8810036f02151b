/*
 * Loads the user's gift packs into a list adapter and redeems a gift code. getUserGifList skips
 * the request when hasMore is 0 and the call is not a pull-to-refresh, checks login, then reads
 * items from getRes into mDataList. useGiftCode rejects an empty id, runs under
 * processFunOnMainWithLoding and asks the model to use the gift. On success it opens CodeActivity
 * with the returned code. Both methods report a failed reply as the server's error code and
 * description joined by a comma.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.UserLiBaoContract;
import com.selrovex.xiche.mvp.model.entity.LiBaoCodeJson;
import com.selrovex.xiche.mvp.model.entity.UserLiBaoJson;
import com.selrovex.xiche.mvp.model.model.UserLiBaoModel;
import com.selrovex.xiche.mvp.ui.activity.CodeActivity;
import com.selrovex.xiche.mvp.ui.adapter.UserLiBaoAdapter;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The model type is the concrete UserLiBaoModel rather than a contract interface, so loadUserLiBao
 * and useGiftCode are called on that class directly.
 */
public class UserLiBaoPresenter extends BasePresenter<UserLiBaoModel, UserLiBaoContract.UserLiBaoView> {


    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * Starts at 1, and each successful load sets it to 0. After that, getUserGifList only fetches
     * when pullToRefresh is true.
     */
    private int hasMore = 1;

    /**
     * The adapter is constructed with this list and later handed it again through setInfos. A
     * refresh clears it, and a load-more appends to it.
     */
    private List<UserLiBaoJson.ResBean> mDataList = new ArrayList<>();

    /**
     * Set to the list size just before each page is appended.
     */
    private int preEndIndex;//上个同志结束时的下标

    private UserLiBaoAdapter mAdapter;


    public UserLiBaoPresenter(UserLiBaoModel model, UserLiBaoContract.UserLiBaoView rootView
            , RxErrorHandler handler, AppManager appManager, Application application) {
        super(model, rootView, handler, appManager, application);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is cleared before the field is nulled, because the adapter was constructed with
        // this same list instance.
        mDataList.clear();
        mAdapter = null;
        mDataList = null;
    }

    public void getUserGifList(boolean showLoding, boolean pullToRefresh) {
        // Example: after one successful load, getUserGifList(false, false) makes no request and
        // only calls hideLoadmore, while getUserGifList(false, true) fetches again.
        if (!(hasMore == 0 && pullToRefresh == false))

        {
            processFunOnMain(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    if (((App) mApplication).checkLogin(mRootView)) {
                        // Only a refresh resets paging to 1. pageIndex then grows by one on each
                        // success.
                        if (pullToRefresh) {
                            pageIndex = 1;
                        }

                        @SuppressWarnings("unchecked")
                        Observable<UserLiBaoJson> observable = mModel.loadUserLiBao();
                        Consumer<Object> consumer = new Consumer<Object>() {
                            @Override
                            public void accept(@NonNull Object object) throws Exception {
                                UserLiBaoJson baseJson = (UserLiBaoJson) object;
                                if (baseJson.isRequestSuccess()) {
                                    hasMore = 0;
                                    ++pageIndex;
                                    // With 10 items already present, a refresh clears them and
                                    // preEndIndex becomes 0. A load-more keeps them, and
                                    // preEndIndex becomes 10 before the new items are added.
                                    if (pullToRefresh)
                                        mDataList.clear();

                                    preEndIndex = mDataList.size();
                                    List<UserLiBaoJson.ResBean> temprderList = baseJson.getRes();
                                    mDataList.addAll(temprderList);
                                    // The adapter is created once, on the first success, and shown
                                    // through showLiBao. Later loads reuse it.
                                    if (mAdapter == null) {
                                        mAdapter = new UserLiBaoAdapter(mDataList);
                                        mRootView.showLiBao(mAdapter);
                                    }
                                    mAdapter.setInfos(mDataList);
                                    // Both branches reload the whole adapter rather than notifying
                                    // only the appended range.
                                    if (pullToRefresh) {
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    int error_code = baseJson.getError_code();
                                    String error_desc = baseJson.getError_desc();
                                    mRootView.showMessage(error_code + "," + error_desc);
                                }
                            }
                        };
                        // showLoding selects the loading variant; otherwise the refresh variant
                        // takes the same observable and consumer.
                        if (showLoding) {
                            processNetFunWithLodingOnMain((Observable) observable, consumer);
                        } else {
                            processNetFunWithRefreshOnMain((Observable) observable, consumer);
                        }
                    }
                }
            });
        }

        else
        {
            mRootView.hideLoadmore();
        }

    }

    /**
     * 使用礼包
     */
    public void useGiftCode(final String giftid) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither is sent to the model.
        if (TextUtils.isEmpty(giftid)) {
            mRootView.showMessage(mApplication.getString(R.string.emptyGifId));
        } else {
            // Here the outer step uses processFunOnMainWithLoding, and the request below also uses
            // the loading variant.
            processFunOnMainWithLoding(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer integer) throws Exception {
                    @SuppressWarnings("unchecked")
                    Observable<LiBaoCodeJson> observable = mModel.useGiftCode(giftid);
                    Consumer<Object> consumer = new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object object) throws Exception {
                            LiBaoCodeJson baseJson = (LiBaoCodeJson) object;
                            if (baseJson.isRequestSuccess()) {

                                // CodeActivity is started from the activity that
                                // getCurrentActivity returns when the reply arrives. It receives
                                // the R.string.liBao resource id, the gift id and the code from
                                // the reply.
                                CodeActivity.start(mAppManager.getCurrentActivity(), R.string.liBao, giftid, baseJson.getCode());
                            } else {
                                // Example: error code 7 with description "used" is shown as
                                // "7,used".
                                int error_code = baseJson.getError_code();
                                String error_desc = baseJson.getError_desc();
                                mRootView.showMessage(error_code + "," + error_desc);
                            }
                        }
                    };
                    processNetFunWithLodingOnMain((Observable) observable, consumer);

                }
            });

        }
    }
}
