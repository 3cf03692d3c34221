package com.quamelor.eda.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.quamelor.eda.R;
import com.quamelor.eda.actions.travel.TravelInsuranceActivity;
import com.quamelor.eda.database.AppDatabaseHelper;
import com.quamelor.eda.util.PrefsUtil;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * Runs LocationService's timer task by hand under a moved default time zone against a local
 * backend, then checks what lands in eda.db and in the notification tray.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    Application app;
    BackendServer backend;
    LocationService service;
    NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        backend = BackendServer.start(0);
        // The position set below, 19.09, 72.86, is expected back in the first test with this
        // address in lower case.
        backend.addPlace(19.0896, 72.8656, "Terminal 2, Airport Road, Mumbai");
        PrefsUtil.setPref(app, "SERVER_URL", backend.getUrl());
        // the device's position, as the network provider reports it
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(19.09);
        here.setLongitude(72.86);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        service = Robolectric.buildService(LocationService.class).create().get();
    }

    @After
    public void tearDown() {
        // tearDown runs after every test, and tests that never call onStartCommand may leave the
        // timer null.
        if (service.timer != null) service.timer.cancel();
        backend.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s. The main looper is idled each round so results
        // posted to it run. It returns quietly on timeout, so callers assert for themselves.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Rows of an eda.db query, each as its column texts. */
    List<List<String>> rows(String sql) {
        AppDatabaseHelper helper = new AppDatabaseHelper(app);
        List<List<String>> rows = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                List<String> row = new ArrayList<>();
                // Every column is read as text, so coordinates come back as "19.09" and an absent
                // value as null.
                for (int i = 0; i < c.getColumnCount(); i++) row.add(c.getString(i));
                rows.add(row);
            }
        } finally {
            helper.close();
        }
        return rows;
    }

    /** Moves the device's position, as the network provider reports it. */
    void at(double latitude, double longitude) {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /**
     * Moves the device's clock to the given minutes past {@code start} (a local minute): the app
     * reads the time as new Date() in the default zone, which is set that far ahead.
     */
    static void clock(long start, int minutes) {
        // The offset is the target local time plus 1 s minus now. new Date() in this zone then
        // reads 1 s past the target minute and stays in that minute for 59 more seconds. With
        // start 10:03 and minutes 5, the clock reads 10:08:01. The int cast holds offsets up to
        // about 24 days.
        TimeZone.setDefault(new SimpleTimeZone((int) (start + minutes * 60000L + 1000 - new Date().getTime()), "moved"));
    }

    /** One tick of the service's timer, at the given minutes past start; waits for its result. */
    void tick(long start, int minutes, BooleanSupplier done) throws InterruptedException {
        clock(start, minutes);
        // Runs the task on the test thread instead of waiting five real minutes for the timer.
        service.timerTask.run();
        waitFor(done);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void eachTickAtAListedPlaceIsStoredAndHalfAnHourThereNotifiesTravelInsuranceOnceADay() throws Exception {
        // "airport" occurs in the Terminal 2 address, while the Gateway address contains none of
        // the three.
        backend.addServerAddress("harbour");
        backend.addServerAddress("airport");
        backend.addServerAddress("station");
        backend.addPlace(18.92, 72.83, "Gateway of India, Mumbai");
        TimeZone zone = TimeZone.getDefault();
        long now = new Date().getTime();
        // Local wall-clock milliseconds floored to a whole minute: 10:03:27.400 becomes
        // 10:03:00.000.
        long start = (now + zone.getOffset(now)) / 60000 * 60000;
        try {
            clock(start, 0);
            // Starting records the current place at once, so no tick is run before the first row
            // is awaited.
            service.onStartCommand(new Intent(), 0, 1);
            // the timer ticks every five minutes (the JDK keeps a fixed-delay period negated)
            assertEquals(-300000L, (long) ReflectionHelpers.getField(service.timerTask, "period"));
            waitFor(() -> rows("select * from location").size() == 1);
            assertEquals(Arrays.asList(Arrays.asList("19.09", "72.86", "terminal 2, airport road, mumbai")),
                    rows("select latitude, longitude, address from location"));

            // a place not on the list clears the rows
            at(18.92, 72.83);
            tick(start, 5, () -> rows("select * from location").isEmpty());

            // back at the airport every five minutes: the seventh row spans half an hour
            at(19.09, 72.86);
            // Ticks at minutes 10 to 35 store rows one to six, which span at most 25 minutes.
            for (int i = 1; i <= 6; i++) {
                final int stored = i;
                tick(start, 5 + 5 * i, () -> rows("select * from location").size() == stored);
                assertEquals(0, shadowOf(notifications).size());
            }
            // The seventh row, at minute 40, makes the rows span 40 - 10 = 30 minutes.
            tick(start, 40, () -> shadowOf(notifications).size() > 0);
            // each tick's tracker stopped the updates of the one before
            LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());

            Notification n = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals("Travel Insurance", shadowOf(n).getContentText());
            // Notifying clears the stored rows and leaves one row in the notification table.
            assertEquals("[]", rows("select * from location").toString());
            assertEquals(1, rows("select * from notification").size());
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            TravelInsuranceActivity screen = Robolectric.buildActivity(TravelInsuranceActivity.class, tap).setup().get();
            assertEquals("Travel Insurance", ((TextView) screen.findViewById(R.id.travelInsuranceMessage)).getText().toString());

            // already notified today: a later tick neither records nor notifies
            clock(start, 45);
            service.timerTask.run();
            shadowOf(Looper.getMainLooper()).idle();
            // Nothing changes here to wait for, so background work gets a fixed 500 ms between two
            // idles before the absence is checked.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[]", rows("select * from location").toString());
            assertEquals(1, shadowOf(notifications).size());

            // Destroying the service removes the one update listener that was left.
            service.onDestroy();
            assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        } finally {
            // clock() changes the JVM-wide default zone, and restoring it keeps later tests on
            // real time.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void sevenStaysSpanningAnHourAndAHalfDoNotNotify() {
        TimeZone zone = TimeZone.getDefault();
        long now = new Date().getTime();
        long start = (now + zone.getOffset(now)) / 60000 * 60000;
        try {
            // Seven rows whose first and last are 90 minutes apart, while the last six span only
            // 25. Unlike minutes 10 to 40 in the first test, no notification follows.
            for (int minutes : new int[]{0, 65, 70, 75, 80, 85, 90}) {
                clock(start, minutes);
                service.saveLocation("terminal 2, airport road, mumbai", 19.09, 72.86, "gps", true);
            }
            assertEquals(0, shadowOf(notifications).size());
            assertEquals(7, rows("select * from location").size());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void onWifiTheScannedSsidMatchingTheServerListIsStoredOffTheMainThread() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ScanResult cafe = new ScanResult();
        cafe.SSID = "CafeGuest";
        ScanResult office = new ScanResult();
        office.SSID = "OfficeNet-5G";
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(cafe, office));

        // an empty server list matches no network: the row of an earlier match is cleared
        service.saveLocation("OfficeNet-5G", 0, 0, "wifi", true);
        // Message 0 runs one tick through the handler. On wifi, that tick compares the scanned
        // SSIDs with the server list.
        service.handler.sendEmptyMessage(0);
        waitFor(() -> rows("select * from location").isEmpty());
        assertEquals("[]", rows("select * from location").toString());

        // the server is busy: the tick returns at once and the list is awaited on another thread
        backend.addServerAddress("HomeNet");
        // "OfficeNet" is a prefix of the scanned "OfficeNet-5G", and "HomeNet" is not scanned at
        // all.
        backend.addServerAddress("OfficeNet");
        CountDownLatch held = new CountDownLatch(1), ticked = new CountDownLatch(1);
        AtomicBoolean tickWaited = new AtomicBoolean();
        // Holds the backend's monitor for up to 3 s. If the tick blocked on that monitor, ticked
        // would not be counted down in time and tickWaited would become true.
        Thread busy = new Thread(() -> {
            synchronized (backend) {
                held.countDown();
                try {
                    tickWaited.set(!ticked.await(3, TimeUnit.SECONDS));
                } catch (InterruptedException ignored) {
                }
            }
        });
        busy.start();
        // Ticks only once the monitor is held; otherwise the tick could finish before the server
        // is busy.
        held.await();
        service.handler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
        ticked.countDown();
        busy.join();
        assertFalse(tickWaited.get());
        // The row can appear only after the busy thread has let go.
        waitFor(() -> !rows("select * from location").isEmpty());

        // A wifi row stores the full SSID as its address and has no latitude.
        assertEquals("[[null, OfficeNet-5G]]", rows("select latitude, address from location").toString());
    }
}
