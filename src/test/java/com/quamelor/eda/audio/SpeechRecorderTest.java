package com.quamelor.eda.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import standin.SpeechHost;

import static org.robolectric.Shadows.shadowOf;

/**
 * Voice input through SpeechRecorder: the microphone (Robolectric's AudioRecord, fed with speech
 * from espeak-ng), FFmpegAndroid with the ffmpeg stand-in, the storage stand-in and the speech
 * host stand-in (pocketsphinx).
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechRecorderTest {

    private CountDownLatch spoken;
    private String token, command, error;
    private File voiceFile;
    private SpeechRecorder recorder;

    private final SpeechCallback callback = new SpeechCallback() {
        @Override
        public void onRecorded(String t, String c, File f) {
            token = t;
            command = c;
            voiceFile = f;
        }

        @Override
        public void onError(String e) {
            error = e;
        }
    };

    @Before
    public void setUp() throws Exception {
        spoken = microphoneSays("hello world");
        recorder = new SpeechRecorder(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Readies the voice chain: an arm64 device, where FFmpegAndroid needs no JNI helper, a fresh
     * FFmpeg (each test is a new process), the speech host, and a microphone that says the text
     * once, paced, then silence; the latch opens when it has been said.
     */
    public static CountDownLatch microphoneSays(String text) throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "arm64-v8a");
        ReflectionHelpers.setStaticField(FFmpeg.class, "instance", null);
        SpeechHost.start();
        final CountDownLatch spoken = new CountDownLatch(1);
        final byte[] speech = speech(text);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int played;

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
                int n = Math.max(0, Math.min(size, speech.length - played));
                System.arraycopy(speech, played, buffer, offset, n);
                java.util.Arrays.fill(buffer, offset + n, offset + size, (byte) 0);
                played += n;
                if (played == speech.length) {
                    spoken.countDown();
                }
                return size;
            }
        });
        return spoken;
    }

    @Test
    public void recordingIsConvertedUploadedAndTranscribed() throws Exception {
        recorder.startRecording(callback);
        assertTrue(spoken.await(30, TimeUnit.SECONDS));
        recorder.stopAndUpload();

        waitFor(() -> command != null || error != null);
        assertNull(error);
        assertFalse(command.isEmpty());
        assertTrue(token, token.matches("/edaspeech\\d+\\.flac"));
        assertTrue(voiceFile.getName().endsWith(".wav"));
        assertTrue(voiceFile.length() > 44);
    }

    @Test
    public void cancelDiscardsTheRecording() throws Exception {
        recorder.startRecording(callback);
        assertTrue(spoken.await(30, TimeUnit.SECONDS));
        recorder.stopRecording();

        long until = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertNull(command);
        assertNull(error);
        for (File wav : recordings()) {
            assertFalse(uploadOf(wav).exists());
        }
    }

    @Test
    public void failedConversionReachesOnError() throws Exception {
        recorder.startRecording(callback);
        File[] wavs = recordings();
        assertEquals(1, wavs.length);
        assertTrue(wavs[0].delete());
        recorder.stopAndUpload();

        waitFor(() -> command != null || error != null);
        assertNull(command);
        assertNotNull(error);
    }

    public static File[] recordings() {
        return new File(Environment.getExternalStorageDirectory(), "EDA/VOICE").listFiles();
    }

    /** Where the storage stand-in keeps the upload of a recording. */
    public static File uploadOf(File wav) {
        return new File(System.getProperty("java.io.tmpdir"),
                "firebase-storage/voice-uploads.example/" + wav.getName().replace(".wav", ".flac"));
    }

    /** Speech as 16 kHz 16-bit mono PCM, spoken by espeak-ng. */
    private static byte[] speech(String text) throws Exception {
        File wav = File.createTempFile("speech", ".wav");
        assertEquals(0, new ProcessBuilder("espeak-ng", "-w", wav.getPath(), text).start().waitFor());
        try (AudioInputStream in = AudioSystem.getAudioInputStream(
                new AudioFormat(16000, 16, 1, true, false), AudioSystem.getAudioInputStream(wav))) {
            return in.readAllBytes();
        }
    }

    /** Runs the main looper until done() holds (background work posts its results to it). */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
