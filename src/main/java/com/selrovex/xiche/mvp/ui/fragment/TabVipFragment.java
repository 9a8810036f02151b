/*
 * Shows a membership screen that combines two tappable plan rows, priced from the presenter, with
 * an embedded WebView that loads the URL passed in the fragment arguments. newInstance stores the
 * URL and title, initArguments reads them back, initViews sets up the toolbar and the WebView, and
 * lazyLoad opens the page and asks the presenter for prices, which come back through showVip. The
 * progress bar runs in two phases: a timed animation fills it to 900, then real page progress,
 * scaled by ten, takes it from 900 to 1000. Back presses leave fullscreen video first, then step
 * back through web history, and finally blank the page and ask the host to finish. The WebView
 * chrome client and web client call back into this fragment to show or hide the views and to drive
 * the progress bar.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.mvp.contract.VipContract;
import com.selrovex.xiche.mvp.model.entity.VIPJson;
import com.selrovex.xiche.mvp.model.impl.VipModel;
import com.selrovex.xiche.mvp.presenter.VipPresenter;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.activity.PayActivity;
import com.selrovex.xiche.mvp.ui.webview.support.CustomWebViewClient;
import com.selrovex.xiche.mvp.ui.webview.support.FullscreenChromeClient;
import com.selrovex.xiche.mvp.ui.webview.support.JsBridge;
import com.selrovex.xiche.mvp.ui.webview.support.VideoContainer;
import com.selrovex.xiche.mvp.ui.webview.config.IWebPageView;

/**
 * 会员界面
 */
public class TabVipFragment extends BaseFragment<VipPresenter> implements VipContract.VipView, IWebPageView {
    @BindView(R.id.llVIP_1)
    LinearLayout llVIP1;
    @BindView(R.id.llVIP_2)
    LinearLayout llVIP2;
    @BindView(R.id.tvVIP)
    TextView tvVIP;
    @BindView(R.id.tvSVIP)
    TextView tvSVIP;
    @BindView(R.id.pb_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.webview_detail)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    /**
     * Set by the 900th step of startProgressTimer; until it is true, progressChanged ignores all
     * page progress.
     */
    public boolean progressPhaseOneDone;
    /**
     * Read when the timed phase reaches 900; if it is true then, finishProgressTimer starts at
     * once.
     */
    public  boolean finishRequested;

    /**
     * Last non-null price data from showVip; onViewClicked ignores taps while this is null.
     */
    private VIPJson vipInfo;

    /**
     * Starts as the view bound from the layout, but fullViewAddView replaces it with a new
     * VideoContainer, so later show and hide calls act on that container.
     */
    @BindView(R.id.video_fullView)
    FrameLayout videoFullView;
    private String title;
    private String url;
    /**
     * Created in setupWebView, so isBackHandled, exitFullScreen and onActivityResult must not run
     * before initViews.
     */
    private FullscreenChromeClient chromeClient;

    /**
     * Reads the "mTitle" and "mUrl" keys written by newInstance; arguments must be non-null,
     * because getString is called on it.
     */
    @Override
    public void initArguments(Bundle arguments)

    {
        super.initArguments(arguments);
        title = arguments.getString("mTitle");
        url = arguments.getString("mUrl");
    }

