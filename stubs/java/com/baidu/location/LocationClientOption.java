// Plain stand-in for Baidu's location SDK (a device service, not served). Own code, written from the
// callers: how a LocationClient should locate. The stand-in device always reports its one setting,
// so the options are kept for the client and change nothing.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
