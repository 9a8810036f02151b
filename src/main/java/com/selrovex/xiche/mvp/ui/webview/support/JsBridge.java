package com.selrovex.xiche.mvp.ui.webview.support;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.orhanobut.logger.Logger;
import com.selrovex.xiche.mvp.ui.webview.WebViewActivityFix;

/**
 * Object the page's scripts reach as window.injectedObject (the click listeners that
 * IWebPageView.addImageClickListener puts on the page's images and links call it). A tapped
 * image opens in the web page screen.
 */
public class JsBridge {
    private final Context context;

    public JsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void imageClick(String src, String hasLink) {
        Logger.d("imageClick src=" + src + " has_link=" + hasLink);
        if (!TextUtils.isEmpty(src)) {
            WebViewActivityFix.start(context, src, "");
        }
    }

    @JavascriptInterface
    public void textClick(String type, String itemPk) {
        Logger.d("textClick type=" + type + " item_pk=" + itemPk);
    }
}
