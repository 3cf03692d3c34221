package com.quamelor.eda.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date stamps in the form the chat rows keep and EdaUtils.formatTimestamp reads.
 */
public class DateUtil {

    public static String getCurrentDate() {
        // Locale.US keeps the digits ASCII on any device. The time is local and carries no zone. A
        // new format is made each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
