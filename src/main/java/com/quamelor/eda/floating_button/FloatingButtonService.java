/*
 * Shows an overlay icon and an ongoing notification while the start_float_service preference is
 * true and the helper reports a package other than the app's own on top, and hides both when the
 * app's own package returns. onStartCommand starts a Timer that makes PollTask post an empty
 * message to handler once per second, and handler does all notification and window work on the
 * main thread. The state lives in SharedPreferences flags: float_notified and removed record what
 * is shown, notify_number and float_notification_number track notification ids, and
 * remove_float_and_notification asks for a one-time teardown after the service is switched off.
 */
package com.quamelor.eda.floating_button;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.NotificationCompat;

import com.quamelor.eda.MainActivity;
import com.quamelor.eda.R;
import com.quamelor.eda.crash.ErrorReporter;
import com.quamelor.eda.util.IpAddressHelper;
import com.quamelor.eda.util.PrefKeys;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({"HandlerLeak", "InlinedApi", "ClickableViewAccessibility", "RtlHardcoded"})
public class FloatingButtonService extends Service {
    ImageView floatingIcon;

    PollTask pollTask;
    // Replaced on each start command and cancelled in onDestroy; the same PollTask is never
    // scheduled twice because a new one is built per start.
    Timer timer;

    // SharedPreference instances
    SharedPreferences prefs;
    // One editor is reused for every flag write, and each group of writes ends with commit(),
    // which writes before returning.
    SharedPreferences.Editor prefsEditor;

    // These are set by addFloatingView and read by the drag listener and removeFloatingView;
    // floatingLayout stays null until the first overlay is added, which lets removeFloatingView
    // skip the window call before then.
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;
    LinearLayout floatingLayout = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null so clients cannot bind; the service runs only through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            prefs = getSharedPreferences(PrefKeys.PREFS_NAME, MODE_PRIVATE);
            prefsEditor = prefs.edit();

