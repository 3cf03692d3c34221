package com.quamelor.eda.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.quamelor.eda.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals("540", EdaUtils.priorityCodeFor("4"));
        assertEquals(4, EdaUtils.priorityIndexFor("540"));
        assertEquals("300", EdaUtils.storePriorityForTab(context, "2", 3));
        assertEquals(3, PrefsUtil.getInt(context, "PRIORITY_TAB_2", 0));
        assertEquals(0, EdaUtils.priorityIndexFor("999"));
    }
}
