/*
 * Serves as the target of the notification's Stop EDA action: it clears start_float_service and
 * sets remove_float_and_notification, which FloatingButtonService's handler reads on its next tick
 * to cancel the notification and remove the overlay once.
 */
package com.quamelor.eda.floating_button;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.quamelor.eda.crash.ErrorReporter;
import com.quamelor.eda.util.PrefKeys;

public class FloatingButtonStopService extends Service {

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            prefs = getSharedPreferences(PrefKeys.PREFS_NAME, MODE_PRIVATE);
            prefsEditor = prefs.edit();

            prefsEditor.putBoolean("start_float_service", false);
            prefsEditor.putBoolean("remove_float_and_notification", true);
            prefsEditor.commit();

        } catch (Exception e) {
            new ErrorReporter(this.getBaseContext(), e);
        }
        return START_STICKY;
    }
}
