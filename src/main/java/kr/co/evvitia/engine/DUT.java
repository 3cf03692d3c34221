package kr.co.evvitia.engine;

/**
 * Static-only wrapper around the native vt_dut_p16 library. All constants are public static but
 * not final, so they can be reassigned at run time and are not compile-time constants. Their
 * values are passed to or compared with native results, so changing one changes what the native
 * side receives or how its result is read. The BUFFER format codes are initialised from the FILE
 * format fields, and Java initialises static fields in declaration order. The FILE_API_FMT fields
 * must therefore stay above the BUFFER_API_FMT ones, or the aliases would read 0. Success values
 * differ per family: LOADTTS, INFO and CHECKLICENSE report 0, while user dict, file and buffer
 * calls report 1. Error codes are positive for LOADTTS and INFO and negative elsewhere, so check
 * each result against its own family's constants.
 */
public class DUT
{
	/**
	 * Runs once, when the class is first initialised. Calling any static method, native or not,
	 * triggers it, so the library is always loaded before a native method is bound.
	 */
	static
	{
		// The name is mapped to the platform's file name, for example libvt_dut_p16.so on Linux or
		// Android. If the library cannot be found, an UnsatisfiedLinkError escapes class
		// initialisation. Every later use of DUT then fails with NoClassDefFoundError, not with a
		// result code.
		System.loadLibrary("vt_dut_p16");
	}

    /** Text format: plain text */
    static public int VT_TEXT_FMT_PLAIN_TEXT = 0;
    /** Text format: jeita markup */
    static public int VT_TEXT_FMT_JEITA = 4;

    /** LOADTTS related code: load success */
    static public int VT_LOADTTS_SUCCESS = 0;
    /** LOADTTS related code: conflicted engine */
    static public int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
    /** LOADTTS related code: tts struct */
    static public int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
    /** LOADTTS related code: tagger */
    static public int VT_LOADTTS_ERROR_TAGGER = 3;
    /** LOADTTS related code: break index */
    static public int VT_LOADTTS_ERROR_BREAK_INDEX = 4;
    /** LOADTTS related code: tpp dictionary */
    static public int VT_LOADTTS_ERROR_TPP_DICT = 5;
    /** LOADTTS related code: table file */
    static public int VT_LOADTTS_ERROR_TABLE = 6;
    /** LOADTTS related code: unit index */
    static public int VT_LOADTTS_ERROR_UNIT_INDEX = 7;
    /** LOADTTS related code: prosody */
    static public int VT_LOADTTS_ERROR_PROSODY_DB = 8;
    /** LOADTTS related code: pcm db */
    static public int VT_LOADTTS_ERROR_PCM_DB = 9;
    /** LOADTTS related code: pm db */
    static public int VT_LOADTTS_ERROR_PM_DB = 10;
    /** LOADTTS related code: should not be run */
    static public int VT_LOADTTS_ERROR_UNKNOWN = 11;
    
    /** LOADUserDict related code: success loading */
    static public int VT_LOAD_USERDICT_SUCCESS = 1;

    /** LOADUserDict related code: invalid index. */
    static public int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;

    /** LOADUserDict related code: the index is already used. */
    static public int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;

    /** LOADUserDict related code: unable to load the file. */
    static public int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    
    /** LOADUserDict related code: should not be run */
    static public int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;  

    /** UnLOADUserDict related code: success unloading */
    static public int VT_UNLOAD_USERDICT_SUCCESS = 1;

    /** UnLOADUserDict related code: no user dict to unload. */
    static public int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;

    /** UnLOADUserDict related code: invalid index. */
    static public int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;

    /** UnLOADuserDict related code: should not be run */
    static public int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
    
    /** TextToFile related code: success of TextToFile */
    static public int VT_FILE_API_SUCCESS = 1;
    /** TextToFile related code: invalid output format. */
    static public int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
    /** TextToFile related code: creating new thread is failed. */
    static public int VT_FILE_API_ERROR_CREATE_THREAD = -2;
    /** TextToFile related code: input text is Null(0x0). */
    static public int VT_FILE_API_ERROR_NULL_TEXT = -3;
    /** TextToFile related code: input text is empty(0). */
    static public int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
    /** TextToFile related code: FnTextToFile is called w/o LoadTTSEx(or LoadTTS). */
    static public int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
    /** TextToFile related code: To create output file is failed. */
    static public int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
    /** TextToFile related code: should not be run */
    static public int VT_FILE_API_ERROR_UNKNOWN = -7;
    
