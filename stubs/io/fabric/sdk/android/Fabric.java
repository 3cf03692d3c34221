/*
 * Stand-in for Fabric (its repository is not served): there is no Fabric service to talk to, so
 * with() only takes the kits; Crashlytics logs on its own.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        // This starts no kit and keeps nothing, unlike Fabric, which initialises each kit passed.
        return new Fabric();
    }
}
