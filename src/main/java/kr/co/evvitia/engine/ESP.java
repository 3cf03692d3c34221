package kr.co.evvitia.engine;

public class ESP
{
	/**
	 * Nothing in this class reads or writes this field; it is shared mutable state, so any writer
	 * and reader on different threads must coordinate themselves.
	 */
	public static String highlightMessage;

	static
    {
      // Runs once when the class is first used, so the first call to any member throws
      // UnsatisfiedLinkError if the native library cannot be found, and every later use fails with
      // NoClassDefFoundError.
      System.loadLibrary("vt_esp_p16");
	}

	// Get Version of the library
	// Return Value : Library version
	public static native String GetVersion();

	// Get depended system information
	// Return Value : Reqeusted System Information
	public static native String GetTTSInfo(int request);

	// Set a resource path and init speaker
	// Parameters
	//   1. DBPath[in] : Resource Path
	//   2. SpeakerProductInformation[in] : Product Infomation Array
	//   3. MaxNumberOfSpeaker[in] : The number of speaker
	// Return Value
	//  If successful, return VT_LOADTTS_SUCCESS(0) or error code
	//	VT_LOADTTS_ERROR_TABLE(6) : Could not access file or it has invalid format
	//	VT_LOADTTS_ERROR_UNIT_INDEX(7) : Could not access file or it has invalid format
	//	VT_LOADTTS_ERROR_PROSODY_DB(8) : Could not access file or it has invalid format
	//	VT_LOADTTS_ERROR_PCM_DB(9) : Could not access file or it has invalid format
	//	VT_LOADTTS_ERROR_PM_DB(10) : Could not access file or it has invalid format
	public static native int LOADTTS(String DBPath, byte[] SpeakerProductInformation, int MaxNumberOfSpeaker);

	// Initialize a speaker
	// Parameters
	//   1. DBPath[in] : Resource Path
	//   2. SpeakerProductInformation[in] : Product Information Array
	//   3. MaxNumberOfSpeaker[in] : The number of speaker
	// Return Value
	//  If successful, return VT_LOADTTS_SUCCESS(0) or error code
    public static native int LOADTTSEXT(String DBPath, byte[] SpeakerProductInformation, int MaxNumberOfSpeaker);
    
	// Release the resources
	// Parameters
	//   1. MaxNumberOfSpeaker[in] : The number of speaker
	public static native void UNLOADTTS(int MaxNumberOfSpeaker);

	// Load user dictionary
	public static native int LOADUserDict(int Index, String DictFileName);
	/**
	 * Returns the VT_UNLOAD_USERDICT_* codes; success is 1, not 0, so a zero check misreads the
	 * result.
	 */
	public static native int UNLOADUserDict(int Index);

	// Get the size of database
	// Return Value : Size of database
	public static native int GetDBSize();

	// Set the factor of emphasis
	// Parameters
	//   1. Speaker[in] : Speaker ID
	//   2. Factor[in] : Emphasis factor
	public static native void SetEmphasisFactor(int Speaker, int Factor);

	// Set pause time after comma(, )
	// Parameters
	//   1. Speaker[in] : Speaker ID
	//   2. Pause[in] : Pause time(millisecond)
	public static native void SetCommaPause(int Speaker, int Pause);  

	// Set the parenthesis character number
	// Parameters
	//   1. Number[in] : Number of characters
    public static native void SetParenthesisCharNumber(int Number);

	// Set a condition to synthesize easily
	// Parameters
	//   1. SpeakerNum[in] : Speaker ID
	//   2. Pitch_Rate[in] : Pitch rate
	//   3. Speed_Rate[in] : Speed rate
	//   4. Volume[in] : Volume
	//   5. Sentence_Pause[in] : Sentence Pause
	public static native void SetPitchSpeedVolumePause(int Speaker, int Pitchrate, int Speedrate, int Volume, int Sentence_Pause);

