package com.quamelor.eda.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quamelor.eda.util.PrefKeys;
import com.quamelor.eda.util.PrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The chat pages of tabs 2, 3 and 5: each sends and stores on its own tab; back and blocks per page. */
@RunWith(RobolectricTestRunner.class)
public class ChatPagesTest extends PageTestSupport {

    @Test
    public void eachPageChatsOnItsOwnTab() {
        startApp("2", "3", "5");
        // Each row holds the page class, the tab name, the code its rows are stored under, and the
        // pref key that should end up holding the backend's thread id for that tab.
        Object[][] pages = {{PageTwoFragment.class, "2", "300", PrefKeys.THREAD_ID_TAB_2},
                {PageThreeFragment.class, "3", "420", PrefKeys.THREAD_ID_TAB_3},
                {PageFiveFragment.class, "5", "640", PrefKeys.THREAD_ID_TAB_5}};
        for (Object[] p : pages) {
            String tab = (String) p[1], code = (String) p[2];
            // send() takes a PageFourFragment, so this passes only while the pages of tabs 2, 3
            // and 5 are PageFourFragment subclasses.
            send(page((Class<? extends PageFourFragment>) p[0]), "hello " + tab);
            await(() -> rows(code).size() == 1);
            assertEquals("hello " + tab, rows(code).get(0).getReceiver());
            assertEquals(Arrays.asList("hello " + tab), backendMessages(tab));
            // The pref keeps the thread id as a string, so the backend's number is compared as
            // text.
            assertEquals("" + backend.getThreadId("u1", tab), PrefsUtil.getPref(app, (String) p[3], ""));
        }
        PageThreeFragment three = page(PageThreeFragment.class);
        three.toggleRevealView();
        activity.onBackPressed();
        assertEquals(View.GONE, three.mRevealView.getVisibility());
        assertFalse(activity.isFinishing());

        // Only tab 5 is blocked, and the refresh event comes before the check, so tab 2's input
        // must stay enabled.
        PrefsUtil.setPref(app, "BLOCK_TAB_5", true);
        EventBus.getDefault().post("$fileRefresh");
        idle();
        assertFalse(page(PageFiveFragment.class).msgbox.isEnabled());
        assertTrue(page(PageTwoFragment.class).msgbox.isEnabled());
    }
}
