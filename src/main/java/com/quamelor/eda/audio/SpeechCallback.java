/*
 * Receives a recording's token, recognized text and audio file, or an error message.
 */
package com.quamelor.eda.audio;

import java.io.File;

public interface SpeechCallback {

    public void onRecorded(String token, String command, File voicefile);
    public void onError(String error);
}
