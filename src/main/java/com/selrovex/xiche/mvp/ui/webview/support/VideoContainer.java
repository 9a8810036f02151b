package com.selrovex.xiche.mvp.ui.webview.support;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Black full-screen frame that holds a web page's video while it plays full screen. It takes all
 * touches, so the page under it gets none.
 */
public class VideoContainer extends FrameLayout {

    public VideoContainer(Activity activity) {
        super(activity);
        setBackgroundColor(Color.BLACK);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
