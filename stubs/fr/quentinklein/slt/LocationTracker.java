/*
 * Stand-in for quentin7b's android-location-tracker (JitPack only, not served here), written from
 * this app's calls: listens to the platform LocationManager on the providers its settings allow and
 * reports each fix; with no fix within a minute of starting it reports a timeout.
 */
package fr.quentinklein.slt;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class LocationTracker implements LocationListener {

    private static final long TIMEOUT_MS = 60 * 1000L;

    private final LocationManager locationManager;
    private final TrackerSettings settings;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean found;

    public LocationTracker(Context context, TrackerSettings settings) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.settings = settings;
    }

    public abstract void onLocationFound(Location location);

    public abstract void onTimeout();

    public void startListening() {
        try {
            if (settings.useGPS)
                listen(LocationManager.GPS_PROVIDER);
            if (settings.useNetwork)
                listen(LocationManager.NETWORK_PROVIDER);
            if (settings.usePassive)
                listen(LocationManager.PASSIVE_PROVIDER);
        } catch (SecurityException e) {
            e.printStackTrace();
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!found)
                    onTimeout();
            }
        }, TIMEOUT_MS);
    }

    private void listen(String provider) {
        if (locationManager.getAllProviders().contains(provider)) {
            locationManager.requestLocationUpdates(provider, settings.timeBetweenUpdates,
                    settings.metersBetweenUpdates, this, Looper.getMainLooper());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        found = true;
        onLocationFound(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
