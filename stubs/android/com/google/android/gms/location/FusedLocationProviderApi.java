// Stand-in for Google Play services (location): the fused location provider. No Google code: it asks the
// platform's android.location.LocationManager for the last known fix of the gps and network providers.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    /**
     * The newer of the gps and network providers' last known locations, or null when neither has one
     * (or the app may not read them).
     */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                // No location permission, or no such provider on this device: it gives no fix.
                location = null;
            }
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
