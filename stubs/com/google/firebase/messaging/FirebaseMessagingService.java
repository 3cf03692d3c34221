/*
 * Stand-in for firebase-messaging's FirebaseMessagingService (the library is not served and
 * Firebase Cloud Messaging is a host that cannot be had). A push reaches the app the way the
 * service hands it over: onMessageReceived with a RemoteMessage holding the push's data map, or
 * onNewToken with a new registration token. Starting the service with the MESSAGING_EVENT action
 * (data in the extras) or the NEW_TOKEN action (extra "token") delivers them on a worker thread;
 * binding returns a plain Binder.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {

    private static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    private final IBinder binder = new Binder();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        executor.execute(() -> {
            if (intent != null && ACTION_MESSAGE.equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            } else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            }
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
