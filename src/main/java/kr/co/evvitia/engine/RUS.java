/*
 * A Java binding to a native speech-synthesis library, loaded when the class is first used,
 * exposed only through static members. Groups of int constants name text and sound formats, the
 * return codes of each native call, and the request keys for GetTTSInfo. The native methods load a
 * database and license, set per-speaker voice parameters and user dictionaries, and turn text into
 * an audio buffer or file. Two plain Java wrappers, TextToBufferEXT and TextToFileEXT, only
 * reorder arguments into those native calls.
 */
package kr.co.evvitia.engine;

public class RUS {
	
    static
    {
        // The library is loaded during class initialization, before any native method here can
        // link; if it cannot be found, an UnsatisfiedLinkError is thrown and every later use of
        // the class fails.
        System.loadLibrary("vt_rus_p16");
    }
    
    // Input Text Format Constants
    public static int   VT_TEXT_FMT_PLAIN_TEXT = 0;
    /**
     * Values 1 to 3 have no constant here, so any format passed to the native side outside 0 and 4
     * is a raw int.
     */
    public static int   VT_TEXT_FMT_JEITA = 4;
    /* ALWAYS ADD AT THE END */

    // LOADTTS Return Code Constants
    public static int   VT_LOADTTS_SUCCESS = 0;
    /**
     * Load results use 0 for success and positive numbers for errors, unlike the dictionary and
     * file results below, where success is 1 and errors are negative.
     */
    public static int   VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
    public static int   VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
    public static int   VT_LOADTTS_ERROR_TAGGER = 3;
    public static int   VT_LOADTTS_ERROR_BREAK_INDEX = 4;
    public static int   VT_LOADTTS_ERROR_TPP_DICT = 5;
    public static int   VT_LOADTTS_ERROR_TABLE = 6;
    public static int   VT_LOADTTS_ERROR_UNIT_INDEX = 7;
    public static int   VT_LOADTTS_ERROR_PROSODY_DB = 8;
    public static int   VT_LOADTTS_ERROR_PCM_DB = 9;
    public static int   VT_LOADTTS_ERROR_PM_DB = 10;
    public static int   VT_LOADTTS_ERROR_UNKNOWN = 11;
    /* ALWAYS ADD AT THE END */
    
    // LoadUserDict Return Code Constants
    public static int   VT_LOAD_USERDICT_SUCCESS = 1;
    /**
     * A caller must compare against 1, not 0, to detect success here.
     */
    public static int   VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
    public static int   VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
    public static int   VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    public static int   VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
    /* ALWAYS ADD AT THE END */
    
    // UnloadUserDict Return Code Constants
    public static int   VT_UNLOAD_USERDICT_SUCCESS = 1;
    public static int   VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    public static int   VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    public static int   VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
    /* ALWAYS ADD AT THE END */

    // File API Return Code Constants
    public static int   VT_FILE_API_SUCCESS = 1;
    /**
     * File synthesis also treats 1 as success; every error code is negative.
     */
    public static int   VT_FILE_API_ERROR_INVALID_FORMAT = -1;
    public static int   VT_FILE_API_ERROR_CREATE_THREAD = -2;
    public static int   VT_FILE_API_ERROR_NULL_TEXT = -3;
    public static int   VT_FILE_API_ERROR_EMPTY_TEXT = -4;
    public static int   VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
    public static int   VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
    public static int   VT_FILE_API_ERROR_UNKNOWN = -7;
    
    /* ALWAYS ADD AT THE END */

    // File API Sound Format Constants
    public static int   VT_FILE_API_FMT_S16PCM = 0;
    public static int   VT_FILE_API_FMT_ALAW = 1;
    public static int   VT_FILE_API_FMT_MULAW = 2;
    public static int   VT_FILE_API_FMT_DADPCM = 3;
	public static int   VT_FILE_API_FMT_S16PCM_WAVE = 4;
	public static int   VT_FILE_API_FMT_U08PCM_WAVE = 5;
	/**
	 * The value 6 is skipped in this sequence.
	 */
	public static int   VT_FILE_API_FMT_ALAW_WAVE = 7;
	public static int   VT_FILE_API_FMT_MULAW_WAVE = 8;
	public static int   VT_FILE_API_FMT_MULAW_AU = 9;
	
