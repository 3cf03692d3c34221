/*
 * Exposes a native text-to-speech engine to Java as static methods, and loads its shared library
 * once when the class is first initialized. Callers load a voice database with LOADTTS or
 * LOADTTSEXT, passing a directory and license bytes and getting an int back. They then pass a
 * speaker int to the tuning, synthesis and UNLOADTTS methods. Synthesis either returns audio bytes
 * through TextToBuffer or writes a file through TextToFile, and two Java wrappers forward to
 * these. The remaining fields are int codes to compare against native results or to pass as format
 * and request arguments, and each group uses its own success value.
 */
package kr.co.evvitia.engine;

public class ITA {
	/**
	 * Runs once, on the first use of the class and before any native method can be called; if the
	 * library cannot be found, the JVM throws UnsatisfiedLinkError here and later uses of the
	 * class fail with NoClassDefFoundError.
	 */
	static
	{
		// The name has no prefix or extension, so System.loadLibrary maps it to the platform's
		// file form and searches java.library.path for it.
		System.loadLibrary("vt_ita_p16");
	}
	
	public static native String GetVersion();
	public static native int GetDBSize();
	/**
	 * Takes the license bytes together with an explicit length; compare the result with the
	 * VT_CHECKLICENSE_* codes below, where 0 is success.
	 */
	public static native int CheckLicense(byte[] aBufferLicense, int aLicenseSize);
	/**
	 * The VT_LOADTTS_* group below, labelled for this call, uses 0 for success and 1 to 11 for
	 * failures, so any nonzero result is an error.
	 */
	public static native int LOADTTS(String aDirectoryDB, byte[] aBufferLicense, int aLicenseSize);
	public static native int		LOADTTSEXT(String aDirectoryDB, byte[] aBufferLicense, int aLicenseSize);
	public static native void UNLOADTTS(int aSpeaker);
	public static native void SetPitchSpeedVolumePause(int aSpeaker, int aPitch, int aSpeed, int aVolume, int aSentencePause);
	public static native void SetCommaPause(int aSpeaker, int aCommaPause);
	/**
	 * Takes no speaker argument, unlike the neighbouring setters.
	 */
	public static native void SetParenthesisCharNumber(int aCharNumber);
	public static native String GetTTSInfo(int aRequest);
	/**
	 * aIndex selects a user-dictionary slot; the VT_LOAD_USERDICT_* codes list INDEX_BUSY (-2)
	 * apart from INVALID_INDEX (-1).
	 */
	public static native int LOADUserDict(int aIndex, String aDicFile);
	public static native int UNLOADUserDict(int aIndex);
	public	static native void SetEmphasisFactor(int aSpeaker, int aEmphasisFactor);
	/**
	 * aTextFormat takes one of the VT_TEXT_FMT_* values, and the pitch, speed, volume and pause
	 * arguments are given per call here as well as through the setters above.
	 */
	public static native byte[] TextToBuffer(int aSpeaker, String aSrcText, int aPitch, int aSpeed, int aVolume, int aSentencePause, int aCommaPause, int aSymbolOpenPause, int aSymbolClosePause, int aTextFormat);
	/**
	 * Forwards every argument to TextToBuffer unchanged except the symbol-close pause, which is
	 * always sent as -1; for example, passing 300 for aSymbolClosePause still sends -1.
	 */
	public static byte[]		TextToBufferEXT(int aSpeaker, String aSrcText, int aPitch, int aSpeed, int aVolume, int aSentencePause, int aCommaPause, int aSymbolOpenPause, int aSymbolClosePause, int aTextFormat)
	{
		return TextToBuffer(aSpeaker, aSrcText, aPitch, aSpeed, aVolume, aSentencePause, aCommaPause, aSymbolOpenPause, -1, aTextFormat);
	}
	/**
	 * Takes no arguments, so any result it reports comes from state held inside the native library
	 * rather than from a Java object.
	 */
	public static native int TextToBufferRTN();
	public static native int TextToFile(int aSpeaker, String aSrcText, String aWaveFile, int aPitch, int aSpeed, int aVolume, int aSentencePause, int aCommaPause, int aSymbolOpenPause, int aTextFormat);
	/**
	 * Follows the same pattern as TextToBufferEXT, but here aSymbolOpenPause is the argument
	 * replaced by -1 before TextToFile is called.
	 */
	public static int		TextToFileEXT(int aSpeaker, String aSrcText, String aWaveFile, int aPitch, int aSpeed, int aVolume, int aSentencePause, int aCommaPause, int aSymbolOpenPause, int aTextFormat)
	{
		return TextToFile(aSpeaker, aSrcText, aWaveFile, aPitch, aSpeed, aVolume, aSentencePause, aCommaPause, -1, aTextFormat);
	}

