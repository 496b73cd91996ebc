/*
 * Reads the device's last known position through Google Play services, reverse-geocodes it and
 * keeps the result in one LGLocation that is also saved to shared preferences. getLocation starts
 * the sequence: it checks that Play services are usable, builds a GoogleApiClient that reports
 * back to this object, prepares a LocationRequest and connects. onConnected, like
 * onLocationChanged, then runs fetchLocation, which fills the shared LGLocation in place. Callers
 * read it through getLGLocation and finish with closeClient, which needs getLocation to have built
 * the client first.
 */
package com.lg.tnpsctamil.service;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.lg.tnpsctamil.pojos.LGLocation;
import com.lg.tnpsctamil.pojos.common.LGApplication;
import com.lg.tnpsctamil.utils.LGSharedPreferences;
import com.lg.tnpsctamil.utils.LogFlag;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class GEOLocationListener implements LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {


    private static final String TAG = GEOLocationListener.class.getName();
    /**
     * A single instance created in the constructor and updated in place by every successful
     * lookup, so a reference taken earlier through getLGLocation sees later values.
     */
    LGLocation lgLocation;
    private GoogleApiClient mGoogleApiClient;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    private LocationRequest mLocationRequest;
    /**
     * Milliseconds and metres, as LocationRequest reads them: updates every 10 s, never faster
     * than every 5 s, and only after the device moves at least 5 m.
     */
    private static int UPDATE_INTERVAL = 10000;
    private static int FATEST_INTERVAL = 5000;
    private static int DISPLACEMENT = 5;
    Activity activity;

    protected Location mobileLocation;

    public GEOLocationListener(Activity activity) {
        this.activity = activity;
        this.lgLocation = new LGLocation();
    }

    public void getLocation() {
        // Any exception from the check, the build or the connect is caught and at most logged, so
        // a failure leaves lgLocation with its previous values and no callback follows.
        try {
            // First we need to check availability of play services
            if (checkPlayServices()) {
                // Building the GoogleApi client
                buildGoogleApiClient();

                createLocationRequest();
                mGoogleApiClient.connect();

            }

        } catch (Exception e) {
            if (LogFlag.bLogOn) {
                Log.e(TAG, e.getMessage());
            }
        }

    }


    @Override
    public void onConnectionSuspended(int i) {
        mGoogleApiClient.connect();
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fix received here is stored, but fetchLocation reassigns mobileLocation from the
        // client's last known location before using it.
        mobileLocation = location;
        fetchLocation();
    }

    /**
     * Returns the locality of the latest fix. After an IOException from the geocoder it returns
     * null. Without location permission, when no fix is available, or when the geocoder returns no
     * address, the previous value is kept and preferences are not written.
     */
    private String fetchLocation() {
        // Proceeds when either fine or coarse permission is granted; only when both are denied
        // does it return early.
        if (ActivityCompat.checkSelfPermission(LGApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(LGApplication.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (LogFlag.bLogOn) {
                Log.i(TAG, "Geo location disabled");
            }
            // Without either permission the last location may not be read.
            return lgLocation.getLocation();
        } else {
            if (LogFlag.bLogOn) {
                Log.i(TAG, "Geo location enabled");
            }
        }
        // Reads the client's cached fix instead of waiting for a new one, so it needs a connected
        // client and yields null when no fix is cached.
        mobileLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (mobileLocation != null) {


            double latitude = mobileLocation.getLatitude();
            double longitude = mobileLocation.getLongitude();

            Geocoder geocoder = new Geocoder(LGApplication.getContext());

            try {
                List<Address> addressList;
                // Asks for at most one address, so the loop below runs zero or one time and
                // preferences are written at most once per lookup.
                addressList = geocoder.getFromLocation(latitude, longitude, 1);

                // The geocoder gives null or an empty list when it finds no address.
                for (Address address : addressList == null ? Collections.<Address>emptyList() : addressList) {
                    if (LogFlag.bLogOn) {
                        Log.d(TAG, address.toString());
                    }

                    if (LogFlag.bLogOn) {
                        Log.d(TAG, address.toString());
                    }
                    // Each value is copied as the geocoder gives it; an address lacking a postal
                    // code, for example, stores null there and overwrites any earlier value.
                    lgLocation.setLocation(address.getLocality());
                    lgLocation.setLatitude(latitude);
                    lgLocation.setLongitude(longitude);
                    lgLocation.setState(address.getAdminArea());
                    lgLocation.setCounty(address.getSubAdminArea());
                    lgLocation.setPostalCode(address.getPostalCode());
                    lgLocation.setCountryCode(address.getCountryCode());
                    lgLocation.setCountryName(address.getCountryName());
                    if (LogFlag.bLogOn) {
                        Log.d(TAG, lgLocation.toString());
                    }

                    // inserting current location into preferences
                    LGSharedPreferences.setResponsePreference(lgLocation, "CurrentLocation");
                }
            } catch (IOException e) {
                if (LogFlag.bLogOn) {
                    Log.e(TAG, e.getMessage());
                }
                // Only the locality is cleared; latitude, state and the other fields keep whatever
                // an earlier lookup stored.
                lgLocation.setLocation(null);
            }
        } else {
            if (LogFlag.bLogOn) {
                Log.i(TAG, "Not able to get Location");
            }
        }

        return lgLocation.getLocation();
    }

    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(LGApplication.getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();

    }

    public void onConnected(Bundle bundle) {
        fetchLocation();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logs, with no retry, so lgLocation keeps its earlier values until getLocation is
        // called again.
        if (connectionResult.getErrorMessage() != null) {
            if (LogFlag.bLogOn) {
                Log.e(TAG, connectionResult.getErrorMessage());
            }
        }


    }

    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);

    }


    /**
     * Method to verify google play services on the device: false when they are missing or out of
     * date, after offering the fix where the user can make it.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(LGApplication.getContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            return false;
        }
        return true;
    }

    public LGLocation getLGLocation() {
        if (LogFlag.bLogOn) {
            Log.i(TAG, "getLGLocation");
        }
        return lgLocation;
    }

    public void closeClient() {
        // Assumes getLocation already built the client; before that, or after a failed Play
        // services check on the first attempt, mGoogleApiClient is null.
        mGoogleApiClient.disconnect();
    }

}