	// Return synthesized data for a text
	// Parameters
	//   1. SpeakerNum[in] : Speaker ID
	//   2. TextData[in] : text data to be synthesized
	//   3. Pitch_Rate[in] : Pitch rate
	//   4. Speed_Rate[in] : Speed rate
	//   5. Volume[in] : Volume
	//   6. Sentence_Pause[in] : Sentence Pause time
	//   7. Comma_Pause[in] : Comma Pause time
	//   8. Symbol_Open_Pause[in] : Pause time for opening symbols
	//   9. Symbol_Close_Pause[in] : Pause time for closing symbols
	//   10. EncodedSpeechFormat[in] : Encoded speech format (VT_BUFFER_API_FMT_*)
	// Return Value : Synthesized data 
	public static native byte[] TextToBuffer(int Speaker, String TextData, int Pitch_Rate, int Speed_Rate, int Volume, int Sentence_Pause, int Comma_Pause, int Symbol_Open_Pause, int Symbol_Close_Pause, int EncodedSpeechFormat);

	// Same as TextToBuffer, but Symbol_Close_Pause is ignored and -1 is passed instead
	public static byte[] TextToBufferEXT(int Speaker, String TextData, int Pitch_Rate, int Speed_Rate, int Volume, int Sentence_Pause, int Comma_Pause, int Symbol_Open_Pause, int Symbol_Close_Pause, int EncodedSpeechFormat)
	{
		// Only Symbol_Close_Pause is replaced here; every other argument, including
		// Symbol_Open_Pause, reaches TextToBuffer unchanged, so a caller's close-pause value never
		// takes effect through this wrapper.
		return TextToBuffer(Speaker, TextData, Pitch_Rate, Speed_Rate, Volume, Sentence_Pause, Comma_Pause, Symbol_Open_Pause, -1, EncodedSpeechFormat);
	}

	/**
	 * Takes no arguments, so its result can only describe the most recent TextToBuffer call;
	 * compare it with the VT_BUFFER_API_* codes.
	 */
	public static native int TextToBufferRTN();
	
	// Store synthesized data for a text in a file
	// Parameters
	//   1. SpeakerNum[in] : Speaker ID
	//   2. TextData[in] : text data to be synthesized
	//   3. OutFileName[in] : file name where the synthesized data is stored
	//   4. Pitch_Rate[in] : Pitch rate
	//   5. Speed_Rate[in] : Speed rate
	//   6. Volume[in] : Volume
	//   7. Sentence_Pause[in] : Sentence Pause time
	//   8. Comma_Pause[in] : Comma Pause time
	//   9. Symbol_Open_Pause[in] : Pause time for opening symbols
	//   10. Symbol_Close_Pause[in] : Pause time for closing symbols
	// Return Value
	//   Returns VT_FILE_API_ERROR_OUT_FILE_OPEN(-6) if outfile cannot be opened
	//   Returns VT_FILE_API_ERROR_EMPTY_TEXT(-4) if TextData has 0 length
	public static native int TextToFile(int Speaker, String TextData, String OutFileName, int Pitch_Rate, int Speed_Rate, int Volume, int Sentence_Pause, int Comma_Pause, int Symbol_Open_Pause, int Symbol_Close_Pause);

	// Same as TextToFile, but Symbol_Open_Pause is ignored and -1 is passed instead
	public static int TextToFileEXT(int Speaker, String TextData, String OutFileName, int Pitch_Rate, int Speed_Rate, int Volume, int Sentence_Pause, int Comma_Pause, int Symbol_Open_Pause, int Symbol_Close_Pause)
	{
		// Only Symbol_Open_Pause is replaced here, unlike TextToBufferEXT which replaces the close
		// pause; Symbol_Close_Pause and the other arguments reach TextToFile unchanged.
		return TextToFile(Speaker, TextData, OutFileName, Pitch_Rate, Speed_Rate, Volume, Sentence_Pause, Comma_Pause, -1, Symbol_Close_Pause);
	}

	// Check a license
	// Parameters
	//   1. pLicense[in] : content of license
	//   2. nSize[in] : size of license content
	// Return Value
	//   License check return code (VT_CHECKLICENSE_*)
	public static native int CheckLicense( byte[] pLicense, int nSize);

	// Text format
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0x00000000;
	public static int VT_TEXT_FMT_JEITA = 0x00000004;