    /**
     * The navigation arrow routes through the same back logic as a hardware back press and ignores
     * its boolean result.
     */
    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.drawable.sk_header_back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBackHandled();
            }
        });

        toolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        setupWebView();
    }

    /**
     * The progress bar is made visible before any page loads, so the timed and real progress
     * updates have a visible bar to fill.
     */
    private void setupWebView() {
        mProgressBar.setVisibility(View.VISIBLE);
        WebSettings webSetting = webView.getSettings();
        webSetting.setLoadWithOverviewMode(false);
        webSetting.setSaveFormData(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);//隐藏缩放按钮
        webSetting.setAppCacheEnabled(true);//开启 Application Caches 功能
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setUseWideViewPort(true);
        // The smallest initial scale, together with the wide viewport, makes pages start zoomed
        // out to the full width of the view.
        webView.setInitialScale(1);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBlockNetworkImage(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportMultipleWindows(true);


        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A fixed 100% text zoom keeps the system font-size setting from rescaling the page text.
        webSetting.setTextZoom(100);
        chromeClient = new FullscreenChromeClient(activity, this, this);
        webView.setWebChromeClient(chromeClient);

        // 添加js监听
        webView.addJavascriptInterface(new JsBridge(getContext()),"injectedObject");

        webView.setWebViewClient(new CustomWebViewClient(activity, this, this));
    }

    public void exitFullScreen() {
        // 退出全屏播放
        chromeClient.onHideCustomView();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Wraps the fullscreen view in a new VideoContainer attached to the activity's decor view, so
     * it covers the whole window rather than just this fragment's layout. The decor view must be a
     * FrameLayout for the cast to succeed.
     */
    @Override
    public void fullViewAddView(View view) {
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        videoFullView = new VideoContainer(activity);
        videoFullView.addView(view);
        decorView.addView(videoFullView);
    }

    /**
     * Page progress runs from 0 to 100 and is scaled to the bar's 0-1000 range. Example: after
     * phase one, 95 becomes 950 and is shown, 100 becomes 1000 and hides the bar, and 90 becomes
     * 900, which is not above 900 and is skipped. Before phase one, every value is ignored.
     */
    @Override
    public void progressChanged(int progress) {
        if(progressPhaseOneDone){
            progress = 10 * progress;
            if(progress>900){
                if (mProgressBar!=null) {
                    mProgressBar.setProgress(progress);
                    if (progress == 1000) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public void setTitleText(String titleText) {
        toolbarTitle.setText(titleText);
    }

    /**
     * Order matters: fullscreen video is closed first, then web history is walked back. Only when
     * neither applies is the page blanked and finish requested, and false is returned.
     */
    @Override
    public boolean isBackHandled() {
        if (chromeClient.isFullscreen()) {
            exitFullScreen();
            return true;
        }
        if (chromeClient.isFullscreen()) {
            exitFullScreen();
            return true;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        webView.loadUrl("about:blank");
        requestFinish();
        return false;
    }

    @Override
    public void startProgress() {
        startProgressTimer();
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Null-checked because the bar may already be unbound when a client callback arrives.
     */
    @Override
    public void hindProgressBar() {
        if(mProgressBar!=null){
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void hindWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showVideoFullView() {
        videoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindVideoFullView() {
        videoFullView.setVisibility(View.GONE);
    }

    /**
     * Injects two scripts into the current page. One sets onclick on every img element, calling
     * injectedObject.imageClick with its src and has_link attributes. The other does the same for
     * every a element, calling textClick with its type and item_pk attributes. injectedObject is
     * the JsBridge registered in setupWebView. Only elements present at injection time get
     * handlers, and each assignment replaces any earlier onclick.
     */
    @Override
    public void addImageClickListener() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<objs.length;i++){" +
                "objs[i].onclick=function(){" +
                "window.injectedObject.imageClick(this.getAttribute(\"src\"),this.getAttribute(\"has_link\"));" +
                "}}})()");
        webView.loadUrl("javascript:(function(){" +
                "var objs =document.getElementsByTagName(\"a\");" +
                "for(var i=0;i<objs.length;i++){" +
                "objs[i].onclick=function(){" +
                "window.injectedObject.textClick(this.getAttribute(\"type\"),this.getAttribute(\"item_pk\"));" +
                "}}})()");
    }

    /**
     * Packs url and title under the same keys that initArguments reads back.
     */
    public static TabVipFragment newInstance(Context context, String url, String title) {
        TabVipFragment fragment = new TabVipFragment();
        Bundle args = new Bundle();
        args.putString("mUrl",url);
        args.putString("mTitle",title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isChildBackHandlerEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmenbt_tab_vip;
    }

    @Override
    public VipPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * url must be non-null, since openUrl calls startsWith on it. Page loading and the price
     * request start together.
     */
    @Override
    public void lazyLoad() {
        openUrl(url);
        presenter.loadVipAmount();
    }

    /**
     * Not logged in opens the login screen; logged in opens payment with the plan name, its price
     * as the amount, and the type code.
     */
    private void startPay(String name, String amount, String vip_type) {
        boolean login = ((App) app).checkLogin(activity);
        if (!login) {
            LoginDXActivity.start(activity);
        } else {
            PayActivity.startPayVip(activity, name, amount, vip_type);
        }
    }

    /**
     * A null result is ignored. Otherwise both getVip and getSvip must be non-null. Labels read as
     * "￥" + price + period + content; for example, price "30" with content "x" gives "￥30/月  x"
     * for the monthly plan, and the second plan uses the yearly suffix.
     */
    @Override
    public void showVip(VIPJson vip) {
        if (vip != null) {
            vipInfo = vip;

            VIPJson.VipBean vipBean = vip.getVip();
            VIPJson.SvipBean sVipBean = vip.getSvip();

            tvVIP.setText("￥" + vipBean.getPrice() + "/月  " + vipBean.getContent());
            tvSVIP.setText("￥" + sVipBean.getPrice() + "/年  " + sVipBean.getContent());
        }
    }

    /**
     * Row 1 pays for the monthly plan with type "1", and row 2 for the yearly plan with type "2".
     * Taps before showVip has delivered data do nothing.
     */
    @OnClick({R.id.llVIP_1, R.id.llVIP_2})
    public void onViewClicked(View view) {
        if (vipInfo != null) {
            switch (view.getId()) {
                case R.id.llVIP_1:
                    startPay(vipInfo.getVip().getName(), vipInfo.getVip().getPrice(), "1");
                    break;
                case R.id.llVIP_2:
                    startPay(vipInfo.getSvip().getName(), vipInfo.getSvip().getPrice(), "2");
                    break;
            }
        }
    }

    public VipPresenter newPresenter() {
        VipModel cityListModel = new VipModel(app.getAppComponent().repositoryManager());
        return new VipPresenter(cityListModel, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }

    /**
     * URLs starting with the hard-coded prefix are handed to another app through a VIEW intent
     * with the DEFAULT and BROWSABLE categories; all others load in the WebView. The match is
     * exact and case-sensitive, so an https form of the same address loads in the WebView.
     */
    private void openUrl(String url) {
        if (url.startsWith("http://www.bilibili.com")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addCategory("android.intent.category.BROWSABLE");

            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Forwards file-chooser and video-capture results to the chrome client, which started those
     * requests; other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FullscreenChromeClient.FILE_CHOOSER_REQUEST_CODE) {
            chromeClient.handleFileChooserResult(data, resultCode);
        } else if (requestCode == FullscreenChromeClient.VIDEO_REQUEST_CODE) {
            chromeClient.handleVideoResult(data, resultCode);
        }
    }

    /**
     * The WebView is detached from its parent before it is destroyed, and its clients are cleared
     * so no callbacks reach the dying fragment. Nulling the field makes later null checks skip it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (videoFullView != null) {
            videoFullView.removeAllViews();
        }

        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.loadUrl("about:blank");
            webView.stopLoading();

            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        com.orhanobut.logger.Logger.d("onDestroyView");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.orhanobut.logger.Logger.d("onPause");
        webView.onPause();
    }

    /**
     * resumeTimers resumes JavaScript timers for all WebViews in the process. The orientation is
     * forced back to portrait unless landscape is requested.
     */
    @Override
    public void onResume() {
        super.onResume();
        com.orhanobut.logger.Logger.d("onResume");
        webView.onResume();
        webView.resumeTimers();
        if(activity.getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Posts 900 delayed steps to the bar: step i sets value i+1 after (i+1)*2 ms, so 1 appears at
     * 2 ms and 900 at 1800 ms. The 900th step marks phase one as done.
     */
    public void startProgressTimer() {
        for (int i = 0; i < 900; i++) {
            final int progress = i+1;
            mProgressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mProgressBar!=null) {
                        mProgressBar.setProgress(progress);
                        if (progress == 900) {
                            progressPhaseOneDone = true;
                            if(finishRequested){
                                finishProgressTimer();
                            }
                        }
                    }
                }
            }, (i + 1) * 2);
        }
    }

    /**
     * Posts 101 steps for i from 900 to 1000: each sets value i+1 after (i-899)*2 ms, so 901
     * appears at 2 ms, 1000 at 200 ms (which hides the bar), and 1001 at 202 ms.
     */
    public void finishProgressTimer() {
        for (int i = 900; i <= 1000; i++) {
            final int progress = i+1;
            mProgressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mProgressBar!=null) {
                        mProgressBar.setProgress(progress);
                        if (progress == 1000) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                }
            }, (i - 899) * 2);
        }
    }

    /**
     * Returns whichever container is current, which is the VideoContainer once fullViewAddView has
     * run.
     */
    public FrameLayout getVideoFullView() {
        return videoFullView;
    }
}
