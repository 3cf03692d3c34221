package com.quamelor.eda.util;

/**
 * Names of the app's one preferences file and of the keys that several classes share. Keys that
 * different callers name differently for the same value are given the same text here.
 */
public class PrefKeys {

    public static final String PREFS_NAME = "eda_prefs";
    /**
     * The message log shares the one preferences file rather than having a file of its own.
     */
    public static final String PF_MSG_LOG = PREFS_NAME;

    public static final String LOG_TAG = "EDA";

    // Current thread and message of the conversation
    public static final String THREAD_REF_ID = "THREAD_REF_ID";
    public static final String MSG_ID = "MSG_ID";
    public static final String EVENT_ID = "EVENT_ID";
    public static final String CONVERSATION_ID = "CONVERSATION_ID";
    public static final String CLIENT_ID = "CLIENT_ID";

    /**
     * Each alias below holds the same text as a key above, so a write through one name is read
     * back through any other. Changing a base string renames all of its aliases at once and leaves
     * values stored under the old text unread.
     */
    public static final String SESSION_ZERO = THREAD_REF_ID;
    public static final String LAST_MSG_ID = MSG_ID;
    public static final String PF_THREAD_REF_ID = THREAD_REF_ID;
    public static final String PF_MSG_ID = MSG_ID;
    public static final String PF_EVENT_REF_ID = EVENT_ID;
    public static final String PF_CONVERSATION_ID = CONVERSATION_ID;
    public static final String PF_CLIENT_ID = CLIENT_ID;

    // Thread id of each tab
    public static final String THREAD_ID_TAB_1 = "THREAD_ID_TAB_1";
    public static final String THREAD_ID_TAB_2 = "THREAD_ID_TAB_2";
    public static final String THREAD_ID_TAB_3 = "THREAD_ID_TAB_3";
    public static final String THREAD_ID_TAB_4 = "THREAD_ID_TAB_4";
    public static final String THREAD_ID_TAB_5 = "THREAD_ID_TAB_5";

    /**
     * SESSION_ONE to SESSION_FIVE and PF_THREAD_ID_ONE to PF_THREAD_ID_FIVE are the keys
     * THREAD_ID_TAB_1 to THREAD_ID_TAB_5; there are keys for five tabs only.
     */
    public static final String SESSION_ONE = THREAD_ID_TAB_1;
    public static final String SESSION_TWO = THREAD_ID_TAB_2;
    public static final String SESSION_THREE = THREAD_ID_TAB_3;
    public static final String SESSION_FOUR = THREAD_ID_TAB_4;
    public static final String SESSION_FIVE = THREAD_ID_TAB_5;

    public static final String PF_THREAD_ID_ONE = THREAD_ID_TAB_1;
    public static final String PF_THREAD_ID_TWO = THREAD_ID_TAB_2;
    public static final String PF_THREAD_ID_THREE = THREAD_ID_TAB_3;
    public static final String PF_THREAD_ID_FOUR = THREAD_ID_TAB_4;
    public static final String PF_THREAD_ID_FIVE = THREAD_ID_TAB_5;
}
