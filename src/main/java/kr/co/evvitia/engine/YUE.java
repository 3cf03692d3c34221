package kr.co.evvitia.engine;

/**
 * A static-only wrapper around the native engine. Load the DB with LOADTTS or LOADTTSEXT before
 * synthesizing, and release it with UNLOADTTS using the same nch. None of the constants below are
 * final, so an assignment anywhere changes what later comparisons against them mean.
 */
public class YUE {

	/**
	 * The Java side never assigns this field, so only native code can fill it. Because it is
	 * static, all channels share this one slot, and a message read after a failure may come from a
	 * call on another channel.
	 */
	public static String highlightMessage;

	/**
	 * This method synthesizes an input text to an audio signal. 
	 * Synthesized result, which means audio signal, is returned as byte[] type. 
	 * The audio signal has various formats. 
	 *
	 * @param nChanID 	a ID of TTS channel to synthesize
	 * @param pszText 	an input text, which is a null-terminated string. 
	 * @param nTextFmt 	a format of the input text; 
	 *					0 for plain text, 
	 *					and 4 for JEITA format (National standard of japan)
	 * @param nPitch 	a average of pitch 
	 *					50 ~ 200 in 8kHz channel,
	 *					50 ~ 240 in 11/16kHz channel
	 * @param nSpeed 	a playing speed
	 *					0 ~ 5000 in normal speed range (The range is dependent on language),
	 *					- 100 ~ 0 in slow speed range,
	 *					over 5000 in fast speed range
	 * @param nVolume 	a loudness
	 *					0 ~ 400 (400 is loudest)
	 * @param nSentPause sentence pause in milliseconds. 
	 * @param nCommaPause comma pause in milliseconds.
	 * @param nSymOpenPause symbol open pause in milliseconds.
	 * @param nSymClosePause symbol close pause in milliseconds.
	 * @return	if the synthesis is successfully done, it returns audio signal as byte[] type.
	 *			if it failed, it returns the null array of a byte[] type.
	 * 			If it is required to know the error message, use YUE.highlightMessage. 
	 */	
	public native static byte[] TextToBuffer(int nChanID, String pszText, int nTextFmt, int nPitch, int nSpeed, int nVolume, int nSentPause, int nCommaPause, int nSymOpenPause, int nSymClosePause);

	
	/**
	 * The same functionality as TextToBuffer with the argument of nSymOpenPause set to -1. 
	 */
	public static byte[] TextToBufferEXT(int nChanID, String pszText, int nTextFmt,
			int nPitch, int nSpeed, int nVolume,
			int nSentPause, int nCommaPause, int nSymOpenPause, int nSymClosePause) {
		// The caller's nSymOpenPause is never forwarded; -1 is always passed in its place, so any
		// value given for it has no effect.
		return TextToBuffer(nChanID, pszText, nTextFmt, nPitch, nSpeed, nVolume, nSentPause, nCommaPause, -1, nSymClosePause);
	}


	/**
	 * Returns a status code of the buffer synthesis from the engine.
	 */
	public native static int TextToBufferRTN();


	/**
	 * This method synthesizes an input text to an audio signal. 
	 * Synthesized result, which means audio signal, is written to a file. 
	 * The audio signal has various formats. 
	 * 
	 * @param nChanID 	a ID of TTS channel to synthesize
	 * @param pszText	an input text, which is a null-terminated string. 
	 * @param pszFile	a output filename for the synthesized audio. 
	 * @param nTextFmt 	a format of the input text; 
	 *					0 for plain text, 
	 *					and 4 for JEITA format (National standard of japan)
	 * @param nPitch 	a average of pitch 
	 *					50 ~ 200 in 8kHz channel,
	 *					50 ~ 240 in 11/16kHz channel
	 * @param nSpeed 	a playing speed
	 *					0 ~ 5000 in normal speed range (The range is dependent on language),
	 *					- 100 ~ 0 in slow speed range,
	 *					over 5000 in fast speed range
	 * @param nVolume 	a loudness
	 *					0 ~ 400 (400 is loudest)
	 * @param nSentPause sentence pause in milliseconds.
	 * @param nSymOpenPause symbol open pause in milliseconds.
	 * @param nSymClosePause symbol close pause in milliseconds.
	 * @return	return 0 if the synthesis and writing result to file succeeded. 
	 *			It returns non-zero value if it failed. 
	 */
	public native static int TextToFile(int nChanID, String pszText, String pszFile, int nTextFmt, int nPitch, int nSpeed, int nVolume, int nSentPause, int nSymOpenPause, int nSymClosePause);


