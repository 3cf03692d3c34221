package com.quamelor.eda.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.quamelor.eda.MainApplication;
import com.quamelor.eda.service.FileCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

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
    public void priorityCodeIsMappedBothWays() {
        // Worked pair: code "4" maps to "540", and "540" maps back to index 4. An unknown code
        // such as "999" gives index 0.
        assertEquals("540", EdaUtils.priorityCodeFor("4"));
        assertEquals(4, EdaUtils.priorityIndexFor("540"));
        // Stores index 3 under "PRIORITY_TAB_2" and answers the code for index 3, "300".
        assertEquals("300", EdaUtils.storePriorityForTab(context, "2", 3));
        assertEquals(3, PrefsUtil.getInt(context, "PRIORITY_TAB_2", 0));
        assertEquals(0, EdaUtils.priorityIndexFor("999"));
    }

    @Test
    public void downloadThatCannotWriteTheCopyReportsFailure() throws Exception {
        File plain = new File(context.getCacheDir(), "plain.txt");
        Files.write(plain.toPath(), "minutes".getBytes(StandardCharsets.UTF_8));
        File stored = new File(context.getCacheDir(), "minutes.txt");
        Files.write(stored.toPath(), FileCipher.bytesForAppFolder(plain));
        // a folder of the copy's name in Download makes the write fail
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/minutes.txt").mkdirs());
        assertFalse(EdaUtils.downloadFile("file:" + stored.getAbsolutePath()));
    }

    @Test
    public void pastEnglishExpiryDateIsExpiredOnASpanishDevice() {
        Locale before = Locale.getDefault();
        // The expiry string has English day and month names, and it must still count as past with
        // Spanish as the default. The finally block restores the default for later tests in the
        // same JVM.
        Locale.setDefault(new Locale("es"));
        try {
            assertTrue(EdaUtils.isDateExpired("Mon Mar 10 12:30:00 GMT 2025"));
        } finally {
            Locale.setDefault(before);
        }
    }
}
