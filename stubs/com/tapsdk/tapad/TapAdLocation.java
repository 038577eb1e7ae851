/* Stand-in for the TapAd SDK (the ad service is not rebuilt here): a location the app hands in. */
package com.tapsdk.tapad;

public class TapAdLocation {
    public final double latitude;
    public final double longitude;
    public final double accuracy;

    public TapAdLocation(double latitude, double longitude, double accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
