// Plain stand-in for Baidu's location SDK (a device service, not served). Own code, written from the
// callers: receives the fixes of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
