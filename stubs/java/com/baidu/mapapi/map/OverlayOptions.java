// Plain stand-in for Baidu's OverlayOptions (the map SDK is a native renderer, not served). Own code,
// written from the callers: the description BaiduMap.addOverlay turns into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    OverlayOptions() {
    }

    abstract Overlay createOverlay();
}
