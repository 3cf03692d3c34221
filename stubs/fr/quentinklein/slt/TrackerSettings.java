/*
 * Stand-in for quentin7b's android-location-tracker (JitPack only, not served here), written from
 * this app's calls: which providers the tracker listens to and how often.
 */
package fr.quentinklein.slt;

public class TrackerSettings {

    boolean useGPS;
    boolean useNetwork;
    boolean usePassive;
    long timeBetweenUpdates;
    float metersBetweenUpdates;

    public TrackerSettings setUseGPS(boolean useGPS) {
        this.useGPS = useGPS;
        return this;
    }

    public TrackerSettings setUseNetwork(boolean useNetwork) {
        this.useNetwork = useNetwork;
        return this;
    }

    public TrackerSettings setUsePassive(boolean usePassive) {
        this.usePassive = usePassive;
        return this;
    }

    public TrackerSettings setTimeBetweenUpdates(long timeBetweenUpdates) {
        this.timeBetweenUpdates = timeBetweenUpdates;
        return this;
    }

    public TrackerSettings setMetersBetweenUpdates(float metersBetweenUpdates) {
        this.metersBetweenUpdates = metersBetweenUpdates;
        return this;
    }
}
