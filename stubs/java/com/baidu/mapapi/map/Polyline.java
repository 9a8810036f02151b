// Plain stand-in for Baidu's Polyline (the map SDK is a native renderer, not served). Own code,
// written from the callers: a line through points, held by the map until removed.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    final List<LatLng> points;

    Polyline(List<LatLng> points) {
        this.points = points;
    }
}
