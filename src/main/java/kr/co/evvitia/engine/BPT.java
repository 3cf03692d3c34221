package kr.co.evvitia.engine;

public class BPT {
	/**
	 * Plain mutable static with no synchronization; nothing in this class assigns it, so any value
	 * comes from outside, and readers on other threads get no visibility guarantee.
	 */
	public static String highlightMessage;

	static {
		// Runs once when the class is first touched, before any native method can be called. If
		// the vt_bpt_p16 library is not on the library path this throws UnsatisfiedLinkError and
		// the class fails to initialize, so every later use of BPT fails too.
		System.loadLibrary("vt_bpt_p16");
	}
	
	// TextToFile function
	public static native int TextToFile(int nSpeaker, String szInText, String szOutFile, int nPitchLevel, int nSpeed, int nVolume, int nSentPause, int nOption, int nFormat, int nToken);
	// TextToFileEXT function
	public static int TextToFileEXT(int nSpeaker, String szInText, String szOutFile, int nPitchLevel, int nSpeed, int nVolume, int nSentPause, int nOption, int nFormat, int nToken){
		// The nFormat argument is ignored: -1 is always passed to the native TextToFile in its
		// place, while nToken is forwarded unchanged. Callers expecting their requested audio
		// format to take effect must call TextToFile directly.
		return TextToFile(nSpeaker, szInText, szOutFile, nPitchLevel, nSpeed, nVolume, nSentPause, nOption, -1, nToken);
	}

	// TextToBuffer function
	public static native byte[] TextToBuffer(int nSpeaker, String szInText, int nPitchLevel, int nSpeed, int nVolume, int nSentPause, int nOption, int nFormat, int nToken, int formatStr);

	// TextToBufferEXT function
	public static byte[] TextToBufferEXT(int nSpeaker, String szInText, int nPitchLevel, int nSpeed, int nVolume, int nSentPause, int nOption, int nFormat, int nToken, int formatStr){
		// Unlike TextToFileEXT, this forwards nFormat as given and replaces nToken with -1; the
		// caller's nToken never reaches the native TextToBuffer.
		return TextToBuffer(nSpeaker, szInText, nPitchLevel, nSpeed, nVolume, nSentPause, nOption, nFormat, -1, formatStr);
	}

	// UserDic - Load & Use
	public static native int LOADUserDict(int index, String szUdicPath);
	/**
	 * Returns VT_UNLOAD_USERDICT_* codes, where success is 1 and failures are negative, not the
	 * 0-for-success convention of LOADTTS.
	 */
	public static native int UNLOADUserDict(int index);

	// GetTTSInfo function
	public static native String GetTTSInfo(int nCommand);

	/**
	 * Public, static and not final, so any code can change it at run time; the native side does
	 * not read this field through the shown code.
	 */
	public static int VT_MAX_CHANNEL = 2;
	
	public native static void SetPitchSpeedVolumePause(int Pitch, int Speed, int Volume, int Pause , int Option);
	/**
	 * Returns one of the VT_LOADTTS_* codes below, where 0 means success and any positive value
	 * names the part that failed to load.
	 */
	public native static int LOADTTS(String development, byte[] Development_Option, int Size);
	public native static int LOADTTSEXT(String development, byte[] Development_Option, int Size);
	public static native int GetDBSize();
	public static native void SetEmphasisFactor(int pitch, int volume);
	public static native void SetCommaPause(int symbol, int base);
	public static native void SetParenthesisCharNumber(int num);
	public static native void UNLOADTTS(int option);
	public static native String GetVersion();
	/**
	 * Returns VT_CHECKLICENSE_* codes: 0 on success, negative on each failure.
	 */
	public static native int CheckLicense(byte[] buf, int offset);
	/**
	 * Returns VT_BUFFER_API_* codes: 0 while still processing, 1 when done, negative on error, so
	 * callers polling it should loop while the result is 0.
	 */
	public static native int TextToBufferRTN();
	
	// Format
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0x0000; /* input text format is plain text */
	public static int VT_TEXT_FMT_JEITA      = 0x0004; /* input text format is JEITA */
	
