/*
 * Looks up the device's last known location, using the network provider first and GPS second. The
 * constructor runs getLocation once. That call sets the provider flags, registers this object for
 * location updates and copies the cached fix into lastLocation, latitude and longitude.
 * canGetLocation then reports whether either provider was on. The update callbacks are empty, so
 * values come only from getLastKnownLocation at the moment getLocation runs. stopUsingGps drops
 * the update registration that getLocation made.
 */
package com.quamelor.eda.gps;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.quamelor.eda.crash.ErrorReporter;

public class GpsTracker extends Service implements LocationListener {

    private final Context context;

    // flag for GPS status
    boolean gpsEnabled = false;

    // flag for network status
    boolean networkEnabled = false;

    // whether any location provider is enabled
    boolean locationAvailable = false;

    /**
     * Holds the latest fix read by getLocation and keeps it between calls, so a later call can
     * return an earlier fix when no provider supplies a new one.
     */
    Location lastLocation;
    double latitude;
    double longitude;

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;

    // Declaring a Location Manager
    protected LocationManager locationManager;

    public GpsTracker(Context context) {
        this.context = context;
        getLocation();
    }

    /**
     * Returns null early when neither location permission is granted, but that check is only on
     * the network path. locationAvailable is already true by then, so canGetLocation can be true
     * while this returns null.
     */
    public Location getLocation() {
        try {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (gpsEnabled || networkEnabled) {

                locationAvailable = true;

                // first get location from Network Provider
                if (networkEnabled) {
                	if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        	                && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                		return null;
                	}
                	locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }

                // if GPS Enabled get lat/long using GPS Services
                if (gpsEnabled) {
                    // GPS is consulted only when the network provider gave no cached fix. For
                    // example, with both providers on and a network fix present, the GPS provider
                    // is never registered.
                    if (lastLocation == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);

                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception is handed to ErrorReporter, and the method still returns whatever
            // lastLocation held.
            new ErrorReporter(context, e);
        }

        return lastLocation;
    }

    /**
     * Stops the location updates this tracker asked for.
     */
    public void stopUsingGps() {
        if (locationManager != null)
            locationManager.removeUpdates(this);
    }

    /**
     * Returns the availability of the gps/network information.
     * @return either true if the info is available and false if not.
     */
    public boolean canGetLocation(){
        // Reflects only the provider check of the latest getLocation call, not whether a fix was
        // actually obtained.
        return this.locationAvailable;
    }

    /**
     * Updates requested in getLocation arrive here and are discarded, so fresh fixes never reach
     * lastLocation.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Returns null so the tracker cannot be bound; LocationService creates it directly with new
     * and a Context.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
}
