package kr.co.evvitia.engine;

/**
 * JNI bridge to the native speech engine; every member is static, so all callers in the process
 * share one engine state and one set of mutable code tables.
 */
public class POR {

	static{
		// Runs once when the class is first used; if the native library cannot be found, class
		// initialisation fails and none of the native methods below can be called.
		System.loadLibrary("vt_por_p16");
	}	
	
	/**
	 * Public and mutable with no synchronisation; any thread may read or replace it.
	 */
	public static String highlightMessage = null;
	//===============================================
	//	Definition for Text Format.
	//===============================================
	public static int VT_TEXT_FMT_PLAIN_TEXT	=	0;
	public static int VT_TEXT_FMT_JEITA			=	4;
	//===============================================
	//	Result code for TTS Load. [ LOADTTS ]
	//===============================================
	public static int VT_LOADTTS_SUCCESS					=	0;	
	/**
	 * LOADTTS results: 0 means success and any positive value names the loading stage that failed,
	 * so test for equality with VT_LOADTTS_SUCCESS rather than for a sign.
	 */
	public static  int VT_LOADTTS_ERROR_CONFLICT_DBPATH 		= 	1;/*	Conflict with current Directory	*/
	public static  int VT_LOADTTS_ERROR_TTS_STRUCTURE 		=	2;/*	TTS Structure Memory Alloc Fail	*/
	public static  int VT_LOADTTS_ERROR_TAGGER 				=	3;/*	Tagger Loading Fail			*/
	public static  int VT_LOADTTS_ERROR_BREAK_INDEX 			=	4;/*	Break Index Loading Fail		*/
	public static  int VT_LOADTTS_ERROR_TPP_DICT 				=	5;/*	TPP Dictionary Loading Fail		*/
	public static  int VT_LOADTTS_ERROR_TABLE 				=	6;/*	Gain, Gauss Table Loading Fail	*/
	public static  int VT_LOADTTS_ERROR_UNIT_INDEX 			=	7;/*	Unit Index Loading Fail		*/
	public static  int VT_LOADTTS_ERROR_PROSODY_DB 			=	8;/*	Prosody DB Loading Fail		*/
	public static  int VT_LOADTTS_ERROR_PCM_DB 				=	9;/*	PCM DB Loading Fail			*/
	public static  int VT_LOADTTS_ERROR_PM_DB 				=	10;/*	Pitch-Marker DB Loading Fail	*/
	public static  int VT_LOADTTS_ERROR_UNKNOWN 				=	11; /* unknown error */
	
	//===============================================
	//	Result Code for User Dictionary Manage. 
	//===============================================
	
	public static int VT_LOAD_USERDICT_SUCCESS			= 	1;
	/**
	 * These codes use the opposite convention from LOADTTS: success is 1 and failures are
	 * negative.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX	= 	-1;		/*	Invalid User Dictionary Index 		*/
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY		=	-2;		/*	User Dictionary Index Already In Use	*/
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL		= 	-3;		/*	User Dictionary Loading Fail	*/
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN		= 	-4;	/* unknown error */

	/*	User Dictionary UnLoad Error Code		*/
	public static int VT_UNLOAD_USERDICT_SUCCESS 			=	1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX 	= 	-1;		/*	Using User Dictionary is not exist	*/
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX	= 	-2;		/*	UnLoading Index is not in use		*/
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN		= 	-3; /* unknown error */

	
	//===============================================
	//	Result Code for File Voice Synthesis Engine. 
	//===============================================
	public static int VT_FILE_API_SUCCESS 					= 	1;
	/**
	 * File and buffer APIs also return 1 on success and negative values on failure, but the same
	 * cause can carry a different number in each table. For example, DB_NOT_LOADED is -5 here and
	 * -6 in the buffer table.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT 		= 	-1;	/*	Invalid Data Format Error			*/
	public static int VT_FILE_API_ERROR_CREATE_THREAD 		=	-2;		/*  Can't Create Thread Error 		*/
	public static int VT_FILE_API_ERROR_NULL_TEXT 			=	-3;		/*  Null Text Pointer Error 		*/
	public static int VT_FILE_API_ERROR_EMPTY_TEXT 			=	-4;	/*  Empty ('\0') Text String Error	*/
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED	 		=	-5;	/*  DB is not loaded Error               */
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN	 	=	-6;	/*  Can't open Output File Error		*/
	public static int VT_FILE_API_ERROR_UNKNOWN 	 		=	-7; /*  unknown Error			*/
	//===============================================
	//	Definition for RAW Data Format.
	//===============================================
	public static int VT_FILE_API_FMT_S16PCM 		=	0;
	public static int VT_FILE_API_FMT_ALAW 			=	1;
	public static int VT_FILE_API_FMT_MULAW 		=	2;
	public static int VT_FILE_API_FMT_DADPCM 		=	3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE 	=	4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE 	=	5;
	/**
	 * Value 6 is not defined in this table.
	 */
	public static int VT_FILE_API_FMT_ALAW_WAVE 	=	7;
	public static int VT_FILE_API_FMT_MULAW_WAVE 	=	8;
	public static int VT_FILE_API_FMT_MULAW_AU 	= 		9;


