/*
 * Static helpers shared across the app's screens. Priority codes are mapped between a "1"–"5" form
 * and a dispatcher string form, and storePriorityForTab also records in preferences which tab owns
 * each priority. Files are written through FileCipher into an EDA folder or the public Download
 * folder. Received messages are read aloud through one shared TextToSpeech engine, which
 * initTextToSpeech creates and shutdownTts releases. Between those two calls, the speak methods,
 * stopSpeaking and the utterance listener share the spoken flag, which decides whether a new
 * message is spoken or instead stops the current speech. The remaining methods build dialogs,
 * notifications, snackbars and toasts, and check dates, passwords, network state and reachability.
 */
package com.quamelor.eda.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationCompat;

import com.google.android.material.snackbar.Snackbar;
import com.quamelor.eda.MainActivity;
import com.quamelor.eda.MainApplication;
import com.quamelor.eda.R;
import com.quamelor.eda.service.FileCipher;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;

/**
 * Utility helpers for the EDA client app.
 */
public class EdaUtils {

    /**
     * Process-wide permission flags. updatePermissionFlags only ever sets them to true, and
     * nothing in this class sets them back to false.
     */
    public static boolean storageGranted = false;
    public static boolean calendarGranted = false;
    public static boolean locationGranted = false;
    public static boolean cameraGranted = false;
    public static boolean fullTabsAlertShown = false;
    public static boolean phoneGranted = false;
    public static boolean contactsGranted = false;
    public static boolean microphoneGranted = false;

    // Cleared when a trigger push arrives while the app is in the foreground.
    public static boolean triggerFlag = false;

    // Text-to-speech engine shared across activities and whether
    // anything is currently being spoken.
    static TextToSpeech tts;
    /**
     * Set to true by the speak methods just before speaking. Cleared by the utterance listener's
     * onDone, by stopSpeaking, or by setSpeechActive(false). While it is true, the next incoming
     * message stops speech instead of being spoken.
     */
    static boolean spoken = false;

    // Supported language codes.
    public static final String[] LANGUAGE_CODES = {"en", "es", "ja", "ko", "pt"};

    /**
     * Inverse of priorityCodeFor: turns a dispatcher code back into its 1–5 index, for example
     * "420" gives 3, and any code outside the five known ones gives 0. The code must not be null,
     * since a switch on a null String throws NullPointerException.
     */
    public static int priorityIndexFor(String numericCode) {
        int temp;

        switch (numericCode) {
            case "180":
                temp = 1;
                break;
            case "300":
                temp = 2;
                break;
            case "420":
                temp = 3;
                break;
            case "540":
                temp = 4;
                break;
            case "640":
                temp = 5;
                break;
            default:
                temp = 0;
        }
        return temp;
    }

    /**
     * Saves a byte array to a file at the given path and returns the File.
     * @param data      - content to be saved to disk
     * @param filePath  - path and file name as String
     * @return file as File, or null when it could not be written
     */

    public static File saveByteArrayToFile(byte[] data, String filePath){
        // An existing file at the path is overwritten. A missing parent directory makes
        // FileOutputStream throw, which lands in the catch and yields null, the result
        // downloadFile checks for.
        File file = new File(filePath);
        try{
            OutputStream os = new FileOutputStream(file);
            os.write(data);
            os.close();
        }
        catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return  file;
    }

    /**
     * creates a html page as String
     * @param context
     * @param body    - html body text
     * @return html page as String
     */
    public static String buildHtmlPage(Context context, String body) {
        // The body text colour follows the IS_DARK_THEME preference: "#333333" when it is true,
        // "#0277BD" otherwise. The body is inserted as given without escaping, and images are
        // stretched to the full width and height of their container.
        String text = "<html><head>"
                + "<style type=\"text/css\">body{color: "+ (PrefsUtil.getBoolean(context, "IS_DARK_THEME", false) ? "#333333" : "#0277BD") +";font-size:36dp;font-family:Verdana;height: auto;margin:0;padding:0;}" + "img{display: inline;height: 100%;width: 100%;}"
                + "</style></head>"
                + "<body>"
                + body
                + "</body></html>";
        return text;
    }

