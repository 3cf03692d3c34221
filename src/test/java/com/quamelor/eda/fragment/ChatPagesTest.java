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

/** The chat pages of tabs 2, 3 and 5 (issue 7): each sends, stores and handles back on its own tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatPagesTest extends PageTestSupport {

    private void pageWorksOnItsTab(Class<? extends PageFourFragment> type, String tab, String code, String threadKey) {
        PageFourFragment page = open(type, tab);
        send(page, "hello " + tab);
        await(() -> rows(code).size() == 1);
        assertEquals(Arrays.asList("hello " + tab), backendMessages(tab));
        assertEquals("" + backend.getThreadId("u1", tab), PrefsUtil.getPref(app, threadKey, ""));
        page.toggleRevealView();
        activity.onBackPressed();
        assertEquals(View.GONE, page.mRevealView.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pageTwoChatsOnTab300() {
        pageWorksOnItsTab(PageTwoFragment.class, "2", "300", PrefKeys.THREAD_ID_TAB_2);
    }

    @Test
    public void pageThreeChatsOnTab420() {
        pageWorksOnItsTab(PageThreeFragment.class, "3", "420", PrefKeys.THREAD_ID_TAB_3);
    }

    @Test
    public void pageFiveChatsOnTab640() {
        pageWorksOnItsTab(PageFiveFragment.class, "5", "640", PrefKeys.THREAD_ID_TAB_5);
    }

    @Test
    public void twoTabsKeepTheirMessagesAndBlocksApart() {
        startApp("2", "5");
        PageFourFragment two = page(PageTwoFragment.class);
        PageFourFragment five = page(PageFiveFragment.class);
        send(two, "for two");
        await(() -> rows("300").size() == 1);
        send(five, "for five");
        await(() -> rows("640").size() == 1);
        assertEquals("for two", rows("300").get(0).getReceiver());
        assertEquals("for five", rows("640").get(0).getReceiver());
        assertEquals(Arrays.asList("for five"), backendMessages("5"));
        PrefsUtil.setPref(app, "BLOCK_TAB_5", true);
        EventBus.getDefault().post("$fileRefresh");
        idle();
        assertFalse(five.msgbox.isEnabled());
        assertTrue(two.msgbox.isEnabled());
    }
}
