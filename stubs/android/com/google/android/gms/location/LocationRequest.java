// Stand-in for Google Play services (location): LocationRequest, the wanted quality of location updates.
// No Google code; the values are not kept (the fused location stand-in only gives the last known fix).
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /**
     * Negative values pass here; Play services throws IllegalArgumentException for them.
     */
    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        return this;
    }
}
