package com.quamelor.eda.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.quamelor.eda.LoginActivity;
import com.quamelor.eda.MainActivity;
import com.quamelor.eda.R;
import com.quamelor.eda.actions.calendar.OpenCalendarIntentActivity;
import com.quamelor.eda.actions.email.OpenEmailIntentActivity;
import com.quamelor.eda.activity.DialogWebActivity;
import com.quamelor.eda.database.AppDatabaseHelper;
import com.quamelor.eda.database.TileDao;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.FileDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.database.greendao.ChatBean;
import com.quamelor.eda.database.greendao.HtabChatBean;
import com.quamelor.eda.util.PrefKeys;
import com.quamelor.eda.util.PrefsUtil;
import com.quamelor.eda.util.TabStorage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import backend.BackendServer;

/** Each push kind, delivered through onMessageReceived, with the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private Application app;
    private BackendServer backend;
    private MyFirebaseMessagingService service;
    /**
     * EventBus delivers on the posting thread by default, which may be a background thread, while
     * the test thread reads this list.
     */
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start(0);
        PrefsUtil.save(app, "SERVER_URL", backend.getUrl());
        // Matches the "userId" that every push below carries; pushForAnotherUserIsIgnored swaps it
        // for another user.
        PrefsUtil.save(app, "USER_ID", "u1");
        // The backend records the token under this device id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // EventBus.getDefault() is process-wide, so tearDown unregisters to keep no test instance
        // subscribed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    /**
     * Builds the "body" of a push as AES-128/CBC. The key is the first 16 bytes of the SHA-256 of
     * the cipher key string, and a random 16-byte IV goes in front of the ciphertext. All of it is
     * Base64 without line breaks. A 20-byte JSON pads to 32 bytes, becomes 48 with the IV, and
     * ends as 64 Base64 characters.
     */
    private void push(String json) throws Exception {
        byte[] secret = app.getString(R.string.file_cipher_key).getBytes(StandardCharsets.UTF_8);
        SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(secret), 16), "AES");
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
        // copyOf widens the IV array to the full length, and the ciphertext then fills it from
        // offset 16.
        byte[] all = Arrays.copyOf(iv, 16 + body.length);
        System.arraycopy(body, 0, all, 16, body.length);
        Bundle data = new Bundle();
        data.putString("from", "backend");
        data.putString("body", Base64.encodeToString(all, Base64.NO_WRAP));
        // Called directly on the test thread; the idle then runs whatever the service posted to
        // the main thread.
        service.onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s. Unlike the location test's version, this one
        // asserts the condition itself.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void background() {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Empties the process list that ActivityManager reports; the tests named InBackground call
        // this before pushing.
        shadowOf(am).setProcesses(new ArrayList<>());
    }

    private int notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    private ChatBean chat(long msgId) {
        return new ChatHistoryDao().load(msgId);
    }

    /**
     * getNextStartedActivity hands out each intent only once, so every drained intent is kept here
     * for later lookups of other types.
     */
    private final List<Intent> started = new ArrayList<>();

    /** The activity of this type started so far, or null. */
    private Intent started(Class<?> type) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; )
            started.add(intent);
        for (Intent intent : started)
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName()))
                return intent;
        return null;
    }

    /**
     * The text is inserted unescaped, so it must hold no quote or backslash; threadRefId is always
     * 601.
     */
    private static String message(String tab, String msgId, String text) {
        return "{\"type\":\"message\",\"msgType\":\"text\",\"userId\":\"u1\",\"tab\":\"" + tab + "\",\"msgId\":\"" + msgId
                + "\",\"threadRefId\":\"601\",\"message\":\"" + text + "\"}";
    }

    /**
     * The action code goes in "message" as KIND:id, where id is the one given to
     * backend.putAction.
     */
    private static String action(String tab, String code) {
        return "{\"type\":\"action\",\"userId\":\"u1\",\"tab\":\"" + tab + "\",\"threadRefId\":\"601\",\"agentName\":\"Ann\",\"message\":\"" + code + "\"}";
    }

    @Test
    public void newTokenIsRegisteredWithBackend() {
        service.onNewToken("tok-1");
        assertEquals("tok-1", PrefsUtil.getString(app, "FCM_TOKEN", ""));
        assertTrue(backend.getRegisteredDevice("dev-1").contains("tok-1"));
    }

    @Test
    public void tilePushIsStoredThenUpdatedOnTheOpenHPage() throws Exception {
        TileDao tiles = new TileDao();
        // Two seeded rows share chat id 180 before any push.
        for (String image : new String[]{"hTabImage1", "hTabImage2"}) {
            HtabChatBean row = new HtabChatBean();
            row.setName(image);
            row.setChatId("180");
            row.setUrl("");
            tiles.insert(row);
        }
        // Tab "1" matches the pushes' displayInTab.
        new TabStorage(app).saveTabs("tabsave", new ArrayList<>(Arrays.asList("1")));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pushes only after MainActivity has set LAST_HTAB_CALLED.
        waitFor(() -> !PrefsUtil.getString(app, "LAST_HTAB_CALLED", "").isEmpty());
        String tile = "{\"displayInTab\":\"1\",\"id\":\"t1\",\"suggestion\":\"%s\",\"type\":\"hTabSuggestion\",\"openInNewTab\":true,\"section\":\"s\"}";
        push(String.format(tile, "Book a cab"));
        push(String.format(tile, "Order lunch"));
        List<HtabChatBean> rows = tiles.queryBuilder().list();
        // Two seeded rows plus one for tile t1 make three. The second push, with the same id,
        // leaves three rows, and the third holds the later suggestion.
        assertEquals(3, rows.size());
        assertEquals("Order lunch", rows.get(2).getUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.specialChatView1).getVisibility());
        assertEquals("Order lunch", ((TextView) activity.findViewById(R.id.specialChatContent1)).getText().toString());
    }

    @Test
    public void pushForAnotherUserIsIgnored() throws Exception {
        // "u1" occurs only in userId here, so only the user changes.
        push(message("2", "901", "hello").replace("u1", "u2"));
        assertNull(chat(901));
    }

    @Test
    public void adsPushAsksForTheRatingDialog() throws Exception {
        List<Intent> popups = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                popups.add(intent);
            }
        }, new IntentFilter("pop-up-ads"));
        push("{\"type\":\"ads\",\"userId\":\"u1\",\"message\":\"\",\"popOverTitle\":\"Rate us\",\"popOverURL\":\"http://x/r\"}");
        assertEquals(2, popups.get(0).getIntExtra("popupTag", 0));
        assertEquals("http://x/r", popups.get(0).getStringExtra("popOverUrl"));
    }

    @Test
    public void triggerInForegroundOpensATab() throws Exception {
        new TabStorage(app).saveTabs("tabsave", new ArrayList<>(Arrays.asList("1")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pattern of Date.toString, in GMT. The expiry is 86400000 ms, one day, ahead, so the
        // trigger has not expired.
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");
        format.setTimeZone(TimeZone.getTimeZone("gmt"));
        push("{\"type\":\"trigger\",\"userId\":\"u1\",\"message\":\"Call the bank\",\"triggerAt\":\"x\",\"popOverURL\":\"u\","
                + "\"popOverTitle\":\"t\",\"initRequestMessage\":\"Call the bank\",\"expiryDate\":\""
                + format.format(new Date(System.currentTimeMillis() + 86400000L)) + "\"}");
        // Opening the trigger's tab takes the tab list from one tab to two.
        waitFor(() -> main.tabIds.size() == 2);
    }

    @Test
    public void triggerInBackgroundIsStoredAndNotified() throws Exception {
        background();
        // No expiryDate here, unlike the foreground trigger.
        push("{\"type\":\"trigger\",\"userId\":\"u1\",\"message\":\"Rate us\",\"triggerAt\":\"x\",\"popOverURL\":\"u\","
                + "\"popOverTitle\":\"t\",\"initRequestMessage\":\"Start rating\"}");
        assertEquals("Start rating", new TriggerDao().queryBuilder().list().get(0).getMsg());
        assertEquals(1, notifications());
    }

    @Test
    public void templateMessageIsStoredForItsTab() throws Exception {
        push("{\"type\":\"message\",\"msgType\":\"template\",\"userId\":\"u1\",\"tab\":\"2\",\"msgId\":\"77\","
                + "\"templateType\":2,\"options\":\"Yes|No\",\"message\":\"Proceed?\"}");
        ChatBean row = chat(77);
        assertEquals("300", row.getText());
        assertEquals(-2, row.getState());
        assertEquals("Yes|No", row.getAuthor());
        assertEquals("300", PrefsUtil.getString(app, "single_tabid", ""));
    }

    @Test
    public void chatTextInBackgroundIsStoredAndNotified() throws Exception {
        background();
        push(message("3", "501", "Your cab is booked"));
        assertEquals("420", chat(501).getText());
        assertEquals("Your cab is booked", chat(501).getReceiver());
        assertEquals(1, new RecentDao().queryBuilder().list().size());
        assertEquals(1, notifications());
        // Tab 3 was never saved before; this push adds it, selects it and keeps threadRefId 601
        // for it.
        assertEquals(3, PrefsUtil.getInt(app, "TAB_ID", 0));
        assertTrue(new TabStorage(app).loadTabs("tabsave").contains("3"));
        assertEquals("601", PrefsUtil.getString(app, "THREAD_ID_TAB_3", ""));
    }

    @Test
    public void imageAndFileMessagesAreStoredForTheirTab() throws Exception {
        push(message("4", "502", "photo.jpg"));
        push(message("4", "503", "report.pdf"));
        // Types follow the text's extension: photo.jpg gives 2 and report.pdf gives 5.
        assertEquals(2, chat(502).getType());
        assertEquals(5, chat(503).getType());
        assertEquals("photo.jpg", new FileDao().load(502L).getFilePath());
        // The thumbnail download is the next service started after the two pushes.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadImageThumbnail.class.getName(), download.getComponent().getClassName());
        assertEquals("540", download.getStringExtra("tabid"));
    }

    @Test
    public void logoutClearsUserAndOpensLogin() throws Exception {
        // A message goes first, so tab 2 has a thread id and a chat row for logout to clear.
        push(message("2", "504", "hello"));
        push("{\"type\":\"logout\",\"userId\":\"u1\",\"message\":\"Signed out\"}");
        // Expected empty, not the default "x".
        assertEquals("", PrefsUtil.getString(app, "USER_ID", "x"));
        assertEquals("", PrefsUtil.getString(app, "THREAD_ID_TAB_2", "x"));
        assertTrue(new ChatHistoryDao().queryBuilder().list().isEmpty());
        // started() keeps both intents, so the order in which the two activities were started does
        // not matter.
        Intent login = started(LoginActivity.class);
        Intent dialog = started(DialogWebActivity.class);
        DialogWebActivity shown = Robolectric.buildActivity(DialogWebActivity.class, dialog).setup().get();
        assertEquals("Signed out", shadowOf((WebView) shown.findViewById(R.id.dialogWebView)).getLastLoadDataWithBaseURL().data);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.loginEmail)).setText("ann@example.com");
        // Logging in again stores the typed email as USER_ID.
        screen.findViewById(R.id.loginButton).performClick();
        assertEquals("ann@example.com", PrefsUtil.getString(app, "USER_ID", ""));
        assertTrue(PrefsUtil.getBoolean(app, "IS_LOGGED_IN", false));
        assertTrue(started(MainActivity.class) != null);
    }

    @Test
    public void emailActionOpensCompose() throws Exception {
        // Id 11 is the one the EMAIL:11 code names.
        backend.putAction(11, "{\"to\":\"a@b.c\",\"subject\":\"Hi\",\"message\":\"See you\"}");
        push(action("2", "EMAIL:11"));
        waitFor(() -> started(OpenEmailIntentActivity.class) != null);
        Intent email = started(OpenEmailIntentActivity.class);
        Robolectric.buildActivity(OpenEmailIntentActivity.class, email).setup();
        // started() already took the OpenEmailIntentActivity intent, so the next one is the
        // compose intent it launched.
        Intent compose = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, compose.getAction());
        assertEquals("a@b.c", compose.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hi", compose.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("See you", compose.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void notesActionStoresNoteAndPostsStatus() throws Exception {
        PrefsUtil.save(app, "THREAD_ID_TAB_2", "601");
        backend.putAction(12, "{\"title\":\"Shopping\",\"notes\":\"milk\"}");
        push(action("2", "NOTES:12"));
        waitFor(() -> !backend.getStatusPosts("notes").isEmpty());
        JSONObject post = new JSONObject(backend.getStatusPosts("notes").get(0));
        assertEquals("C", post.getString("status"));
        // thread_ref_id is posted as a number, taken from the saved "601".
        assertEquals(601, post.getLong("thread_ref_id"));
        SQLiteDatabase db = new AppDatabaseHelper(app).getReadableDatabase();
        try (Cursor c = db.rawQuery("select notes from notes where title = ?", new String[]{"Shopping"})) {
            assertTrue(c.moveToFirst());
            assertEquals("milk", c.getString(0));
        }
        try (Cursor c = db.rawQuery("select direction from chat_history where msg_content like ?", new String[]{"Shopping note has been saved%"})) {
            assertTrue(c.moveToFirst());
            assertEquals("O", c.getString(0));
        }
    }

    @Test
    public void actionWithoutACodeDoesNotRepeatTheLastAction() throws Exception {
        PrefsUtil.save(app, "THREAD_ID_TAB_2", "601");
        backend.putAction(12, "{\"title\":\"Shopping\",\"notes\":\"milk\"}");
        SharedPreferences prefs = app.getSharedPreferences(PrefKeys.PREFS_NAME, 0);
        push(action("2", "NOTES:12"));
        // the action is done once its status is posted and the status task clears the action id
        waitFor(() -> !backend.getStatusPosts("notes").isEmpty() && prefs.getLong("action_id", -1) == 0);
        // "Thanks" carries no code, so NOTES:12 must not run again.
        push(action("2", "Thanks"));
        // tasks run in turn: once this one has run, a repeated note task has run before it
        CountDownLatch behind = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(behind::countDown);
        assertTrue(behind.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        // One note means NOTES:12 ran exactly once.
        assertEquals(1, notes("Shopping"));
    }

    private int notes(String title) {
        try (Cursor c = new AppDatabaseHelper(app).getReadableDatabase().rawQuery("select count(*) from notes where title = ?", new String[]{title})) {
            // count(*) always yields one row, so moveToFirst needs no check.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void calendarActionOpensInsert() throws Exception {
        backend.putAction(13, "{\"title\":\"Dentist\",\"description\":\"d\",\"startDate\":\"10-03-2025\",\"startTime\":\"15:00\","
                + "\"endDate\":\"10-03-2025\",\"endTime\":\"16:00\",\"location\":\"Main St\",\"participant\":\"p@q.r\"}");
        push(action("1", "CLNDR:13"));
        waitFor(() -> started(OpenCalendarIntentActivity.class) != null);
        Intent calendar = started(OpenCalendarIntentActivity.class);
        Robolectric.buildActivity(OpenCalendarIntentActivity.class, calendar).setup();
        Intent insert = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Dentist", insert.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Main St", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        assertEquals("p@q.r", insert.getStringExtra(Intent.EXTRA_EMAIL));
        long begin = insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0);
        // 16:00 minus 15:00 is 3600000 ms. Comparing the difference keeps the check free of the
        // zone the start is read in.
        assertEquals(3600000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) - begin);
    }

    @Test
    public void smsActionInBackgroundSendsSmsAndPostsStatus() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        // Tab 5's thread id, which the status post carries as 605 alongside tab "5".
        PrefsUtil.save(app, "THREAD_ID_TAB_5", "605");
        background();
        backend.putAction(14, "{\"phone_number\":\"5550100\",\"sms_message\":\"On my way\"}");
        push(action("5", "SMS:14"));
        waitFor(() -> !backend.getStatusPosts("sms").isEmpty());
        ShadowSmsManager.TextSmsParams sms = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("5550100", sms.getDestinationAddress());
        assertEquals("On my way", sms.getText());
        JSONObject post = new JSONObject(backend.getStatusPosts("sms").get(0));
        assertEquals("5", post.getString("tab"));
        assertEquals(605, post.getLong("thread_ref_id"));
    }

    @Test
    public void contactActionAddsContactAndPostsStatus() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        PrefsUtil.save(app, "THREAD_ID_TAB_3", "603");
        backend.putAction(15, "{\"contact_name\":\"Bob\",\"mobile_number\":\"5550111\",\"email_id\":\"bob@x.y\"}");
        push(action("3", "ADDCONTACT:15"));
        waitFor(() -> !backend.getStatusPosts("contact").isEmpty());
        // The batch applied to the contacts provider, as text. Finding both the number and the
        // name in it shows the contact was written.
        String ops = shadowOf(app.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).toString();
        assertTrue(ops.contains("5550111") && ops.contains("Bob"));
    }

    @Test
    public void contactActionWithoutPermissionAsksForIt() throws Exception {
        // No contacts permission is granted here, unlike the test above. The service posts
        // "Contact Permission" on EventBus and sends no status.
        backend.putAction(16, "{\"contact_name\":\"Bob\",\"mobile_number\":\"5550111\",\"email_id\":\"bob@x.y\"}");
        push(action("3", "ADDCONTACT:16"));
        waitFor(() -> events.contains("Contact Permission"));
        assertTrue(backend.getStatusPosts("contact").isEmpty());
    }
}
