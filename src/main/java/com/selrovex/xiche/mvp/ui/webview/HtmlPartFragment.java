/*
 * Renders an HTML string in a WebView. newInstance stores the string as an argument, initArguments
 * reads it back, initViews configures the WebView, and lazyLoad loads the markup. onDestroy
 * empties, detaches and destroys the WebView before the base class tears down.
 */
package com.selrovex.xiche.mvp.ui.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.mvp.Presenter;

import java.io.File;

public class HtmlPartFragment extends BaseFragment {


    private String htmlPart;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    public static HtmlPartFragment newInstance(String part) {

        HtmlPartFragment fragment = new HtmlPartFragment();
        Bundle bundle = new Bundle();
        // Uses the activity's key so initArguments finds the string under the same name.
        bundle.putString(HtmlPartActivity.EXTRA_HTML_PART, part);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 获取webview设置：
    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);// 不支持缩放
        settings.setUseWideViewPort(true); // 扩大比例的缩放
        // Together with the wide viewport above, zooms out so a page wider than the screen fits
        // its width.
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8"); //设置字符编码
        // set loading images available.
        settings.setLoadsImagesAutomatically(true);
        settings.supportMultipleWindows();
        webView.requestFocusFromTouch();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);  //设置 缓存模式
        // The page cache goes to a webViewCache folder inside the app component's cache directory.
        File cacheFilr = app.getAppComponent().cacheFile();
        File fReDir = new File(cacheFilr, "webViewCache");
        String cacheDir = fReDir.getAbsolutePath();
        settings.setAppCachePath(cacheDir);
        settings.setAppCacheEnabled(true);
    }

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        this.htmlPart = bundle.getString(HtmlPartActivity.EXTRA_HTML_PART);
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        initWebSettings();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_html_part;
    }

    public Object getPresenter() {
        return createPresenter();
    }

    @Override
    public void lazyLoad() {
        // A null or empty htmlPart loads nothing. The markup is loaded with no base URL, so
        // relative links and images in it have nothing to resolve against.
        if (!TextUtils.isEmpty(htmlPart)) {
             webView.loadDataWithBaseURL(null, htmlPart, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onDestroy() {
        // webView is set to null at the end of this block, so a second call skips the teardown.
        if (webView != null) {
            // Loading empty markup first stops the current page. The view is then removed from its
            // parent before it is destroyed.
            webView.loadDataWithBaseURL(null,"","text/html","utf-8",null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

        // Base teardown runs only after the WebView is released.
        super.onDestroy();

    }

    // 此页面不需要 Presenter
    public Presenter createPresenter() {
        return null;
    }
}
