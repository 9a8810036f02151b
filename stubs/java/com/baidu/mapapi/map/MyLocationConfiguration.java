// Plain stand-in for Baidu's MyLocationConfiguration (the map SDK is a native renderer, not served).
// Own code, written from the callers: how the renderer would draw the user's location.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        FOLLOWING
    }
}
