/*
 * Base activity that sets up a presenter, a loading dialog, RxPermissions and the app's
 * RxErrorHandler in onCreate, after BaseActivity has built the layout and toolbar, and drops them
 * in onDestroy. Pressing back while the loading dialog shows dismisses it and calls onDismiss
 * here, which asks the presenter to unDispose. Fragment mode is on by default, so onCreate
 * installs the initial fragment and calls initData only on a fresh start, not when fragments were
 * restored. Each finish-style view callback ends in finishToRoot, which pops the back stack down
 * to one entry and finishes.
 */
package com.selrovex.xiche.framework.base.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.selrovex.xiche.framework.base.fragment.LoadingDialog;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.framework.mvp.IPresenter;
import com.selrovex.xiche.framework.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AppActivity<P extends IPresenter> extends BaseActivity<BasePresenter> implements View.OnClickListener, PresenterHost<P>, LoadingDialog.DismissListener {

    private P presenter;

    private LoadingDialog loadingDialog;

    private RxErrorHandler rxErrorHandler;  //  用于框架中发生的错误的统一处理

    private RxPermissions rxPermissions;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reached only from LoadingDialog's back-key handler, never from hideLoading; with no
        // presenter (null from createPresenter, or after onDestroy) nothing happens.
        if (presenter != null) presenter.unDispose();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(activity, message);
    }


    @Override
    public boolean isPresenterEnabled() {
        return true;
    }

    @Override
    public boolean isFragmentMode() {
        return true;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }





    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments reach this instance through BaseFragment.getRxPermissions; it is null again
        // after onDestroy.
        rxPermissions = new RxPermissions(this);
        // Must follow super.onCreate, which is where BaseActivity assigns app.
        rxErrorHandler = this.app.getAppComponent().rxErrorHandler();
        presenter = createPresenter();
        loadingDialog = new LoadingDialog();
        loadingDialog.setOnMDismissListener(this);
        // In fragment mode, the initial fragment and initData run only when no fragment was restored.
        // A container id of 0 skips the replace but not initData.
        if (isFragmentMode()) {
            FragmentManager fm = getSupportFragmentManager();
            List<Fragment> fragments = fm.getFragments();
            // getCurrentFragment returns the currentFragment field, null until replaceFragment
            // runs, so the initial replace needs a subclass to supply a fragment.
            if (fragments.isEmpty()) {
                Fragment fragment = getCurrentFragment();
                if (fragment != null && getContainerId() != 0) {
                    replaceFragment(getContainerId(), fragment, isAnimated());
                }
                initData(savedInstanceState);
            }
        }else{
            initData(savedInstanceState);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.onDestroy();
        // Cleared so the null checks in onDismiss skip a destroyed presenter.
        presenter = null;
        rxPermissions = null;
        rxErrorHandler = null;
    }

    @Override
    public void showLoading() {
        // Guards against adding the same dialog fragment twice on repeated calls; the activity's
        // simple class name is its tag.
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(activity.getSupportFragmentManager(), getClass().getSimpleName());
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void onAfterCreate() {

    }

    public void onBeforeDestroy() {

    }

    @Override
    public void finishToRoot() {
        // killHold, killMyself and requestFinish all end here.
        popAllAndFinish();
    }

    public void requestFinish() {
        finishToRoot();
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killHold() {
        finishToRoot();
    }

    @Override
    public void killMyself() {
        finishToRoot();
    }

    @Override
    public void hideRerresh() {
        onAfterCreate();
    }

    @Override
    public void hideLoadmore() {
        onBeforeDestroy();
    }

    /**
     * Implements this method to receive eventBus messages
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onEvent(String from) {

    }
}
