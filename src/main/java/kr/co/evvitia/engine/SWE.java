/*
 * Declares the Java side of a native speech engine: every method except the two EXT wrappers is a
 * JNI entry point into the library that the static initializer loads, and the static int fields
 * hold status, format and request codes. The codes are not compile-time constants; they stay 0
 * until the static block assigns them, and the class cannot be used before that block runs. The
 * block loads the library before assigning any code, so a load failure leaves the class unusable
 * rather than half set up. The EXT wrappers pass every argument through unchanged except the
 * ninth.
 */
package kr.co.evvitia.engine;

/**
 * All members are static and no instance state exists, so callers use the class directly. The
 * fields are public and not final, so any code can reassign them, and they cannot serve as switch
 * case labels.
 */
public class SWE {
    /**
     * Plain text is 0 and the JEITA format is 4. Values 1 to 3 are not assigned in this group.
     */
    public static int VT_TEXT_FMT_PLAIN_TEXT;
    public static int VT_TEXT_FMT_JEITA;

    /**
     * Success is 0 and the errors run from 1 to 11 in declaration order. A nonzero value therefore
     * means failure here, unlike the user-dictionary groups, where success is 1.
     */
    public static int VT_LOADTTS_SUCCESS;
    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH;
    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE;
    public static int VT_LOADTTS_ERROR_TAGGER;
    public static int VT_LOADTTS_ERROR_BREAK_INDEX;
    public static int VT_LOADTTS_ERROR_TPP_DICT;
    public static int VT_LOADTTS_ERROR_TABLE;
    public static int VT_LOADTTS_ERROR_UNIT_INDEX;
    public static int VT_LOADTTS_ERROR_PROSODY_DB;
    public static int VT_LOADTTS_ERROR_PCM_DB;
    public static int VT_LOADTTS_ERROR_PM_DB;
    public static int VT_LOADTTS_ERROR_UNKNOWN;

    /**
     * Success is 1 and the errors are -1 to -4, so a result of 0 matches no code in this group.
     */
    public static int VT_LOAD_USERDICT_SUCCESS;
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX;
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY;
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL;
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN;

    /**
     * Success is 1 and the errors are -1 to -3. The same numbers carry different names than in the
     * load group: -2 is INDEX_BUSY there but INVALID_INDEX here.
     */
    public static int VT_UNLOAD_USERDICT_SUCCESS;
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX;
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX;
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN;

    /**
     * Status codes use 1 for success and -1 to -7 for errors. The output format codes below run 0
     * to 5 and then 7 to 9, so 6 is unassigned in this group.
     */
    public static int VT_FILE_API_SUCCESS;
    public static int VT_FILE_API_ERROR_INVALID_FORMAT;
    public static int VT_FILE_API_ERROR_CREATE_THREAD;
    public static int VT_FILE_API_ERROR_NULL_TEXT;
    public static int VT_FILE_API_ERROR_EMPTY_TEXT;
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED;
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN;
    public static int VT_FILE_API_ERROR_UNKNOWN;
    public static int VT_FILE_API_FMT_S16PCM;
    public static int VT_FILE_API_FMT_ALAW;
    public static int VT_FILE_API_FMT_MULAW;
    public static int VT_FILE_API_FMT_DADPCM;
    public static int VT_FILE_API_FMT_S16PCM_WAVE;
    public static int VT_FILE_API_FMT_U08PCM_WAVE;
    public static int VT_FILE_API_FMT_ALAW_WAVE;
    public static int VT_FILE_API_FMT_MULAW_WAVE;
    public static int VT_FILE_API_FMT_MULAW_AU;

    /**
     * The buffer format codes 0 to 3 repeat the values of the first four file formats. The WAVE
     * and AU variants have no buffer counterpart.
     */
    public static int VT_BUFFER_API_FMT_S16PCM;
    public static int VT_BUFFER_API_FMT_ALAW;
    public static int VT_BUFFER_API_FMT_MULAW;
    public static int VT_BUFFER_API_FMT_DADPCM;
    /**
     * Values are 0 for PROCESSING, 1 for DONE and -1 to -9 for errors. A caller that treats 0 as
     * success would misread an in-progress state.
     */
    public static int VT_BUFFER_API_PROCESSING;
    public static int VT_BUFFER_API_DONE;
    public static int VT_BUFFER_API_ERROR_INVALID_FORMAT;
    public static int VT_BUFFER_API_ERROR_CREATE_THREAD;
    public static int VT_BUFFER_API_ERROR_NULL_TEXT;
    public static int VT_BUFFER_API_ERROR_EMPTY_TEXT;
    public static int VT_BUFFER_API_ERROR_NULL_BUFFER;
    public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED;
    public static int VT_BUFFER_API_ERROR_THREAD_BUSY;
    public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION;
    public static int VT_BUFFER_API_ERROR_UNKNOWN;

