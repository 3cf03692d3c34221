/*
 * Exposes a native library's functions to Java. A static initializer loads the library the first
 * time the class is initialized, and the static native methods then call into it. The public
 * static int fields are numeric codes grouped by prefix. Each group has its own success value and
 * error range, so a result must be compared against its own group. Two Java wrappers reuse the
 * native calls with one argument forced to -1.
 */
package kr.co.evvitia.engine;

public class CFR {
    static {
        // Runs once, on first use of the class. If the library can't be found, the
        // UnsatisfiedLinkError propagates as is and the class is marked erroneous, so later uses
        // fail with NoClassDefFoundError instead of retrying the load.
        System.loadLibrary("vt_cfr_p16");
    }

    /**
     * Static and shared by all callers; it starts as null, so any reader must handle null.
     */
    public static String highlightMessage = null;
    /**
     * None of these code fields is final, so any code can reassign them, and they are not
     * compile-time constants that get inlined into other classes.
     */
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
    public static int VT_TEXT_FMT_JEITA = 4;
    /**
     * In this group success is 0 and errors run from 1 through 11, so a result greater than 0
     * means failure.
     */
    public static int VT_LOADTTS_SUCCESS = 0;
    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
    public static int VT_LOADTTS_ERROR_TAGGER = 3;
    public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4;
    public static int VT_LOADTTS_ERROR_TPP_DICT = 5;
    public static int VT_LOADTTS_ERROR_TABLE = 6;
    public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7;
    public static int VT_LOADTTS_ERROR_PROSODY_DB = 8;
    public static int VT_LOADTTS_ERROR_PCM_DB = 9;
    public static int VT_LOADTTS_ERROR_PM_DB = 10;
    public static int VT_LOADTTS_ERROR_UNKNOWN = 11;
    /**
     * Unlike the VT_LOADTTS group, success here is 1 and errors are negative, from -1 through -4.
     */
    public static int VT_LOAD_USERDICT_SUCCESS = 1;
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
    /**
     * Success is 1 and errors are -1 through -3, so a test such as result > 0 fits this group but
     * not the VT_LOADTTS group.
     */
    public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
    /**
     * Success is 1 and errors run from -1 through -7.
     */
    public static int VT_FILE_API_SUCCESS = 1;
    public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
    public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
    public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
    public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
    public static int VT_FILE_API_ERROR_UNKNOWN = -7;
    /**
     * These values are not contiguous: they go from 5 straight to 7, so a loop or range check over
     * 0..9 would include 6, which no field names.
     */
    public static int VT_FILE_API_FMT_S16PCM = 0;
    public static int VT_FILE_API_FMT_ALAW = 1;
    public static int VT_FILE_API_FMT_MULAW = 2;
    public static int VT_FILE_API_FMT_DADPCM = 3;
    public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
    public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
    public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
    public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
    public static int VT_FILE_API_FMT_MULAW_AU = 9;
    /**
     * Copied from the VT_FILE_API_FMT fields when the class is initialized, in textual order, so
     * each gets 0, 1, 2 or 3. Reassigning a file format field later does not change these copies.
     */
    public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
    public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
    public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
    public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;
    /**
     * Here 0 and 1 are both non-error states (processing and done), and only negative values, -1
     * through -9, are errors.
     */
    public static int VT_BUFFER_API_PROCESSING = 0;
    public static int VT_BUFFER_API_DONE = 1;
    public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
    public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
    public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;
    public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
    public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
    public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
    public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
    public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
    public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;
    /**
     * Result codes where 0 is success and 1 through 5 are errors.
     */
    public static int VT_INFO_SUCCESS = 0;
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
    public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
    public static int VT_INFO_ERROR_NULL_VALUE = 3;
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
    public static int VT_INFO_ERROR_UNKNOWN = 5;
    /**
     * Request selectors numbered 0 through 32 with no gaps. They are separate from the VT_INFO
     * result codes above, which reuse the same small numbers.
     */
    public static int VT_BUILD_DATE = 0;
    public static int VT_VERIFY_CODE = 1;
    public static int VT_MAX_CHANNEL = 2;
    public static int VT_DB_DIRECTORY = 3;
    public static int VT_LOAD_SUCCESS_CODE = 4;
    public static int VT_MAX_SPEAKER = 5;
    public static int VT_DEF_SPEAKER = 6;
    public static int VT_CODEPAGE = 7;
    public static int VT_DB_ACCESS_MODE = 8;
    public static int VT_FIXED_POINT_SUPPORT = 9;
    public static int VT_SAMPLING_FREQUENCY = 10;
    public static int VT_MAX_PITCH_RATE = 11;
    public static int VT_DEF_PITCH_RATE = 12;
    public static int VT_MIN_PITCH_RATE = 13;
    public static int VT_MAX_SPEED_RATE = 14;
    public static int VT_DEF_SPEED_RATE = 15;
    public static int VT_MIN_SPEED_RATE = 16;
    public static int VT_MAX_VOLUME = 17;
    public static int VT_DEF_VOLUME = 18;
    public static int VT_MIN_VOLUME = 19;
    public static int VT_MAX_SENT_PAUSE = 20;
    public static int VT_DEF_SENT_PAUSE = 21;
    public static int VT_MIN_SENT_PAUSE = 22;
    public static int VT_DB_BUILD_DATE = 23;
    public static int VT_MAX_COMMA_PAUSE = 24;
    public static int VT_DEF_COMMA_PAUSE = 25;
    public static int VT_MIN_COMMA_PAUSE = 26;
    public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;
    public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;
    public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;
    public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
    public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
    public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;
    /**
     * Success is 0 and errors run from -1 down to -11.
     */
    public static int VT_CHECKLICENSE_SUCCESS = 0;
    public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
    public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
    public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
    public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;
    public static int VT_CHECKLICENSE_ERROR_OS = -5;
    public static int VT_CHECKLICENSE_ERROR_LANG = -6;
    public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;
    public static int VT_CHECKLICENSE_ERROR_VERSION = -8;
    public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;
    public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;
    public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;

