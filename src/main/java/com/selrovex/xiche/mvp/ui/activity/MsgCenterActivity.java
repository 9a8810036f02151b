/*
 * Hosts the message center screen. It gives the AppActivity base its layout, the
 * flContentMsgCenter container, the msgCenter title and a new MsgCenterFragment. It has no
 * presenter, an empty initData and no start helper, so callers build the intent themselves.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.MsgCenterFragment;

/**
 * <p/>
 * 消息中心
 */
public class MsgCenterActivity extends AppActivity {
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_msg_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentMsgCenter;
    }

    @Override
    protected int getTitleRes() {
        return R.string.msgCenter;
    }

    @Override
    public Object createPresenter() {
        return obtainPresenter();
    }

    @Override
    protected Fragment getCurrentFragment() {
        return MsgCenterFragment.newInstance();
    }

    public Presenter obtainPresenter() {
        return null;
    }
}
