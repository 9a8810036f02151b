// Plain stand-in for Baidu's MapView (the map SDK is a native renderer, not served). Own code,
// written from the callers: a plain FrameLayout that draws no map. It owns the BaiduMap, hands every
// touch to the map's OnMapTouchListener, turns a tap into a marker or map click, a drag into a
// move of the map and a two-finger pinch into a zoom, and shows the map's info window as its child
// above the window's point.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * onResume and onPause do nothing in this stub, unlike Baidu's MapView, where they resume and
 * pause the map's rendering and are called from the activity's own lifecycle methods; onDestroy
 * here only hides the info window and drops the overlays, whereas Baidu's also frees the map's
 * resources.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private boolean pinched;
    private float pinchZoom;
    private double pinchSpan;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.hideInfoWindow();
        map.overlays.clear();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                pinched = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (dragging) {
                    map.changeFinished();
                    dragging = false;
                }
                pinched = true;
                pinchZoom = map.getMapStatus().zoom;
                pinchSpan = span(event);
                map.zoomBy(pinchZoom, 1, true);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                map.changeFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinched) {
                    if (event.getPointerCount() > 1) {
                        map.zoomBy(pinchZoom, span(event) / pinchSpan, false);
                    }
                    break;
                }
                boolean first = !dragging;
                if (dragging || Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    map.dragBy(event.getX() - lastX, event.getY() - lastY, first);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.changeFinished();
                } else if (!pinched) {
                    map.tap(event.getX(), event.getY());
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.changeFinished();
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    private static double span(MotionEvent event) {
        return Math.max(1, Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (window != null && window.view != null && window.view.getParent() == this) {
            View v = window.view;
            Point p = map.getProjection().toScreenLocation(window.position);
            int l = p.x - v.getMeasuredWidth() / 2;
            int t = p.y + window.yOffset - v.getMeasuredHeight();
            v.layout(l, t, l + v.getMeasuredWidth(), t + v.getMeasuredHeight());
        }
    }
}