	/*	Buffer Voice Synthesis API	*/
	public static int VT_BUFFER_API_FMT_S16PCM 			=	VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW 				=	VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW 			=	VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM 			=	VT_FILE_API_FMT_DADPCM;
	
	//===============================================
	//	Definition for TTS Status code.
	//===============================================
	public static int VT_BUFFER_API_PROCESSING 			=	0;
	public static int VT_BUFFER_API_DONE 					=	1;
	
	//===============================================
	//	Return Value for ErrorCode
	//===============================================
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT 	= 	-1;		/* Invalid Data Format Error			*/
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD 	=	-2;			/*  Can't Create Thread Error 		*/
	public static int VT_BUFFER_API_ERROR_NULL_TEXT 		=	-3;			/*  Null Text Pointer Error		*/
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT		=	-4;		/* Empty Text String Error	*/
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER 		=	-5;		/* Buffer Pointer is Null				*/
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED 	=	-6; /* DB is not loaded Error               */
	/**
	 * Only one buffer synthesis is allowed per LOADTTS, so a second concurrent call fails with
	 * this code.
	 */
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY 		=	-7;			/* Only One allowed per One LOADTTS	*/
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = 	-8;	/* Can't Determine the reason at present		*/
	public static int VT_BUFFER_API_ERROR_UNKNOWN  			=	-9;	/* unknown error */

	
	//===============================================
	//	Result Code for Information request.
	//===============================================
	public static int VT_INFO_SUCCESS 						= 	0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST 	= 	1;		/*	Not Supported Information Request	*/
	public static int VT_INFO_ERROR_INVALID_REQUEST 		= 	2;	/*	Invalid Request Error	*/
	public static int VT_INFO_ERROR_NULL_VALUE 			=	3;		/*	NULL Pointer Error					*/
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE 	=	4; /*	Information String Length less than needed  */
	public static int VT_INFO_ERROR_UNKNOWN	 			=	5;	/* unknown error */
	//===============================================
	//	Definition for GetTTSInfo().
	//===============================================
	public static int VT_BUILD_DATE 						=	0;
	public static int VT_VERIFY_CODE 						=	1;
	public static int VT_MAX_CHANNEL 						=	2;
	public static int VT_DB_DIRECTORY 						=	3;
	public static int VT_LOAD_SUCCESS_CODE 					=	4;
	public static int VT_MAX_SPEAKER 						=	5;
	public static int VT_DEF_SPEAKER 						=	6;
	public static int VT_CODEPAGE 						    =	7;
	public static int VT_DB_ACCESS_MODE 					=	8;
	public static int VT_FIXED_POINT_SUPPORT 				=	9;
	public static int VT_SAMPLING_FREQUENCY 				= 	10;
	public static int VT_MAX_PITCH_RATE 					=	11;
	public static int VT_DEF_PITCH_RATE 					=	12;
	public static int VT_MIN_PITCH_RATE 					= 	13;
	public static int VT_MAX_SPEED_RATE 					= 	14;
	public static int VT_DEF_SPEED_RATE 					= 	15;
	public static int VT_MIN_SPEED_RATE 					= 	16;
	public static int VT_MAX_VOLUME		 					= 	17;
	public static int VT_DEF_VOLUME 						=	18;
	public static int VT_MIN_VOLUME 						=	19;
	public static int VT_MAX_SENT_PAUSE 					=	20;
	public static int VT_DEF_SENT_PAUSE 					=	21;
	public static int VT_MIN_SENT_PAUSE 					=	22;
	public static int VT_DB_BUILD_DATE	 					=	23;	//Build Date of Engine & DB ( DB version )
	public static int VT_MAX_COMMA_PAUSE 					=	24;
	public static int VT_DEF_COMMA_PAUSE 					=	25;
	public static int VT_MIN_COMMA_PAUSE 					=	26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE 				=	27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE 				=	28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE 				=	29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE 			=	30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE 			=	31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE 			=	32;

