package omrecorder;

/**
 * Stand-in for OmRecorder's AudioChunk: one buffer of PCM bytes read from the AudioRecord.
 */
public interface AudioChunk {

    byte[] toBytes();
}