    /** TextToFile related code: 16bit linear PCM */
    static public int VT_FILE_API_FMT_S16PCM = 0;
    /** TextToFile related code: ALAW */
    static public int VT_FILE_API_FMT_ALAW = 1;
    /** TextToFile related code: ULAW */
    static public int VT_FILE_API_FMT_MULAW = 2;
    /** TextToFile related code: Dialogic ADPCM */
    static public int VT_FILE_API_FMT_DADPCM = 3;
    /** TextToFile related code: 16bit linear PCM wave */
    static public int VT_FILE_API_FMT_S16PCM_WAVE = 4;
    /** TextToFile related code: u08 pcm wave */
    static public int VT_FILE_API_FMT_U08PCM_WAVE = 5;
    /** TextToFile related code: alaw wave */
    static public int VT_FILE_API_FMT_ALAW_WAVE = 7;
    /** TextToFile related code: ULAW Wave */
    static public int VT_FILE_API_FMT_MULAW_WAVE = 8;
    /** TextToFile related code: ULAW au */
    static public int VT_FILE_API_FMT_MULAW_AU = 9;

    /** EX_TextToBuffer related code: 16bit linear PCM Realtime PlayBack */
    static public int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
    /** EX_TextToBuffer related code: ALAW */
    static public int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
    /** EX_TextToBuffer related code: ULAW */
    static public int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
    /** EX_TextToBuffer related code: Dialogic ADPCM */
    static public int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;
        
   /** EX_TextToBuffer related code: status code - processing. */
    static public int VT_BUFFER_API_PROCESSING = 0;
    /** EX_TextToBuffer related code: status code - synthesis completed. */
    static public int VT_BUFFER_API_DONE = 1;
    /** EX_TextToBuffer related code: error code - invalid output pcm format. */
    static public int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
    /** EX_TextToBuffer related code: error code - creating new thread failed */
    static public int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
    /** EX_TextToBuffer related code: error code - Null text input */
    static public int VT_BUFFER_API_ERROR_NULL_TEXT = -3;
    /** EX_TextToBuffer related code: error code - Null(0) length text input */
    static public int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
    /** EX_TextToBuffer related code: error code - Null buffer pointer input */
    static public int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
    /** EX_TextToBuffer related code: error code - EX_TextToBuffer is called w/o LoadTTS. */
    static public int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
    /** EX_TextToBuffer related code: error code - background thread is working w/o synthesizing */
    static public int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
    /** EX_TextToBuffer related code: error code - DUT internal job error. */
    static public int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
    /** EX_TextToBuffer related code: should not be run */
    static public int VT_BUFFER_API_ERROR_UNKNOWN = -9;
        
    /** VT_TTS_INFO related code: success of to get information */
    static public int VT_INFO_SUCCESS = 0;
    /** VT_TTS_INFO related code: not supported request */
    static public int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
    /** VT_TTS_INFO related code: invalid info */
    static public int VT_INFO_ERROR_INVALID_REQUEST = 2;
    /** VT_TTS_INFO related code: empty char */
    static public int VT_INFO_ERROR_NULL_VALUE = 3;
    /** VT_TTS_INFO related code: not sufficint buffer */
    static public int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
    /** VT_TTS_INFO related code: should not be run */
    static public int VT_INFO_ERROR_UNKNOWN = 5;