    /**
     * Each native method is bound to a symbol in the loaded library when it is first called. A
     * missing symbol raises UnsatisfiedLinkError at that call, not at load time.
     */
    public static native int CheckLicense(byte[] license, int options);

    public static native int GetDBSize();

    public static native String GetTTSInfo(int options);

    public static native String GetVersion();

    public static native int LOADTTS(String resourcePath, byte[] license, int options);

    public static native int LOADTTSEXT(String resourcePath, byte[] license, int options);

    public static native int LOADUserDict(int dictId, String configPath);

    public static native void SetCommaPause(int speaker, int duration);

    public static native void SetEmphasisFactor(int speaker, int factor);

    public static native void SetParenthesisCharNumber(int value);

    public static native void SetPitchSpeedVolumePause(int speaker, int pitch, int speed, int volume, int duration);

    public static native byte[] TextToBuffer(int speaker, String text, int pitch, int speed, int volume, int duration, int pause, int highlightLeft, int highlightRight, int highlightChar);

    // Like TextToBuffer, but the ninth argument is always passed as -1
    public static byte[] TextToBufferEXT(int speaker, String text, int pitch, int speed, int volume, int duration, int pause, int highlightLeft, int highlightRight, int highlightChar) {
        // Every other argument is forwarded unchanged, so the caller's highlightRight value is
        // discarded. For example, TextToBufferEXT(1, "a", 100, 100, 100, 0, 0, 5, 7, 9) calls
        // TextToBuffer(1, "a", 100, 100, 100, 0, 0, 5, -1, 9).
        return TextToBuffer(speaker, text, pitch, speed, volume, duration, pause, highlightLeft, -1, highlightChar);
    }

    public static native int TextToBufferRTN();

    public static native int TextToFile(int speaker, String text, String language, int threadId, int pitch, int speed, int volume, int duration, int pause, int highlightLeft);

    // Like TextToFile, but the ninth argument is always passed as -1
    public static int TextToFileEXT(int speaker, String text, String language, int threadId, int pitch, int speed, int volume, int duration, int pause, int highlightRight) {
        // The ninth slot, which TextToFile names pause, receives -1, so the caller's pause value
        // is discarded. The tenth argument, named highlightRight here, lands in TextToFile's
        // highlightLeft slot. For example, TextToFileEXT(1, "a", "x", 0, 100, 100, 100, 0, 3, 8)
        // calls TextToFile(1, "a", "x", 0, 100, 100, 100, 0, -1, 8).
        return TextToFile(speaker, text, language, threadId, pitch, speed, volume, duration, -1, highlightRight);
    }

    public static native void UNLOADTTS(int index);

    /**
     * Returns an int, in the same way as LOADUserDict. The VT_UNLOAD_USERDICT fields above use 1
     * for success and negative values for errors.
     */
    public static native int UNLOADUserDict(int dictId);
}