            final Calendar c = Calendar.getInstance();
            pollTask = new PollTask();
            if (timer != null)
                timer.cancel();
            timer = new Timer();
            // Polls once per second starting immediately. A new start command first cancels the
            // running Timer, so repeated starts leave one poller.
            timer.schedule(pollTask, c.getTime(), 1000);

        } catch (Exception e) {
            new ErrorReporter(this.getApplicationContext(), e);
            // On a setup failure the error is reported and the overlay reset below is skipped.
            return START_STICKY;
        }

        try {
            // Detaches any overlay from an earlier start and sets removed to true; its exceptions
            // are ignored so the service still returns START_STICKY.
            removeFloatingView();
        } catch (Exception e) {
        }
        // START_STICKY has the system recreate the service after it is killed and call
        // onStartCommand again, which rebuilds the timer.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops further polls; otherwise the Timer thread would keep posting to handler after the
        // service is destroyed.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    // Runs on the Timer's background thread, so it only posts message 0 and leaves view and
    // notification work to handler.
    class PollTask extends TimerTask {

        @Override
        public void run() {
            try {
                handler.sendEmptyMessage(0);
            } catch (Exception e) {
                new ErrorReporter(getBaseContext(), e);
            }
        }
    }

    // Created with the no-argument constructor while the service is being constructed, so it is
    // tied to the main thread's Looper, where window and view changes are allowed.
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The service acts only while start_float_service is true; FloatingButtonStopService
            // sets it to false.
            if (prefs.getBoolean("start_float_service", false)) {
                try {
                    IpAddressHelper ip = new IpAddressHelper(getBaseContext());
                    String packageName = ip.getTopPackageName();
                    boolean removed = prefs.getBoolean("removed", false);
                    boolean isNotified = prefs.getBoolean("float_notified", false);

                    // Another package is on top: the overlay and notification are shown once, and
                    // float_notified then blocks repeats on later ticks until the app's own
                    // package is seen again.
                    if (!packageName.equals("com.quamelor.eda")) {
                        if (!isNotified) {
                            try {
                                // Drops any earlier overlay before a new one is added so only one
                                // is attached; exceptions from the removal are ignored.
                                removeFloatingView();
                            } catch (Exception e) {
                            }
                            showNotification();
                            addFloatingView();
                        }

                    } else {
                        // The app's own package is on top: if the overlay was shown and not yet
                        // removed, cancelNotification resets float_notified so the next switch
                        // away shows it again.
                        if (isNotified && !removed) {
                            cancelNotification();
                            removeFloatingView();
                        }
                    }
                } catch (Exception e) {
                    new ErrorReporter(getBaseContext(), e);
                }
            } else {
                // Switched off: the teardown runs once and the flag is cleared so later ticks do
                // nothing.
                if (prefs.getBoolean("remove_float_and_notification", false)) {
                    cancelNotification();
                    removeFloatingView();
                    prefsEditor.putBoolean("remove_float_and_notification", false);
                    prefsEditor.commit();
                }
            }
        }
    };

    void showNotification() {
        Intent notificationIntent = new Intent(getBaseContext(), FloatingButtonStopService.class);
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for the stop service, and
        // FLAG_IMMUTABLE keeps senders from changing the intent; Android 12 and later require a
        // mutability flag.
        PendingIntent closeNotificationPendingIntent = PendingIntent.getService(this,
                0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Channels exist only from Android 8; the builder below must use the same channel id as
        // the one created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getBaseContext().getSystemService(Service.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("com.eda-01", "EDA Channel", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getBaseContext(), "com.eda-01")
                .setContentIntent(null)
                .setSmallIcon(R.drawable.eda_icon)
                .setTicker("EDA")
                .setWhen(0L)
                .setContentTitle("EDA")
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText("EDA Running"))
                .setContentText("EDA Running")
                .addAction(R.drawable.close_24,
                        "Stop EDA",
                        closeNotificationPendingIntent);

        Notification notification = builder.build();

        notification.defaults |= Notification.DEFAULT_LIGHTS;

        // FLAG_NO_CLEAR keeps clear-all from removing the notification; cancelNotification removes
        // it by id.
        notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_SHOW_LIGHTS;

        //Check notification number exists or not. If not, set notify number as 0
        int notificationNumber = prefs.getInt("notify_number", 0);

        NotificationManager notificationManager =
                (NotificationManager) getBaseContext().getSystemService(Service.NOTIFICATION_SERVICE);

        // Ids grow with each show: with notify_number at 3 this posts id 3, saves 3 as
        // float_notification_number for cancelNotification and stores 4 for the next show.
        notificationManager.notify(notificationNumber, notification);

        //Save notification id, isNotified into shared preference file
        prefsEditor.putInt("float_notification_number", notificationNumber);
        prefsEditor.putInt("notify_number", notificationNumber + 1);
        prefsEditor.putBoolean("float_notified", true);
        prefsEditor.commit();

        Log.d(PrefKeys.LOG_TAG, "Notification sent successfully.");

    }

    void addFloatingView() {

        try {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

            floatingLayout = new LinearLayout(getBaseContext());
            floatingLayout.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            floatingIcon = new ImageView(getBaseContext());
            floatingIcon.setImageResource(R.drawable.eda_default);

            // TYPE_APPLICATION_OVERLAY is the overlay window type from Android 8 and TYPE_PHONE
            // before it; FLAG_NOT_FOCUSABLE lets key input go to the window below.
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            //Specify the float visibility at top left corner
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.x = 0;
            layoutParams.y = 100;

            //Add floating button move listener to move float anywhere on the screen
            floatingIcon.setOnTouchListener(new View.OnTouchListener() {
                // Window position and raw touch point captured on ACTION_DOWN, the base for every
                // later move and the click test.
                private int startLayoutX, startLayoutY;
                private float touchDownX, touchDownY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //Get initial window position
                            startLayoutX = layoutParams.x;
                            startLayoutY = layoutParams.y;
                            //Get initial x-y coordinations of touch on the screen
                            touchDownX = event.getRawX();
                            touchDownY = event.getRawY();
                            return true;

                        case MotionEvent.ACTION_UP:
                            float diffX = touchDownX - event.getRawX();
                            float diffY = touchDownY - event.getRawY();

                            //If diff distance x and y less than 5px, then calling as click event
                            if (Math.abs(diffX) < 5 && Math.abs(diffY) < 5) {
                                // NEW_TASK is needed to start an activity from a service context,
                                // and CLEAR_TOP clears activities above an existing MainActivity
                                // in its task.
                                Intent intent = new Intent(FloatingButtonService.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                            return true;

                        case MotionEvent.ACTION_MOVE:
                            //Calculate new position (offset) of the window float
                            int offsetX = (int) (event.getRawX() - touchDownX);
                            // Example: down at raw (200, 300) with the window at (0, 100), then a
                            // move to (250, 280) gives offset (50, -20) and places the window at
                            // (50, 80).
                            int offsetY = (int) (event.getRawY() - touchDownY);

                            //New position on the screen of float
                            layoutParams.x = startLayoutX + offsetX;
                            layoutParams.y = startLayoutY + offsetY;

                            //Move float window
                            windowManager.updateViewLayout(floatingLayout, layoutParams);
                            return true;
                    }
                    // Other actions, such as ACTION_CANCEL, are not consumed.
                    return false;
                }
            });
            
            floatingLayout.addView(floatingIcon, layoutParams1);

            // Adding an overlay window needs the draw-over-other-apps permission; any failure is
            // reported and removed is left as it was.
            windowManager.addView(floatingLayout, layoutParams);

            prefsEditor.putBoolean("removed", false);
            prefsEditor.commit();

        } catch (Exception e) {
            new ErrorReporter(this.getBaseContext(), e);
        }
    }

    void cancelNotification() {
        // Uses the id saved by showNotification; with no saved id it cancels id 0.
        int notificationNumber = prefs.getInt("float_notification_number", 0);

        NotificationManager notificationManager = (NotificationManager)
                getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationNumber);

        prefsEditor.putBoolean("float_notified", false);
        prefsEditor.commit();
    }

    void removeFloatingView() {
        // Before the first addFloatingView nothing is attached, so only the flag is written.
        if (floatingLayout != null) {
            windowManager.removeView(floatingLayout);
        }
        prefsEditor.putBoolean("removed", true);
        prefsEditor.commit();
    }
}
