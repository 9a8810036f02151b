// Plain stand-in for Baidu's MapPoi (the map SDK is a native renderer, not served). Own code, written
// from the callers: a point of interest drawn on the map. This stand-in draws none, so none is clicked.
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
