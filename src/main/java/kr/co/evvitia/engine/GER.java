/*
 * Exposes a native text-to-speech engine to Java through static native methods, which are bound to
 * the shared library loaded when the class is first initialized. Two Java wrappers pass their
 * arguments to the native synthesis calls but force the sentence-pause value to -1. The public
 * static int fields hold the numeric codes callers pass as format, info and option arguments and
 * compare against the native results. Success and error conventions differ between groups, so each
 * result must be checked against its own group of codes.
 */
package kr.co.evvitia.engine;

/**
 * Every member is static, so there is no per-instance state and all callers share one loaded
 * engine.
 */
public class GER {
	
	static {
        // Runs once, before the constant fields below are assigned, because static initializers
        // run in textual order; if the library cannot be found, System.loadLibrary throws
        // UnsatisfiedLinkError, class initialization fails and every later use of GER fails too.
        System.loadLibrary("vt_ger_p16");
    }
	
	//JNI
	public static native int CheckLicense(byte[] pLicense, int nSize);
	public static native int GetDBSize();
	public static native String GetTTSInfo(int InfoType);
	public static native String GetVersion();
	/**
	 * The result is compared with the VT_LOADTTS_* codes, where 0 means success and 1 through 11
	 * are distinct failures.
	 */
	public static native int LOADTTS(String pDirectory, byte[] pLicense, int nSize);
	public static native int LOADTTSEXT(String pDirectory, byte[] pLicense, int nSize);
	/**
	 * The result is compared with the VT_LOAD_USERDICT_* codes, where success is 1 and failures
	 * are negative; a zero test borrowed from LOADTTS would not match here.
	 */
	public static native int LOADUserDict(int nSpeaker, String pDirectory);
	public static native void SetCommaPause(int nSpeaker,int nCommaPause);
	public static native void SetEmphasisFactor(int nSpeaker,int nEmphasis);
	public static native void SetParenthesisCharNumber(int nParenCharNum);
	public static native void SetPitchSpeedVolumePause(int nSpeaker,int nPitch,int nSpeed,int nVolume,int nSentencePause);
	/**
	 * Returns the synthesized audio as a byte array; nOutFormat takes one of the
	 * VT_BUFFER_API_FMT_* values and nTextFormat one of the VT_TEXT_FMT_* values.
	 */
	public static native byte[] TextToBuffer(int nSpeaker, String pText, int nTextFormat, int nOutFormat, int nOutDevice, int nPitchRate, int nSpeedRate, int nVolumeGain, int nSentPause, int nBreakingOption);

    /**
     * Gets its result by calling TextToBuffer with the same arguments except the sentence pause,
     * and returns that array unchanged; for example, a call with nSentPause 500 reaches the engine
     * as -1.
     */
    public static byte[] TextToBufferEXT(
            int nSpeaker,
            String pText,
            int nTextFormat,
            int nOutFormat,
            int nOutDevice,
            int nPitchRate,
            int nSpeedRate,
            int nVolumeGain,
            int nSentPause,
            int nBreakingOption
    ) {
        // nSentPause is ignored; -1 is always passed to the engine
        int nDefaultSentPause = -1;
        return TextToBuffer(
                nSpeaker,
                pText,
                nTextFormat,
                nOutFormat,
                nOutDevice,
                nPitchRate,
                nSpeedRate,
                nVolumeGain,
                nDefaultSentPause,
                nBreakingOption
        );
    }
	public static native int TextToBufferRTN();
	/**
	 * Writes audio to pOutputPath and returns one of the VT_FILE_API_* codes, 1 on success and -1
	 * to -7 on failure.
	 */
	public static native int TextToFile(
	        int nSpeakerIndex,
	        String pText,
	        String pOutputPath,
	        int nTextFormat,
	        int nOutFormat,
	        int nPitchRate,
	        int nSpeedRate,
	        int nVolumeGain,
	        int nSentencePause,
	        int nBreakIndex
	    );

    /**
     * Mirrors TextToBufferEXT for file output. The output path stays in third position and every
     * value except the sentence pause passes through, with the native int result returned as is.
     */
    public static int TextToFileEXT(
            int nSpeakerIndex,
            String pText,
            String pOutputPath,
            int nTextFormat,
            int nOutFormat,
            int nPitchRate,
            int nSpeedRate,
            int nVolumeGain,
            int nSentencePause,
            int nBreakIndex
    ) {
        // nSentencePause is ignored; -1 is always passed to the engine
        int nDefaultSentencePause = -1;
        return TextToFile(
                nSpeakerIndex,
                pText,
                pOutputPath,
                nTextFormat,
                nOutFormat,
                nPitchRate,
                nSpeedRate,
                nVolumeGain,
                nDefaultSentencePause,
                nBreakIndex
        );
    }
	public static native void UNLOADTTS(int nSpeaker);
	public static native int UNLOADUserDict(int nSpeaker);
	
	
	public static String highlightMessage;
	//TextToFile
	static public int VT_TEXT_FMT_PLAIN_TEXT	= 0;
	/**
	 * These values go in the nTextFormat argument of the synthesis calls.
	 */
	static public int VT_TEXT_FMT_JEITA 	= 4;
	