	//
	// Data type of Text Format
	//
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;	// Plain text
	/**
	 * Only 0 and 4 are defined here; values 1 to 3 have no constant.
	 */
	public static int VT_TEXT_FMT_JEITA = 4;		// JEITA

	//
	// Error code for LOADTTS
	//
	public static int VT_LOADTTS_SUCCESS 				= 0;
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH 	= 1;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE 		= 2;
	public static int VT_LOADTTS_ERROR_TAGGER			 	= 3;
	public static int VT_LOADTTS_ERROR_BREAK_INDEX 		= 4;
	public static int VT_LOADTTS_ERROR_TPP_DICT 			= 5;
	public static int VT_LOADTTS_ERROR_TABLE 				= 6;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX 		= 7;
	public static int VT_LOADTTS_ERROR_PROSODY_DB 		= 8;
	public static int VT_LOADTTS_ERROR_PCM_DB 			= 9;
	public static int VT_LOADTTS_ERROR_PM_DB				= 10;
	public static int VT_LOADTTS_ERROR_UNKNOWN 			= 11;

	//
	// Return Code for LOADUserDict
	//
	public static int VT_LOAD_USERDICT_SUCCESS 				= 1;
	/**
	 * Unlike LOADTTS, success here is 1 and failures are negative, so a result tested against 0
	 * never signals success.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX 	= (-1);
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY 		= (-2);
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL 		= (-3);
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN 			= (-4);

	//
	// Return Code for UNLOADUserDict
	//
	public static int VT_UNLOAD_USERDICT_SUCCESS 				 = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX 	 = (-1);
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX 	 = (-2);
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN 		 = (-3);

	//
	// Return Code for file functions
	//
	public static int VT_FILE_API_SUCCESS = 1;
	/**
	 * File calls report 1 on success and -1 to -7 on failure.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = (-1);
	public static int VT_FILE_API_ERROR_CREATE_THREAD = (-2);
	public static int VT_FILE_API_ERROR_NULL_TEXT = (-3);
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = (-4);
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = (-5);
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = (-6);
	public static int VT_FILE_API_ERROR_UNKNOWN = (-7);

	//
	// Data type of wave data
	//
	public static int VT_FILE_API_FMT_S16PCM 		= 0;	// 16-bit linear PCM
	public static int VT_FILE_API_FMT_ALAW 			= 1;	// ALaw
	public static int VT_FILE_API_FMT_MULAW 			= 2;	// uLaw
	public static int VT_FILE_API_FMT_DADPCM 		= 3;	// IMA ADPCM

	/**
	 * The wave and Au codes run from 4 to 9, and 6 has no entry in this list.
	 */
	public static int VT_FILE_API_FMT_S16PCM_WAVE 	= 4;	// Wave file format(PCM 16bit linear)
	public static int VT_FILE_API_FMT_U08PCM_WAVE 	= 5;	// Wave file format(PCM 08bit unsigned)

	public static int VT_FILE_API_FMT_ALAW_WAVE 		= 7;	// Wave file format(A-Law)
	public static int VT_FILE_API_FMT_MULAW_WAVE 	= 8;	// Wave file format(mu-Law)

	public static int VT_FILE_API_FMT_MULAW_AU 		= 9;	// Au file format(mu-Law)
	
	//
	// Data type of wave data
	//
	public static int VT_BUFFER_API_FMT_S16PCM 		= VT_FILE_API_FMT_S16PCM;	// 16-bit linear PCM
	/**
	 * The buffer format codes copy the file codes 0 to 3 during class initialization, so only
	 * those four encodings have buffer names and the wave and Au codes have none.
	 */
	public static int VT_BUFFER_API_FMT_ALAW 			= VT_FILE_API_FMT_ALAW;		// ALaw
	public static int VT_BUFFER_API_FMT_MULAW 		= VT_FILE_API_FMT_MULAW;	// uLaw
	public static int VT_BUFFER_API_FMT_DADPCM 		= VT_FILE_API_FMT_DADPCM;	// IMA ADPCM