	// load function return value
	public static int VT_LOADTTS_SUCCESS = 0;	// Success to load a resouce data
	/**
	 * Codes 1 to 5 are not listed in the LOADTTS header comment but fall in the same returned
	 * range, so callers should treat any nonzero result as a failed load.
	 */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;	// Could not access file or it has invalid format
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;		// Could not access file or it has invalid format
	public static int VT_LOADTTS_ERROR_TAGGER = 3;				// Could not access file or it has invalid format
	public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4;		// Could not access file or it has invalid format
	public static int VT_LOADTTS_ERROR_TPP_DICT = 5;			// Could not access file or it has invalid format
	public static int VT_LOADTTS_ERROR_TABLE = 6;				// Could not access file or it has invalid format
	public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7;			// Could not access file or it has invalid format
	public static int VT_LOADTTS_ERROR_PROSODY_DB = 8;			// Could not access file or it has invalid format
	public static int VT_LOADTTS_ERROR_PCM_DB = 9;				// Could not access file or it has invalid format
	public static int VT_LOADTTS_ERROR_PM_DB = 10;				// Could not access file or it has invalid format
	/**
	 * Any code above 10 that LOADTTS returns ends up here; callers checking only the named values
	 * should still treat unknown positive values as failures.
	 */
	public static int VT_LOADTTS_ERROR_UNKNOWN = 11;			// Unknown error
	
	/**
	 * User dictionary and file API calls report success as 1 and failure as negative values, while
	 * LOADTTS and GetTTSInfo report success as 0 and failure as positive values; check each call
	 * against its own group.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS = 1;	
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;	// Invalid index
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;	// Exist user dict at this index. unload dict first.
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;	// Loading user dict failed
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;	// Unknown error

	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;	// NULL index was provided
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;	// Invalid index was provided
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;	// Unknown error

	// File API return value
	public static int VT_FILE_API_SUCCESS = 1;					// Success to create speech data
	/**
	 * Return values for TextToFile; success is 1, so test for VT_FILE_API_SUCCESS instead of
	 * comparing with 0.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;	// Invalid encoded speech format
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;		// Failed to create a synthesis thread
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;			// NULL text input
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;		// Text input has 0 length
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;		// Resource data is not loaded
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;		// Failed to create a result audio data file
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;			// Unknown error

	// Encoded speech format in FileApi
	public static int VT_FILE_API_FMT_S16PCM =      0x00000000;	// Signed 16bit PCM
	public static int VT_FILE_API_FMT_ALAW =        0x00000001;	// A-Law PCM
	public static int VT_FILE_API_FMT_MULAW =       0x00000002;	// Mu-Law PCM
	public static int VT_FILE_API_FMT_DADPCM =      0x00000003;	// ADPCM
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 0x00000004;	// Signed 16bit PCM, added Wav header 
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 0x00000005;	// Unsigned 8bit PCM, added Wav header 
	/**
	 * Value 6 is not defined between the 8-bit wave format and the A-Law wave format; do not infer
	 * a format from the gap.
	 */
	public static int VT_FILE_API_FMT_ALAW_WAVE =   0x00000007;	// A-Law PCM
	public static int VT_FILE_API_FMT_MULAW_WAVE =  0x00000008;	// Mu-Law PCM
	/**
	 * Formats 4 and above exist only for the file API; TextToBuffer's EncodedSpeechFormat is
	 * documented against the four VT_BUFFER_API_FMT_* values below.
	 */
	public static int VT_FILE_API_FMT_MULAW_AU =    0x00000009; // Sun AU Mu-law format

	// Encoded speech format in buffer API
    public static int VT_BUFFER_API_FMT_S16PCM   = VT_FILE_API_FMT_S16PCM;		// Signed 16bit PCM
    public static int VT_BUFFER_API_FMT_ALAW     = VT_FILE_API_FMT_ALAW;		// A-Law PCM
    public static int VT_BUFFER_API_FMT_MULAW    = VT_FILE_API_FMT_MULAW;	// Mu-Law PCM
    public static int VT_BUFFER_API_FMT_DADPCM   = VT_FILE_API_FMT_DADPCM;		// ADPCM

