/*
 * Java binding to a native text-to-speech engine, whose library is loaded once when the class
 * initializes. It exposes static native entry points that load voice databases with a license key,
 * turn text into an audio byte array or an output file, report engine information, manage user
 * dictionaries and adjust prosody for a given database number. Two Java wrappers forward to the
 * native synthesis calls with one pause argument forced to -1. The integer fields are codes that
 * callers compare with native return values or pass as format and info-request arguments. All
 * state is static and shared across the process, and the not-loaded error codes show that
 * synthesis expects a database to be loaded first.
 */
package kr.co.evvitia.engine;

public class CHI {

    static {
        // Runs once on first class initialization; if the library cannot be found, loadLibrary
        // throws UnsatisfiedLinkError, initialization fails and none of the native methods below
        // can be used.
        System.loadLibrary("vt_chi_p16");
    }

    /**
     * Process-wide mutable static with no synchronization; no Java code in this class reads or
     * writes it.
     */
    public static String highlightMessage;

    /* Interfaces of TTS engine */

    public native static String GetVersion();

    /**
     * Result is compared with the VT_LOADTTS_* codes, where 0 means success and each positive
     * value names the load stage that failed.
     */
    public native static int LOADTTS(String dir, byte[] licenseKey, int keySize);

    public native static int LOADTTSEXT(String dir, byte[] licenseKey, int keySize);

    public native static void UNLOADTTS(int dbIndex);

    public native static byte[] TextToBuffer(int iDBNumber, String pText,
                                             int iTextType, int iPitch, int iSpeed, int iVolume,
                                             int iPSent, int iPClause, int iPMSymbl, int iPSSymbl);

    /**
     * Forwards every argument unchanged except the ninth, which becomes -1, so the caller's
     * iPMSymbl never reaches the engine while iPClause does; for example iPClause 300 with
     * iPMSymbl 50 arrives at TextToBuffer as 300 and -1.
     */
    public static byte[] TextToBufferEXT(int iDBNumber, String pText, int iTextType,
                                         int iPitch, int iSpeed, int iVolume, int iPSent, int iPClause, int iPMSymbl,
                                         int iPSSymbl) {
        int iEPClause = -1;
        return TextToBuffer(iDBNumber, pText,
                iTextType, iPitch, iSpeed, iVolume,
                iPSent, iPClause, iEPClause, iPSSymbl);
    }

    public native static int TextToFile(int iDBNumber, String pText, String pOutFile,
                                        int iTextType, int iPitch, int iSpeed, int iVolume,
                                        int iPSent, int iPClause, int iPMSymbl);

    /**
     * Unlike TextToBufferEXT, the -1 replaces the eighth argument, so the caller's iPClause is
     * dropped and iPMSymbl passes through; iPClause 300 with iPMSymbl 50 arrives at TextToFile as
     * -1 and 50, and the native result is returned for checking against VT_FILE_API_* codes.
     */
    public static int TextToFileEXT(int iDBNumber, String pText, String pOutFile,
                                    int iTextType, int iPitch, int iSpeed, int iVolume,
                                    int iPSent, int iPClause, int iPMSymbl) {
        int iEPClause = -1;
        return TextToFile(iDBNumber, pText, pOutFile,
                iTextType, iPitch, iSpeed, iVolume,
                iPSent, iEPClause, iPMSymbl);
    }

    public native static int GetDBSize();

    public native static String GetTTSInfo(int iInfo);

    /**
     * Its result is compared with VT_BUFFER_API_PROCESSING, VT_BUFFER_API_DONE or one of the
     * negative VT_BUFFER_API_ERROR_* codes.
     */
    public native static int TextToBufferRTN();

    public native static int CheckLicense(byte[] licenseKey, int keySize);

    /**
     * Returns 1 on success and a negative VT_LOAD_USERDICT_* code on failure, the reverse of
     * LOADTTS, where success is 0 and errors are positive.
     */
    public native static int LOADUserDict(int iDBNumber, String szDictFile);

    public native static int UNLOADUserDict(int iDBNumber);

    public native static void SetCommaPause(int iDBNumber, int iValue);

    public native static void SetEmphasisFactor(int iDBNumber, int iValue);

    public native static void SetPitchSpeedVolumePause(int iDBNumber, int iPitch, int iSpeed, int iVolume, int iPause);

    public native static void SetParenthesisCharNumber(int iNumber);

    /**
     * Text format codes 0x00 and 0x04 are not adjacent, so nothing in between is defined here;
     * like every code below, they are not final and can be reassigned at runtime.
     */
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0x00;
    public static int VT_TEXT_FMT_JEITA = 0x04;


    // LOADTTS, LOADTTSEXT Return Value //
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


    // LOADUserDict Return Value //
    public static int VT_LOAD_USERDICT_SUCCESS = 1;
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;


    // UNLOADUserDict Return Value //
    public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;


    // TextToFile Return Value //
    public static int VT_FILE_API_SUCCESS = 1;
    public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
    public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
    public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
    public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
    public static int VT_FILE_API_ERROR_UNKNOWN = -7;

    /**
     * Format codes skip 0x06, jumping from U08PCM_WAVE at 0x05 to ALAW_WAVE at 0x07.
     */
    public static int VT_FILE_API_FMT_S16PCM = 0x00;
    public static int VT_FILE_API_FMT_ALAW = 0x01;
    public static int VT_FILE_API_FMT_MULAW = 0x02;
    public static int VT_FILE_API_FMT_DADPCM = 0x03;
    public static int VT_FILE_API_FMT_S16PCM_WAVE = 0x04;
    public static int VT_FILE_API_FMT_U08PCM_WAVE = 0x05;
    public static int VT_FILE_API_FMT_ALAW_WAVE = 0x07;
    public static int VT_FILE_API_FMT_MULAW_WAVE = 0x08;
    public static int VT_FILE_API_FMT_MULAW_AU = 0x09;


    /**
     * Copies taken during static initialization, after the file fields above are set; since none
     * is final, later reassigning a VT_FILE_API_FMT_* field leaves its buffer twin unchanged, and
     * only the four raw formats have buffer counterparts.
     */
    public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
    public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
    public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
    public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;

    // TextToBufferRTN Return or Check Value


    public static int VT_BUFFER_API_PROCESSING = 0;
    public static int VT_BUFFER_API_DONE = 1;

    /**
     * Buffer errors run from -1 to -9 and match the file errors only through -4; here -5 is
     * NULL_BUFFER, while in the file group -5 is DB_NOT_LOADED, so a code must be read against the
     * call that produced it.
     */
    public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
    public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
    public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;
    public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
    public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
    public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
    public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
    public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
    public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;


    // GetTTSInfo : Return value

    public static int VT_INFO_SUCCESS = 0;
    /**
     * Status codes here use 0 for success and positive values for errors, the same sign pattern as
     * LOADTTS.
     */
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
    public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
    public static int VT_INFO_ERROR_NULL_VALUE = 3;
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
    public static int VT_INFO_ERROR_UNKNOWN = 5;

    // GetTTSInfo : Request type

    public static int VT_BUILD_DATE = 0;
    /**
     * Request identifiers for the iInfo argument of GetTTSInfo run without gaps from 0 to 32, with
     * MAX, DEF and MIN triples for each adjustable parameter.
     */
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


    // CheckLicense : Return value

    public static int VT_CHECKLICENSE_SUCCESS = 0;
    /**
     * License results are 0 on success and -1 to -11 for the specific check that failed, so any
     * negative value means the license was rejected.
     */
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
}
