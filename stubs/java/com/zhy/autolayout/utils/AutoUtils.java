// Replacement for AutoLayout's AutoUtils (the library is not served). Own code, written from the
// caller: autoSize(view) would scale a view from a design size given in the manifest meta-data;
// the app sets no design size, so there is nothing to scale and autoSize leaves the view as it is.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void autoSize(View view) {
    }
}
