// Working replacement for AutoLayout's AutoUtils (the library is not served). Own code, written from
// the caller: autoSize(view) scales the view's size, margins and padding from the design size to the
// screen. The design size is read from the application's manifest meta-data "design_width" and
// "design_height" (pixels); when it is not set, nothing is scaled.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class AutoUtils {
    private static int designWidth = -1;
    private static int designHeight;

    public static void autoSize(View view) {
        Context context = view.getContext();
        if (designWidth < 0) {
            readDesignSize(context);
        }
        if (designWidth == 0 || designHeight == 0) {
            return;
        }
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        float sx = screen.widthPixels / (float) designWidth;
        float sy = screen.heightPixels / (float) designHeight;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = Math.round(lp.width * sx);
            }
            if (lp.height > 0) {
                lp.height = Math.round(lp.height * sy);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                m.setMargins(Math.round(m.leftMargin * sx), Math.round(m.topMargin * sy),
                        Math.round(m.rightMargin * sx), Math.round(m.bottomMargin * sy));
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * sx), Math.round(view.getPaddingTop() * sy),
                Math.round(view.getPaddingRight() * sx), Math.round(view.getPaddingBottom() * sy));
    }

    private static void readDesignSize(Context context) {
        designWidth = 0;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                designWidth = meta.getInt("design_width", 0);
                designHeight = meta.getInt("design_height", 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no design size: nothing is scaled
        }
    }
}