	//LOADTTS Return
	static public int VT_LOADTTS_SUCCESS			= 0;
	static public int VT_LOADTTS_ERROR_CONFLICT_DBPATH	= 1;
	static public int VT_LOADTTS_ERROR_TTS_STRUCTURE	= 2;
	static public int VT_LOADTTS_ERROR_TAGGER 		= 3;
	static public int VT_LOADTTS_ERROR_BREAK_INDEX 		= 4;
	static public int VT_LOADTTS_ERROR_TPP_DICT 		= 5;
	static public int VT_LOADTTS_ERROR_TABLE 		= 6;
	static public int VT_LOADTTS_ERROR_UNIT_INDEX 		= 7;
	static public int VT_LOADTTS_ERROR_PROSODY_DB 		= 8;
	static public int VT_LOADTTS_ERROR_PCM_DB 		= 9;
	static public int VT_LOADTTS_ERROR_PM_DB 		= 10;
	static public int VT_LOADTTS_ERROR_UNKNOWN 		= 11;
	
	//LOADUSERDICT Return
	static public int VT_LOAD_USERDICT_SUCCESS		= 1;
	static public int VT_LOAD_USERDICT_ERROR_INVALID_INDEX	= -1;
	static public int VT_LOAD_USERDICT_ERROR_INDEX_BUSY	= -2;
	static public int VT_LOAD_USERDICT_ERROR_LOAD_FAIL	= -3;
	static public int VT_LOAD_USERDICT_ERROR_UNKNOWN	= -4;
	
	//UNLOADUSERDICT Return
	static public int VT_UNLOAD_USERDICT_SUCCESS		= 1;
	static public int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX	= -1;
	static public int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX= -2;
	static public int VT_UNLOAD_USERDICT_ERROR_UNKNOWN	= -3;
		
	//TextToFile Return
	static public int VT_FILE_API_SUCCESS			= 1;
	/**
	 * The codes run from -1 to -7 in the order the engine reports them, so any negative result is
	 * a failure.
	 */
	static public int VT_FILE_API_ERROR_INVALID_FORMAT	= -1;
	static public int VT_FILE_API_ERROR_CREATE_THREAD	= -2;
	static public int VT_FILE_API_ERROR_NULL_TEXT		= -3;
	static public int VT_FILE_API_ERROR_EMPTY_TEXT		= -4;
	static public int VT_FILE_API_ERROR_DB_NOT_LOADED	= -5;
	static public int VT_FILE_API_ERROR_OUT_FILE_OPEN	= -6;
	static public int VT_FILE_API_ERROR_UNKNOWN 		= -7;

	//同期ファイルAPI　NOUTフォーマット
	static public int VT_FILE_API_FMT_S16PCM	    = 0;	// 0 : signed 16bit PCM 
	static public int VT_FILE_API_FMT_ALAW 	    = 1;	// 1 : A-law 
	static public int VT_FILE_API_FMT_MULAW 	            = 2;	// 2 : u-law 
	static public int VT_FILE_API_FMT_DADPCM 	    = 3;	// 3 : ADPCM 
	static public int VT_FILE_API_FMT_S16PCM_WAVE 	    = 4;	// 4 : signed 16bit PCM in wave file 
	static public int VT_FILE_API_FMT_U08PCM_WAVE 	    = 5;	// 5 : unsigned 8bit  PCM in wave file 
	/**
	 * The values skip 6, so code must not assume the file format codes are contiguous.
	 */
	static public int VT_FILE_API_FMT_ALAW_WAVE 	    = 7;	// 7 : A-law in wave file 
	static public int VT_FILE_API_FMT_MULAW_WAVE 	            = 8;	// 8 : u-law in wave file 
	static public int VT_FILE_API_FMT_MULAW_AU 	    = 9;	// 9 : u-law in AU file 
	
	//TextToBuffer
	static public int VT_BUFFER_API_FMT_S16PCM		= VT_FILE_API_FMT_S16PCM;
	/**
	 * Each buffer format copies its file counterpart at class initialization, so this one equals
	 * 1; only the raw formats 0 to 3 are offered for buffers, not the wave or AU containers.
	 */
	static public int VT_BUFFER_API_FMT_ALAW		= VT_FILE_API_FMT_ALAW;
	static public int VT_BUFFER_API_FMT_MULAW		= VT_FILE_API_FMT_MULAW;
	static public int VT_BUFFER_API_FMT_DADPCM		= VT_FILE_API_FMT_DADPCM;
	
	/**
	 * These two non-negative values are progress states, while failures are -1 to -9; the buffer
	 * errors are numbered differently from the file errors, for example the not-loaded error is -6
	 * here but -5 for files.
	 */
	static public int VT_BUFFER_API_PROCESSING		= 0;
	static public int VT_BUFFER_API_DONE			= 1;

