// Plain stand-in for Baidu's BitmapDescriptor (the map SDK is a native renderer, not served). Own
// code, written from the callers: names the picture a renderer would draw; nothing is drawn.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {
    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