	// Return values for LOADTTS function
	public static int VT_LOADTTS_SUCCESS                 = 0; /* success */
	/**
	 * LOADTTS codes count up from 0 for success, unlike the user dictionary, file and buffer
	 * codes, which use 1 for success and negatives for errors. Checks must use the matching
	 * family.
	 */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH   = 1; /* multi-use of the same path */
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE     = 2; /* TTS handle is not allocated */
	public static int VT_LOADTTS_ERROR_TAGGER            = 3; /* failed to load tagger data */
	public static int VT_LOADTTS_ERROR_BREAK_INDEX       = 4; /* failed to load break index db */
	public static int VT_LOADTTS_ERROR_TPP_DICT          = 5; /* failed to load tpp dictionary */
	public static int VT_LOADTTS_ERROR_TABLE             = 6; /* failed to load table data */
	public static int VT_LOADTTS_ERROR_UNIT_INDEX        = 7; /* failed to load unit selection index db */
	public static int VT_LOADTTS_ERROR_PROSODY_DB        = 8; /* failed to load prosody db */
	public static int VT_LOADTTS_ERROR_PCM_DB            = 9; /* failed to load pcm db */
	public static int VT_LOADTTS_ERROR_PM_DB             = 10; /* failed to load pm db */
	public static int VT_LOADTTS_ERROR_UNKNOWN           = 11; /* unknown error */

	/**
	 * User dictionary load and unload share the value 1 for success but number their errors
	 * differently: -1 is an invalid index for load, yet means nothing to unload for unload.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS = 1; /* success */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = (0 - 1); /* invalid user dictionary index value */
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY	= (0 - 2); /* this index is aleady assigned */
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL	= (0 - 3); /* failed to load user dictionary */
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN	= (0 - 4); /* unknown reason */

	public static int VT_UNLOAD_USERDICT_SUCCESS			= 1; /* success */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX	= (0 - 1); /* there is no user dictionary to unload */
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX	= (0 - 2); /* invalid user dictionary index value */
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN		= (0 - 3); /* unknown reason */
	
	// Return values for TextToFile function
	public static int VT_FILE_API_SUCCESS				= 1; /* success */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT	= (0 - 1); /* invalid audio output format */
	public static int VT_FILE_API_ERROR_CREATE_THREAD	= (0 - 2); /* failed to make thread */
	public static int VT_FILE_API_ERROR_NULL_TEXT		= (0 - 3); /* there is no input text */
	public static int VT_FILE_API_ERROR_EMPTY_TEXT		= (0 - 4); /* input text is empty */
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED	= (0 - 5); /* TTS database should be loaded at first */
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN	= (0 - 6); /* failed to open output file */
	public static int VT_FILE_API_ERROR_UNKNOWN			= (0 - 7); /* unknown reason */
	
	// Audio type for TextToBuffer function
	// Audio type for TextToFile function
	public static int VT_FILE_API_FMT_S16PCM				= 0;
	/**
	 * Value 6 is not defined in this list; the WAVE and AU variants start at 4 and skip to 7.
	 */
	public static int VT_FILE_API_FMT_ALAW				= 1;
	public static int VT_FILE_API_FMT_MULAW				= 2;
	public static int VT_FILE_API_FMT_DADPCM				= 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE			= 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE			= 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE			= 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE			= 8;
	public static int VT_FILE_API_FMT_MULAW_AU			= 9;

	/**
	 * Only the four raw formats 0 to 3 have buffer aliases; the WAVE and AU container formats are
	 * defined for file output only.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM			= VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW				= VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW			= VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM			= VT_FILE_API_FMT_DADPCM;
	
	// Return values for TextToBufferRTN
	public static int VT_BUFFER_API_PROCESSING			= 0; /* processing condition */
	public static int VT_BUFFER_API_DONE					= 1; /* done successfully */
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT	= (0 - 1); /* invalid audio output format */
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD	= (0 - 2); /* failed to make thread */
	public static int VT_BUFFER_API_ERROR_NULL_TEXT		= (0 - 3); /* there is no input text */
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT		= (0 - 4); /* input text is empty */
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER	= (0 - 5); /* there is no buffer for output */
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED	= (0 - 6); /* TTS database should be loaded at first */
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY	= (0 - 7); /* failed to make thread as it is busy */
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION	= (0 - 8); /* abnormal condition */
	public static int VT_BUFFER_API_ERROR_UNKNOWN		= (0 - 9); /* unknown reason */
	
	// Return values for GetTTSInfo(int nCommand) function
	public static int VT_INFO_SUCCESS         = 0; /* success */
	/**
	 * GetTTSInfo returns a String, so these int status codes are not its return value here; they
	 * name outcomes of the native request.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1; /* not supported request */
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2; /* invalid request value */
	public static int VT_INFO_ERROR_NULL_VALUE      = 3; /* there is no output value */
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4; /* too short length of output value string */
	public static int VT_INFO_ERROR_UNKNOWN         = 5; /* unknown reason */
	
