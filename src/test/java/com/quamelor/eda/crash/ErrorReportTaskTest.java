package com.quamelor.eda.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quamelor.eda.MainApplication;
import com.quamelor.eda.util.PrefsUtil;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ErrorReportTaskTest {

    @Test
    public void reportIsPostedWithTheFieldsTheCodeSends() throws Exception {
        BlockingQueue<String> received = new ArrayBlockingQueue<>(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] ok = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        server.start();
        try {
            android.provider.Settings.Secure.putString(MainApplication.appContext.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID, "device-1");
            PrefsUtil.setPref(MainApplication.appContext, "SERVER_URL", "http://127.0.0.1:" + server.getAddress().getPort());
            String result = new ErrorReportTask(MainApplication.appContext).sendErrorReport("trace of a failure");

            assertEquals("ok", result);
            String request = received.poll(5, TimeUnit.SECONDS);
            JSONObject json = new JSONObject(request.substring(request.indexOf(' ') + 1));
            assertEquals("/agent-app/error-report", request.substring(0, request.indexOf(' ')));
            assertEquals("trace of a failure", json.getString("error_message"));
            assertFalse(json.getString("date_time").isEmpty());
            assertEquals(android.os.Build.MODEL, json.getString("model"));
            assertEquals(android.os.Build.MANUFACTURER, json.getString("manufacturer"));
            assertEquals("device-1", json.getString("device_id"));
        } finally {
            server.stop(0);
        }
    }
}
