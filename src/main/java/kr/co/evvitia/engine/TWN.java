/*
 * Exposes a native text-to-speech engine to Java through static native methods, plus the integer
 * codes its calls take and return. The static initializer loads the native library first and then
 * assigns every code, so the class must be initialized before any native method can link. Callers
 * load a speech database with LOADTTS or LOADTTSEXT, can check the license, and can query settings
 * with GetTTSInfo. They then synthesize text with TextToBuffer or TextToFile, or with the EXT
 * wrappers that fix one pause argument to -1. Return values are plain ints, to be compared against
 * the matching group of VT_* codes.
 */
package kr.co.evvitia.engine;

public class TWN {
	

	public static String highlightMessage;
	
	static {
		// Load dll
        System.loadLibrary("vt_twn_p16");
		// These codes are non-final static ints set in this block, not compile-time constants, so
		// they cannot be used as case labels in a switch and any caller can overwrite them. They
		// only hold their values once this block has run past loadLibrary; if the library fails to
		// load, class initialization fails and no code is ever set.
		VT_TEXT_FMT_PLAIN_TEXT = 0;
		VT_TEXT_FMT_JEITA = 4;
		// Database-load results use 0 for success and 1 to 11 for errors, the opposite sign
		// convention from the user-dictionary, file and license groups below.
		VT_LOADTTS_SUCCESS = 0;
		VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
		VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
		VT_LOADTTS_ERROR_TAGGER = 3;
		VT_LOADTTS_ERROR_BREAK_INDEX = 4;
		VT_LOADTTS_ERROR_TPP_DICT = 5;
		VT_LOADTTS_ERROR_TABLE = 6;
		VT_LOADTTS_ERROR_UNIT_INDEX = 7;
		VT_LOADTTS_ERROR_PROSODY_DB = 8;
		VT_LOADTTS_ERROR_PCM_DB = 9;
		VT_LOADTTS_ERROR_PM_DB = 10;
		VT_LOADTTS_ERROR_UNKNOWN = 11;
		// User-dictionary results treat 1 as success and negative values as errors, so a caller
		// that tests for 0 as success, as with LOADTTS, would read every result here as a failure.
		VT_LOAD_USERDICT_SUCCESS = 1;
		VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
		VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
		VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
		VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
		VT_UNLOAD_USERDICT_SUCCESS = 1;
		VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
		VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
		VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
		// File synthesis also reports success as 1 and errors from -1 to -7.
		VT_FILE_API_SUCCESS = 1;
		VT_FILE_API_ERROR_INVALID_FORMAT = -1;
		VT_FILE_API_ERROR_CREATE_THREAD = -2;
		VT_FILE_API_ERROR_NULL_TEXT = -3;
		VT_FILE_API_ERROR_EMPTY_TEXT = -4;
		VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
		VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
		VT_FILE_API_ERROR_UNKNOWN = -7;
		// Output format codes run 0 to 5 and then 7 to 9; no code here is assigned the value 6.
		VT_FILE_API_FMT_S16PCM = 0;
		VT_FILE_API_FMT_ALAW = 1;
		VT_FILE_API_FMT_MULAW = 2;
		VT_FILE_API_FMT_DADPCM = 3;
		VT_FILE_API_FMT_S16PCM_WAVE = 4;
		VT_FILE_API_FMT_U08PCM_WAVE = 5;
		VT_FILE_API_FMT_ALAW_WAVE = 7;
		VT_FILE_API_FMT_MULAW_WAVE = 8;
		VT_FILE_API_FMT_MULAW_AU = 9;
		// Buffer formats share the raw file format codes
		VT_BUFFER_API_FMT_S16PCM = TWN.VT_FILE_API_FMT_S16PCM;
		// Only the four headerless formats, values 0 to 3, have buffer counterparts; the WAVE and
		// AU variants are defined for file output alone.
		VT_BUFFER_API_FMT_ALAW = TWN.VT_FILE_API_FMT_ALAW;
		VT_BUFFER_API_FMT_MULAW = TWN.VT_FILE_API_FMT_MULAW;
		VT_BUFFER_API_FMT_DADPCM = TWN.VT_FILE_API_FMT_DADPCM;
		// Buffer results have two non-negative states, 0 for processing and 1 for done, while
		// every error is negative, so testing for a value below 0 separates errors from both
		// states.
		VT_BUFFER_API_PROCESSING = 0;
		VT_BUFFER_API_DONE = 1;
		VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
		VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
		VT_BUFFER_API_ERROR_NULL_TEXT = -3;
		VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
		VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
		VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
		VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
		VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
		VT_BUFFER_API_ERROR_UNKNOWN = -9;
		// Info results follow the database-load pattern: 0 is success and 1 to 5 are errors.
		VT_INFO_SUCCESS = 0;
		VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
		VT_INFO_ERROR_INVALID_REQUEST = 2;
		VT_INFO_ERROR_NULL_VALUE = 3;
		VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
		VT_INFO_ERROR_UNKNOWN = 5;
		// Request codes run without gaps from 0 to 32 and are the values passed as the request
		// code to GetTTSInfo.
		VT_BUILD_DATE = 0;
		VT_VERIFY_CODE = 1;
		VT_MAX_CHANNEL = 2;
		VT_DB_DIRECTORY = 3;
		VT_LOAD_SUCCESS_CODE = 4;
		VT_MAX_SPEAKER = 5;
		VT_DEF_SPEAKER = 6;
		VT_CODEPAGE = 7;
		VT_DB_ACCESS_MODE = 8;
		VT_FIXED_POINT_SUPPORT = 9;
		VT_SAMPLING_FREQUENCY = 10;
		// Each adjustable setting has a max, default and min request code in that order, for
		// example pitch at 11, 12 and 13. This lets a caller fetch the allowed range before
		// choosing arguments for the synthesis calls.
		VT_MAX_PITCH_RATE = 11;
		VT_DEF_PITCH_RATE = 12;
		VT_MIN_PITCH_RATE = 13;
		VT_MAX_SPEED_RATE = 14;
		VT_DEF_SPEED_RATE = 15;
		VT_MIN_SPEED_RATE = 16;
		VT_MAX_VOLUME = 17;
		VT_DEF_VOLUME = 18;
		VT_MIN_VOLUME = 19;
		VT_MAX_SENT_PAUSE = 20;
		VT_DEF_SENT_PAUSE = 21;
		VT_MIN_SENT_PAUSE = 22;
		VT_DB_BUILD_DATE = 23;
		VT_MAX_COMMA_PAUSE = 24;
		VT_DEF_COMMA_PAUSE = 25;
		VT_MIN_COMMA_PAUSE = 26;
		VT_MAX_SYMBOL_OPEN_PAUSE = 27;
		VT_DEF_SYMBOL_OPEN_PAUSE = 28;
		VT_MIN_SYMBOL_OPEN_PAUSE = 29;
		VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
		VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
		VT_MIN_SYMBOL_CLOSE_PAUSE = 32;
		// License results use 0 for success and -1 to -11 for the individual failure reasons.
		VT_CHECKLICENSE_SUCCESS = 0;
		VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
		VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
		VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
		VT_CHECKLICENSE_ERROR_HOSTID = -4;
		VT_CHECKLICENSE_ERROR_OS = -5;
		VT_CHECKLICENSE_ERROR_LANG = -6;
		VT_CHECKLICENSE_ERROR_SPEAKER = -7;
		VT_CHECKLICENSE_ERROR_VERSION = -8;
		VT_CHECKLICENSE_ERROR_DBACCESS = -9;
		VT_CHECKLICENSE_ERROR_SAMPLING = -10;
		VT_CHECKLICENSE_ERROR_DBSIZE = -11;
	}
		
