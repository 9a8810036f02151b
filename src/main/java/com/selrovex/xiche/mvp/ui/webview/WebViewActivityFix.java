/*
 * Shows one URL in a WebView and acts as the IWebPageView for its two clients. start packs the URL
 * and title into the intent, and handleIntent unpacks them. initData then configures the WebView,
 * installs FullscreenChromeClient and CustomWebViewClient with this activity as their view,
 * injects JsBridge and loads the URL. From then on the clients drive the progress bar, the
 * full-screen video frame and the image click script through the callbacks at the end. Back first
 * leaves full-screen video or steps back in the page history.
 */
package com.selrovex.xiche.mvp.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.AppActivity;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.mvp.ui.webview.config.IWebPageView;
import com.selrovex.xiche.mvp.ui.webview.support.CustomWebViewClient;
import com.selrovex.xiche.mvp.ui.webview.support.FullscreenChromeClient;
import com.selrovex.xiche.mvp.ui.webview.support.JsBridge;

/**
 * Web page screen: shows the page at a URL under a toolbar title (terms of service, adverts,
 * message links). Back goes back in the page's history first.
 */
public class WebViewActivityFix extends AppActivity implements IWebPageView {
    public static final String EXTRA_URL = "EX_KEY_url";
    public static final String EXTRA_TITLE = "EX_KEY_title";

    private String url;
    private String title;
    private WebView webView;
    private ProgressBar progressBar;
    private FrameLayout videoFullView;
    private FullscreenChromeClient chromeClient;

    /**
     * Without FLAG_ACTIVITY_NEW_TASK, starting from a non-activity context such as the application
     * context throws. When started from an activity, the new screen joins the caller's task.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivityFix.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_web_view_fix;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Either extra may be absent, which gives null. A null url skips loading in initData, and
        // a null title leaves the toolbar text empty.
        url = intent.getStringExtra(EXTRA_URL);
        title = intent.getStringExtra(EXTRA_TITLE);
    }

    @Override
    public boolean isFragmentMode() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitle.setText(title);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.pb_progress);
        videoFullView = findViewById(R.id.video_fullView);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the injected image click script and for JsBridge calls. Wide
        // viewport with overview mode fits wide pages to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        chromeClient = new FullscreenChromeClient(this, this, null);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new CustomWebViewClient(this, this, null));
        // This name must match window.injectedObject in the script that addImageClickListener
        // injects.
        webView.addJavascriptInterface(new JsBridge(this), "injectedObject");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    // 此页面不需要 Presenter
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open when backInPage handled
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK && backInPage()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (!backInPage()) {
            super.onBackPressed();
        }
    }

    /** Leaves the full-screen video, else goes back in the page's history; false when neither applies. */
    private boolean backInPage() {
        if (chromeClient != null && chromeClient.isFullscreen()) {
            chromeClient.onHideCustomView();
            return true;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FullscreenChromeClient.FILE_CHOOSER_REQUEST_CODE) {
            chromeClient.handleFileChooserResult(data, resultCode);
        } else if (requestCode == FullscreenChromeClient.VIDEO_REQUEST_CODE) {
            chromeClient.handleVideoResult(data, resultCode);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent and its clients are cleared before destroy, so
        // neither client calls back into this finishing activity.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void hindVideoFullView() {
        videoFullView.setVisibility(View.GONE);
    }

    @Override
    public void showVideoFullView() {
        videoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void fullViewAddView(View view) {
        videoFullView.addView(view);
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
    }

    @Override
    public void progressChanged(int newProgress) {
        // The chrome client passes tenths, so a page at 57% arrives as 5 and sets the bar to 500.
        progressBar.setProgress(newProgress * 100);
    }

    @Override
    public void hindProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void addImageClickListener() {
        // Runs after every finished page load. It gives each img element an onclick that passes
        // its src and has_link attributes to JsBridge.imageClick, which reopens the image URL in
        // this screen.
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<objs.length;i++){"
                + "objs[i].onclick=function(){"
                + "window.injectedObject.imageClick(this.getAttribute(\"src\"),this.getAttribute(\"has_link\"));"
                + "}}})()");
    }
}