	// Request type for GetTTSInfo(int nCommand) function
	public static int VT_BUILD_DATE          = 0; /* request type for special info: build date + build time */
	public static int VT_VERIFY_CODE         = 1; /* request type for engine verify code information */
	/**
	 * Request value 2 is not defined in this list.
	 */
	public static int VT_DB_DIRECTORY        = 3;
	public static int VT_LOAD_SUCCESS_CODE   = 4; /* load success SW code value */
	public static int VT_MAX_SPEAKER         = 5; /* request type for maximum speaker index value */
	public static int VT_DEF_SPEAKER         = 6; /* request type for default speaker index value */
	public static int VT_CODEPAGE            = 7; /* request type for the codepage of the TTS engine */
	public static int VT_DB_ACCESS_MODE      = 8;
	public static int VT_FIXED_POINT_SUPPORT =  9; /* request type for fixed-point or floating-point */
	public static int VT_SAMPLING_FREQUENCY  = 10; /* request type for the sampling frequency */
	public static int VT_MAX_PITCH_RATE      = 11; /* request type for maximum pitch re-sampling rate */
	public static int VT_DEF_PITCH_RATE      = 12; /* request type for default pitch re-sampling rate */
	public static int VT_MIN_PITCH_RATE      = 13; /* request type for minimum pitch re-sampling rate */
	public static int VT_MAX_SPEED_RATE      = 14; /* request type for maximum speed re-sampling rate */
	public static int VT_DEF_SPEED_RATE      = 15; /* request type for default speed re-sampling rate */
	public static int VT_MIN_SPEED_RATE      = 16; /* request type for minimum speed re-sampling rate */
	public static int VT_MAX_VOLUME          = 17; /* request type for maximum volume scaling rate */
	public static int VT_DEF_VOLUME          = 18; /* request type for default volume scaling rate */
	public static int VT_MIN_VOLUME          = 19; /* request type for minimum volume scaling rate */
	public static int VT_MAX_SENT_PAUSE      = 20; /* request type for maximum sentence pause ratio */
	public static int VT_DEF_SENT_PAUSE      = 21; /* request type for default sentence pause ratio */
	public static int VT_MIN_SENT_PAUSE      = 22; /* request type for minimum sentence pause ratio */
	public static int VT_DB_BUILD_DATE       = 23; /* request type for db build date */
	public static int VT_MAX_COMMA_PAUSE     = 24; /* request type for maximum comma pause ratio */
	public static int VT_DEF_COMMA_PAUSE     = 25; /* request type for default comma pause ratio */
	public static int VT_MIN_COMMA_PAUSE     = 26; /* request type for minimum comma pause ratio */
	public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27; /* request type for maximum quotation opening mark pause ratio */
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28; /* request type for default quotation opening mark pause ratio */
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29; /* request type for minimum quotation opening mark pause ratio */
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30; /* request type for maximum quotation closing mark pause ratio */
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31; /* request type for default quotation closing mark pause ratio */
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32; /* request type for minimum quotation closing mark pause ratio */
	
// Return values for CheckLicense function
public static int VT_CHECKLICENSE_SUCCESS              = 0; /* success */
/**
 * Every field in this class is a non-final public static, so these codes can be reassigned at run
 * time; compare against them only if nothing rewrites them.
 */
public static int VT_CHECKLICENSE_ERROR_NOTEXIST       = (0 - 1); /* license data does not exist. please check license data existence */
public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT  = (0 - 2); /* license data is not valid. please check license management tool output */
public static int VT_CHECKLICENSE_ERROR_EXPIREDATE     = (0 - 3); /* expired license */
public static int VT_CHECKLICENSE_ERROR_HOSTID         = (0 - 4); /* host id is not valid. please check host id */
public static int VT_CHECKLICENSE_ERROR_OS             = (0 - 5); /* OS is not valid. please check your OS */
public static int VT_CHECKLICENSE_ERROR_LANG           = (0 - 6); /* language type is not valid. please check language */
public static int VT_CHECKLICENSE_ERROR_SPEAKER        = (0 - 7); /* wrong speaker range */
public static int VT_CHECKLICENSE_ERROR_VERSION        = (0 - 8); /* version information is not valid */
public static int VT_CHECKLICENSE_ERROR_DBACCESS       = (0 - 9); /* non-permitted db access */
public static int VT_CHECKLICENSE_ERROR_SAMPLING       = (0 - 10); /* non-permitted sampling frequency */
public static int VT_CHECKLICENSE_ERROR_DBSIZE         = (0 - 11); /* non-permitted DB size */

}
