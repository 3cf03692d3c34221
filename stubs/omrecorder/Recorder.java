package omrecorder;

/**
 * Stand-in for OmRecorder's Recorder.
 */
public interface Recorder {

    void startRecording();

    void stopRecording();
}
