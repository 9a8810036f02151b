// Plain stand-in for Baidu's LocationClient: the device's GPS (a device service, not served). Own
// code, written from the callers. On start() it reports one fix to its listeners on the main looper.
// The position is a setting of this machine: system properties xiche.location.lat,
// xiche.location.lng and xiche.location.address (default: a fixed point in the centre of Beijing).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final float ACCURACY_M = 10;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation fix = new BDLocation(BDLocation.TypeGpsLocation,
                    Double.parseDouble(System.getProperty("xiche.location.lat", "39.915")),
                    Double.parseDouble(System.getProperty("xiche.location.lng", "116.404")),
                    ACCURACY_M,
                    System.getProperty("xiche.location.address", "北京市东城区东长安街"));
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(fix);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        mainHandler.removeCallbacks(report);
        mainHandler.post(report);
    }

    public void stop() {
        mainHandler.removeCallbacks(report);
    }
}
