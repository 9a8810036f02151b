/*
 * Hosts the nickname editing screen. handleIntent reads the current nickname from the Intent, and
 * getCurrentFragment passes it to UpdateNiChengFragment. There is no start helper, so callers
 * build the Intent themselves and must put the nickname under the key read below.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.UpdateNiChengFragment;

public class UpdateNiChengActivity extends AppActivity {
    private String nickName = new String();

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_update_nicheng;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Overwrites the empty-string start value. If the caller omitted the extra, the fragment
        // receives null instead of an empty name.
        nickName = intent.getStringExtra("EX_KEY_NICK_NAME");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentUpdateNiCheng;
    }

    @Override
    protected int getTitleRes() {
        return R.string.updateNiCheng;
    }

    public Object obtainPresenter() {
        return createPresenter();
    }

    @Override
    protected Fragment getCurrentFragment() {
        return UpdateNiChengFragment.newInstance(nickName);
    }

    public Presenter createPresenter() {
        return null;
    }

}
