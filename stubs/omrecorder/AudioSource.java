package omrecorder;

import android.media.AudioRecord;

/**
 * Stand-in for OmRecorder's AudioSource (com.kailashdabhi:om-recorder, not on Maven Central):
 * the settings of the android.media.AudioRecord a PullTransport reads from.
 */
public interface AudioSource {

    AudioRecord audioRecord();

    int minimumBufferSize();

    int frequency();

    int channelCount();

    /**
     * Source, encoding, channel mask and frequency as AudioRecord takes them.
     */
    class Smart implements AudioSource {
        private final int source, encoding, channelMask, frequency;

        public Smart(int audioSource, int audioEncoding, int channelPositionMask, int frequency) {
            this.source = audioSource;
            this.encoding = audioEncoding;
            this.channelMask = channelPositionMask;
            this.frequency = frequency;
        }

        @Override
        public AudioRecord audioRecord() {
            return new AudioRecord(source, frequency, channelMask, encoding, minimumBufferSize());
        }

        @Override
        public int minimumBufferSize() {
            return AudioRecord.getMinBufferSize(frequency, channelMask, encoding);
        }

        @Override
        public int frequency() {
            return frequency;
        }

        @Override
        public int channelCount() {
            return Integer.bitCount(channelMask);
        }
    }
}
