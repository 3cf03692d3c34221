/*
 * Maps the mono or stereo choice to an Android AudioFormat input channel mask; the default branch
 * returns the stereo mask.
 */
package com.quamelor.eda.audio;

import android.media.AudioFormat;

/**
 * Stereo or Mono
 */
public enum ChannelConfig {

    STEREO,
    MONO;

    /**
     * @return android input channel configuration
     */
    public int getChannelMask() {
        switch (this) {
            case MONO:
                return AudioFormat.CHANNEL_IN_MONO;
            case STEREO:
            default:
                return AudioFormat.CHANNEL_IN_STEREO;
        }
    }
}