    /* ALWAYS ADD AT THE END */

    // Buffer API Sound Format Constants
    public static int   VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
    /**
     * These copy the file-format values when the class is initialized, in textual order, so
     * reassigning a file constant later does not change its buffer counterpart.
     */
    public static int   VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
    public static int   VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
    public static int   VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;
    /* ALWAYS ADD AT THE END */
    
    public static int VT_BUFFER_API_PROCESSING = 0;
    /**
     * Both status values are non-negative, so they never collide with the negative buffer error
     * codes below.
     */
    public static int VT_BUFFER_API_DONE = 1;

    // Buffer API Return Code Constants
    public static int   VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
    public static int   VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
    public static int   VT_BUFFER_API_ERROR_NULL_TEXT = -3;
    public static int   VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
    public static int   VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
    public static int   VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
    public static int   VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
    public static int   VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
    public static int   VT_BUFFER_API_ERROR_UNKNOWN = -9;
    /* ALWAYS ADD AT THE END */

    // Return Code Constants of GetTTSInfo
    public static int  VT_INFO_SUCCESS = 0;
    public static int  VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
    public static int  VT_INFO_ERROR_INVALID_REQUEST = 2;
    public static int  VT_INFO_ERROR_NULL_VALUE = 3;
    public static int  VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
    public static int  VT_INFO_ERROR_UNKNOWN = 5;
    /* ALWAYS ADD AT THE END */

    // GetTTSInfo
    public static int  VT_BUILD_DATE = 0;
    /**
     * Request keys for GetTTSInfo run contiguously from 0 here to 32 at the symbol-close pause
     * keys.
     */
    public static int  VT_VERIFY_CODE = 1;
    public static int  VT_MAX_CHANNEL = 2;
    public static int  VT_DB_DIRECTORY = 3;
    public static int  VT_LOAD_SUCCESS_CODE = 4;
    public static int  VT_MAX_SPEAKER = 5;
    public static int  VT_DEF_SPEAKER = 6;
    public static int  VT_CODEPAGE = 7;
    public static int  VT_DB_ACCESS_MODE = 8;
    public static int  VT_FIXED_POINT_SUPPORT = 9;
    public static int  VT_SAMPLING_FREQUENCY = 10;

    // GetTTSInfo
    public static int  VT_MAX_PITCH_RATE = 11;
    public static int  VT_DEF_PITCH_RATE = 12;
    public static int  VT_MIN_PITCH_RATE = 13;
    public static int  VT_MAX_SPEED_RATE = 14;
    public static int  VT_DEF_SPEED_RATE = 15;
    public static int  VT_MIN_SPEED_RATE = 16;
    public static int  VT_MAX_VOLUME = 17;
    public static int  VT_DEF_VOLUME = 18;
    public static int  VT_MIN_VOLUME = 19;
    public static int  VT_MAX_SENT_PAUSE = 20;
    public static int  VT_DEF_SENT_PAUSE = 21;
    public static int  VT_MIN_SENT_PAUSE = 22;

    // GetTTSInfo
    public static int  VT_DB_BUILD_DATE = 23;

    // GetTTSInfo
    public static int  VT_MAX_COMMA_PAUSE = 24;
    public static int  VT_DEF_COMMA_PAUSE = 25;
    public static int  VT_MIN_COMMA_PAUSE = 26;

    // GetTTSInfo
    public static int  VT_MAX_SYMBOL_OPEN_PAUSE = 27;
    public static int  VT_DEF_SYMBOL_OPEN_PAUSE = 28;
    public static int  VT_MIN_SYMBOL_OPEN_PAUSE = 29;

    // GetTTSInfo
    public static int  VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
    public static int  VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
    public static int  VT_MIN_SYMBOL_CLOSE_PAUSE = 32;
    /* ALWAYS ADD AT THE END */