	// Buffer API return value
	public static int VT_BUFFER_API_PROCESSING          = 0x00000000;	// Now synthesizing is processing
	public static int VT_BUFFER_API_DONE                = 0x00000001;	// Success to create speech data
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT= -1;			// Invalid encoded speech format
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;			// Failed to create a synthesis thread
	public static int VT_BUFFER_API_ERROR_NULL_TEXT     = -3;			// NULL text input
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT    = -4;			// Text input has 0 length
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER   = -5;			// NULL buffer that keeps the resulting speech data
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;			// Resource data is not loaded
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY   = -7;			// Thread is busy
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;	// Abnormal condition
	public static int VT_BUFFER_API_ERROR_UNKNOWN       = -9;			// Unknown error

	/**
	 * These are status codes, not the GetTTSInfo request codes below, even though both groups
	 * start at 0.
	 */
	public static int VT_INFO_SUCCESS = 0;		// Success to get system information
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;	// Not supported request command
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;		// Request command is invalid
	public static int VT_INFO_ERROR_NULL_VALUE = 3;				// Knowledge file is NULL.
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;		// Length of string is too short to fill knowledge to return value
	public static int VT_INFO_ERROR_UNKNOWN	= 5;				// Unknown error

	// TTSInfo command
	// Request codes for GetTTSInfo( Command )
	public static int VT_BUILD_DATE		= 0x00000000;
	public static int VT_VERIFY_CODE	= 0x00000001;
	public static int VT_MAX_CHANNEL	= 0x00000002;
	public static int VT_DB_DIRECTORY	= 0x00000003;
	public static int VT_LOAD_SUCCESS_CODE	= 0x00000004;
	public static int VT_MAX_SPEAKER	= 0x00000005;
	public static int VT_DEF_SPEAKER	= 0x00000006;
	public static int VT_CODEPAGE		= 0x00000007;
	public static int VT_DB_ACCESS_MODE		= 0x00000008;
	public static int VT_FIXED_POINT_SUPPORT	= 0x00000009;
	public static int VT_SAMPLING_FREQUENCY		= 0x0000000A;
	public static int VT_MAX_PITCH_RATE			= 0x0000000B;
	public static int VT_DEF_PITCH_RATE			= 0x0000000C;
	public static int VT_MIN_PITCH_RATE	= 0x0000000D;
	public static int VT_MAX_SPEED_RATE	= 0x0000000E;
	public static int VT_DEF_SPEED_RATE	= 0x0000000F;
	public static int VT_MIN_SPEED_RATE	= 0x00000010;
	public static int VT_MAX_VOLUME		= 0x00000011;
	public static int VT_DEF_VOLUME		= 0x00000012;
	public static int VT_MIN_VOLUME	= 0x00000013;
	public static int VT_MAX_SENT_PAUSE		= 0x00000014;
	public static int VT_DEF_SENT_PAUSE		= 0x00000015;
	public static int VT_MIN_SENT_PAUSE		= 0x00000016;
	public static int VT_DB_BUILD_DATE	= 0x00000017;
	public static int VT_MAX_COMMA_PAUSE	= 0x00000018;
	public static int VT_DEF_COMMA_PAUSE	= 0x00000019;
	public static int VT_MIN_COMMA_PAUSE	= 0x0000001A;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE	= 0x0000001B;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE	= 0x0000001C;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE	= 0x0000001D;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 0x0000001E;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 0x0000001F;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 0x00000020;

	////////////////////////////////////
	// license check return code
	public static int VT_CHECKLICENSE_SUCCESS = 0;				// License is valid
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;		// Could not access file
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;	// It has invalid format
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;	// license expired
	public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;		// Hostid invalid
	public static int VT_CHECKLICENSE_ERROR_OS = -5;			// OS invalid
	public static int VT_CHECKLICENSE_ERROR_LANG = -6;			// Language Type invalid
	public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;		// Speaker invalid
	public static int VT_CHECKLICENSE_ERROR_VERSION = -8;		// version invalid
	public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;		// db access invalid
	public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;		// sampling rate invalid
	public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;		// dbsize invalid
}
