package com.selrovex.xiche.mvp.ui.webview.support;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selrovex.xiche.mvp.ui.webview.config.IWebPageView;

/**
 * Chrome client of the web pages: passes the load progress to the page host, plays a page's
 * video full screen (landscape, in the host's full-screen view) and lets a page's file input
 * pick a file or a video; the host hands the picker's result back through
 * handleFileChooserResult / handleVideoResult.
 */
public class FullscreenChromeClient extends WebChromeClient {
    public static final int FILE_CHOOSER_REQUEST_CODE = 11101;
    public static final int VIDEO_REQUEST_CODE = 11102;

    private final Activity activity;
    private final IWebPageView webPageView;
    /** The hosting fragment, or null when the activity hosts the web view itself. */
    private final Fragment fragment;
    private View customView;
    private CustomViewCallback customViewCallback;
    private ValueCallback<Uri[]> filePathCallback;

    public FullscreenChromeClient(Activity activity, IWebPageView webPageView, Fragment fragment) {
        this.activity = activity;
        this.webPageView = webPageView;
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The hosts' progress bars run from 0 to 1000 and take the progress in tenths (0..10).
        webPageView.progressChanged(newProgress / 10);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        webPageView.hindWebView();
        webPageView.fullViewAddView(view);
        webPageView.showVideoFullView();
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        customView = null;
        webPageView.hindVideoFullView();
        webPageView.showWebView();
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

    public boolean isFullscreen() {
        return customView != null;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        boolean video = false;
        for (String type : params.getAcceptTypes()) {
            video |= type != null && type.startsWith("video");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(video ? "video/*" : "*/*");
        int requestCode = video ? VIDEO_REQUEST_CODE : FILE_CHOOSER_REQUEST_CODE;
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (android.content.ActivityNotFoundException e) {
            filePathCallback = null;
            return false;
        }
        return true;
    }

    public void handleFileChooserResult(Intent data, int resultCode) {
        deliver(data, resultCode);
    }

    public void handleVideoResult(Intent data, int resultCode) {
        deliver(data, resultCode);
    }

    /** Gives the picked file (none when cancelled) to the page's file input. */
    private void deliver(Intent data, int resultCode) {
        if (filePathCallback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            result = new Uri[]{data.getData()};
        }
        filePathCallback.onReceiveValue(result);
        filePathCallback = null;
    }
}
