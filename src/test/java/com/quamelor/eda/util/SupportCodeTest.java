package com.quamelor.eda.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quamelor.eda.MainApplication;
import com.quamelor.eda.service.FileCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SupportCodeTest {

    private final Context context = MainApplication.appContext;

    @Test
    public void preferenceWrittenByOneFamilyIsReadByAnother() {
        // the push service saves a tab's thread id; MainActivity reads it from the prefs file
        PrefsUtil.save(context, PrefKeys.SESSION_FOUR, "77");
        assertEquals("77", context.getSharedPreferences(PrefKeys.PF_MSG_LOG, Context.MODE_PRIVATE)
                .getString(PrefKeys.PF_THREAD_ID_FOUR, ""));
        assertEquals("77", PrefsUtil.getValue(context, PrefKeys.THREAD_ID_TAB_4, ""));
        PrefsUtil.putInt(context, "TAB_ID", 3);
        assertEquals(3, PrefsUtil.getPref(context, "TAB_ID", 0));
    }

    @Test
    public void tabsAreSavedLoadedAndClearedByLogout() {
        TabStorage storage = new TabStorage(context);
        storage.saveTabs("tabsave", new ArrayList<>(Arrays.asList("1", "2", "4")));
        assertEquals(Arrays.asList("1", "2", "4"), storage.loadTabs("tabsave"));
        PrefsUtil.save(context, "tabsave", "");
        assertTrue(storage.loadTabs("tabsave").isEmpty());
    }

    @Test
    public void fileCipherRoundTrip() throws Exception {
        File plain = new File(context.getCacheDir(), "note.txt");
        Files.write(plain.toPath(), "{\"type\":\"message\"}".getBytes("UTF-8"));
        byte[] stored = FileCipher.bytesForAppFolder(plain);
        assertFalse(Arrays.equals(Files.readAllBytes(plain.toPath()), stored));
        File appFile = EdaUtils.saveByteArrayToFile(stored, new File(context.getCacheDir(), "app.bin").getPath());
        assertArrayEquals(Files.readAllBytes(plain.toPath()), FileCipher.decrypt(appFile));
        String body = android.util.Base64.encodeToString(stored, android.util.Base64.DEFAULT);
        assertEquals("{\"type\":\"message\"}", FileCipher.decode(body));
    }

    @Test
    public void priorityCodeIsMappedBothWays() {
        assertEquals("540", EdaUtils.priorityCodeFor("4"));
        assertEquals(4, EdaUtils.priorityIndexFor("540"));
        assertEquals("300", EdaUtils.storePriorityForTab(context, "2", 3));
        assertEquals(3, PrefsUtil.getInt(context, "PRIORITY_TAB_2", 0));
        assertEquals(0, EdaUtils.priorityIndexFor("999"));
    }
}