	/**
	 * The same functionality as TextToFile with the argument of nSymOpenPause set to -1. 
	 */
	public static int TextToFileEXT(int nChanID, String pszText, String pszFile, int nTextFmt, int nPitch, int nSpeed, int nVolume, int nSentPause, int nSymOpenPause, int nSymClosePause) {
		// As in TextToBufferEXT, nSymOpenPause is dropped and -1 is always passed to TextToFile
		// instead.
		return TextToFile(nChanID, pszText, pszFile, nTextFmt, nPitch, nSpeed, nVolume, nSentPause, -1, nSymClosePause);
	}


	/**
	 * It loads "license.dat" which must be located at nDBPath. Then, it loads TTS DB files such as ,uni,vpr,vpp.
	 *
	 * @param nDBPath	a string for the path of "license.dat" and other TTS DB files. 
	 * @param nCodePage	a code page identifier for the input text. Sometimes, "code page" is called "character set". 
	 * @param nch 		Maximum number of TTS channels
	 * @return			It returns -1 if it failure to load the TTS DB files.
	 *					It returns 1 if it succeeded to load the TTS DB files.
	 */
	public native static int LOADTTS(String nDBPath, byte[] nCodePage, int nch);


	/**
	 * The same functionality as LOADTTS.
	 * @param nDBPath	a string for the path of "license.dat" and other TTS DB files. 
	 * @param nCodePage	a code page identifier for the input text. Sometimes, "code page" is called "character set". 
	 * @param nch 		Maximum number of TTS channels
	 * @return			It returns -1 if it failure to load the TTS DB files.
	 *					It returns 1 if it succeeded to load the TTS DB files.
	  */
	public native static int LOADTTSEXT(String nDBPath, byte[] nCodePage, int nch);

	/**
	 * It unloads the loaded TTS DB files. 
	 * nch is the value set by LOADTTSEXT or LOADTTS. 
	 */
	public native static void UNLOADTTS(int nch);


	/**
	 * This method loads the user dictionary file (userdic.usr) into memory. 
	 * nIndex is a number that is used to distinct each user dictionary. 
	 *
	 * @param nIndex 	numeric identifier for user dictionary to load
	 * @param nPath		a path of the user dictionary file. (recommended filename : userdic.usr) 
	 * @return				If succeeded : VT_LOAD_USERDICT_SUCCESS
	 * 						If nIndex is invalid : VT_LOAD_USERDICT_ERROR_INVALID_INDEX
	 * 						If nIndex is busy : VT_LOAD_USERDICT_ERROR_INDEX_BUSY
	 * 						If failed to load : VT_LOAD_USERDICT_ERROR_LOAD_FAIL
	 * 						If unknown error : VT_LOAD_USERDICT_ERROR_UNKNOWN
	 */
	public native static int LOADUserDict(int nIndex, String nPath);

	/**
	 * unloads the previously loaded user dictionary nIndex. 
	 * @param nIndex 
	 */
	public native static int UNLOADUserDict(int nIndex);


	/**
	 * It sets the temporal emphasis factor, that is loudness, to an input double emphasis character, for example ##,
	 * in taget it corresponds.
	 * 
	 * @param nChanID
	 * @param pszFact 	an emphasis factor value, ranging between 50 and 200.
	 */
	public native static void SetEmphasisFactor(int nChanID, int pszFact);


	/**
	 * It sets the temporal comma-pause duration to an input comma in text in target. 
	 * 
	 * @param nChanID
	 * @param nPause 	at most 1000 ms
	 */
	public native static void SetCommaPause(int nChanID, int nPause);


	/**
	 * It sets the parenthesis character number.
	 * 
	 * @param nPause 	the parenthesis character number
	 */
	public native static void SetParenthesisCharNumber(int nPause);


	/**
	 * This method sets the option for TTS system. 
	 *
	 * @param nChanID 	a channel ID of TTS
	 * @param nPitch 	it specifies the average pitch of synthesized voice 
	 *					50 ~ 200 in 8kHz channel,
	 *					50 ~ 240 in 11/16kHz channel
	 * @param nSpeed 	a playing speed
	 *					0 ~ 5000 in normal speed range (The range is dependent on language),
	 *					- 100 ~ 0 in slow speed range,
	 *					over 5000 in fast speed range
	 *	@param nVol		a loudness
	 *					0 ~ 400 (400 is loudest)
	 * @param nSentPause sentence pause in milliseconds. 
	 */
	public native static void SetPitchSpeedVolumePause(int nChanID, int nPitch, int nSpeed, int nVol, int nSentPause);


	/**
	 * It returns the size of the loaded DB.
	 * @return	return the size of TTS DB. 
	 */
	public native static int GetDBSize();


	/**
	 * renturns the version of a synthesis engine. 
	 * @return 	the version of engine.
	 */
	public native static String GetVersion();
	

