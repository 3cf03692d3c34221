package com.quamelor.eda.util;

import android.content.Context;
import android.net.Uri;

import com.quamelor.eda.MainApplication;
import com.quamelor.eda.R;

/**
 * Addresses of the app's backend. Every host is read from one setting: the preference
 * "SERVER_URL", which defaults to the resource {@code server_url} (this machine).
 */
public class UserSession {

    /**
     * Taken when the object is built, so MainApplication.appContext must be set before any
     * UserSession is created.
     */
    private final Context context = MainApplication.appContext;

    public String getServerUrl() {
        // Read on every call, so a changed SERVER_URL applies to the next request. The tests point
        // the app at a local server this way.
        return PrefsUtil.getString(context, "SERVER_URL", context.getString(R.string.server_url));
    }

    public String getPingHost() {
        // Null when the URL has no host, for example a value given without a scheme.
        return Uri.parse(getServerUrl()).getHost();
    }

    public String getErrorReportUrl() {
        return getServerUrl() + "/agent-app/error-report";
    }

    public String getMessageUrl() {
        return getServerUrl() + "/agent-app/message";
    }

    public String getSendMessageUrl() {
        return getServerUrl() + "/agent-app/send-message";
    }

    public String getRegisterDeviceUrl() {
        return getServerUrl() + "/agent-app/register-device";
    }

    public String getServerAddress() {
        return getServerUrl() + "/agent-app/server-address";
    }

    public String getActionStatusUrl() {
        return getServerUrl() + "/agent-app/action-status";
    }

    public String getEmailActionUrl() {
        return getServerUrl() + "/agent-app/action/email";
    }

    public String getNotesActionUrl() {
        return getServerUrl() + "/agent-app/action/notes";
    }

    public String getCalendarActionUrl() {
        return getServerUrl() + "/agent-app/action/calendar";
    }

    public String getSmsActionUrl() {
        return getServerUrl() + "/agent-app/action/sms";
    }

    public String getContactActionUrl() {
        return getServerUrl() + "/agent-app/action/contact";
    }

    public String getNotesStatusUrl() {
        return getServerUrl() + "/agent-app/action-status/notes";
    }

    public String getSmsStatusUrl() {
        return getServerUrl() + "/agent-app/action-status/sms";
    }

    public String getContactStatusUrl() {
        return getServerUrl() + "/agent-app/action-status/contact";
    }
}
