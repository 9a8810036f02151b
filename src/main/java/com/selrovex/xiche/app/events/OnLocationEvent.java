/*
 * Carries a city name together with a latitude and longitude. The constructor sets all three, and
 * each one can later be read or replaced through its own getter and setter. The 0.0 initialisers
 * never show, because the constructor always overwrites them.
 */
package com.selrovex.xiche.app.events;

public class OnLocationEvent {
    private String mCity;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;


    public OnLocationEvent(String city,double currentLat,double currentLon){
        mCurrentLat=currentLat;
        mCurrentLon=currentLon;
        mCity=city;
    }
    public String getCity(){
        return mCity;
    }

    public void setCity(String city){
        mCity = city;
    }

    public double getCurrentLat() {
        return mCurrentLat;
    }

    public void setCurrentLat(double currentLat) {
        mCurrentLat = currentLat;
    }

    public double getCurrentLon() {
        return mCurrentLon;
    }

    public void setCurrentLon(double currentLon) {
        mCurrentLon = currentLon;
    }
}