	/**
	 * It returns information about the loaded TTS DB.
	 *
	 * @param nType 		the kind of information to request
	 *							VT_BUILD_DATE = 0 		: build date
	 *							VT_VERIFY_CODE 	= 1		: verify code of char-type
	 *							VT_MAX_CHANNEL 	= 2		: max channel number
	 *							VT_DB_DIRECTORY	= 3		: a path of current loaded DB
	 *							VT_LOAD_SUCCESS_CODE = 4: load success code 
	 *							VT_MAX_SPEAKER = 5		: max speaker number
	 *							VT_DEF_SPEAKER = 6		: default speaker number
	 *							VT_CODEPAGE	= 7			: current codepage
	 *							VT_DB_ACCESS_MODE = 8	: db loading mode
	 *							VT_FIXED_POINT_SUPPORT = 9	: supports fixed point
	 *							VT_SAMPLING_FREQUENCY  = 10	: sampling frequency
     *							VT_MAX_PITCH_RATE = 11	: max pitch rate of db
     *							VT_DEF_PITCH_RATE = 12	: default pitch rate of db
     *							VT_MIN_PITCH_RATE = 13	: min pitch rate of db
     *							VT_MAX_SPEED_RATE = 14	: max speed rate of db
     *							VT_DEF_SPEED_RATE = 15	: default speed rate of db
     *							VT_MIN_SPEED_RATE = 16	: min speed rate od db
     *							VT_MAX_VOLUME = 17		: max volume of db
     *							VT_DEF_VOLUME = 18		: default volume of db
     *							VT_MIN_VOLUME = 19		: min volume of db
     *							VT_MAX_SENT_PAUSE = 20	: max sentence pause
     *							VT_DEF_SENT_PAUSE = 21	:  default sentence pause
	 *							VT_MIN_SENT_PAUSE = 22	:  min sentence pause
	 *							VT_DB_BUILD_DATE = 23	: db build date
	 *							VT_MAX_COMMA_PAUSE = 24	: comma pause max value
	 *							VT_DEF_COMMA_PAUSE = 25	: comma pause default value
	 *							VT_MIN_COMMA_PAUSE = 26	: comma pause min value
	 *							VT_MAX_SYMBOL_OPEN_PAUSE = 27	: symbol open pause max value
	 *							VT_DEF_SYMBOL_OPEN_PAUSE = 28	: symbol open pause default value
	 *							VT_MIN_SYMBOL_OPEN_PAUSE = 29	: symbol open pause min value
	 *							VT_MAX_SYMBOL_CLOSE_PAUSE = 30	: symbol close pause max value
	 *							VT_DEF_SYMBOL_CLOSE_PAUSE = 31	: symbol close pause default value
	 *							VT_MIN_SYMBOL_CLOSE_PAUSE = 32	: symbol close pause min value
	 * @return					some informations about TTS DB. The meaning of the result string depends on the nType. 
	 */	
	public native static String GetTTSInfo(int nType);


	/**
	 * to check license.dat files
	 * @param nLicenseData - license vector
	 * @param nLicenseSize - size of above vector
	 * @return
	 *			VT_CHECKLICENSE_SUCCESS,
	 *			VT_CHECKLICENSE_ERROR_NOTEXIST,
	 *			VT_CHECKLICENSE_ERROR_INVALIDFORMAT,
	 *			VT_CHECKLICENSE_ERROR_EXPIREDATE,
	 *			VT_CHECKLICENSE_ERROR_HOSTID,
	 *			VT_CHECKLICENSE_ERROR_OS,
	 *			VT_CHECKLICENSE_ERROR_LANG,
	 *			VT_CHECKLICENSE_ERROR_SPEAKER,
	 *			VT_CHECKLICENSE_ERROR_VERSION,
	 *			VT_CHECKLICENSE_ERROR_DBACCESS,
	 *			VT_CHECKLICENSE_ERROR_SAMPLING,
	 *			VT_CHECKLICENSE_ERROR_DBSIZE
	 */
	public native static int CheckLicense(byte[] nLicenseData, int nLicenseSize);


	//////////////////////////////////////////////////////////////////
	///# Return Values
	//////////////////////////////////////////////////////////////////
 	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;  ///nTextFormat
 	/**
 	 * Only 0 and 4 are defined for nTextFmt; the values 1 to 3 have no constant here.
 	 */
 	public static int VT_TEXT_FMT_JEITA  = 4;

 	/*
 #VT_LoadTTS
	 */
 	public static int VT_LOADTTS_SUCCESS = 0;
 	/**
 	 * LoadTTS codes use 0 for success and positive numbers for errors. This is the opposite sign
 	 * convention from the user-dictionary, file and license groups, so a single "< 0 means error"
 	 * check does not fit every result.
 	 */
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

