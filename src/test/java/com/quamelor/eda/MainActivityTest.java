package com.quamelor.eda;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.quamelor.eda.activity.AgreeHerdActivity;
import com.quamelor.eda.database.TileDao;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.database.greendao.HtabChatBean;
import com.quamelor.eda.database.greendao.TriggerBean;
import com.quamelor.eda.fragment.PageOneFragment;
import com.quamelor.eda.model.MessageResponse;
import com.quamelor.eda.service.CountStore;
import com.quamelor.eda.util.PrefKeys;
import com.quamelor.eda.util.PrefsUtil;
import com.quamelor.eda.util.TabStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's jobs, each tried from the started app against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // ButterKnife turns clicks off until a posted runnable runs; one left unrun by an earlier
        // test in this JVM would swallow the clicks here
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Port 0 gives each test its own free port.
        backend = BackendServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // Both values are set before the activity starts, so its first requests already go to this
        // backend for user u1.
        PrefsUtil.setPref(app, "SERVER_URL", backend.getUrl());
        PrefsUtil.setPref(app, "USER_ID", "u1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private ActivityController<MainActivity> start() {
        // Started with the launcher intent, as from the home screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // This runs the start-up work the activity posted to the main looper.
        settle();
        return controller;
    }

    private static void settle() {
        // This runs every main-looper task due within 300 ms of fake time, such as delayed posts
        // and snackbar animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms, which is about 5 s of real time and 30 s of fake looper time.
        // The assert below fails the test on timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            settle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> titles(MainActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The text of each tab in order, for example [H, 1, 2].
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++)
            titles[i] = String.valueOf(tabs.getTabAt(i).getText());
        return Arrays.asList(titles);
    }

    private void saveTabs(String... ids) {
        // Stored under "tabsave", the key the tests read MainActivity's tab ids back from.
        new TabStorage(app).saveTabs("tabsave", new java.util.ArrayList<>(Arrays.asList(ids)));
    }

    /** A user message on the backend, which opens a thread there for the user's tab. */
    private long openThread(String tabId) throws Exception {
        // Posted straight to the backend rather than through the app, so the thread exists before
        // the activity starts.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.getUrl() + "/agent-app/message").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // The JSON is built by hand, so tabId must not contain a quote.
            out.write(("{\"userId\":\"u1\",\"tabId\":\"" + tabId + "\",\"message\":\"hello\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return backend.getThreadId("u1", tabId);
    }

    private void addTiles() {
        // Uses the same user as USER_ID and today's date, so the app started in the test receives
        // all three tiles.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        backend.addTile("u1", today, "Coimbatore", "{\"id\":\"1\",\"type\":\"hTabImage1\",\"imageName\":\"sun.png\",\"suggestion\":\"\"}");
        backend.addTile("u1", today, "Coimbatore", "{\"id\":\"2\",\"type\":\"hTabImage2\",\"imageName\":\"sea.png\",\"suggestion\":\"\"}");
        // A suggestion tile that opens a tab of its own with a first message. Its text is checked
        // on the H page.
        backend.addTile("u1", today, "Coimbatore", "{\"id\":\"3\",\"type\":\"hTabSuggestion\",\"suggestion\":\"Book a table\","
                + "\"openInNewTab\":true,\"firstMessage\":\"Table for two tonight\",\"displayInTab\":\"F\"}");
    }

    private static PageOneFragment pageOne(MainActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof PageOneFragment)
                return (PageOneFragment) f;
        // Fails at once if the activity added no H page.
        throw new AssertionError("no H page");
    }

    private static String badge(MainActivity activity, int index) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        TextView badge = tabs.getTabAt(index).getCustomView().findViewWithTag("badge");
        // A hidden badge reads as null, so a cleared count compares equal to null.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    private static String snackbarText(ViewGroup root) {
        TextView text = root.findViewById(R.id.snackbar_text);
        // Null when no snackbar is showing.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void firstStartShowsOneTabAndThePriorityDialogAddsTaskTabsUpToFive() {
        MainActivity activity = start().get();
        // A first start shows only the H tab.
        assertEquals(1, titles(activity).size());
        // Plus and confirm are repeated until the tab bar holds five tabs.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.ic_plus_tab).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.btnConfirm).performClick();
            settle();
        }
        // Titles run one behind the ids: id 1 is the H tab, id 2 is titled "1", so ids 1 to 5 show
        // as H, 1, 2, 3, 4.
        assertEquals(Arrays.asList("H", "1", "2", "3", "4"), titles(activity));
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), new TabStorage(app).loadTabs("tabsave"));

        // A sixth tab is refused with a snackbar, and the count stays at five.
        activity.findViewById(R.id.ic_plus_tab).performClick();
        settle();
        assertEquals(5, titles(activity).size());
        assertTrue(snackbarText(activity.mainLayout).startsWith("Unable to add new tab."));
    }

    @Test
    public void dailyTilesAreStoredAndShownOnTheHPageAndATapOpensAQuickTab() throws Exception {
        // Id 1 alone, so the only tab is H.
        saveTabs("1");
        addTiles();
        MainActivity activity = start().get();
        assertEquals(Arrays.asList("H"), titles(activity));
        TileDao tiles = new TileDao();
        // Tiles are fetched in the background, so the test waits until all three are stored.
        waitFor(() -> tiles.queryBuilder().count() == 3);
        HtabChatBean image = tiles.queryBuilder().list().get(0);
        // An image tile's URL is built from SERVER_URL and the image name.
        assertEquals(backend.getUrl() + "/agent-app/downloadfile/suggestions/sun.png?web=true", image.getUrl());
        HtabChatBean suggestion = tiles.queryBuilder().list().get(2);
        assertEquals("hTabSuggestion1", suggestion.getName());
        assertEquals("180", suggestion.getChatId());
        assertTrue(suggestion.isHiddenValue());
        PageOneFragment page = pageOne(activity);
        // The H page shows the suggestion only once the stored tiles reach it.
        waitFor(() -> page.getView().findViewById(R.id.specialChatView1).getVisibility() == View.VISIBLE);
        assertEquals("Book a table", ((TextView) page.getView().findViewById(R.id.specialChatContent1)).getText().toString());

        page.getView().findViewById(R.id.specialChatContent1).performClick();
        settle();
        // The tap on the suggestion opens tab id 2 as a quick tab.
        assertEquals(Arrays.asList("1", "2"), activity.tabIds);
        // the quick tab's first row carries the tile's first message (tab "300", slot -20 + 5)
        assertEquals("Table for two tonight", new ChatHistoryDao().load(-15L).getReceiver());
    }

    @Test
    public void closingATabEndsItsSessionOnTheBackend() throws Exception {
        // Opened before the start, so the thread is live on the backend when the tab closes.
        long threadId = openThread("2");
        saveTabs("1", "2");
        // session_two is seeded so the test can show that closing the tab clears it.
        PrefsUtil.setPref(app, "session_two", "2");
        // The thread id is stored as a string.
        PrefsUtil.setPref(app, PrefKeys.PF_THREAD_ID_TWO, String.valueOf(threadId));
        MainActivity activity = start().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);

        ((LinearLayout) tabs.getChildAt(0)).getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submitBut).performClick();
        // Closing waits for the backend, so the test polls until the tab is gone.
        waitFor(() -> activity.tabIds.size() == 1);
        assertTrue(backend.isThreadEnded(threadId));
        assertEquals(Arrays.asList("1"), new TabStorage(app).loadTabs("tabsave"));
        // The default "x" would come back if the key were removed, so this shows the value is
        // cleared to "".
        assertEquals("", PrefsUtil.getPref(app, "session_two", "x"));
    }

    @Test
    public void herdTapAlertsWithoutAPinAndOpensTheHerdTabWithOne() {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.ic_plus_tab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        settle();
        // With no PIN set, the herd button first opens the terms screen for a result.
        activity.herdSecurity.performClick();
        Intent terms = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(terms.getBooleanExtra("isFromCreateHtab", false));
        AgreeHerdActivity agree = Robolectric.buildActivity(AgreeHerdActivity.class, terms).setup().get();
        agree.findViewById(R.id.agreeBut).performClick();
        // Agreeing to the terms finishes with result code 2.
        assertEquals(2, shadowOf(agree).getResultCode());
        // The result is handed back by hand, because Robolectric does not pass it between the two
        // activities.
        shadowOf(activity).receiveResult(terms, 2, null);
        settle();
        assertTrue(activity.herdSnackbar.isShown());
        // With the terms agreed but no PIN, only the alert appears.
        assertEquals(app.getString(R.string.herd_alert), snackbarText(activity.mainLayout));
        activity.herdSnackbar.dismiss();

        // With a PIN set, the same tap opens the herd tab.
        PrefsUtil.setPref(app, "PIN", "1234");
        activity.herdSecurity.performClick();
        settle();
        assertEquals(Arrays.asList("1", "2"), activity.tabIds);
        assertEquals("2", PrefsUtil.getPref(app, "HERD_TAB_ID", ""));
        assertEquals(Arrays.asList("1", "2"), new TabStorage(app).loadTabs("tabsave"));
        assertEquals(12, new ChatHistoryDao().load(-14L).getState());
        // A pause and resume rebuilds the tabs from storage, and the herd tab must not be added
        // twice.
        controller.pause().resume();
        settle();
        assertEquals(Arrays.asList("1", "2"), activity.tabIds);

        // with tabs 1, 2 and 4 open, the herd tab reuses id 3
        PrefsUtil.setPref(app, "HERD_TAB_ID", "");
        saveTabs("1", "2", "4");
        // Restarted so the activity reads the newly saved ids.
        MainActivity restarted = start().get();
        restarted.herdSecurity.performClick();
        settle();
        assertEquals("3", PrefsUtil.getPref(app, "HERD_TAB_ID", ""));
        // The reused id 3 is stored in order, between 2 and 4.
        assertEquals(Arrays.asList("1", "2", "3", "4"), new TabStorage(app).loadTabs("tabsave"));
    }

    @Test
    public void tabsRebuiltOnResumeReuseEachClosedIdOnce() {
        saveTabs("1", "2");
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        // Tab 2 is dropped from storage while the activity is paused, so the resume rebuilds from
        // [1].
        controller.pause();
        saveTabs("1");
        controller.resume();
        settle();
        // Three additions after the rebuild give ids 2, 3 and 4, so the freed id 2 is handed out
        // once, not twice.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.ic_plus_tab).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
            settle();
        }
        assertEquals(Arrays.asList("1", "2", "3", "4"), activity.tabIds);
    }

    @Test
    public void aTemplateMessageThatCannotBeSentIsTriedAFewTimesOnly() throws Exception {
        MainActivity activity = start().get();
        // a server that drops every connection
        ServerSocket server = new ServerSocket(0);
        AtomicInteger tries = new AtomicInteger();
        new Thread(() -> {
            try {
                while (true) {
                    // Each accepted connection counts as one try, and closing it at once makes the
                    // app's request fail.
                    server.accept().close();
                    tries.incrementAndGet();
                }
            } catch (IOException e) {
                // closed
            }
        }).start();
        // This points the running app at the dropping server, since UserSession reads the setting
        // on every call.
        PrefsUtil.setPref(app, "SERVER_URL", "http://127.0.0.1:" + server.getLocalPort());
        activity.sendTemplateMessage(null, "T", "Yes", "180", 0L);
        // After the fourth try, the looper keeps running for about 1 s more, so that a fifth try
        // would be counted.
        waitFor(() -> tries.get() >= 4);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            settle();
        }
        // Closing the socket makes accept throw, which ends the thread.
        server.close();
        // the first try and three more
        assertEquals(4, tries.get());
    }

    @Test
    public void aStoredTriggerOpensATabOnResumeAndAnExpiredOneDoesNot() {
        // Trigger dates are written in the form of Date.toString(), in GMT.
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");
        format.setTimeZone(TimeZone.getTimeZone("gmt"));
        TriggerDao triggers = new TriggerDao();
        // This trigger was due a day ago.
        triggers.insert(new TriggerBean(1L, "Old reminder", "T", format.format(new Date(System.currentTimeMillis() - 86400000L)),
                0, "[]", "", "", 5, "", false, ""));
        saveTabs("1");
        ActivityController<MainActivity> controller = start();
        // An expired trigger opens no tab and is marked expired.
        assertEquals(Arrays.asList("1"), controller.get().tabIds);
        assertTrue(triggers.load(1L).isExpired());

        // Due a day ahead. It is stored while the activity runs, so only the next resume sees it.
        triggers.insert(new TriggerBean(2L, "Call the bank", "T", format.format(new Date(System.currentTimeMillis() + 86400000L)),
                0, "[]", "", "", 5, "", false, ""));
        controller.pause().resume();
        settle();
        assertEquals(Arrays.asList("1", "2"), controller.get().tabIds);
        // The id of the last handled trigger is stored as a long.
        assertEquals(2L, PrefsUtil.getPref(app, "LAST_TRIGGER_ID", 0L));
    }

    @Test
    public void badgeEventsSetAndClearATabBadgeAndEventZeroBlocks() {
        saveTabs("1", "2");
        MainActivity activity = start().get();
        // The event text is the count, "_count_", then the box id. "3_count_300" sets the badge of
        // tab 2, at index 1, to 3.
        CountStore.getInstance().post("3_count_300");
        assertEquals("3", badge(activity, 1));
        // A count of 0 hides the badge.
        CountStore.getInstance().post("0_count_300");
        assertEquals(null, badge(activity, 1));

        // A bare "0" is not a count event: it starts EdaBlockActivity and finishes this activity.
        CountStore.getInstance().post("0");
        assertEquals(EdaBlockActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverTabSyncRestoresTabsFromActiveTabs() throws Exception {
        // Tab 3's thread exists only on the backend.
        long threadId = openThread("3");
        long msgId = backend.getMessageIds(threadId).get(0);
        saveTabs("1");
        start();
        // The connectivity broadcast starts the sync with the backend's active tabs.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> "3".equals(PrefsUtil.getPref(app, "session_three", "")));
        assertEquals(String.valueOf(threadId), PrefsUtil.getPref(app, PrefKeys.PF_THREAD_ID_THREE, ""));
        // The thread's first message is stored under its backend message id.
        assertEquals("hello", new ChatHistoryDao().load(msgId).getReceiver());

        // A second start shows the restored tab: ids 1 and 3 appear as H and 2.
        assertEquals(Arrays.asList("H", "2"), titles(start().get()));
    }

    @Test
    public void serverMessageAtNoonOnASpanishDeviceIsStoredWithItsServiceNotice() {
        MainActivity activity = start().get();
        MessageResponse noon = new Gson().fromJson("{\"msgId\":701,\"action\":1,\"message\":\"Lunch is booked\","
                + "\"date\":\"Mon Mar 10 12:30:00 GMT 2025\"}", MessageResponse.class);
        Locale before = Locale.getDefault();
        // A Spanish default locale changes the day and month names used in date text. The old
        // locale is restored in finally so other tests keep it.
        Locale.setDefault(new Locale("es"));
        try {
            activity.presenter.saveServiceNotice(noon, "420", noon.getAction());
            activity.presenter.saveIncomingMessage(noon, "420");
        } finally {
            Locale.setDefault(before);
        }
        // 1741609800000 ms is Mon Mar 10 12:30:00 GMT 2025, formatted in the device's zone as the
        // app must store it, whatever the locale.
        String local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1741609800000L));
        assertEquals(local, new ChatHistoryDao().load(701L).getGroupId());
        assertTrue(new ChatHistoryDao().load(-3L).getReceiver().startsWith("FREE tasks"));
    }

    @Test
    public void offlineShowsTheNoInternetBar() {
        MainActivity activity = start().get();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network is marked disconnected and none is active, so any check the app makes
        // finds no connection.
        for (NetworkInfo info : cm.getAllNetworkInfo())
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setActiveNetworkInfo(null);
        // The broadcast makes the app check the connection again at once.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(app.getString(R.string.no_internet), snackbarText(activity.mainLayout));
        assertEquals(View.VISIBLE, activity.Noavailability.getVisibility());
        assertFalse(activity.availability.getVisibility() == View.VISIBLE);
    }
}
