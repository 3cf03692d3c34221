package com.quamelor.eda.audio;

/**
 * Recording sample rate
 */
public enum SampleRate {

    HZ_16000(16000);

    private final int rate;

    SampleRate(int rate) {
        this.rate = rate;
    }

    /**
     * @return sampling rate in Hz
     */
    public int getRate() {
        return rate;
    }
}
