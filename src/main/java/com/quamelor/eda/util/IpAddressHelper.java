package com.quamelor.eda.util;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * The device's id, its network address and connection state, and the app in the foreground.
 */
public class IpAddressHelper {

    private final Context context;

    public IpAddressHelper(Context context) {
        this.context = context;
    }

    /**
     * Uses the passed context, not the one given to the constructor.
     */
    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The first non-loopback address of the device, IPv4 or IPv6 as asked, or "" when there is
     * none.
     */
    public String getIpAddress(boolean useIPv4) {
        try {
            // Any exception while listing is logged, and the method returns "".
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            // The first match in the system's interface order wins; Wi-Fi is not preferred over
            // mobile data.
            for (NetworkInterface networkInterface : interfaces) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    // IPv6 text always contains a colon and dotted IPv4 never does.
                    boolean isIPv4 = host.indexOf(':') < 0;
                    if (useIPv4 == isIPv4) {
                        // Link-local IPv6 addresses carry a zone suffix, so "fe80::1%wlan0" comes
                        // back as "fe80::1".
                        int zone = host.indexOf('%');
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getIpAddress() {
        return getIpAddress(true);
    }

    public String getIpAddress(Context context) {
        // The context is ignored, and the result is always IPv4.
        return getIpAddress(true);
    }

    /** True while the device has a connected network. */
    public boolean isConnected() {
        return EdaUtils.isNetworkConnected(context);
    }

    public boolean checkBinding() {
        return isConnected();
    }

    /** Package of the app process in the foreground, or "" when none is. */
    public String getTopPackageName() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // A process counts only when it is in the foreground and lists a package;
                // pkgList[0] is the first package in it.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.pkgList != null && process.pkgList.length > 0) {
                    return process.pkgList[0];
                }
            }
        }
        return "";
    }
}
