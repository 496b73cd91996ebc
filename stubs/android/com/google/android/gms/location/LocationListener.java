// Stand-in for Google Play services (location): the listener for location updates. No Google code.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
