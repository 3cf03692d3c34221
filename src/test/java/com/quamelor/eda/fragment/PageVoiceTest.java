package com.quamelor.eda.fragment;

import static com.quamelor.eda.audio.SpeechRecorderTest.recordings;
import static com.quamelor.eda.audio.SpeechRecorderTest.uploadOf;
import static com.quamelor.eda.audio.SpeechRecorderTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quamelor.eda.audio.SpeechRecorderTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Voice input on the chat page of tab "540" (issue 11): the microphone (centre) button records and
 * then stops and sends; the fab cancels. The voice chain is readied as in SpeechRecorderTest.
 */
@RunWith(RobolectricTestRunner.class)
public class PageVoiceTest extends PageTestSupport {

    private CountDownLatch spoken;
    private PageFourFragment page;

    @Before
    public void openPage() throws Exception {
        spoken = SpeechRecorderTest.microphoneSays("hello world");
        page = open(PageFourFragment.class, "4");
    }

    /** The centre button sits between the bar's four items. */
    private void tapMicrophone() {
        page.spaceNavigation.getChildAt(2).performClick();
        idle();
    }

    @Test
    public void theTranscriptIsSentAsTheTabsMessage() throws Exception {
        tapMicrophone();
        assertTrue(spoken.await(30, TimeUnit.SECONDS));
        tapMicrophone();
        waitFor(() -> !rows("540").isEmpty());

        List<String> sent = backendMessages("4");
        assertEquals(1, sent.size());
        assertFalse(sent.get(0).trim().isEmpty());
        assertEquals(sent.get(0), rows("540").get(0).getReceiver());
        assertTrue(uploadOf(recordings()[0]).length() > 0);
        assertEquals(View.GONE, page.progressBar.getVisibility());
    }

    @Test
    public void cancelDiscardsTheRecording() throws Exception {
        tapMicrophone();
        assertTrue(spoken.await(30, TimeUnit.SECONDS));
        page.mFab.performClick();

        long until = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertTrue(backendMessages("4").isEmpty());
        assertTrue(rows("540").isEmpty());
        assertFalse(uploadOf(recordings()[0]).exists());
        assertEquals(View.GONE, page.progressVoiceLayout.getVisibility());
    }

    @Test
    public void aFailedConversionIsShownOnThePage() throws Exception {
        tapMicrophone();
        File wav = recordings()[0];
        assertTrue(wav.delete());
        tapMicrophone();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(wav.getName()));
        assertEquals(View.GONE, page.progressBar.getVisibility());
        assertTrue(backendMessages("4").isEmpty());
        assertFalse(uploadOf(wav).exists());
    }
}
