/*
 * Declares a Java binding to a native speech-synthesis library, "vt_kor_p16", which is loaded once
 * when the class is first initialized. The native methods load a database with license bytes, load
 * or unload per-speaker user dictionaries, and turn text into an audio byte array or an output
 * file. The int fields are the result and request codes those calls return or take, as their
 * Korean comments note. All state is kept natively and keyed by the speaker int. Two Java wrappers
 * add fixed arguments before calling the native methods.
 */
package kr.co.evvitia.engine;

public class KOR {
	
	public static String highlightMessage;
	
	/* 입력 문자열의 텍스트 형식에 대한 코드값 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	/**
	 * Format codes skip 1 to 3, so only 0 and 4 have names here.
	 */
	public static int VT_TEXT_FMT_JEITA = 4;
	
	/* LOADTTS() 호출 결과를 나타내는 코드값 */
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
	
	/* LOADUserDict() 호출 결과를 나타내는 코드값 */
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
	
	/* UNLOADUserDict() 호출 결과를 나타내는 코드값 */
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
	
	/* TextToFile() 호출 결과를 나타내는 코드값 */
	public static int VT_FILE_API_SUCCESS = 1;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;
	
	/* TextToFile() 호출 시 출력 형식을 나타내는 코드값 */
	public static int VT_FILE_API_FMT_S16PCM = 0;
	public static int VT_FILE_API_FMT_ALAW = 1;
	public static int VT_FILE_API_FMT_MULAW = 2;
	public static int VT_FILE_API_FMT_DADPCM = 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
	/**
	 * Code 6 is skipped, so these values are not a contiguous range from 0 to 9.
	 */
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
	public static int VT_FILE_API_FMT_MULAW_AU = 9;
	
	/* TextToBuffer() 호출 시 출력 형식을 나타내는 코드값 */
	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;
	
	/* TextToBuffer() 호출 결과를 나타내는 코드값 */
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
	
	/* GetTTSInfo() 호출 결과를 나타내는 코드값 */
	public static int VT_INFO_SUCCESS = 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;

	/* GetTTSInfo() 호출에 대한 정보 요청 코드값 */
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

	/* CheckLicense() 호출 결과를 나타내는 코드값 */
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
	
	static{
		// These fields are not final, so they are not compile-time constants. Reading any one of
		// them triggers class initialization, and with it this load. If the library is not found,
		// System.loadLibrary throws UnsatisfiedLinkError.
		System.loadLibrary("vt_kor_p16");
	}
	public static native String GetVersion();
	/**
	 * The license is passed as a byte array with a separate size argument rather than as the array
	 * alone.
	 */
	public static native int LOADTTS(String dbPath,byte[] licenseData,int licenseDataSize);
    public static native int LOADTTSEXT(String dbPath,byte[] licenseData,int licenseDataSize);	
	public static native int LOADUserDict(int speaker,String dictPath);			
	public static native void UNLOADTTS(int speaker);
	public static native int UNLOADUserDict(int speaker);
	public static native void SetPitchSpeedVolumePause(int speaker,int pitchRate,int speedRate,int volume,int pauseTime );
	/**
	 * Takes per-call prosody values, in contrast to SetPitchSpeedVolumePause, which takes them per
	 * speaker with no text.
	 */
	public static native byte[] TextToBuffer(int speaker, String text, int textFormat, int pitchRate, int speedRate, int volume, int pauseTime,int commaPause,int ignoreSymbol,int parenthesisOpen);
    /**
     * Forwards its arguments to TextToBuffer unchanged, except that the ignoreSymbol slot always
     * gets -1.
     */
    public static byte[] TextToBufferEXT(int speaker, String text, int textFormat, int pitchRate, int speedRate, int volume, int pauseTime,int commaPause,int parenthesisClose, int parenthesisOpen){
    	return TextToBuffer(speaker, text, textFormat, pitchRate, speedRate, volume, pauseTime, commaPause, -1, parenthesisOpen);
    }	
	public static native int TextToBufferRTN();
	public static native int TextToFile(int speaker, String text, String outPutFile, int textFormat, int pitchRate, int speedRate, int volume, int pauseTime, int commaPause, int ignoreSymbol);
    public static int TextToFileEXT(int speaker, String text, String outPutFile, int textFormat, int pitchRate, int speedRate, int volume, int pauseTime, int commaPause, int parenthesisOpen){
    	// Forwards to TextToFile with -1 in the commaPause slot and parenthesisOpen in the
    	// ignoreSymbol slot. For example, parenthesisOpen = 3 arrives natively as ignoreSymbol =
    	// 3, with commaPause = -1.
    	return TextToFile(speaker, text, outPutFile, textFormat, pitchRate, speedRate, volume, pauseTime, -1, parenthesisOpen);
    }
	public static native String GetTTSInfo(int getInfoType);
	public static native int CheckLicense(byte[] licenseData,int licenseDataSize);
	public static native void SetCommaPause(int speaker, int commaPause);
	public static native void SetEmphasisFactor(int speaker, int newFactor);
	public static native int GetDBSize();
    /**
     * Unlike SetCommaPause and SetEmphasisFactor, this setter takes no speaker argument.
     */
    public static native void SetParenthesisCharNumber(int parenthesisCharNumber);
}
