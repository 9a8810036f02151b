/*
 * Callbacks a web page screen implements so that web view code can switch full-screen video, the
 * web view, the progress bar and image click hooks.
 */
package com.selrovex.xiche.mvp.ui.webview.config;

import android.view.View;

public interface IWebPageView {

    void hindVideoFullView();

    void showVideoFullView();

    void fullViewAddView(View view);

    void showWebView();

    void hindWebView();

    void startProgress();

    void progressChanged(int newProgress);

    void hindProgressBar();

    void addImageClickListener();
}