    /** VT_TTS_INFO related macro: info about date of engine build */
    static public int VT_BUILD_DATE = 0;
    /** VT_TTS_INFO related macro: info about verify code */
    static public int VT_VERIFY_CODE = 1;
    /** VT_TTS_INFO related macro: info about available max number of channel */
    static public int VT_MAX_CHANNEL = 2;
    /** VT_TTS_INFO related macro: info about db langauge and kind */
    static public int VT_DB_DIRECTORY = 3;
    /** VT_TTS_INFO related macro: info about loading successful engine count */
    static public int VT_LOAD_SUCCESS_CODE = 4;
    /** VT_TTS_INFO related macro: info about max number of speaker */
    static public int VT_MAX_SPEAKER = 5;
    /** VT_TTS_INFO related macro: info about default idx of speaker */
    static public int VT_DEF_SPEAKER = 6;
    /** VT_TTS_INFO related macro: info about codepage value */
    static public int VT_CODEPAGE = 7;
    /** VT_TTS_INFO related macro: info about db access mode */
    static public int VT_DB_ACCESS_MODE = 8;
    /** VT_TTS_INFO related macro: info about fixed point support or not */
    static public int VT_FIXED_POINT_SUPPORT = 9;
    /** VT_TTS_INFO related macro: info about sampling frequency */
    static public int VT_SAMPLING_FREQUENCY = 10;
    /** VT_TTS_INFO related macro: info about max pitch rate value  */
    static public int VT_MAX_PITCH_RATE = 11;
    /** VT_TTS_INFO related macro: info about default pitch rate value  */
    static public int VT_DEF_PITCH_RATE = 12;
    /** VT_TTS_INFO related macro: info about min pitch rate value  */
    static public int VT_MIN_PITCH_RATE = 13;
    /** VT_TTS_INFO related macro: info about max speed rate value  */
    static public int VT_MAX_SPEED_RATE = 14;
    /** VT_TTS_INFO related macro: info about default speed rate value  */
    static public int VT_DEF_SPEED_RATE = 15;
    /** VT_TTS_INFO related macro: info about min speed rate value  */
    static public int VT_MIN_SPEED_RATE = 16;
    /** VT_TTS_INFO related macro: info about max volume value  */
    static public int VT_MAX_VOLUME = 17;
    /** VT_TTS_INFO related macro: info about default volume value  */
    static public int VT_DEF_VOLUME = 18;
    /** VT_TTS_INFO related macro: info about min volume value  */
    static public int VT_MIN_VOLUME = 19;
    /** VT_TTS_INFO related macro: info about max sentence pause value  */
    static public int VT_MAX_SENT_PAUSE = 20;
    /** VT_TTS_INFO related macro: info about default sentence pause value  */
    static public int VT_DEF_SENT_PAUSE = 21;
    /** VT_TTS_INFO related macro: info about min sentence pause value  */
    static public int VT_MIN_SENT_PAUSE = 22;
    /** VT_TTS_INFO related macro: info about db build date */
    static public int VT_DB_BUILD_DATE = 23;    
    /** VT_TTS_INFO related macro: info about max comma pause value  */
    static public int VT_MAX_COMMA_PAUSE = 24;
    /** VT_TTS_INFO related macro: info about default comma pause value  */
    static public int VT_DEF_COMMA_PAUSE = 25;
    /** VT_TTS_INFO related macro: info about min comma pause value  */
    static public int VT_MIN_COMMA_PAUSE = 26;
    /** VT_TTS_INFO related macro: info about max symbol open pause value  */
    static public int VT_MAX_SYMBOL_OPEN_PAUSE = 27;
    /** VT_TTS_INFO related macro: info about default symbol open pause value  */
    static public int VT_DEF_SYMBOL_OPEN_PAUSE = 28;
    /** VT_TTS_INFO related macro: info about min symbol open pause value  */
    static public int VT_MIN_SYMBOL_OPEN_PAUSE = 29;
    /** VT_TTS_INFO related macro: info about max symbol close pause value  */
    static public int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
    /** VT_TTS_INFO related macro: info about default symbol close pause value  */
    static public int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
    /** VT_TTS_INFO related macro: info about min symbol close pause value  */
    static public int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;
    
    
    /** CHECKLICENSE related code: check success */
    static public int VT_CHECKLICENSE_SUCCESS = 0;
    /** CHECKLICENSE related code: license file not exist */
    static public int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
    /** CHECKLICENSE related code: invalid format */
    static public int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
    /** CHECKLICENSE related code: exceed expiry date */
    static public int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
    /** CHECKLICENSE related code: hostid not match */
    static public int VT_CHECKLICENSE_ERROR_HOSTID = -4;
    /** CHECKLICENSE related code: os not match */
    static public int VT_CHECKLICENSE_ERROR_OS = -5;
    /** CHECKLICENSE related code: lang not match */
    static public int VT_CHECKLICENSE_ERROR_LANG = -6;
    /** CHECKLICENSE related code: speaker # not match */
    static public int VT_CHECKLICENSE_ERROR_SPEAKER = -7;    
    /** CHECKLICENSE related code: version code or deviceid not match */
    static public int VT_CHECKLICENSE_ERROR_VERSION = -8;
    /** CHECKLICENSE related code: db access type not match */
    static public int VT_CHECKLICENSE_ERROR_DBACCESS = -9;
    /** CHECKLICENSE related code: sampling frequency not match */
    static public int VT_CHECKLICENSE_ERROR_SAMPLING = -10;
    /** CHECKLICENSE related code: db size not match */
    static public int VT_CHECKLICENSE_ERROR_DBSIZE = -11;
    
    
//****************************************************************
// Native Methods
//****************************************************************
    /** LoadTTS
    @param pDBPath: engine path
    @return error code
     */
    public native static int LOADTTS(String pDBPath, byte []CheckInfo, int nType);

