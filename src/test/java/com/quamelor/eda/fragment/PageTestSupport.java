package com.quamelor.eda.fragment;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.quamelor.eda.MainActivity;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.greendao.ChatBean;
import com.quamelor.eda.util.PrefsUtil;
import com.quamelor.eda.util.TabStorage;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The started app with the backend stand-in, and the chat pages of its open tabs. */
abstract class PageTestSupport {

    BackendServer backend;
    Application app;
    MainActivity activity;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 takes any free port. The app reads the URL and user "u1" from the prefs.
        backend = BackendServer.start(0);
        PrefsUtil.setPref(app, "SERVER_URL", backend.getUrl());
        PrefsUtil.setPref(app, "USER_ID", "u1");
        // FileProvider keeps each authority's roots in a static map: drop the last test's folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Granted up front, so no permission check stops the camera, recording, storage, location
        // or SMS paths.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.SEND_SMS);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Starts the app with these tabs open ("2".."5") and returns the page of the given class. */
    <T extends Fragment> T open(Class<T> page, String... tabs) {
        // Tabs are saved before the activity is built, so MainActivity starts with them.
        startApp(tabs);
        return page(page);
    }

    void startApp(String... tabs) {
        new TabStorage(app).saveTabs("tabsave", new ArrayList<>(Arrays.asList(tabs)));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    <T extends Fragment> T page(Class<T> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // An exact class match, so a subclass page is never returned for its parent class; the
            // first match wins.
            if (fragment.getClass() == page) {
                return page.cast(fragment);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (backend answers come on other threads). */
    static void await(BooleanSupplier condition) {
        // Ten-second limit. The 20 ms sleep lets backend threads get on between looper runs.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
    }

    static void send(PageFourFragment page, String text) {
        page.msgbox.setText(text);
        page.sent.performClick();
    }

    List<String> backendMessages(String tab) {
        long thread = backend.getThreadId("u1", tab);
        // Thread id 0 means the backend has no thread for this user and tab, so there are no
        // messages.
        return thread == 0 ? new ArrayList<String>() : backend.getMessages(thread);
    }

    static List<ChatBean> rows(String tabCode) {
        List<ChatBean> rows = new ArrayList<>();
        for (ChatBean row : new ChatHistoryDao().getDao().loadAll()) {
            // The tab code sits in the row's text field; the message itself is in receiver.
            if (tabCode.equals(row.getText())) {
                rows.add(row);
            }
        }
        return rows;
    }

    static ChatBean row(String tabCode, String text) {
        ChatBean row = new ChatBean();
        row.setText(tabCode);
        // Every other field gets a fixed value, so an inserted row is complete; length is 1.
        row.setTime("ChatIas");
        row.setReceiver(text);
        row.setGroupId("2024-01-01 10:00:00");
        row.setMimeType("empty");
        row.setLocalUrl("empty");
        row.setThumbnail("empty");
        row.setLength(1);
        new ChatHistoryDao().insert(row);
        return row;
    }
}
