/*
 * Base fragment that mirrors AppActivity: onAttach caches the host BaseActivity and app, and
 * onCreateView inflates and binds the layout once per instance, then sets up the error handler,
 * presenter, a message Handler and a loading dialog. lazyLoad runs once both onActivityCreated has
 * happened and the user-visible hint is true, triggered by whichever of onActivityCreated or
 * setUserVisibleHint comes second. As a BackHandler it passes back presses to child fragments only
 * when isChildBackHandlerEnabled returns true. onDestroy unbinds views, destroys the presenter,
 * drops pending messages and clears references.
 */
package com.selrovex.xiche.framework.base.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.base.activity.BaseActivity;
import com.selrovex.xiche.framework.base.app.BaseApp;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.framework.mvp.IPresenter;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.framework.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxFragment;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends IPresenter> extends RxFragment implements View.OnClickListener, PresenterFragment<P>, BackHandler, LoadingDialog.DismissListener, IView {

    protected BaseApp app;

    protected BaseActivity<BasePresenter> activity;

    protected BaseFragment fragment;

    /**
     * Kept after the view is destroyed, so a later onCreateView returns the same tree without
     * rebinding or rerunning initViews.
     */
    protected ViewGroup rootView;

    protected final String className = getClass().getSimpleName();

    protected RxErrorHandler rxErrorHandler;  //  用于框架中发生的错误的统一处理

    protected P presenter;

    protected Handler handler;

    protected LoadingDialog loadingDialog;

    protected boolean isActivityCreated;

    protected boolean isDataLoaded;

    private Unbinder unbinder;

    public BaseFragment() {
        // An empty Bundle makes getArguments non-null, so initArguments runs even when the caller
        // sets no arguments.
        setArguments(new Bundle());
    }

    protected abstract @LayoutRes int getLayoutId();

    public void initArguments(Bundle args) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (presenter != null) presenter.unDispose();
    }

    protected boolean isChildBackHandlerEnabled() {
        return false;
    }

    @Override
    public boolean isBackHandled() {
        boolean isHandled = false;
        // False while the activity is finishing or while child handling is off, which is the
        // default.
        if (!getActivity().isFinishing() && isChildBackHandlerEnabled()) {
            isHandled = BackPressHelper.isBackHandled(this);
        }
        return isHandled;
    }

    public void onHandleMessage(Message msg) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(activity, message);
    }

    public boolean lazyLoadIfNeeded(boolean forceLoad) {
        // Example: hint true, activity created and not yet loaded gives a load and sets
        // isDataLoaded; the next call returns false. forceLoad reloads a loaded fragment but still
        // needs the other two conditions.
        boolean shouldLoad = getUserVisibleHint() && isActivityCreated && (!isDataLoaded || forceLoad);
        if (shouldLoad) {
            lazyLoad();
            isDataLoaded = true;
        }
        return shouldLoad;
    }

    public boolean tryLazyLoad() {
        return lazyLoadIfNeeded(false);
    }

    @Override
    public RxPermissions getRxPermissions() {
        RxPermissions rxPermissions = null;
        // Null when the host is not an AppActivity or before onAttach.
        if (activity instanceof AppActivity) {
            rxPermissions = ((AppActivity) activity).getRxPermissions();
        }
        return rxPermissions;
    }

    @Override
    public boolean isLazyEnabled() {
        return true;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            if (getArguments() != null) {
                initArguments(getArguments());
            }
            initViews(rootView, container, savedInstanceState);
            if (getBackgroundRes() != -2) {
                rootView.setBackgroundResource(getBackgroundRes());
            }
        }
        // Runs on every onCreateView and needs onAttach to have set activity.
        rxErrorHandler = activity.app.getAppComponent().rxErrorHandler();
        // The presenter survives view recreation; only the first view creation makes it.
        if (presenter == null) presenter = createPresenter();
        // A fresh Handler per view creation, on the creating thread's looper, forwards each
        // message to onHandleMessage.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                onHandleMessage(msg);
            }
        };
        // A new dialog per view creation, registered so a back press on it reaches onDismiss.
        loadingDialog = new LoadingDialog();
        loadingDialog.setOnMDismissListener(this);
        return rootView;
    }


    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onEvent(String from) {

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            if (unbinder != Unbinder.EMPTY)
                try {
                    unbinder.unbind();
                    unbinder = null;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    timber.log.Timber.d("onDestroyView: " + e.getMessage(), new Object[0]);
                }
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Null removes every pending callback and message, so none reach onHandleMessage after
        // destroy.
        if (handler != null) handler.removeCallbacksAndMessages(null);

        handler = null;
        presenter = null;
        loadingDialog = null;
        rxErrorHandler = null;
        activity = null;
        app = null;
    }

    @Override
    public void showLoading() {
        // Does nothing before onAttach or after onDestroy, nor while the page is in the background
        // (its state is saved, so the dialog can't be added).
        if (loadingDialog == null || activity == null || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(activity.getSupportFragmentManager(), getClass().getSimpleName());
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            // Only a dialog that was added gets dismissed, so hiding before any showLoading does
            // nothing.
            if (loadingDialog.isAdded()) loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before tryLazyLoad, which checks it; a fragment whose hint is already true gets its
        // first load here.
        isActivityCreated = true;
        tryLazyLoad();
    }

    public void onAfterCreate() {

    }

    public void onBeforeDestroy() {

    }

    public void finishToRoot() {

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        this.activity = (BaseActivity) activity;
        this.app = this.activity.app;
        this.fragment = this;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killHold() {
        requestFinish();
    }

    @Override
    public void killMyself() {
        requestFinish();
    }

    @Override
    public void hideRerresh() {
        onAfterCreate();
    }

    @Override
    public void hideLoadmore() {
        onBeforeDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public int getBackgroundRes() {
        return -2;  // 默认 -2 ,等于 -1, 0 及大于 0 的情况才设置
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A caller that sets the hint before attach finds isActivityCreated false, so the load
        // waits for onActivityCreated.
        tryLazyLoad();
    }

    public void requestFinish() {
        // killHold and killMyself also end here, closing the host through its finishToRoot rather
        // than this fragment's empty one.
        activity.finishToRoot();
    }

}
