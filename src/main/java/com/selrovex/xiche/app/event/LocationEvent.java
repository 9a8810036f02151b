/*
 * Immutable value object carrying one location fix: LocationService builds it from a Baidu fix,
 * and App keeps the latest one through its EventBus subscriber.
 */
package com.selrovex.xiche.app.event;

/**
 * The device's last reported position and its address, posted by LocationService.
 */
public class LocationEvent {
    /**
     * Coordinates are BD-09, because LocationService requests bd09ll.
     */
    private final double latitude;
    private final double longitude;
    private final String address;

    public LocationEvent(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
