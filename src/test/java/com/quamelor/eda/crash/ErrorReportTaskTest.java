package com.quamelor.eda.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quamelor.eda.MainApplication;
import com.quamelor.eda.util.PrefsUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ErrorReportTaskTest {

    @Test
    public void reportIsPostedWithTheFieldsTheCodeSends() throws Exception {
        BackendServer backend = BackendServer.start(0);
        try {
            // Gives device_id a known value to compare against.
            android.provider.Settings.Secure.putString(MainApplication.appContext.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID, "device-1");
            PrefsUtil.setPref(MainApplication.appContext, "SERVER_URL", backend.getUrl());
            String result = new ErrorReportTask(MainApplication.appContext).sendErrorReport("trace of a failure");

            // The returned string holds the backend's reply.
            assertTrue(result, result.contains("received"));
            assertEquals(1, backend.getErrorReports().size());
            JSONObject json = new JSONObject(backend.getErrorReports().get(0));
            assertEquals("trace of a failure", json.getString("error_message"));
            // Only checked for non-empty, since it is the time of sending.
            assertFalse(json.getString("date_time").isEmpty());
            assertEquals(android.os.Build.MODEL, json.getString("model"));
            assertEquals(android.os.Build.MANUFACTURER, json.getString("manufacturer"));
            assertEquals("device-1", json.getString("device_id"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void failedUploadIsNotReportedByAnotherUpload() throws Exception {
        // nothing listens on this port: the endpoint is down
        int closedPort;
        // Opening and then closing a socket yields a port that nothing listens on, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        PrefsUtil.setPref(MainApplication.appContext, "SERVER_URL", "http://127.0.0.1:" + closedPort);
        // A failed upload returns an empty string.
        assertEquals("", new ErrorReportTask(MainApplication.appContext).sendErrorReport("trace of a failure"));
        // Leaves time for any asynchronous follow-up to happen.
        Thread.sleep(1000);
        // Exactly one entry under this tag: the failure is logged once and does not start another
        // report.
        assertEquals(1, ShadowLog.getLogsForTag("Crashlytics").size());
    }
}
