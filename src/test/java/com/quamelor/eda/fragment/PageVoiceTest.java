package com.quamelor.eda.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import standin.SpeechHost;

/**
 * Voice input on the chat page of tab "540": the microphone (centre) button records and
 * then stops and sends; the fab cancels. Through SpeechRecorder: the microphone (Robolectric's
 * AudioRecord, fed with speech from espeak-ng), FFmpegAndroid with the ffmpeg stand-in, the storage
 * stand-in and the speech host stand-in (pocketsphinx).
 */
@RunWith(RobolectricTestRunner.class)
public class PageVoiceTest extends PageTestSupport {

    private CountDownLatch spoken;
    private PageFourFragment page;

    @Before
    public void openPage() throws Exception {
        spoken = microphoneSays("hello world");
        page = open(PageFourFragment.class, "4");
    }

    /**
     * Readies the voice chain: a fresh FFmpeg (each test is a new process), the speech host, and a
     * microphone that says the text once, paced, then silence; the latch opens when it has been
     * said.
     */
    private static CountDownLatch microphoneSays(String text) throws Exception {
        // Clearing the singleton makes each test load FFmpeg again instead of reusing a previous
        // instance.
        ReflectionHelpers.setStaticField(FFmpeg.class, "instance", null);
        SpeechHost.start();
        final CountDownLatch spoken = new CountDownLatch(1);
        final byte[] speech = speech(text);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Bytes of speech handed out so far, kept across reads.
            int played;

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                try {
                    // 5 ms per read paces the speech roughly like a live microphone.
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
                // Copies what is left of the speech, up to size, and zero-fills the rest as
                // silence. Once the speech is used up, every read is silence.
                int n = Math.max(0, Math.min(size, speech.length - played));
                System.arraycopy(speech, played, buffer, offset, n);
                java.util.Arrays.fill(buffer, offset + n, offset + size, (byte) 0);
                played += n;
                // Fires on the read that delivers the last byte. Later reads call countDown again,
                // which a latch already at zero ignores.
                if (played == speech.length) {
                    spoken.countDown();
                }
                // Always reports a full buffer, so the recorder never sees a short read or an end
                // of stream.
                return size;
            }
        });
        return spoken;
    }

    private static File[] recordings() {
        return new File(Environment.getExternalStorageDirectory(), "EDA/VOICE").listFiles();
    }

    /** Where the storage stand-in keeps the upload of a recording. */
    private static File uploadOf(File wav) {
        return new File(System.getProperty("java.io.tmpdir"),
                "firebase-storage/voice-uploads.example/" + wav.getName().replace(".wav", ".flac"));
    }

    /** Speech as 16 kHz 16-bit mono PCM, spoken by espeak-ng. */
    private static byte[] speech(String text) throws Exception {
        File wav = File.createTempFile("speech", ".wav");
        // espeak-ng must be on the PATH; a non-zero exit fails the test here.
        assertEquals(0, new ProcessBuilder("espeak-ng", "-w", wav.getPath(), text).start().waitFor());
        try (AudioInputStream in = AudioSystem.getAudioInputStream(
                new AudioFormat(16000, 16, 1, true, false), AudioSystem.getAudioInputStream(wav))) {
            return in.readAllBytes();
        }
    }

    /** Runs the main looper until done() holds (background work posts its results to it). */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        // Unlike await, this never fails on timeout. After 60 s it returns and leaves the failure
        // to the assertions that follow.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The centre button sits between the bar's four items. */
    private void tapMicrophone() {
        // Index 2 among the bar's children is the centre button.
        page.spaceNavigation.getChildAt(2).performClick();
        idle();
    }

    @Test
    public void theTranscriptIsSentAsTheTabsMessage() throws Exception {
        tapMicrophone();
        // Stop only after the whole phrase has been read, so the transcript can hold it.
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
        // After a cancel there is no state to wait for, so three seconds of looper runs give any
        // late upload or send time to appear.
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
        // Deleting the wav between start and stop makes the conversion fail; the toast must name
        // that file.
        assertTrue(wav.delete());
        tapMicrophone();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(wav.getName()));
        assertEquals(View.GONE, page.progressBar.getVisibility());
        assertTrue(backendMessages("4").isEmpty());
        assertFalse(uploadOf(wav).exists());
    }

    @Test
    public void aRecordingThatCannotBeStoredIsReportedAndStopLeavesThePageIdle() throws Exception {
        // a file where the recordings' folder belongs: no wav file can be made
        assertTrue(new File(Environment.getExternalStorageDirectory(), "EDA").createNewFile());
        tapMicrophone();
        // Start and stop straight away. With no wav file, stopping reports "Nothing was recorded".
        tapMicrophone();

        assertEquals("Nothing was recorded", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.progressVoiceLayout.getVisibility());
        assertEquals(View.GONE, page.progressBar.getVisibility());
        assertTrue(backendMessages("4").isEmpty());
    }
}