    /** LoadTTSEx
    @param pDBPath: engine path
    @return error code
     */
    public native static int LOADTTSEXT(String pDBPath, byte []CheckInfo, int nType);
    
    /** LoadUserDict
    @param nIndex: user dict idx
    @param pUserDictPath: user dict path
    @return error code
     */
    public native static int LOADUserDict(int nIndex, String pUserDictPath);
    
    /** UnLoadUserDict
    @param nIndex: user dict idx
    @return error code
     */
    public native static int UNLOADUserDict(int nIndex);
    
    /** FnTextToBuffer
    @param nSpeaker: speaker index
    @param pText: the string to be synthesized
    @param nFormat: the format of produced PCM
    @return synthesized PCM
     */
    public native static byte[] TextToBuffer (int nSpeaker, String pText, int nFormat, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nCommaPause, int nParenthesisOpenPause, int nParenthesisClosePause);
    /**
     * Same argument list as TextToBuffer, but the open-parenthesis pause is not taken from the
     * caller. Whatever is passed as nParenthesisOpenPause is discarded.
     */
    public static byte[] TextToBufferEXT (int nSpeaker, String pText, int nFormat, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nCommaPause, int nParenthesisOpenPause, int nParenthesisClosePause)
    {
    	// -1 is forwarded in the nParenthesisOpenPause position and the caller's value is dropped.
    	// All other arguments pass through unchanged and in the same order. The native result,
    	// including a null array, is returned as is.
    	return TextToBuffer (nSpeaker, pText, nFormat, nPitch, nSpeed, nVolume, nSentencePause, nCommaPause, -1, nParenthesisClosePause );
    }

    /** EX_TextToBufferRTN
    @return error code 
     */
    public native static int TextToBufferRTN ();

    /** FnTextToFile
    @param nSpeaker: speaker index
    @param pText: the string to be synthesized
    @param pSndPath: the name of the file that to contain the outcoming PCM.
    @return error code
     */
    public native static int TextToFile (int nSpeaker, String pText, String pSndPath, int nFormat, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nCommaPause, int nParenthesisClosePause);
    /**
     * Same argument list as TextToFile, but the comma pause is not taken from the caller. Whatever
     * is passed as nCommaPause is discarded.
     */
    public static int TextToFileEXT (int nSpeaker, String pText, String pSndPath, int nFormat, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nCommaPause, int nParenthesisClosePause)
    {
    	// -1 is forwarded in the nCommaPause position and the caller's value is dropped. The
    	// remaining arguments, including nParenthesisClosePause, pass through in order. The result
    	// is a VT_FILE_API_* code.
    	return TextToFile (nSpeaker, pText, pSndPath, nFormat, nPitch, nSpeed, nVolume, nSentencePause, -1, nParenthesisClosePause );
    }

    /** UnLoadTTS
    @param nSpeaker: speaker idx
     */
    public native static void UNLOADTTS (int nSpeaker);

    /** SetPitchSpeedVolumePause
    @param nSpeaker: speaker index
    @param nPitch: pitch value
    @param nSpeed: speed value
    @param nVolume: volume value
    @param nSentencePause: sentence pause duration
     */
    public native static void SetPitchSpeedVolumePause (int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentencePause);

    //*@param nCommaPause: comma pause duration
    public native static void SetCommaPause (int nSpeaker, int nCommaPause);
    
    //*@param nLevel: emphasis factor
    public native static void SetEmphasisFactor (int nSpeaker, int nLevel);

    /**
    @param nCharNum : number of characters*/
    public native static void SetParenthesisCharNumber (int nCharNum);

     /** VT_TTS_INFO
    @param nRequest: request code 
    @return string about request information 
     */
    public native static String GetTTSInfo(int nRequest);
    
    /** GetDBSize
    @return DB size
     */
    public native static int GetDBSize();

    /** Version Info
    @return Version Info
     */
    public native static String GetVersion();
         
    /** CheckLicense
    @return license check code
     */
    public native static int CheckLicense(byte []CheckInfo, int nType);
    
    /** highlight message */
    public static String highlightMessage;  
}
