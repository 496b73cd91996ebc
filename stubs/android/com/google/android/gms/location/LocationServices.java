// Stand-in for Google Play services (location): LocationServices. No Google code; the fused location
// provider hands on to the platform's android.location.LocationManager.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/**
 * Play services also has GeofencingApi and SettingsApi.
 */
public class LocationServices {
    public static final Api API = new Api(false);

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
