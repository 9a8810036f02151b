// Plain stand-in for Baidu's InfoWindow (the map SDK is a native renderer, not served). Own code,
// written from the callers: a view shown over a map point, yOffset px above (negative) or below it.
// The map view shows a window made from a View as its child; one made from a BitmapDescriptor is
// only kept.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }

    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this(null, position, yOffset);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