	//
	// Return Code for buffer functions
	//
	public static int VT_BUFFER_API_PROCESSING 				= 0;
	/**
	 * Buffer results split into 0 for still processing, 1 for done and negative values for errors,
	 * whereas the file group has no in-progress value.
	 */
	public static int VT_BUFFER_API_DONE 						= 1;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT 		= (-1);
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD 		= (-2);
	public static int VT_BUFFER_API_ERROR_NULL_TEXT 			= (-3);
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT 			= (-4);
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER 		= (-5);
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED 		= (-6);
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY 		= (-7);
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION 	= (-8);
	public static int VT_BUFFER_API_ERROR_UNKNOWN 			= (-9);

	//
	// Return Code for GetTTSInfo
	//
	public static int VT_INFO_SUCCESS 					= 0;
	/**
	 * This group uses 0 for success and positive numbers for errors, the opposite sign convention
	 * from the file and buffer groups.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST 		= 2;
	public static int VT_INFO_ERROR_NULL_VALUE 			= 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE 	= 4;
	public static int VT_INFO_ERROR_UNKNOWN 				= 5;

	//
	// Request parameter International TTS engine
	//
	public static int VT_BUILD_DATE 				= 0;
	/**
	 * From 11 onward, the requests mostly come in MAX, DEF, MIN triples per setting, for example
	 * 14, 15, 16 for speed; 23 breaks the run between the sentence-pause and comma-pause triples.
	 */
	public static int VT_VERIFY_CODE 				= 1;
	public static int VT_MAX_CHANNEL 				= 2;
	public static int VT_DB_DIRECTORY 				= 3;
	public static int VT_LOAD_SUCCESS_CODE 		= 4;
	public static int VT_MAX_SPEAKER 				= 5;
	public static int VT_DEF_SPEAKER 				= 6;
	public static int VT_CODEPAGE 					= 7;
	public static int VT_DB_ACCESS_MODE 			= 8;
	public static int VT_FIXED_POINT_SUPPORT 		= 9;
	public static int VT_SAMPLING_FREQUENCY 		= 10;
	public static int VT_MAX_PITCH_RATE 			= 11;
	public static int VT_DEF_PITCH_RATE 			= 12;
	public static int VT_MIN_PITCH_RATE 			= 13;
	public static int VT_MAX_SPEED_RATE 			= 14;
	public static int VT_DEF_SPEED_RATE 			= 15;
	public static int VT_MIN_SPEED_RATE 			= 16;
	public static int VT_MAX_VOLUME 				= 17;
	public static int VT_DEF_VOLUME 				= 18;
	public static int VT_MIN_VOLUME 				= 19;
	public static int VT_MAX_SENT_PAUSE 			= 20;
	public static int VT_DEF_SENT_PAUSE 			= 21;
	public static int VT_MIN_SENT_PAUSE 			= 22;
	public static int VT_DB_BUILD_DATE 			= 23;
	public static int VT_MAX_COMMA_PAUSE 			= 24;
	public static int VT_DEF_COMMA_PAUSE 			= 25;
	public static int VT_MIN_COMMA_PAUSE 			= 26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE	= 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE	= 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE	= 29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE	= 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE	= 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE	= 32;

	//
	// Return Code for CheckLicense
	//
	public static int VT_CHECKLICENSE_SUCCESS 			= 0;
	/**
	 * 0 is success and -1 to -11 each name a distinct license check, such as -3 for the expiry
	 * date and -4 for the host id.
	 */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST 		= (-1);
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = (-2);
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE 	= (-3);
	public static int VT_CHECKLICENSE_ERROR_HOSTID 		= (-4);
	public static int VT_CHECKLICENSE_ERROR_OS 			= (-5);
	public static int VT_CHECKLICENSE_ERROR_LANG 			= (-6);
	public static int VT_CHECKLICENSE_ERROR_SPEAKER 		= (-7);
	public static int VT_CHECKLICENSE_ERROR_VERSION 		= (-8);
	public static int VT_CHECKLICENSE_ERROR_DBACCESS 		= (-9);
	public static int VT_CHECKLICENSE_ERROR_SAMPLING 		= (-10);
	public static int VT_CHECKLICENSE_ERROR_DBSIZE 		= (-11);

	public static String highlightMessage;
}