	static public int VT_BUFFER_API_ERROR_INVALID_FORMAT	= -1;
	static public int VT_BUFFER_API_ERROR_CREATE_THREAD	= -2;
	static public int VT_BUFFER_API_ERROR_NULL_TEXT		= -3;
	static public int VT_BUFFER_API_ERROR_EMPTY_TEXT	= -4;
	static public int VT_BUFFER_API_ERROR_NULL_BUFFER	= -5;
	static public int VT_BUFFER_API_ERROR_DB_NOT_LOADED	= -6;
	static public int VT_BUFFER_API_ERROR_THREAD_BUSY	= -7;
	static public int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION= -8;
	static public int VT_BUFFER_API_ERROR_UNKNOWN		= -9;
	
	//GetTTSInfo Return
	static public int VT_INFO_SUCCESS		    = 0;
	static public int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST	= 1;
	static public int VT_INFO_ERROR_INVALID_REQUEST		= 2;
	static public int VT_INFO_ERROR_NULL_VALUE		    = 3;
	static public int VT_INFO_ERROR_SHORT_LENGTH_VALUE	= 4;
	static public int VT_INFO_ERROR_UNKNOWN			    = 5;
	
	//InfoType
	static public int VT_BUILD_DATE				= 0;
	/**
	 * Passed as InfoType to GetTTSInfo, whose answer comes back as a String, so numeric entries
	 * such as rates or limits must be parsed by the caller.
	 */
	static public int VT_VERIFY_CODE			= 1;
	static public int VT_MAX_CHANNEL			= 2;
	static public int VT_DB_DIRECTORY			= 3;
	static public int VT_LOAD_SUCCESS_CODE			= 4;
	static public int VT_MAX_SPEAKER			= 5;
	static public int VT_DEF_SPEAKER			= 6;
	static public int VT_CODEPAGE				= 7;
	static public int VT_DB_ACCESS_MODE			= 8;
	static public int VT_FIXED_POINT_SUPPORT		= 9;
	static public int VT_SAMPLING_FREQUENCY			= 10;
	static public int VT_MAX_PITCH_RATE			= 11;
	static public int VT_DEF_PITCH_RATE			= 12;
	static public int VT_MIN_PITCH_RATE			= 13;
	static public int VT_MAX_SPEED_RATE			= 14;
	static public int VT_DEF_SPEED_RATE			= 15;
	static public int VT_MIN_SPEED_RATE			= 16;
	static public int VT_MAX_VOLUME				= 17;
	static public int VT_DEF_VOLUME				= 18;
	static public int VT_MIN_VOLUME				= 19;
	static public int VT_MAX_SENT_PAUSE			= 20;
	static public int VT_DEF_SENT_PAUSE			= 21;
	static public int VT_MIN_SENT_PAUSE			= 22;
	static public int VT_DB_BUILD_DATE			= 23;
	static public int VT_MAX_COMMA_PAUSE		= 24;
	static public int VT_DEF_COMMA_PAUSE		= 25;
	static public int VT_MIN_COMMA_PAUSE		= 26;
	static public int VT_MAX_SYMBOL_OPEN_PAUSE	= 27;
	static public int VT_DEF_SYMBOL_OPEN_PAUSE	= 28;
	static public int VT_MIN_SYMBOL_OPEN_PAUSE	= 29;
	static public int VT_MAX_SYMBOL_CLOSE_PAUSE	= 30;
	static public int VT_DEF_SYMBOL_CLOSE_PAUSE	= 31;
	static public int VT_MIN_SYMBOL_CLOSE_PAUSE	= 32;
	//CheckLicense return
	static public int VT_CHECKLICENSE_SUCCESS		    = 0;
	/**
	 * Results of CheckLicense use 0 for success and -1 to -11 for failures, so success here is 0
	 * rather than the 1 used by the file API.
	 */
	static public int VT_CHECKLICENSE_ERROR_NOTEXIST	= (-1);
	static public int VT_CHECKLICENSE_ERROR_INVALIDFORMAT	= (-2);
	static public int VT_CHECKLICENSE_ERROR_EXPIREDATE	= (-3);
	static public int VT_CHECKLICENSE_ERROR_HOSTID		= (-4);
	static public int VT_CHECKLICENSE_ERROR_OS		    = (-5);
	static public int VT_CHECKLICENSE_ERROR_LANG		= (-6);
	static public int VT_CHECKLICENSE_ERROR_SPEAKER		= (-7);
	static public int VT_CHECKLICENSE_ERROR_VERSION		= (-8);
	static public int VT_CHECKLICENSE_ERROR_DBACCESS	= (-9);
	static public int VT_CHECKLICENSE_ERROR_SAMPLING	= (-10);
	static public int VT_CHECKLICENSE_ERROR_DBSIZE		= (-11);
}
