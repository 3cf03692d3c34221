package com.quamelor.eda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quamelor.eda.database.greendao.ChatBean;
import com.quamelor.eda.util.PrefKeys;
import com.quamelor.eda.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The app's backend calls, with the SERVER_URL setting pointed at the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick a free port, and getUrl carries that port.
        backend = BackendServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // Every UserSession address is built from this setting, so the app only talks to this
        // local backend.
        PrefsUtil.setPref(app, "SERVER_URL", backend.getUrl());
        PrefsUtil.setPref(app, "USER_ID", "user-7");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void await(BooleanSupplier condition) {
        // The wait is limited to 10 s of real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            // The app delivers its results on the main looper, which Robolectric only runs when
            // idled. Without this step no condition would ever become true.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static ChatBean answerRow() {
        ChatBean row = new ChatBean();
        row.setText("300");
        row.setReceiver("Which day?");
        return row;
    }

    /**
     * Template answers in tab 2 (box "300") go out through MainActivity.sendTemplateMessage: the
     * app keeps the message id the backend assigned, takes the thread id it assigned from the active
     * tabs, and its next answer carries that thread id into the same thread.
     */
    @Test
    public void templateAnswersCarryTheThreadAndMessageIdsTheBackendAssigned() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.sendTemplateMessage(answerRow(), "T", "Yes", "300", 0L);
        // Tab 2 has a thread id only once the backend has handled the first answer.
        await(() -> backend.getThreadId("user-7", "2") != 0L);
        final long thread = backend.getThreadId("user-7", "2");
        final long first = backend.getMessageIds(thread).get(0);
        // Read as a long, so the app must store MSG_ID_2 with the long setter, or this read
        // throws.
        await(() -> PrefsUtil.getPref(app, "MSG_ID_2", 0L) == first);

        // The thread id reaches the preferences only through the active-tabs call, so the second
        // answer could not otherwise carry it.
        activity.fetchActiveTabs();
        await(() -> PrefsUtil.getPref(app, PrefKeys.PF_THREAD_ID_TWO, "").equals("" + thread));

        activity.sendTemplateMessage(answerRow(), "T", "Tomorrow", "300", 0L);
        // The second message landing in the same thread shows that the stored thread id was sent
        // with it.
        await(() -> backend.getMessageIds(thread).size() == 2);
        final long second = backend.getMessageIds(thread).get(1);
        await(() -> PrefsUtil.getPref(app, "MSG_ID_2", 0L) == second);
        assertEquals(Arrays.asList("Yes", "Tomorrow"), backend.getMessages(thread));
        assertTrue(second != first);
    }
}