    /**
     * Success is 0 and the errors are 1 to 5, following the same sign convention as the LOADTTS
     * group.
     */
    public static int VT_INFO_SUCCESS;
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST;
    public static int VT_INFO_ERROR_INVALID_REQUEST;
    public static int VT_INFO_ERROR_NULL_VALUE;
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE;
    public static int VT_INFO_ERROR_UNKNOWN;
    /**
     * The request selectors below take the consecutive values 0 to 32 in declaration order.
     * VT_DB_BUILD_DATE (23) sits between the sentence-pause and comma-pause triples, so a new
     * selector must not reuse 23 or any other value in that range.
     */
    public static int VT_BUILD_DATE;
    public static int VT_VERIFY_CODE;
    public static int VT_MAX_CHANNEL;
    public static int VT_DB_DIRECTORY;
    public static int VT_LOAD_SUCCESS_CODE;
    public static int VT_MAX_SPEAKER;
    public static int VT_DEF_SPEAKER;
    public static int VT_CODEPAGE;
    public static int VT_DB_ACCESS_MODE;
    public static int VT_FIXED_POINT_SUPPORT;
    public static int VT_SAMPLING_FREQUENCY;
    public static int VT_MAX_PITCH_RATE;
    public static int VT_DEF_PITCH_RATE;
    public static int VT_MIN_PITCH_RATE;
    public static int VT_MAX_SPEED_RATE;
    public static int VT_DEF_SPEED_RATE;
    public static int VT_MIN_SPEED_RATE;
    public static int VT_MAX_VOLUME;
    public static int VT_DEF_VOLUME;
    public static int VT_MIN_VOLUME;
    public static int VT_MAX_SENT_PAUSE;
    public static int VT_DEF_SENT_PAUSE;
    public static int VT_MIN_SENT_PAUSE;
    public static int VT_DB_BUILD_DATE;
    public static int VT_MAX_COMMA_PAUSE;
    public static int VT_DEF_COMMA_PAUSE;
    public static int VT_MIN_COMMA_PAUSE;
    public static int VT_MAX_SYMBOL_OPEN_PAUSE;
    public static int VT_DEF_SYMBOL_OPEN_PAUSE;
    public static int VT_MIN_SYMBOL_OPEN_PAUSE;
    public static int VT_MAX_SYMBOL_CLOSE_PAUSE;
    public static int VT_DEF_SYMBOL_CLOSE_PAUSE;
    public static int VT_MIN_SYMBOL_CLOSE_PAUSE;

    /**
     * Success is 0 and the errors run from -1 to -11 in declaration order.
     */
    public static int VT_CHECKLICENSE_SUCCESS;
    public static int VT_CHECKLICENSE_ERROR_NOTEXIST;
    public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT;
    public static int VT_CHECKLICENSE_ERROR_EXPIREDATE;
    public static int VT_CHECKLICENSE_ERROR_HOSTID;
    public static int VT_CHECKLICENSE_ERROR_OS;
    public static int VT_CHECKLICENSE_ERROR_LANG;
    public static int VT_CHECKLICENSE_ERROR_SPEAKER;
    public static int VT_CHECKLICENSE_ERROR_VERSION;
    public static int VT_CHECKLICENSE_ERROR_DBACCESS;
    public static int VT_CHECKLICENSE_ERROR_SAMPLING;
    public static int VT_CHECKLICENSE_ERROR_DBSIZE;

    public static String highlightMessage;

    /**
     * JNI resolves each native method by its package, class and method name together with its
     * parameter types. Renaming or moving any of these, or changing a signature, breaks linking
     * with the loaded library and raises UnsatisfiedLinkError on the first call.
     */
    public static native int LOADTTS(String xml, byte[] hostInfo, int hostLength);

    public static native int LOADTTSEXT(String path, byte[] hostInfo, int count);

    public static native void UNLOADTTS(int idx);

