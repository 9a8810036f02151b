/*
 * Screen that shows a title in the toolbar and an HTML string inside HtmlPartFragment. start packs
 * both strings into the intent, and handleIntent copies them into fields. initData then puts the
 * title on the toolbar, and getCurrentFragment hands the HTML to a new fragment placed in
 * flContentHtmlPart.
 */
package com.selrovex.xiche.mvp.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;

public class HtmlPartActivity extends AppActivity{


    public static final String EXTRA_HTML_TITLE = new String("EX_KEY_html_title");
    /**
     * Also used by HtmlPartFragment as its argument key, so both sides share one constant.
     */
    public static final String EXTRA_HTML_PART = new String("EX_KEY_html_part");

    private String title;
    private String part;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_html_part;
    }

    public static void start(Activity context, String title,String part) {
        Intent intent = new Intent(context, HtmlPartActivity.class);
        intent.putExtra(EXTRA_HTML_TITLE, title);
        intent.putExtra(EXTRA_HTML_PART, part);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        this.title = intent.getStringExtra(EXTRA_HTML_TITLE);
        this.part = intent.getStringExtra(EXTRA_HTML_PART);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
            toolbarTitle.setText(title);
    }

    @Override
    protected int getContainerId() {
        return R.id.flContentHtmlPart;
    }

    /**
     * Returns null, as createPresenter does.
     */
    public Object getPresenter() {
        return createPresenter();
    }

    @Override
    protected Fragment getCurrentFragment() {
        // Reads the field stored by handleIntent; if that field is null, the fragment receives
        // null and loads nothing.
        return HtmlPartFragment.newInstance(part);
    }

    // 此页面不需要 Presenter
    public Presenter createPresenter() {
        return null;
    }

}
