package com.selrovex.xiche.framework.mvp;

import android.content.Intent;

import com.tbruyelle.rxpermissions2.RxPermissions;

public interface IView {

    /**
     * 显示信息
     *
     * @param message 消息内容, 不能为 {@code null}
     */
    void showMessage(String message);

    /**
     * 跳转Activity
     *
     * @param intent {@link Intent} 属于 {@link android.app.Activity} 的意图, 请确保此 {@link Intent} 属于 {@link android.app.Activity}
     */
    void launchActivity(Intent intent);

    /**
     * 界面刷新
     */
    void killHold();

    /**
     * 杀死自己
     */
    void killMyself();

    /**
     * 获取 RxPermissions 用于 Rx 风格 申请权限
     *
     * @return {@link RxPermissions}
     */
    RxPermissions getRxPermissions();


    /**
     * The presenter's loading helpers call showLoading and hideLoading on the main thread.
     */
    void showLoading();

    void hideLoading();

    /**
     * The refresh helpers call hideRerresh and then hideLoadmore when their chain terminates.
     */
    void hideRerresh();
    void hideLoadmore();
}
