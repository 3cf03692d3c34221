package com.quamelor.eda.floating_button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.quamelor.eda.MainActivity;
import com.quamelor.eda.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FloatingButtonServiceTest {

    Application app;
    FloatingButtonService service;
    NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the chat page was left: it turned the floating button on
        PrefsUtil.setPref(app, "start_float_service", true);
        // The launcher is in front, so the app counts as left.
        foreground("com.android.launcher");
        service = Robolectric.buildService(FloatingButtonService.class).create().get();
        service.onStartCommand(new Intent(), 0, 1);
    }

    @After
    public void tearDown() {
        // Stops the poller thread so it does not run past the test.
        service.timer.cancel();
    }

    void foreground(String packageName) {
        ActivityManager.RunningAppProcessInfo top = new ActivityManager.RunningAppProcessInfo(packageName, 1, new String[]{packageName});
        top.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(top));
    }

    /**
     * Up to 100 rounds of 50 ms, about 5 seconds. It does not fail on timeout, so the caller's
     * assertions report it.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void leavingTheAppShowsNotificationAndOverlayWhoseTapOpensMainActivity() throws Exception {
        // The overlay is created by the poller, not by onStartCommand, so its creation has to be
        // awaited.
        waitFor(() -> service.floatingLayout != null);

        assertEquals(1, shadowOf(notifications).size());
        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("EDA Running", shadowOf(n).getContentText());
        assertEquals("Stop EDA", n.actions[0].title);
        assertTrue(service.floatingLayout.isAttachedToWindow());

        long t = SystemClock.uptimeMillis();
        // A down then an up at the same point 50 ms apart counts as a tap, not a drag.
        service.floatingIcon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        service.floatingIcon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void stopActionRemovesNotificationAndOverlay() throws Exception {
        waitFor(() -> service.floatingLayout != null && shadowOf(notifications).size() == 1);
        Notification n = shadowOf(notifications).getAllNotifications().get(0);

        // Sending the action only records a service start. The stop service is run by hand below.
        n.actions[0].actionIntent.send();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(FloatingButtonStopService.class.getName(), stop.getComponent().getClassName());
        Robolectric.buildService(FloatingButtonStopService.class, stop).create().startCommand(0, 1);
        // The notification and the overlay are removed asynchronously, so the test waits for both.
        waitFor(() -> shadowOf(notifications).size() == 0 && !service.floatingLayout.isAttachedToWindow());

        assertEquals(0, shadowOf(notifications).size());
        assertFalse(service.floatingLayout.isAttachedToWindow());
        // Default true, so this passes only if false was written.
        assertFalse(PrefsUtil.getPref(app, "start_float_service", true));
    }

    /** A cancelled timer takes no more tasks. */
    static void assertCancelled(Timer timer) {
        // java.util.Timer throws IllegalStateException when scheduling on a cancelled timer.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void anotherStartCommandOrDestroyStopsTheRunningPoller() {
        Timer first = service.timer;
        // A second start replaces the timer and must cancel the old one, or two pollers would run.
        service.onStartCommand(new Intent(), 0, 2);
        assertCancelled(first);

        // Destroy cancels whichever timer is current.
        service.onDestroy();
        assertCancelled(service.timer);
    }
}
