/*
 * Shows a screen whose title and fragment both come from launch extras. start packs a title
 * resource id, a code string and a url into the intent, handleIntent copies them into fields, and
 * getTitleRes and getCurrentFragment read those fields back. The fields are filled only once
 * handleIntent has run. Before that, getTitleRes sees 0 and CodeFragment would get a null code and
 * url. There is no presenter.
 */
package com.selrovex.xiche.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.fragment.CodeFragment;

public class CodeActivity extends AppActivity {
    public static final String EXTRA_CODE = new String("EX_CODE");
    public static final String EXTRA_URL = new String("EX_URL");
    public static final String EXTRA_TYPE = new String("EX_TYPE");

    /**
     * The title argument is a string resource id. It is stored under EXTRA_TYPE and later returned
     * by getTitleRes as the screen title.
     */
    public static void start(Activity activity, int title, String code, String url) {
        Intent intent = new Intent(activity, CodeActivity.class);
        intent.putExtra(CodeActivity.EXTRA_CODE, code);
        intent.putExtra(CodeActivity.EXTRA_URL, url);
        intent.putExtra(CodeActivity.EXTRA_TYPE, title);
        activity.startActivity(intent);
    }
    private String code;
    private String url;
    private int type;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_code;
    }
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        this.code = intent.getStringExtra(EXTRA_CODE);
        this.url = intent.getStringExtra(EXTRA_URL);
        // A missing type extra yields 0 as the title resource.
        this.type = intent.getIntExtra(EXTRA_TYPE, 0);
    }
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContainerId() {
        return R.id.flContentCode;
    }

    @Override
    protected int getTitleRes() {
        return type;
    }

    @Override
    public Object createPresenter() {
        return obtainPresenter();
    }

    @Override
    protected Fragment getCurrentFragment() {
        return CodeFragment.newInstance(code, url);
    }

    public Presenter obtainPresenter() {
        return null;
    }

}
