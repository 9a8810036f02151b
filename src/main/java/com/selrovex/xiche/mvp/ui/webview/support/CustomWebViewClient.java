package com.selrovex.xiche.mvp.ui.webview.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selrovex.xiche.mvp.ui.webview.config.IWebPageView;

/**
 * Keeps http(s) pages in the web view and hands other links (tel:, mailto:, app links) to the
 * system. Tells the page host when a page starts (progress) and finishes (progress bar off, page
 * shown, click listeners put on the page).
 */
public class CustomWebViewClient extends WebViewClient {
    private final Activity activity;
    private final IWebPageView webPageView;
    /** The hosting fragment, or null when the activity hosts the web view itself. */
    private final Fragment fragment;

    public CustomWebViewClient(Activity activity, IWebPageView webPageView, Fragment fragment) {
        this.activity = activity;
        this.webPageView = webPageView;
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (fragment != null) {
                fragment.startActivity(intent);
            } else {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // no application handles this link: the page stays as it is
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webPageView.startProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webPageView.hindProgressBar();
        webPageView.showWebView();
        webPageView.addImageClickListener();
    }
}