	/* enum VT_TEXT_FMT_PLAIN */
	public static int VT_TEXT_FMT_PLAIN_TEXT;
	public static int VT_TEXT_FMT_JEITA;
	
	/* enum VT_LOADTTS_RTN_CODE */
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
	
	/* enum VT_USERDICT_RTN_CODE */
	public static int VT_LOAD_USERDICT_SUCCESS;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN;

	public static int VT_UNLOAD_USERDICT_SUCCESS;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN;

	/* enum VT_FILE_API_RTN_CODE */
	public static int VT_FILE_API_SUCCESS;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT;
	public static int VT_FILE_API_ERROR_CREATE_THREAD;
	public static int VT_FILE_API_ERROR_NULL_TEXT;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN;
	public static int VT_FILE_API_ERROR_UNKNOWN;

	/* enum VT_FILE_API_FMT_RTN_CODE */
	public static int VT_FILE_API_FMT_S16PCM;
	public static int VT_FILE_API_FMT_ALAW;
	public static int VT_FILE_API_FMT_MULAW;
	public static int VT_FILE_API_FMT_DADPCM;
	public static int VT_FILE_API_FMT_S16PCM_WAVE; 
	public static int VT_FILE_API_FMT_U08PCM_WAVE; 
	public static int VT_FILE_API_FMT_ALAW_WAVE;   
	public static int VT_FILE_API_FMT_MULAW_WAVE;  
	public static int VT_FILE_API_FMT_MULAW_AU;    