    public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause, int speaker);

    public static native void SetEmphasisFactor(int factor, int speaker);

    public static native void SetCommaPause(int commaPause, int speaker);

    public static native int LOADUserDict(int iIndex, String pGrammarFileDirectory);

    public static native int UNLOADUserDict(int iIndex);

    public static native int GetDBSize();

    public static native String GetVersion();

    public static native String GetTTSInfo(int iNumber);

    public static native void SetParenthesisCharNumber(int number);

    /**
     * The ninth parameter is the one that TextToBufferEXT overrides.
     */
    public static native byte[] TextToBuffer(int format, String text, int frameFlag, int pitch, int speed, int volume, int pause, int dictIndex, int reserved, int speaker);

    /**
     * This is the only difference from calling TextToBuffer directly. The reserved value that the
     * caller supplies is discarded.
     */
    public static byte[] TextToBufferEXT(int format, String text, int frameFlag, int pitch, int speed, int volume, int pause, int dictIndex, int reserved, int speaker) {
        // the ninth argument is always forced to -1
        return TextToBuffer(format, text, frameFlag, pitch, speed, volume, pause, dictIndex, -1, speaker);
    }

    /**
     * Takes no arguments, so any state it reports lives inside the native library rather than in
     * this class.
     */
    public static native int TextToBufferRTN();

    /**
     * It mirrors TextToBuffer, but takes an output path in place of frameFlag and returns an int
     * instead of a byte array.
     */
    public static native int TextToFile(int format, String text, String path, int pitch, int speed, int volume, int pause, int dictIndex, int reserved, int speaker);

    /**
     * As in TextToBufferEXT, the caller's reserved argument is ignored and the native call
     * receives the remaining nine values unchanged.
     */
    public static int TextToFileEXT(int format, String text, String path, int pitch, int speed, int volume, int pause, int dictIndex, int reserved, int speaker) {
        // the ninth argument is always forced to -1
        return TextToFile(format, text, path, pitch, speed, volume, pause, dictIndex, -1, speaker);
    }

    /**
     * It takes the same host byte array and length pair as LOADTTS, while LOADTTSEXT takes a path
     * and a count instead.
     */
    public static native int CheckLicense(byte[] hostInfo, int hostLength);

    static {
        // System.loadLibrary maps the name to a platform file, such as libvt_swe_p16.so on Linux
        // or vt_swe_p16.dll on Windows, and searches java.library.path for it. If loading fails,
        // the resulting Error escapes class initialization before any code is assigned, and later
        // uses of the class fail with NoClassDefFoundError. Values are assigned group by group in
        // declaration order, and different groups reuse the same numbers, so a code is only
        // meaningful within its own group.
        System.loadLibrary("vt_swe_p16");
        SWE.VT_TEXT_FMT_PLAIN_TEXT = 0;
        SWE.VT_TEXT_FMT_JEITA = 4;
        SWE.VT_LOADTTS_SUCCESS = 0;
        SWE.VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
        SWE.VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
        SWE.VT_LOADTTS_ERROR_TAGGER = 3;
        SWE.VT_LOADTTS_ERROR_BREAK_INDEX = 4;
        SWE.VT_LOADTTS_ERROR_TPP_DICT = 5;
        SWE.VT_LOADTTS_ERROR_TABLE = 6;
        SWE.VT_LOADTTS_ERROR_UNIT_INDEX = 7;
        SWE.VT_LOADTTS_ERROR_PROSODY_DB = 8;
        SWE.VT_LOADTTS_ERROR_PCM_DB = 9;
        SWE.VT_LOADTTS_ERROR_PM_DB = 10;
        SWE.VT_LOADTTS_ERROR_UNKNOWN = 11;
        SWE.VT_LOAD_USERDICT_SUCCESS = 1;
        SWE.VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
        SWE.VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
        SWE.VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
        SWE.VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
        SWE.VT_UNLOAD_USERDICT_SUCCESS = 1;
        SWE.VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
        SWE.VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
        SWE.VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
        SWE.VT_FILE_API_SUCCESS = 1;
        SWE.VT_FILE_API_ERROR_INVALID_FORMAT = -1;
        SWE.VT_FILE_API_ERROR_CREATE_THREAD = -2;
        SWE.VT_FILE_API_ERROR_NULL_TEXT = -3;
        SWE.VT_FILE_API_ERROR_EMPTY_TEXT = -4;
        SWE.VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
        SWE.VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
        SWE.VT_FILE_API_ERROR_UNKNOWN = -7;
        SWE.VT_FILE_API_FMT_S16PCM = 0;
        SWE.VT_FILE_API_FMT_ALAW = 1;
        SWE.VT_FILE_API_FMT_MULAW = 2;
        SWE.VT_FILE_API_FMT_DADPCM = 3;
        SWE.VT_FILE_API_FMT_S16PCM_WAVE = 4;
        SWE.VT_FILE_API_FMT_U08PCM_WAVE = 5;
        SWE.VT_FILE_API_FMT_ALAW_WAVE = 7;
        SWE.VT_FILE_API_FMT_MULAW_WAVE = 8;
        SWE.VT_FILE_API_FMT_MULAW_AU = 9;
        SWE.VT_BUFFER_API_FMT_S16PCM = 0;
        SWE.VT_BUFFER_API_FMT_ALAW = 1;
        SWE.VT_BUFFER_API_FMT_MULAW = 2;
        SWE.VT_BUFFER_API_FMT_DADPCM = 3;
        SWE.VT_BUFFER_API_PROCESSING = 0;
        SWE.VT_BUFFER_API_DONE = 1;
        SWE.VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
        SWE.VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
        SWE.VT_BUFFER_API_ERROR_NULL_TEXT = -3;
        SWE.VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
        SWE.VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
        SWE.VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
        SWE.VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
        SWE.VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
        SWE.VT_BUFFER_API_ERROR_UNKNOWN = -9;
        SWE.VT_INFO_SUCCESS = 0;
        SWE.VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
        SWE.VT_INFO_ERROR_INVALID_REQUEST = 2;
        SWE.VT_INFO_ERROR_NULL_VALUE = 3;
        SWE.VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
        SWE.VT_INFO_ERROR_UNKNOWN = 5;
        SWE.VT_BUILD_DATE = 0;
        SWE.VT_VERIFY_CODE = 1;
        SWE.VT_MAX_CHANNEL = 2;
        SWE.VT_DB_DIRECTORY = 3;
        SWE.VT_LOAD_SUCCESS_CODE = 4;
        SWE.VT_MAX_SPEAKER = 5;
        SWE.VT_DEF_SPEAKER = 6;
        SWE.VT_CODEPAGE = 7;
        SWE.VT_DB_ACCESS_MODE = 8;
        SWE.VT_FIXED_POINT_SUPPORT = 9;
        SWE.VT_SAMPLING_FREQUENCY = 10;
        SWE.VT_MAX_PITCH_RATE = 11;
        SWE.VT_DEF_PITCH_RATE = 12;
        SWE.VT_MIN_PITCH_RATE = 13;
        SWE.VT_MAX_SPEED_RATE = 14;
        SWE.VT_DEF_SPEED_RATE = 15;
        SWE.VT_MIN_SPEED_RATE = 16;
        SWE.VT_MAX_VOLUME = 17;
        SWE.VT_DEF_VOLUME = 18;
        SWE.VT_MIN_VOLUME = 19;
        SWE.VT_MAX_SENT_PAUSE = 20;
        SWE.VT_DEF_SENT_PAUSE = 21;
        SWE.VT_MIN_SENT_PAUSE = 22;
        SWE.VT_DB_BUILD_DATE = 23;
        SWE.VT_MAX_COMMA_PAUSE = 24;
        SWE.VT_DEF_COMMA_PAUSE = 25;
        SWE.VT_MIN_COMMA_PAUSE = 26;
        SWE.VT_MAX_SYMBOL_OPEN_PAUSE = 27;
        SWE.VT_DEF_SYMBOL_OPEN_PAUSE = 28;
        SWE.VT_MIN_SYMBOL_OPEN_PAUSE = 29;
        SWE.VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
        SWE.VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
        SWE.VT_MIN_SYMBOL_CLOSE_PAUSE = 32;
        SWE.VT_CHECKLICENSE_SUCCESS = 0;
        SWE.VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
        SWE.VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
        SWE.VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
        SWE.VT_CHECKLICENSE_ERROR_HOSTID = -4;
        SWE.VT_CHECKLICENSE_ERROR_OS = -5;
        SWE.VT_CHECKLICENSE_ERROR_LANG = -6;
        SWE.VT_CHECKLICENSE_ERROR_SPEAKER = -7;
        SWE.VT_CHECKLICENSE_ERROR_VERSION = -8;
        SWE.VT_CHECKLICENSE_ERROR_DBACCESS = -9;
        SWE.VT_CHECKLICENSE_ERROR_SAMPLING = -10;
        SWE.VT_CHECKLICENSE_ERROR_DBSIZE = -11;
    }
}