	//===============================================
	//	Definition of Return Value : CheckLicense
	//===============================================
	public static int VT_CHECKLICENSE_SUCCESS 				=	0;
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST 		=   -1;	/* Error code for license file not exist */
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT 	=   -2;	/* Error code for license file not standard */
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE 	=	-3; /* Error code for license file is expired */
	public static int VT_CHECKLICENSE_ERROR_HOSTID			=	-4; /* Error code for no matched host id */
	public static int VT_CHECKLICENSE_ERROR_OS 			=	-5; /* Error code for engine is running on different OS */
	public static int VT_CHECKLICENSE_ERROR_LANG 			=	-6; /* Error code for engine is runned with different language */
	public static int VT_CHECKLICENSE_ERROR_SPEAKER 		=	-7; /* Error code for engine is runned with different speaker */
	public static int VT_CHECKLICENSE_ERROR_VERSION 		=   -8; /* Error code for engine is runned with different version */
	public static int VT_CHECKLICENSE_ERROR_DBACCESS 		=   -9; /* Error code for engine can not access to DB by license */
	public static int VT_CHECKLICENSE_ERROR_SAMPLING 		=   -10; /* Error code for engine is runned with different sampling frequency */
	public static int VT_CHECKLICENSE_ERROR_DBSIZE 		=	-11; /* Error code for different DB size */
	/**
	 * The name suggests the factor is scaled by 1000.
	 */
	static public native void SetEmphasisFactor(int iSpeaker, int nFactor1000);
	static public native void SetPitchSpeedVolumePause(int iSpeaker, int iPitchRate, int iSpeedRate, int iVolume, int iSentPause);
	static public native void SetCommaPause(int iSpeaker, int iCommaPause);	
	static public native void SetParenthesisCharNumber(int nCharNumber);	
	static public native String GetVersion();
	static public native String GetTTSInfo( int iInfoRequest );	
	static public native void UNLOADTTS( int iSpeaker );

	/**
	 * Returns an int status for buffer synthesis, separate from TextToBuffer's byte[] result;
	 * callers read the status codes through this call.
	 */
	static public native int TextToBufferRTN( );
	/**
	 * Both nSybolPause and ntCommaPause are passed through; TextToFile has no symbol pause
	 * parameter.
	 */
	static public native byte[] TextToBuffer( int nSpeaker, 
											  String strText,
											  int nPitchRate, int ntVolume, 
											  int ntSpeedRate, int ntSentencePause, 
											  int ntCommaPause, 
											  int nSybolPause, 
											  int ntTextFormat, 
											  int ntAudioFormat );
	// Same as TextToBuffer, but always passes -1 as the text format
	static public byte[] TextToBufferEXT( int nSpeaker, 
										String strText,
										int nPitchRate, int ntVolume, 
										int ntSpeedRate, int ntSentencePause, 
										int ntCommaPause, 
										int nSybolPause, 
										int ntTextFormat, 
										int ntAudioFormat ){

		// The ntTextFormat argument is ignored; -1 is passed instead, which is neither
		// VT_TEXT_FMT_PLAIN_TEXT (0) nor VT_TEXT_FMT_JEITA (4).
		return TextToBuffer(nSpeaker, strText, nPitchRate, ntVolume, ntSpeedRate, ntSentencePause, ntCommaPause, nSybolPause, -1, ntAudioFormat);
	}

	
	/**
	 * The result is compared against the VT_LOADTTS_* codes, where 0 means success.
	 */
	static public native int LOADTTS( String strPath, byte[] byteLicense, int nSpeaker );
	/**
	 * nLength is passed separately from the array and is not checked against byteLicense.length on
	 * the Java side.
	 */
	static public native int CheckLicense( byte[] byteLicense, int nLength );	
	static public native int GetDBSize();	
	
	static public native int TextToFile( int nSpeaker, 
										 String strText,
										 String strFileName,
										 int nPitchRate, int ntVolume, 
										 int ntSpeedRate, int ntSentencePause, 
										 int ntCommaPause, 
										 int nTextFormat, 
										 int ntAudioFormat );

	// Same as TextToFile, but always passes -1 as the text format
	static public int TextToFileEXT( int nSpeaker, 
										 String strText,
										 String strFileName,
										 int nPitchRate, int ntVolume, 
										 int ntSpeedRate, int ntSentencePause, 
										 int ntCommaPause, 
										 int nTextFormat, 
										 int ntAudioFormat ){

		// As in TextToBufferEXT, the caller's nTextFormat is dropped and -1 is sent to the native
		// call.
		return TextToFile(nSpeaker, strText, strFileName, nPitchRate, ntVolume, ntSpeedRate, ntSentencePause, ntCommaPause, -1, ntAudioFormat);
	}

	/**
	 * Returns VT_LOAD_USERDICT_* codes; the same index cannot be loaded twice without unloading it
	 * first (INDEX_BUSY).
	 */
	static public native int LOADUserDict( int iIndex, String strPath );
	/**
	 * Returns VT_UNLOAD_USERDICT_* codes; an index that is not in use gives INVALID_INDEX.
	 */
	static public native int UNLOADUserDict( int iIndex );

	static public native int LOADTTSEXT(String strPath, byte[] byteLicense, int nSpeaker);
}
