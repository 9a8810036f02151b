/*
 * Runs a one-shot location request as a started service. onCreate builds the Baidu LocationClient
 * with GPS and BD-09 coordinates, and each onStartCommand starts it. The first acceptable fix is
 * posted on the default EventBus, after which the service stops itself and onDestroy stops the
 * client. Fixes of other result types are ignored, so the client keeps running until a usable fix
 * arrives or the service is destroyed.
 */
package com.selrovex.xiche.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selrovex.xiche.app.event.LocationEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Locates the device once per start and posts the fix as a LocationEvent (App keeps the last one).
 */
public class LocationService extends Service {

    /**
     * Created in onCreate, so it exists before onStartCommand and onDestroy use it.
     */
    private LocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) {
                    return;
                }
                // Only GPS, network, offline and cached fixes count as success. Any other type
                // returns without posting and leaves the client running for the next callback.
                int locType = bdLocation.getLocType();
                if (locType != BDLocation.TypeGpsLocation
                        && locType != BDLocation.TypeNetWorkLocation
                        && locType != BDLocation.TypeOffLineLocation
                        && locType != BDLocation.TypeCacheLocation) {
                    return;
                }
                EventBus.getDefault().post(new LocationEvent(bdLocation.getLatitude(), bdLocation.getLongitude(), bdLocation.getAddrStr()));
                // Stopping the service leads to onDestroy, which stops the client so no further
                // fixes are delivered.
                stopSelf();
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // BD-09 lat/lng, the system of the map and the shop coordinates.
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locationClient.start();
        // Not sticky: if the process is killed, the system does not restart the service without a
        // new start request.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        locationClient.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
