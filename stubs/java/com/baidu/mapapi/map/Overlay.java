// Plain stand-in for Baidu's Overlay (the map SDK is a native renderer, not served). Own code,
// written from the callers: something the map holds until it is removed.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    Overlay() {
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