	/* enum VT_BUFFER_API_FMT_RTN_CODE */
	public static int VT_BUFFER_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM;

	/* enum VT_BUFFER_API_RTN_CODE */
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

	/* enum VT_INFO_RTN_CODE */
	public static int VT_INFO_SUCCESS;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST;
	public static int VT_INFO_ERROR_INVALID_REQUEST;
	public static int VT_INFO_ERROR_NULL_VALUE;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE;
	public static int VT_INFO_ERROR_UNKNOWN;
	
	/* enum VT_INFO_REQUEST_CODE */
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
	
	/**
	 * Pitch limits and default are requested with codes 11, 12 and 13 respectively.
	 */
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
		
	/**
	 * The database build date request code, 23, sits between the sentence-pause codes and the
	 * comma-pause codes.
	 */
	public static int VT_DB_BUILD_DATE;
	public static int VT_MAX_COMMA_PAUSE;
	public static int VT_DEF_COMMA_PAUSE;
	public static int VT_MIN_COMMA_PAUSE;
	
	public static int VT_MAX_SYMBOL_OPEN_PAUSE;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE;
	
	/**
	 * The closing-symbol pause trio uses 30, 31 and 32, the last request codes assigned.
	 */
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE;
	
	/* enum VT_CHECKLICENSE_RTN_CODE */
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


	// Function to convert text(string) to wave(byte array) code-level
	// Java wrapper function
	public static native byte[] TextToBuffer(int phoneline, String text, int formatflag,
			int pitch, int speed, int volume, int sentpause, 
			int commapause, int liphoneseopen, int liphoneseclose);
	/**
	 * Forwards every argument unchanged except liphoneseopen, which is always replaced by -1, so
	 * the caller's value for that parameter has no effect.
	 */
	public static byte[] TextToBufferEXT(int phoneline, String text, int formatflag,
			int pitch, int speed, int volume, 
			int sentpause, int commapause, int liphoneseopen, int liphoneseclose) {
		return TWN.TextToBuffer(phoneline, text, formatflag,
				pitch, speed, volume, 
				sentpause, commapause, -1, liphoneseclose);
	}
	
	// Get result of text to buffer
	public static native int TextToBufferRTN();

	// Function to convert text(string) to a wave file
	public static native int TextToFile(int phoneline, String text, String outputurl, int formatflag,
			int pitch, int speed, int volume, int sentpause, int commapause, int liphoneseclose);
	/**
	 * Forwards every argument unchanged except commapause, which is always replaced by -1. Unlike
	 * the buffer variant, the file call has no opening-symbol parameter to override.
	 */
	public static int TextToFileEXT(int phoneline, String text, String outputurl, int formatflag,
			int pitch, int speed, int volume, int sentpause, int commapause, int liphoneseclose) {
		return TWN.TextToFile(phoneline, text, outputurl, formatflag,
				pitch, speed, volume, sentpause, -1, liphoneseclose);
	}
	
	/**
	 * These setters take a phoneline to select the channel they apply to, except
	 * SetParenthesisCharNumber, which takes no phoneline.
	 */
	public static native void SetEmphasisFactor(int phoneline, int level);
	public static native void SetParenthesisCharNumber(int parennum);
	public static native void SetCommaPause(int phoneline, int pause);
	public static native void SetPitchSpeedVolumePause(int phoneline,
			int pitch, int speed, int volume, int pause);
	
	public static native String GetVersion();
	public static native int GetDBSize();
	public static native int CheckLicense(byte[] LicenseKey, int dbsize);
	/**
	 * Returns its answer as a String whatever the request code, so numeric settings such as pitch
	 * or speed limits must be parsed by the caller.
	 */
	public static native String GetTTSInfo(int requestcode);
	
	/**
	 * Both load entry points share the same parameters: a database path, the license key bytes and
	 * a database access mode.
	 */
	public static native int LOADTTS(String dbaddr, byte[] licenseKey, int dbmode);
	public static native int LOADTTSEXT(String dbaddr, byte[] licenseKey, int dbmode);
	public static native void UNLOADTTS(int dbaddr);

	/**
	 * Loads a user dictionary into the slot named by userid; the result is one of the
	 * VT_LOAD_USERDICT codes, with 1 meaning success.
	 */
	public static native int LOADUserDict(int userid, String dicaddr);
	/**
	 * Frees the slot given by userid and returns one of the VT_UNLOAD_USERDICT codes, again with 1
	 * meaning success.
	 */
	public static native int UNLOADUserDict(int userid);
}