    // CheckLicense Return Code Constants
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
    /* ALWAYS ADD AT THE END */
    
    public static native String GetVersion();
    /**
     * Takes one of the request keys above and returns the answer as a String.
     */
    public static native String GetTTSInfo(int command);
    /**
     * The size is passed separately from the array; nothing on the Java side checks it against
     * license.length.
     */
    public static native int CheckLicense(byte license[], int size);
    /**
     * Returns one of the VT_LOADTTS codes, where 0 means success.
     */
    public static native int LOADTTS(String dbPath, byte[] license, int size);
    public static native int LOADTTSEXT(String dbPath, byte[] license, int size);
    public static native int GetDBSize();

    /**
     * The speaker argument is an int index, like the one passed to the synthesis and parameter
     * calls.
     */
    public static native void UNLOADTTS(int speaker); 

    //interface
    public static native byte[] TextToBuffer(int speaker, String inText, int format, int autoEOS, int verbose, int notify, int lineNotify, int canLineFeed, int canOverlap, int canMute);
    /**
     * Arguments are passed by position, not by meaning: pitchPauseRate fills autoEOS,
     * pitchAccentRate fills verbose, volume fills notify, eosPauseRate fills lineNotify,
     * nuturalPauseRate fills canLineFeed, a fixed -1 fills canOverlap, and peosPauseRate fills
     * canMute.
     */
    public static byte[] TextToBufferEXT(int speaker, String inText, int format, int pitchPauseRate, int pitchAccentRate, int volume, int eosPauseRate, int nuturalPauseRate, int lineNotify, int peosPauseRate) {
    	return RUS.TextToBuffer(speaker, inText, format, pitchPauseRate, pitchAccentRate, volume, eosPauseRate, nuturalPauseRate, -1, peosPauseRate);
    }
    public static native int TextToFile(int speaker, String inTxt, String outFileName, int format, int verbose, int volume, int fixedPitch, int eosPause, int naturalPause, int lineNotify);
    /**
     * Again mapped by position: pitchPauseRate becomes verbose, pitchAccentRate becomes volume,
     * volume becomes fixedPitch, eosPauseRate becomes eosPause, a fixed -1 becomes naturalPause
     * and peosPauseRate becomes lineNotify; the native result is returned unchanged.
     */
    public static int TextToFileEXT(int speaker, String inTxt, String outFileName, int format, int pitchPauseRate, int pitchAccentRate, int volume, int eosPauseRate, int naturalPauseRate, int peosPauseRate) {
    	return RUS.TextToFile(speaker, inTxt, outFileName, format, pitchPauseRate, pitchAccentRate, volume, eosPauseRate, -1, peosPauseRate);
    }
    public static native int TextToBufferRTN();

    public static String highlightMessage = null;

    public static native void SetParenthesisCharNumber(int numOfInterval);

    /**
     * The speaker comes first here, but last in SetEmphasisFactor and SetCommaPause; since every
     * argument is an int, swapping them still compiles and silently targets the wrong speaker.
     */
    public static native void SetPitchSpeedVolumePause(int speaker, 
    				 					  int pitchRate,
    				 					  int speedRate,
    				 					  int volume,
						 				  int pause);

    /**
     * The emphasis level comes before the speaker index, the reverse of SetPitchSpeedVolumePause.
     */
    public static native void SetEmphasisFactor(int levelOfEmphasis, int speaker);
    
    /**
     * The speaker index is the last argument here, as in SetEmphasisFactor.
     */
    public static native void SetCommaPause(int naturalPause, int speaker);

    /**
     * Returns a VT_LOAD_USERDICT code; an index already in use is reported as busy, and success is
     * 1.
     */
    public static native int LOADUserDict(int index, String path);

    /**
     * Takes the same index that was given to LOADUserDict and returns a VT_UNLOAD_USERDICT code,
     * where 1 means success.
     */
    public static native int UNLOADUserDict(int index);
}
