package omrecorder;

import android.media.AudioRecord;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Stand-in for OmRecorder's PullTransport: pulls PCM from an AudioRecord into a stream until
 * stopped, handing each chunk to the listener.
 */
public interface PullTransport {

    void start(OutputStream outputStream) throws IOException;

    void stop();

    interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk audioChunk);
    }

    class Default implements PullTransport {
        private final AudioSource audioSource;
        private final OnAudioChunkPulledListener listener;
        private volatile boolean pulling = true;

        public Default(AudioSource audioSource, OnAudioChunkPulledListener listener) {
            this.audioSource = audioSource;
            this.listener = listener;
        }

        AudioSource source() {
            return audioSource;
        }

        @Override
        public void start(OutputStream outputStream) throws IOException {
            AudioRecord audioRecord = audioSource.audioRecord();
            byte[] buffer = new byte[audioSource.minimumBufferSize()];
            audioRecord.startRecording();
            try {
                while (pulling) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        final byte[] bytes = Arrays.copyOf(buffer, read);
                        outputStream.write(bytes);
                        if (listener != null) {
                            listener.onAudioChunkPulled(() -> bytes);
                        }
                    }
                }
            } finally {
                audioRecord.stop();
                audioRecord.release();
            }
        }

        @Override
        public void stop() {
            pulling = false;
        }
    }
}
