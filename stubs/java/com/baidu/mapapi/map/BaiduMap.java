// Plain stand-in for Baidu's BaiduMap (the map SDK is a native renderer, not served). Own code,
// written from the callers. It draws no map: it keeps the overlays added to it, its status (centre
// and zoom), the user's location and the listeners, and tells them what happens: a status change
// (animated: delivered on the main looper), the map being loaded (once its view is attached), and
// taps, drags and pinches that its MapView receives.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private static final int REASON_GESTURE = 1;
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    private final MapView view;
    final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12, null);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    InfoWindow infoWindow;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusListener;
    OnMapTouchListener touchListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public MapStatus getMapStatus() {
        return new MapStatus(status.target, status.zoom, new Point(view.getWidth() / 2, view.getHeight() / 2));
    }

    public Projection getProjection() {
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    public void animateMapStatus(final MapStatusUpdate update) {
        view.post(new Runnable() {
            @Override
            public void run() {
                MapStatus start = getMapStatus();
                changeStarted(start, REASON_DEVELOPER_ANIMATION);
                setStatus(update.apply(start, view.getWidth(), view.getHeight()));
                changeFinished();
            }
        });
    }

    void changeStarted(MapStatus start, int reason) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(start);
            statusListener.onMapStatusChangeStart(start, reason);
        }
    }

    void setStatus(MapStatus newStatus) {
        status = newStatus;
        view.requestLayout();
        if (statusListener != null) {
            statusListener.onMapStatusChange(getMapStatus());
        }
    }

    void changeFinished() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(getMapStatus());
        }
    }

    /** A drag of the map view by (dx, dy) px: the point under the finger stays under it. */
    void dragBy(float dx, float dy, boolean first) {
        if (first) {
            changeStarted(getMapStatus(), REASON_GESTURE);
        }
        LatLng target = getProjection().fromScreenLocation(view.getWidth() / 2f - dx, view.getHeight() / 2f - dy);
        setStatus(new MapStatus(target, status.zoom, null));
    }

    /** A pinch of the map view: the centre stays, the zoom moves by log2 of the fingers' spread. */
    void zoomBy(float startZoom, double spread, boolean first) {
        if (first) {
            changeStarted(getMapStatus(), REASON_GESTURE);
        }
        float zoom = MapStatusUpdateFactory.clamp(startZoom + (float) (Math.log(spread) / Math.log(2)));
        setStatus(new MapStatus(status.target, zoom, null));
    }

    /** A tap on the map view: the topmost marker near it, else the map itself, is clicked. */
    void tap(float x, float y) {
        float density = view.getResources().getDisplayMetrics().density;
        Projection projection = getProjection();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker) {
                Marker marker = (Marker) overlays.get(i);
                Point p = projection.toScreenLocation(marker.getPosition());
                // the icon stands above its point
                if (Math.abs(x - p.x) <= 20 * density && y - p.y <= 8 * density && p.y - y <= 40 * density) {
                    if (markerClickListener != null) {
                        markerClickListener.onMarkerClick(marker);
                    }
                    return;
                }
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(x, y));
        }
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window.view != null) {
            view.addView(window.view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void hideInfoWindow() {
        if (infoWindow != null && infoWindow.view != null) {
            view.removeView(infoWindow.view);
        }
        infoWindow = null;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        if (myLocationEnabled) {
            myLocationData = data;
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        view.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
