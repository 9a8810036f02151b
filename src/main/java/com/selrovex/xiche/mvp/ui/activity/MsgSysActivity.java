/*
 * Hosts the system message screen. It gives the AppActivity base its layout, the flContentMsgSys
 * container, the sysMsg title and a new MsgSysFragment. It has no presenter, an empty initData and
 * no start helper, so callers build the intent themselves.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.MsgSysFragment;

/**
 * <p/>
 * 系统消息
 */
public class MsgSysActivity extends AppActivity {
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_msg_sys;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentMsgSys;
    }

    @Override
    protected int getTitleRes() {
        return R.string.sysMsg;
    }

    @Override
    public Object createPresenter() {
        return obtainPresenter();
    }

    @Override
    protected Fragment getCurrentFragment() {
        return MsgSysFragment.newInstance();
    }

    public Presenter obtainPresenter() {
        return null;
    }
}
