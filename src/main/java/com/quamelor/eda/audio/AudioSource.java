/*
 * Maps the app's two recording inputs to Android MediaRecorder audio source ids, with MIC also
 * taken as the fallback branch.
 */
package com.quamelor.eda.audio;

import android.media.MediaRecorder;

public enum  AudioSource {

    MIC, CAMCORDER;

    /**
     * @return id of the android audio source
     */
    public int getSourceId(){
        switch (this){
            case CAMCORDER:
                return MediaRecorder.AudioSource.CAMCORDER;
            case MIC:
            default:
                return MediaRecorder.AudioSource.MIC;
        }
    }
}