    /**
     * returns the priority code from a numeric String code
     * and stores the tab id for that priority
     * @param code - ie. "1", "2", etc
     * @return String - dispatcher specific priority code
     */
    public static String storePriorityForTab(Context context, String code, int tabId) {
        // "1" to "5" map to the same codes as priorityCodeFor, and each also stores tabId under
        // PRIORITY_TAB_n; for example code "3" with tabId 7 stores 7 under PRIORITY_TAB_3 and
        // returns "420". Any other code stores nothing and returns the empty string, and a null
        // code throws.
        String temp = "";
        switch (code) {
            case "1":
                temp = "180";

                PrefsUtil.putInt(context, "PRIORITY_TAB_1", tabId);
                break;
            case "2":
                temp = "300";

                PrefsUtil.putInt(context, "PRIORITY_TAB_2", tabId);
                break;
            case "3":
                temp = "420";

                PrefsUtil.putInt(context, "PRIORITY_TAB_3", tabId);
                break;
            case "4":
                temp = "540";

                PrefsUtil.putInt(context, "PRIORITY_TAB_4", tabId);
                break;
            case "5":
                temp = "640";

                PrefsUtil.putInt(context, "PRIORITY_TAB_5", tabId);
                break;
        }
        return temp;
    }

    /**
     * Removes the stored mobile number, links and file names from a message
     * @param originialMessage
     * @param context
     * @return String - sanitized text
     */
    private static String stripLinksAndFileNames(String originialMessage, Activity context) {
        // The result depends on three cases tried in order: text containing the stored mobile
        // number, text containing a space, and a single word.
        String text = originialMessage;
        // When the text contains the stored mobile number, only that number is removed and the
        // method returns at once, so links and file names in such a message are kept.
        if (originialMessage.contains(PrefsUtil.getString(context, "mobile_number", "#90*0"))) {
            text = originialMessage.replace(PrefsUtil.getString(context, "mobile_number", "") , "");
            return text;
        }

        if (originialMessage.contains(" ")) {
            String[] arr = originialMessage.split("\\s");
            for (int i = 0; i < arr.length; i++) {
                if (arr[i].contains("http://") ||
                        arr[i].contains("https://") ||
                        arr[i].contains("www.")) {
                    text = arr[i].replace(arr[i], "");
                    arr[i] = text;
                }
            }
            text = Arrays.toString(arr).replace("[", "")
                    .replace("]", "")
                    .replace(",", " ");
            return text;
        } else if (!originialMessage.contains(" ")) {
            if (originialMessage.contains("http://") ||
                    originialMessage.contains("https://") ||
                    originialMessage.contains("www.")) {
                text = "";
                return text;
            } else {
                try {
                    // file names of the known formats are not spoken
                    if (originialMessage.contains(".doc") || originialMessage.contains(".docx")) {
                        text = "";
                        return text;
                    } else if (originialMessage.contains(".pdf")) {
                        text = "";
                        return text;
                    } else if (originialMessage.contains(".ppt") || originialMessage.contains(".pptx")) {
                        text = "";
                        return text;
                    } else if (originialMessage.contains(".xls") || originialMessage.contains(".xlsx")) {
                        text = "";
                        return text;
                    } else if (originialMessage.contains(".zip") || originialMessage.contains(".rar")) {
                        text = "";
                        return text;
                    } else if (originialMessage.contains(".rtf")) {
                        text = "";
                        return text;
                    } else if (originialMessage.contains(".wav") || originialMessage.contains(".mp3")) {
                        text = "";
                        return text;
                    } else if (originialMessage.contains(".gif")) {
                        text = "";
                        return text;
                    } else if (originialMessage.contains(".jpg") || originialMessage.contains(".jpeg") || originialMessage.contains(".png")) {
                        text = "";
                        return text;
                    } else if (originialMessage.contains(".txt")) {
                        text = "";
                        return text;
                    } else if (originialMessage.contains(".3gp") || originialMessage.contains(".mpg") ||
                            originialMessage.contains(".mpeg") || originialMessage.contains(".mpe") ||
                            originialMessage.contains(".mp4") || originialMessage.contains(".avi")) {
                        text = "";
                        return text;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return text;
    }

    /**
     * Stores a 64x64 thumbnail of the file as Base64 in the preferences and
     * saves the file's content under /EDA/folderPath/
     *
     * @param originalFileName
     * @param plainFile
     * @param folderPath
     * @return String (File Path)
     */
    public static String saveThumbnailAndFile(String originalFileName, File plainFile, String folderPath) {
        // Builds /EDA/ under external storage first and only then /EDA/folderPath/. mkdir creates
        // a single level, so the parent has to exist before the subfolder can be made.
        File originalFile = Environment.getExternalStorageDirectory();
        File thumbnailFolder = new File(originalFile.getAbsolutePath() + "/EDA/");
        if (!thumbnailFolder.exists() && !thumbnailFolder.isDirectory()) {
            thumbnailFolder.mkdir();
        }

        thumbnailFolder = new File(originalFile.getAbsolutePath() + "/EDA/"
                                                                    + folderPath + "/");
        if (!thumbnailFolder.exists() && !thumbnailFolder.isDirectory()) {
            thumbnailFolder.mkdir();
        }

        // Only the name part of originalFileName is kept, so "a/b/photo.jpg" is written as
        // .../EDA/folderPath/photo.jpg.
        thumbnailFolder = new File(thumbnailFolder, new File(originalFileName).getName());

        try {
            // The plain file is decoded and scaled to a 64x64 PNG, which is stored Base64 in the
            // single BYTE_ARR_THUMB preference, replacing the thumbnail of whichever file was
            // saved before.
            Bitmap bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(plainFile.getAbsolutePath()), 64, 64);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            PrefsUtil.putString(MainApplication.appContext, "BYTE_ARR_THUMB", Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
            bitmap.recycle();
        }
        catch (Exception e){
            try {
                // clears the stored thumbnail when it cannot be created
                e.printStackTrace();
                // When decoding or compressing fails, as for a file that is not an image, the
                // preference is cleared so it does not keep the previous file's thumbnail.
                PrefsUtil.putString(MainApplication.appContext, "BYTE_ARR_THUMB", "");
            }
            catch (Exception e2){
                e2.printStackTrace();
                return thumbnailFolder.getAbsolutePath();
            }
        }

        try {
            // What is written to disk is whatever FileCipher.bytesForAppFolder returns for the
            // plain file, not the plain bytes. A failure here is only logged.
            byte[] encryptedBytes = FileCipher.bytesForAppFolder(plainFile);
            saveByteArrayToFile(encryptedBytes, thumbnailFolder.getAbsolutePath());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // The target path is returned whether or not the write succeeded, so callers cannot tell
        // from the result alone that the file exists.
        return thumbnailFolder.getAbsolutePath();
    }

    /**
     * Sets the permission flags for the permissions that are granted
     */
    public static void updatePermissionFlags() {
        // Six flags are refreshed here; calendarGranted and fullTabsAlertShown are not touched.
        // Each check only raises a flag, so one already true stays true.
        if (net.ralphpina.permissionsmanager.PermissionsManager.get().isCameraGranted()) {
            cameraGranted = true;
        }

        if (net.ralphpina.permissionsmanager.PermissionsManager.get().isContactsGranted()) {
            contactsGranted = true;
        }

        if (net.ralphpina.permissionsmanager.PermissionsManager.get().isStorageGranted()) {
            storageGranted = true;
        }

        if (net.ralphpina.permissionsmanager.PermissionsManager.get().isMicrophoneGranted()) {
            microphoneGranted = true;
        }

        if (net.ralphpina.permissionsmanager.PermissionsManager.get().isLocationGranted()) {
            locationGranted = true;
        }

        if (net.ralphpina.permissionsmanager.PermissionsManager.get().isPhoneGranted()) {
            phoneGranted = true;
        }
    }

    /**
     * Initializes the shared TextToSpeech engine
     * @param activity
     */
    public static void initTextToSpeech(Activity activity){
        // Initialize text-to-speech. This is an asynchronous
        // operation. The OnInitListener (second argument)
        // is called after initialization completes.
        tts = new TextToSpeech(activity.getApplicationContext(),
                null // TextToSpeech.OnInitListener
        );
        // A rate of 1 is the engine's normal speaking speed.
        tts.setSpeechRate(1);

        // This listener is the only place inside the engine's callbacks that clears spoken once an
        // utterance finishes.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

            }

            @Override
            public void onDone(String utteranceId) {
                // Clearing the flag here lets the next incoming message be spoken instead of
                // stopping speech.
                spoken = false;
            }

            @Override
            public void onError(String utteranceId) {

            }
        });
    }

    /**
     * @param activity
     * @param v
     */
    public static void showKeyboard(Activity activity, EditText v) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * show dialog alert message
     * @param msg                - Message to show in the alert
     * @param whichButton         - the dialog button that shows OK
     *                           it is based on BUTTON id's (BUTTON_POSITIVE = -1, BUTTON_NEGATIVE = -2)
     *                           when the dismiss button is pressed
     * @param finishOnDismiss    - true when the alert sends the user back to previous activity
     * @param activity
     */
    public static void showAlert(final Activity activity, String label, String msg, int whichButton, final boolean finishOnDismiss) {

        // A single button is placed in the slot given by whichButton and is labelled OK whatever
        // that slot is.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(label);
        alertDialog.setMessage(msg);
        // button id from previous activity will determine what happens when
        // button is pressed to dismiss
        alertDialog.setButton(whichButton, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only a press of OK finishes the activity; closing the dialog any other way
                // leaves the activity open.
                if (finishOnDismiss) {
                    activity.finish();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Shows a chat message of tab tabId in full in a dialog (a tap on a text message).
     */
    public static void showMessageDialog(String msg, int tabId, Activity activity) {
        // Uses the app name as the title and the positive button, and never finishes the activity.
        showAlert(activity, activity.getString(R.string.app_name), msg, DialogInterface.BUTTON_POSITIVE, false);
    }

    /**
     * Displays a web page in a full screen dialog once it has loaded
     * @param context
     * @param titleId               - title
     * @param urla
     */
    public static void showRatingDialog(Context context, String titleId, String urla) {
        try {
            // The dialog is not shown here. It appears only when a page finishes loading, from
            // onPageFinished below, so nothing is visible if the page never loads or an exception
            // is caught.
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
            dialog.setContentView(R.layout.webview_rating);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Not cancelable, so the back key does not close it; the close button is the way out.
            dialog.setCancelable(false);

            TextView title = (TextView) dialog.findViewById(R.id.titleTxt);
            title.setText(titleId);

            dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.eda_icon);
            WebView webView = (WebView) dialog.findViewById(R.id.webView);
            String url = urla;
            if (!url.contains("http")) {
                url = "http://" + urla;
            }

            webView.loadUrl(url);
            webView.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    dialog.show();
                }

                // Links clicked inside the page load in the same WebView instead of leaving the
                // dialog.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient());
            View closeBtn = dialog.findViewById(R.id.closeBtn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });

        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * displays the system notification for incoming message
     * @param context
     * @param messageText
     */
    public static void showNotification(Context context, String title, String messageText, boolean currentChatState) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the current time truncated to int, so each call posts its own notification
        // rather than replacing the last one, unless two calls fall in the same millisecond.
        int notificationId = (int) System.currentTimeMillis();
        //creation of notification channel for android oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // On Android O and later a notification has to name an existing channel, so the
            // channel the builder below refers to is created before posting.
            NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(context, MainActivity.class);

        // When currentChatState is true, the intent carries no extras or flags and simply opens
        // MainActivity. Otherwise it marks the launch as coming from an incoming message and
        // carries the title in "msg". The title appears only in that extra; the notification's own
        // title is fixed text.
        if(!currentChatState) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // marks the intent as opened from an incoming message notification
            intent.putExtra("data", "incoming");
            // also send along the title of the notification
            intent.putExtra("msg", title);

            // This replaces the earlier setFlags call, so the final flags are SINGLE_TOP together
            // with CLEAR_TOP. These bring an existing MainActivity to the top and hand it the
            // intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // Every call uses request code 0 with FLAG_UPDATE_CURRENT, so all these notifications
        // share one PendingIntent, and tapping any of them delivers the extras of the most recent
        // call.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder dBuilder =
                new NotificationCompat.Builder(context, "channel-01");
        dBuilder.setTicker("EDA")
                .setWhen(0L)
                .setAutoCancel(true)
                .setContentTitle("New Message - EDA")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.eda_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.eda_icon))
                .setContentText(messageText)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        Notification notif = dBuilder.build();
        // Lights are added to the defaults and flags after building, on top of DEFAULT_ALL.
        // FLAG_AUTO_CANCEL removes the notification once it is tapped.
        notif.defaults |= Notification.DEFAULT_LIGHTS;
        notif.flags |= Notification.FLAG_AUTO_CANCEL|Notification.FLAG_SHOW_LIGHTS;
        notificationManager.notify(notificationId, notif);
    }

    /**
     * show snackbar with message
     * @param activity
     */
    public static void showChatEndedSnackbar(View messageBoxLayoutBg, Activity activity) {
        try{
            // The message may wrap to six lines and is shown in white over the custom background.
            final Snackbar snackbar =  Snackbar.make(messageBoxLayoutBg, activity.getResources().getString(R.string.chat_ended), Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();

            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);

            textView.setMaxLines(6);
            textView.setTextColor(activity.getResources().getColor(R.color.white));
            snackbarView.setBackgroundResource(R.drawable.snackbar_bg);

            snackbarView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        // clears the layout behaviour once, before the first draw
                        @Override
                        public boolean onPreDraw() {
                            // Removing the listener inside its own callback keeps the cast and
                            // reset from repeating on later draws, and returning true lets the
                            // frame draw. The cast requires the snackbar's layout params to belong
                            // to a CoordinatorLayout.
                            snackbarView.getViewTreeObserver().removeOnPreDrawListener(this);
                            ((CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams()).setBehavior(null);
                            return true;
                        }
                    });
            snackbar.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Speaks a notice about a received file, based on its type
     * @param file
     * @param tabId
     * @param context
     */
    public static void announceReceivedFile(File file, int tabId, Activity context){
        String absolutePath = file.getAbsolutePath();
        String text;
        try {
            // Matching is by substring on the whole absolute path, and the first matching branch
            // wins. A name like "clip.png.zip" is announced as a document, because ".zip" is
            // tested before ".png". Paths matching none of the extensions are not announced at
            // all.
            if (absolutePath.contains(".doc") || absolutePath.contains(".docx")) {
                text = "You have received a new document."; // .doc
            } else if (absolutePath.contains(".pdf")) {
                text = "You have received a new document."; // .pdf
            } else if (absolutePath.contains(".ppt") || absolutePath.contains(".pptx")) {
                text = "You have received a new document."; // .ppt
            } else if (absolutePath.contains(".xls") || absolutePath.contains(".xlsx")) {
                text = "You have received a new document."; // .xls
            } else if (absolutePath.contains(".zip") || absolutePath.contains(".rar")) {
                text = "You have received a new document."; // .zip
            } else if (absolutePath.contains(".rtf")) {
                text = "You have received a new document."; // .rtf
            } else if (absolutePath.contains(".wav") || absolutePath.contains(".mp3")) {
                text = "You have received a new audio file."; // .wav
            } else if (absolutePath.contains(".gif")) {
                text = "You have received a new image file."; // .gif
            } else if (absolutePath.contains(".jpg") || absolutePath.contains(".jpeg") || absolutePath.contains(".png")) {
                text = "You have received a new image file."; // .jpg //.jpeg //.png
            } else if (absolutePath.contains(".txt")) {
                text = "You have received a new document."; // .txt
            } else if (absolutePath.contains(".3gp") || absolutePath.contains(".mpg") ||
                    absolutePath.contains(".mpeg") || absolutePath.contains(".mpe") ||
                    absolutePath.contains(".mp4") || absolutePath.contains(".avi")) {
                text = "You have received a new video file."; // .3gp //.mpg //.mpeg //.mpe //.mp4 //.avi
            } else {
                return;
            }

            // Goes through speakMessage, so the notice is spoken only when this tab is the current
            // one and nothing else is being spoken.
            speakMessage(text, tabId, context);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * speak text message
     * @param message
     * @param tabID
     * @param context
     */
    public static void speakMessage(String message, int tabID, Activity context) {
        // do not speak out loud
        if (TextUtils.equals("Task received. Pending pickup.", message) ||
                TextUtils.equals("Task Picked Up", message) ||
                TextUtils.equals("$fileRefresh", message)) {
            return;
        }
        // The tab on screen is read from the TAB_ID preference, which defaults to 0 when none is
        // stored.
        int currentTabId = PrefsUtil.getInt(context, "TAB_ID", 0);
        // a message arriving while speaking stops the speech instead
        if(isSpeaking()){
            // The incoming message is dropped here, not queued; it only ends the speech in
            // progress.
            stopSpeaking();
        } else {
            if(currentTabId == tabID){
                // Set before the engine check, so a second message arriving during this utterance
                // takes the stop branch above.
                spoken = true;
                if(tts != null) {
                    HashMap<String, String> params = new HashMap<>();
                    // The utterance id makes the engine report progress for this utterance, which
                    // is how onDone comes to clear spoken.
                    params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");
                    message = unescapeAngleBrackets(message);
                    // Escaped angle brackets are turned back into tags first, so jsoup strips them
                    // as markup and "&lt;b&gt;Hi&lt;/b&gt;" is spoken as "Hi". Without this step
                    // jsoup would decode them as literal text and the tags would be read aloud.
                    // QUEUE_FLUSH drops anything still queued.
                    tts.speak(htmlToText(message), TextToSpeech.QUEUE_FLUSH, params);
                }
            }
        }
    }

    /**
     * allows greater control over multi-threaded operation of speaking
     * text messages
     */

    public static void setSpeechActive(boolean active){
        // Lets callers outside this class mark speech as running or finished. Setting it to true
        // makes the next message stop speech instead of being spoken.
        spoken = active;
    }

    public static boolean isSpeaking(){
        return spoken;
    }

    /**
     * unescapes the angle brackets in
     * text
     * @param html
     * @return
     */
    public static String unescapeAngleBrackets(String html){
        // Only these two entities are converted; replaceAll treats the patterns as regular
        // expressions, which here match literally.
        return html.replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">");
    }

    /**
     * Checks whether the previously stored check time is on
     * the same day as now, and stores the current time
     * @param context
     * @return
     */
    public static boolean isSameDayAsLastCheck(Context context){
        // Returns true only when both times fall on the same day of the same year in the device
        // time zone.
        boolean sameDay = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentTime = sdf.format(new Date());
            Date dateNow = sdf.parse(currentTime);
            // The previous value is read before the new one is written, and a fixed default is
            // used when nothing is stored. A stored value that does not parse throws before the
            // write, so the method returns false and the stored value stays as it was.
            Date dateLast = sdf.parse(PrefsUtil.getString(context, "DATE_STRING", "2019-01-01 00:00:00"));
            // Every successful call overwrites the stored time, so a second call on the same day
            // returns true.
            PrefsUtil.putString(context, "DATE_STRING", currentTime);
            final Calendar cal1 = Calendar.getInstance();
            final Calendar cal2 = Calendar.getInstance();
            cal1.setTime(dateNow);
            cal2.setTime(dateLast);
            // Day of year and year are compared, so 23:59 and 00:01 of the next day count as
            // different days although they are minutes apart.
            sameDay = cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                    cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        }catch (Exception ignored){}
        return sameDay;
    }

    /**
     * reads file to byte array
     * @param file
     * @return
     */
    public static byte[] readFileBytesSafe(File file) {
        // The buffer is sized from the file length cast to int, and errors are only logged. A
        // missing file therefore has length 0 and gives an empty array instead of an exception.
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * stops the speaking
     */
    public static void stopSpeaking(){
        // The flag is cleared even when no engine exists or nothing is playing, so callers can
        // always use this to re-enable speaking.
        if (tts !=null && tts.isSpeaking()) {
            tts.stop();
        }
        spoken = false;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Use the window's decor view to grab the window token.
        View view = activity.getWindow().getDecorView();
        // The decor view's token belongs to the whole window, so this works whichever view holds
        // focus.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * used to download file from app and save
     * to Downloads folder for users operating
     * systems to open
     * @param filePath
     */
    public static boolean downloadFile(String filePath){
        // An empty or null path returns false before storage is touched.
        if(TextUtils.isEmpty(filePath)){
            return false;
        }
        // strip the file: scheme
        filePath = filePath.replace("file:", "");
        // Every "file:" in the string has already been removed, so "file:/sdcard/a.pdf" is opened
        // as "/sdcard/a.pdf".
        File source = new File(filePath);
        File originalFile = Environment.getExternalStorageDirectory();

        File downloadFolder = new File(originalFile.getAbsolutePath() + "/Download/");

        if (!downloadFolder.exists() && !downloadFolder.isDirectory()) {
            downloadFolder.mkdir();
        }

        // The copy keeps the source's file name and overwrites any file of that name already in
        // Download.
        File target = new File(downloadFolder, source.getName());
        String filePath2 = target.getAbsolutePath();

        try{
            byte[] decryptedArr = FileCipher.bytesForDownload(source);
            // The written bytes come from FileCipher.bytesForDownload, and true is returned only
            // when saveByteArrayToFile produced a file.
            return saveByteArrayToFile(decryptedArr, filePath2) != null;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public static void shutdownTts(){
        // The reference is kept after shutdown, so initTextToSpeech has to run again before speech
        // can work.
        if(tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    public static byte[] readFileBytesFromPath(String filePath) throws IOException {
        // Strips "file:" as downloadFile does, but unlike readFileBytesSafe any read error is
        // thrown to the caller.
        String newPah = filePath.replace("file:", "");
        File file = new File(newPah);
        return readFileBytes(file);
    }

    public static String htmlToText(String html){
        // jsoup drops the tags, decodes entities and returns the visible text with whitespace
        // collapsed.
        return org.jsoup.Jsoup.parse(html).text();
    }

    public static boolean isNetworkConnected(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        if (cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                // Only the CONNECTED state counts. A network still connecting, no active network
                // or a missing service all give false.
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static byte[] readFileBytes(File f) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(f, "r");
        byte[] b = new byte[0];
        try {
            long length = raf.length();
            // The int cast changes any length above Integer.MAX_VALUE, such as 3 GiB, which no
            // byte array can hold, so such files are refused.
            if (length != (int)length) { throw new IOException("File size >= 2 GB"); }

            b = new byte[(int)length];
            // readFully either fills the whole array or throws, and the finally block closes the
            // file on both paths.
            raf.readFully(b);
        } finally {raf.close();}
        return b;
    }

    public static JSONArray parseJsonArray(String response){
        try {
            // Malformed or null input is logged and null is returned, so callers must check;
            // jsonArrayToStrings accepts that null.
            return new JSONArray(response);
        }
        catch (Exception e){e.printStackTrace();}
        return null;
    }

    public static String[] jsonArrayToStrings(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }

        String[] array = new String[jsonArray.length()];
        for (int i = 0; i < array.length; i++) {
            // Non-string entries come back as their text, so [1,"a"] gives {"1","a"}.
            array[i] = jsonArray.optString(i);
        }

        return array;
    }



    public static ProgressDialog showProgressDialog(Activity activity) {
        // When offline, the user sees a warning alert and null is returned, so callers must check
        // before showing progress or dismissing.
        if (!isNetworkConnected(activity)) {
            showAlert(activity, "Warning !", "Connection Failed. Please try connecting again later.", DialogInterface.BUTTON_NEGATIVE, false);
            return null;
        }
        ProgressDialog pd = new ProgressDialog(activity);
        pd.show();
        pd.setCancelable(false);
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout is set after show() because the dialog builds its own default layout when
        // first shown, which would replace one set earlier. The transparent window background
        // leaves only this layout visible.
        pd.setContentView(R.layout.progress_dialog);
        return pd;
    }

    // maps a numeric code to the
    // priority dispatcher string
    public static String priorityCodeFor(String timeString) {
        String numeric;
        // Same mapping as storePriorityForTab but without storing anything, so "2" gives "300".
        // Unknown input gives the empty string, and null throws.
        switch (timeString) {
            case "1":
                numeric = "180";
                break;
            case "2":
                numeric = "300";
                break;
            case "3":
                numeric = "420";
                break;
            case "4":
                numeric = "540";
                break;
            case "5":
                numeric = "640";
                break;
            default:
                numeric = "";
        }
        return numeric;
    }

    public static void showToast(Context context, String text) {
        Toast toast = Toast.makeText(context,
                text, Toast.LENGTH_SHORT);
        View v = toast.getView();
        // Text toasts have no view to restyle from API 30 on.
        if (v != null) {
            // Makes the Toast background transparent
            v.setBackgroundColor(Color.TRANSPARENT);
            //Gets the TextView from the Toast so it can be editted
            TextView tv = (TextView) v.findViewById(android.R.id.message);
            // Removes the text shadow and makes the text white to suit the transparent background.
            tv.setShadowLayer(0,0,0,0);
            tv.setTextColor(Color.WHITE);
        }
        toast.show();
    }

    /**
     * speak text message
     *
     * @param message
     * @param tabID
     * @param context
     */
    public static void speakMessageIfTabActive(String message, int tabID, Activity context) {
        // do not speak out loud
        if (TextUtils.equals("Task received. Pending pickup.", message) ||
                TextUtils.equals("Task Picked Up", message) ||
                TextUtils.equals("$fileRefresh", message)) {
            return;
        }
        // Messages for a tab whose HERD flag is set are never spoken. This check, and the link and
        // file-name stripping below, are what set this method apart from speakMessage.
        if (isHerdTabEnabled(tabID, context)) {
            return;
        }

        int currentTabId = PrefsUtil.getInt(context, "TAB_ID", 0);

        // a message arriving while speaking stops the speech instead
        if(isSpeaking()){
            stopSpeaking();
        } else {
            if(currentTabId == tabID){
                spoken = true;
                if(tts != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");
                    message = unescapeAngleBrackets(message);
                    // HTML is converted to plain text before stripLinksAndFileNames, so links and
                    // file names are found in the visible text rather than inside tags.
                    tts.speak(stripLinksAndFileNames(htmlToText(message), context), TextToSpeech.QUEUE_FLUSH, params);
                }
            }
        }
    }

    private static boolean isHerdTabEnabled(int tab, Activity context) {
        // Only tabs 2 to 5 have a flag; tab 1 and any other number are never treated as enabled.
        switch (tab) {
            case 2:
                return PrefsUtil.getBoolean(context, "HERD_TAB_2", false);
            case 3:
                return PrefsUtil.getBoolean(context, "HERD_TAB_3", false);
            case 4:
                return PrefsUtil.getBoolean(context, "HERD_TAB_4", false);
            case 5:
                return PrefsUtil.getBoolean(context, "HERD_TAB_5", false);
            default:
                return false;
        }
    }

    public static boolean isInternetReachable() {

        // blocks until the ping finishes

        boolean isInternetReachable = false;
        try {
            // Runs the system ping for a single packet to the host from UserSession. Exit status 0
            // means a reply came back; any other status, or an I/O or interrupt error, gives
            // false.
            Process mProcess = Runtime.getRuntime().exec("/system/bin/ping -c 1 " + new UserSession().getPingHost());

            int mExitValue = mProcess.waitFor();
            if (mExitValue == 0) {
                isInternetReachable = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return isInternetReachable;
    }

    public static boolean isDateExpired(String expDate) {
        if(TextUtils.isEmpty(expDate)){
            return false;
        }
        try {
            // The input is expected in the form Date.toString prints, with English day and month
            // names and a zone name.
            SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("gmt"));
            String nowDate = formatter.format(new Date());
            // Formatting the current time and parsing it back drops the milliseconds, so now and
            // the expiry are compared at whole-second precision.
            Date finalNowDate = formatter.parse(nowDate);
            Date finalExpDate = formatter.parse(expDate);

            // before is strict, so an expiry equal to the current second is not yet expired. Empty
            // or unparseable input also counts as not expired.
            if (finalExpDate.before(finalNowDate)) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean isStrongPassword(String pass) {
        // at least 8 characters with a digit, a letter and a special character, no whitespace
        String patterns = "(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[@#$%^&+=!*(),-./:;<>?_'{|}~])(?=\\S+$).{8,}";
        // The lookaheads require a digit, a letter, one of the listed symbols and no whitespace,
        // and .{8,} sets the length. "abcdefg1!" passes, "abcdefgh1" fails for lack of a symbol,
        // and "abc 1234!" fails for the space. A null password throws.
        if (pass.matches(patterns)) {
            return true;
        }
        return false;
    }

    public static String formatTimestamp(String timestamp) {
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String finalDate = null;

        // Month names and AM/PM follow the default locale, so a time part of "14:05:00" is shown
        // as "2:05 PM".
        SimpleDateFormat sdfOutput = new SimpleDateFormat("MMM dd, yy h:mm a");

        try {
            String inputDateStr = timestamp;
            Date date = sdfInput.parse(inputDateStr);
            // Null is returned when the input does not match "yyyy-MM-dd HH:mm:ss", so callers
            // must handle it.
            finalDate = sdfOutput.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalDate;
    }
}
