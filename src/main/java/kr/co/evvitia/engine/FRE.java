/*
 * Binds Java to a native text-to-speech engine. A static initializer loads the native library and
 * then fills the public int fields with numeric codes for formats, results, info types and license
 * checks. Native methods cover loading and unloading the engine, user dictionaries, information
 * queries, license checks, synthesis to a byte array or to a file, and prosody settings. Two Java
 * wrappers forward to the synthesis calls with one argument fixed to -1. Every member is static
 * and FRE has no instance state, so all callers share whatever state the fields and the native
 * library hold.
 */
package kr.co.evvitia.engine;

/**
 * The int fields are public and not final, so any code may reassign them. They are not
 * compile-time constants either, so they cannot serve as switch case labels; results have to be
 * compared with if chains.
 */
public class FRE {

	static {
		// Runs once when the class initializes, before any native method is linked. If the library
		// cannot be found, the UnsatisfiedLinkError aborts class initialization, and later uses of
		// FRE fail with NoClassDefFoundError.
		System.loadLibrary("vt_fre_p16");
		// The fields are declared further down without initializers, so the values set in this
		// block are the ones they keep. If a declaration were given its own initializer such as =
		// 0, it would run after this block in textual order and overwrite the value set here.
		// Writing by simple name to a field declared later is legal; reading one that way is not.
		VT_TEXT_FMT_PLAIN_TEXT = 0;
		VT_TEXT_FMT_JEITA = 4;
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
		// Success is 1 for user-dictionary loading, unloading and the file API, but 0 for LOADTTS,
		// info queries and license checks. Each result must therefore be compared with the success
		// constant of its own group rather than tested against zero.
		VT_LOAD_USERDICT_SUCCESS = 1;
		VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
		VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
		VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
		VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
		VT_UNLOAD_USERDICT_SUCCESS = 1;
		VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
		VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
		VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
		// The file API reports success as 1 and every error as a negative value from -1 to -7.
		VT_FILE_API_SUCCESS = 1;
		VT_FILE_API_ERROR_INVALID_FORMAT = -1;
		VT_FILE_API_ERROR_CREATE_THREAD = -2;
		VT_FILE_API_ERROR_NULL_TEXT = -3;
		VT_FILE_API_ERROR_EMPTY_TEXT = -4;
		VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
		VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
		VT_FILE_API_ERROR_UNKNOWN = -7;
		VT_FILE_API_FMT_S16PCM = 0;
		VT_FILE_API_FMT_ALAW = 1;
		VT_FILE_API_FMT_MULAW = 2;
		VT_FILE_API_FMT_DADPCM = 3;
		VT_FILE_API_FMT_S16PCM_WAVE = 4;
		VT_FILE_API_FMT_U08PCM_WAVE = 5;
		// Format value 6 is not assigned to any file format in this block.
		VT_FILE_API_FMT_ALAW_WAVE = 7;
		VT_FILE_API_FMT_MULAW_WAVE = 8;
		VT_FILE_API_FMT_MULAW_AU = 9;
		// Reading a field declared later inside a static initializer needs the qualified FRE.
		// form, because the simple name would be an illegal forward reference. The file formats
		// are already set above, so the four buffer formats take the same values, 0 through 3.
		VT_BUFFER_API_FMT_S16PCM = FRE.VT_FILE_API_FMT_S16PCM;
		VT_BUFFER_API_FMT_ALAW = FRE.VT_FILE_API_FMT_ALAW;
		VT_BUFFER_API_FMT_MULAW = FRE.VT_FILE_API_FMT_MULAW;
		VT_BUFFER_API_FMT_DADPCM = FRE.VT_FILE_API_FMT_DADPCM;
		// The buffer API uses 0 for processing and 1 for done, while its errors run from -1 to -9.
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
		VT_INFO_SUCCESS = 0;
		VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
		VT_INFO_ERROR_INVALID_REQUEST = 2;
		VT_INFO_ERROR_NULL_VALUE = 3;
		VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
		VT_INFO_ERROR_UNKNOWN = 5;
		// The 33 values from here through VT_MIN_SYMBOL_CLOSE_PAUSE are numbered consecutively
		// from 0 to 32, with no gaps or repeats.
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
		// License checks return 0 on success and errors from -1 to -11.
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
	
	public static native String GetVersion();
	
	/**
	 * The license bytes are passed together with an explicit length, so the count handed to the
	 * native side comes from licLen rather than from the array itself.
	 */
	public static native int LOADTTS(String baseDir, byte[] lic, int licLen);
	public static native int LOADTTSEXT(String baseDir, byte[] lic, int licLen);
	public static native void UNLOADTTS(int index);
	
	public static native int LOADUserDict(int index, String userDict);
	public static native int UNLOADUserDict(int index);
	
	public static native String GetTTSInfo(int infotype);

	/**
	 * The last four parameters are ordered sentpause, parenpause, commapause, nchannel.
	 */
	public static native byte[] TextToBuffer
			(
					int speaker,
					String text,
					int inputfmt,
					int pitch,
					int speed,
					int volume,
					int sentpause,
					int parenpause,
					int commapause,
					int nchannel
			);
	
	// Same as TextToBuffer, but the ninth argument is always passed as -1
	public static byte[] TextToBufferEXT
			(
					int speaker, 
					String text, 
					int inputFMT,
					int pitch,
					int speed,
					int volume,
					int sentpause,
					int commapause,
					int parenpause,
					int nChannel
					)
	{
		// Arguments are forwarded by position. With sentpause 300, commapause 200 and parenpause
		// 150, TextToBuffer receives 300, 200 and -1 in its three pause positions, and this
		// method's parenpause is not read.
		return TextToBuffer(speaker, text, inputFMT, pitch, speed, volume, sentpause, commapause, -1, nChannel);
	}
	
	public static native int TextToBufferRTN();
	
	public static native int GetDBSize();

	public static native int TextToFile
			(
					int speaker,
					String text,
					String filePath,
					int fileFormat,
					int pitch,
					int speed,
					int volume,
					int sentpause,
					int parenpause,
					int commapause
			);
	
	// Same as TextToFile, but the ninth argument is always passed as -1
	public static int TextToFileEXT
			(
					int speaker,
					String text,
					String filePath,
					int fileFormat,
					int pitch,
					int speed,
					int volumn,
					int sentpause,
					int parenpause,
					int commapause
			)
	{
		// Arguments are forwarded by position. With sentpause 300, parenpause 150 and commapause
		// 200, TextToFile receives 300, -1 and 200, so the parenpause given here is discarded.
		return TextToFile(speaker, text, filePath, fileFormat, pitch, speed, volumn, sentpause, -1, commapause);
	}
	
	/**
	 * These setters return nothing, so no status code is available to check after calling them.
	 */
	public static native void SetEmphasisFactor(int tagType, int factor);
	public static native void SetParenthesisCharNumber(int numberOfChar);
	public static native void SetPitchSpeedVolumePause(int tagType, int pitch, int speed, int volume, int pause);
	public static native void SetCommaPause(int enableFlag, int pauseTime);
	
	/**
	 * As with LOADTTS, the length of the license bytes travels as a separate argument.
	 */
	public static native int CheckLicense(byte[] lic, int len);
	
	//user dictionary
	//load userdict
	public static int VT_LOAD_USERDICT_SUCCESS;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN;
	//unload userdict
	public static int VT_UNLOAD_USERDICT_SUCCESS;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX;	
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN;
	
	//file api format
	public static int VT_FILE_API_FMT_S16PCM;
	public static int VT_FILE_API_FMT_ALAW;
	public static int VT_FILE_API_FMT_MULAW;
	public static int VT_FILE_API_FMT_DADPCM;
	public static int VT_FILE_API_FMT_S16PCM_WAVE;
	public static int VT_FILE_API_FMT_U08PCM_WAVE;	
	public static int VT_FILE_API_FMT_ALAW_WAVE;
	public static int VT_FILE_API_FMT_MULAW_WAVE;
	public static int VT_FILE_API_FMT_MULAW_AU;
	//file api return value
	public static int VT_FILE_API_SUCCESS;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT;
	public static int VT_FILE_API_ERROR_CREATE_THREAD;
	public static int VT_FILE_API_ERROR_NULL_TEXT;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN;
	public static int VT_FILE_API_ERROR_UNKNOWN;
	
	//buffer(memory) api format
	public static int VT_BUFFER_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM;	
	//buffer(memory) api return value
	public static int VT_BUFFER_API_PROCESSING;
	/**
	 * The processing and done codes are non-negative, and all buffer errors are negative.
	 */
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
	
	//loadtts error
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
	 * The info status codes 0 to 5 reuse the same small integers as the info types below. A value
	 * such as 3 therefore means VT_INFO_ERROR_NULL_VALUE or VT_DB_DIRECTORY depending on which
	 * group it is compared with.
	 */
	public static int VT_INFO_SUCCESS;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST;
	public static int VT_INFO_ERROR_INVALID_REQUEST;
	public static int VT_INFO_ERROR_NULL_VALUE;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE;	
	public static int VT_INFO_ERROR_UNKNOWN;
	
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
	
	//text format
	public static int VT_TEXT_FMT_PLAIN_TEXT;
	public static int VT_TEXT_FMT_JEITA;
	
	/**
	 * This field is never assigned in this class, so it holds null unless other code sets it.
	 */
	public static String highlightMessage;
}