 	/*
 #VT_LoadUserDict
	 */
 	public static int VT_LOAD_USERDICT_SUCCESS = 1;
 	/**
 	 * The user-dictionary groups use 1 for success and negative numbers for errors.
 	 */
 	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
 	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
 	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
 	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

 	/*
 #VT_UnLoadUserDict
	 */
 	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
 	/**
 	 * UNLOADUserDict returns an int that should be compared with this group, not with the load
 	 * group above. The two groups give the same negative numbers different meanings, for example
 	 * -2 is INDEX_BUSY when loading but INVALID_INDEX when unloading.
 	 */
 	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
 	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
 	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

 	/*
 #FileAPI return value
	 */
 	public static int VT_FILE_API_SUCCESS = 1;
 	/**
 	 * File API codes use 1 for success and negative numbers for errors. Both NULL_TEXT and
 	 * EMPTY_TEXT exist, so a null input and a "" input report different codes.
 	 */
 	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
 	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
 	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
 	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
 	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
 	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
 	public static int VT_FILE_API_ERROR_UNKNOWN = -7;

 	/*
 #VT_TextToFile
	 */
 	public static int VT_FILE_API_FMT_S16PCM = 0;
 	public static int VT_FILE_API_FMT_ALAW = 1;
 	public static int VT_FILE_API_FMT_MULAW = 2;
 	public static int VT_FILE_API_FMT_DADPCM = 3;
 	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
 	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
 	/**
 	 * There is no value 6 in this list. The format numbers are not contiguous, so do not loop over
 	 * them as a 0..9 range.
 	 */
 	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
 	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
 	public static int VT_FILE_API_FMT_MULAW_AU = 9;

 	/*
 #BufferAPI format value
	 */
 	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
 	/**
 	 * These aliases copy the file-format values once, when the class is initialized. Reassigning a
 	 * VT_FILE_API_FMT field later leaves them unchanged. Only the four headerless formats have
 	 * buffer aliases.
 	 */
 	public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
 	public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
 	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;

 	// return value
 	public static int VT_BUFFER_API_PROCESSING = 0;
 	/**
 	 * In this group 0 means still processing, not success. Only 1 means done, and every error is
 	 * negative.
 	 */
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

 	/*
 #GetTTSInfo()
	 */
 	public static int VT_INFO_SUCCESS = 0;		///return success that program process correctly.
 	/**
 	 * GetTTSInfo codes use 0 for success and positive numbers for errors, the same convention as
 	 * LoadTTS.
 	 */
 	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;  ///return not supported request
 	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
 	public static int VT_INFO_ERROR_NULL_VALUE = 3;
 	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
 	public static int VT_INFO_ERROR_UNKNOWN = 5;
	
 	/*
 Req. to GetTTSInfo()
	 */
 	public static int VT_BUILD_DATE = 0;			///made-date of core
 	/**
 	 * The request types run from 0 to 32 without gaps and match the nType list in the GetTTSInfo
 	 * javadoc. GetTTSInfo always returns a String, so numeric values such as the max channel or
 	 * the sampling frequency have to be parsed by the caller.
 	 */
 	public static int VT_VERIFY_CODE 	= 1;		///Verify code of corresponding language
 	public static int VT_MAX_CHANNEL 	= 2;		///channel(stream) that can be loaded by simultaneously
 	public static int VT_DB_DIRECTORY  = 3;
 	public static int VT_LOAD_SUCCESS_CODE = 4;
 	public static int VT_MAX_SPEAKER = 5;
 	public static int VT_DEF_SPEAKER = 6;
 	public static int VT_CODEPAGE = 7;
 	public static int VT_DB_ACCESS_MODE = 8;
 	public static int VT_FIXED_POINT_SUPPORT = 9;
 	public static int VT_SAMPLING_FREQUENCY  = 10;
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

 	/*
 #VERIFY CODE check LICENSE FILES
	 */
 	public static int VT_CHECKLICENSE_SUCCESS = 0;
 	/**
 	 * License codes use 0 for success and numbers from -1 to -11 for errors. Each error code names
 	 * the license field that failed the check.
 	 */
 	public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
 	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
 	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
 	public static int VT_CHECKLICENSE_ERROR_HOSTID  = -4;
 	public static int VT_CHECKLICENSE_ERROR_OS = -5;
 	public static int VT_CHECKLICENSE_ERROR_LANG = -6;
 	public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;
 	public static int VT_CHECKLICENSE_ERROR_VERSION = -8;
 	public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;
 	public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;
 	public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;

	
	static{
		// Loading the native library here ties it to class initialization, before any native
		// method can run. If the library cannot be found, class setup fails and every later use of
		// YUE fails as well, even calls to the pure-Java EXT wrappers. loadLibrary maps the bare
		// name to the platform file name, for example libvt_yue_p16.so on Linux.
		System.loadLibrary("vt_yue_p16");
	}
}
