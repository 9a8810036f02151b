/*
 * Hosts the promotions message screen. It gives the AppActivity base its layout, the
 * flContentMsgAct container, the youhuiHuoDong title and a new MsgActFragment. It has no
 * presenter, an empty initData and no start helper, so callers build the intent themselves.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.MsgActFragment;

/**
 * <p/>
 * 优惠活动
 */
public class MsgActActivity extends AppActivity {
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_msg_act;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentMsgAct;
    }

    @Override
    protected int getTitleRes() {
        return R.string.youhuiHuoDong;
    }

    @Override
    public Object createPresenter() {
        return obtainPresenter();
    }

    @Override
    protected Fragment getCurrentFragment() {
        return MsgActFragment.newInstance();
    }

    public Presenter obtainPresenter() {
        return null;
    }
}
