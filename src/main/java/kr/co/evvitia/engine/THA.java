package kr.co.evvitia.engine;

/**
 * VTK JNI Android API
 */

public class THA {

	/**
	 * Load the library needed by Class
	 */
	static {
    	// Runs once, when the class is first initialised. Because every constant below is a
    	// non-final static, reading any of them also loads this library. If the library is
    	// missing, an UnsatisfiedLinkError is thrown at that first touch, not at the first native
    	// call.
    	System.loadLibrary("vt_tha_p16");
    }	
	
	/**
	 * Type of input text
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0; /** Plain Text */
	/**
	 * These fields are public static but not final, so any caller can reassign them, and none of
	 * them can be used as a switch case label.
	 */
	public static int VT_TEXT_FMT_JEITA = 4; /** Including JEITA Tag */	

	/* Return value of LOADTTS */
	public static int VT_LOADTTS_SUCCESS                = 0; /* load TTS DB success */
	/**
	 * LOADTTS reports success as 0 and any failure as a positive code. The user dictionary and
	 * file APIs use the opposite convention, with 1 for success and negatives for errors. Check
	 * each result against its own group.
	 */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH  = 1; /* same DB path already loaded */
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE    = 2; /* fail to initialize TTS structure */
	public static int VT_LOADTTS_ERROR_TAGGER           = 3; /* fail to initialize Tagger */
	public static int VT_LOADTTS_ERROR_BREAK_INDEX      = 4; /* fail to load break index data */ 
	public static int VT_LOADTTS_ERROR_TPP_DICT         = 5; /* fail to load tpp dictionary */
	public static int VT_LOADTTS_ERROR_TABLE            = 6; /* fail to load table */
	public static int VT_LOADTTS_ERROR_UNIT_INDEX       = 7; /* fail to load unit index db */ 
	public static int VT_LOADTTS_ERROR_PROSODY_DB       = 8; /* fail to load prosody db */ 
	public static int VT_LOADTTS_ERROR_PCM_DB           = 9; /* fail to load pcm db */ 
	public static int VT_LOADTTS_ERROR_PM_DB            = 10; /* fail to load parameter model db */ 
	public static int VT_LOADTTS_ERROR_UNKNOWN          = 11; /* fail to load unknown reason */

	/* Return value of LoadUserDict API */
	public static int VT_LOAD_USERDICT_SUCCESS             	=  1; /* Successfully loaded user dictionary */
	/**
	 * On the load side, -1 means an invalid index. On the unload side, -1 means the index is not
	 * loaded yet and -2 means an invalid index. The same number must not be read the same way
	 * across the two calls.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX 	= -1; /* Inputted invalid index */
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY    	= -2; /* index is already exist in user dictionary list */
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL     	= -3; /* fail to load user dictionary */
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN       	= -4;

	/* Return value of UnLoadUserDict API */
	public static int VT_UNLOAD_USERDICT_SUCCESS		   		=  1; /* Successfully unloaded user dictionary */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX  		= -1; /* not loaded index yet */
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX 	= -2; /* inputted invalid index */
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN     	= -3;

	/* Return value of the TextToFile*/
	public static int VT_FILE_API_SUCCESS	        	= 1; /* synthesis and save all text */
	/**
	 * Every failure here is negative, and -1 to -4 match the buffer API codes in meaning. From -5
	 * on the two groups diverge: -5 is "DB not loaded" here but "null buffer" for the buffer API.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT  = -1; /* the format ID is invalid */
	public static int VT_FILE_API_ERROR_CREATE_THREAD   = -2; /* fail to create the synthesis thread */
	public static int VT_FILE_API_ERROR_NULL_TEXT       = -3; /* the input text is NULL pointer */
	public static int VT_FILE_API_ERROR_EMPTY_TEXT      = -4; /* the input text is empty */
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED   = -5; /* the synthesis DB is not loaded */
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN	= -6; /* fail to open output file */
	public static int VT_FILE_API_ERROR_UNKNOWN         = -7; /* fail with unknown reason */

	/* Format of the output File */
	public static int VT_FILE_API_FMT_S16PCM      = 0; /* Raw PCM16, signed, Little Endian */
	public static int VT_FILE_API_FMT_ALAW        = 1; /* G711 a-law */
	public static int VT_FILE_API_FMT_MULAW	  	  = 2; /* G711 mu-law */
	public static int VT_FILE_API_FMT_DADPCM      = 3; /* Discrete ADPCM */
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4; /* Wave File format which has S16 PCM */
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5; /* Wave File format which has U08 PCM */
	/**
	 * Id 6 is not defined among the file formats, so the numbering jumps from 5 to 7.
	 */
	public static int VT_FILE_API_FMT_ALAW_WAVE   = 7; /* Wave File format which has a-law data*/
	public static int VT_FILE_API_FMT_MULAW_WAVE  = 8; /* Wave File format which has mu-law data*/
	public static int VT_FILE_API_FMT_MULAW_AU    = 9; /* AU File format which has mu-law data*/

	/* Format of the output of TextToBuffer */
	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM; /* refer TextToFile's format ID*/
	public static int VT_BUFFER_API_FMT_ALAW   = VT_FILE_API_FMT_ALAW;   /* refer TextToFile's format ID*/
	public static int VT_BUFFER_API_FMT_MULAW  = VT_FILE_API_FMT_MULAW;  /* refer TextToFile's format ID*/
	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM; /* refer TextToFile's format ID*/

	/* Return value of the TextToBufferRTN */
	public static int VT_BUFFER_API_PROCESSING = 0; /* processing */
	/**
	 * TextToBufferRTN reports 0 while synthesis is still in progress and 1 once output is
	 * available. Any negative value is an error.
	 */
	public static int VT_BUFFER_API_DONE       = 1; /* output available */
	/**
	 * These codes share values with the file API only up to -4. From -5 on, the meanings differ.
	 */
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT      = -1; /* the format ID is invalid */
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD       = -2; /* fail to create the synthesis thread */
	public static int VT_BUFFER_API_ERROR_NULL_TEXT           = -3; /* the input text is NULL pointer */
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT          = -4; /* the input text is empty */
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER         = -5; /* The buffer address is NULL pointer */
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED       = -6; /* the synthesis DB is not loaded */
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY         = -7; /* all of threads are busy */
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION  = -8; /* fail for abnormal condition */
	public static int VT_BUFFER_API_ERROR_UNKNOWN 			  = -9; /* fail for unknown reason */

	/* Result of a GetTTSInfo request */
	public static int VT_INFO_SUCCESS                   = 0; /* information available */
	/**
	 * GetTTSInfo returns a String, so these result codes are not its return value.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1; /* inputted not supported request ID */
	public static int VT_INFO_ERROR_INVALID_REQUEST       = 2; /* inputted an invalid request ID */
	public static int VT_INFO_ERROR_NULL_VALUE            = 3; /* some of the values are NULL */
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE    = 4; /* value buffer is too short */
	public static int VT_INFO_ERROR_UNKNOWN               = 5; /* failed for unknown reason */

	/* Request ID of GetTTSInfo */
	public static int VT_BUILD_DATE          = 0; /* Build Date */
	/**
	 * These ids are passed to GetTTSInfo. Each range setting, such as pitch, speed, volume and the
	 * pauses, has its own max, default and min ids, in that order within each group of three.
	 */
	public static int VT_VERIFY_CODE         = 1; /* VTK verification code */
	public static int VT_MAX_CHANNEL         = 2; /* Maximum Available Channel number */
	public static int VT_DB_DIRECTORY        = 3; /* the loading DB directory */
	public static int VT_LOAD_SUCCESS_CODE   = 4; /* Return From LoadTTS API */
	public static int VT_MAX_SPEAKER         = 5; /* Maximum Available Number of Speaker */
	public static int VT_DEF_SPEAKER         = 6; /* Default Speaker ID */
	public static int VT_CODEPAGE            = 7; /* Codepage information for Text */
	public static int VT_DB_ACCESS_MODE      = 8; /* Getting DB Access Mode information */
	public static int VT_FIXED_POINT_SUPPORT = 9; /* Fixed point operation supporting version */
	public static int VT_SAMPLING_FREQUENCY  = 10; /* Sample Frequency */
	public static int VT_MAX_PITCH_RATE      = 11; /* Max Available Pitch Rate Level */
	public static int VT_DEF_PITCH_RATE      = 12; /* Default Pitch Rate Level */
	public static int VT_MIN_PITCH_RATE      = 13; /* Min Available Pitch Rate Level */
	public static int VT_MAX_SPEED_RATE      = 14; /* Max Available Speed Rate Level */
	public static int VT_DEF_SPEED_RATE      = 15; /* Default Speed Rate Level */
	public static int VT_MIN_SPEED_RATE      = 16; /* Min Available Speed Rate Level */
	public static int VT_MAX_VOLUME          = 17; /* Max Available Volume Level */
	public static int VT_DEF_VOLUME          = 18; /* Default Volume Level */
	public static int VT_MIN_VOLUME          = 19; /* Min Available Volume Level */
	public static int VT_MAX_SENT_PAUSE      = 20; /* Max Available Sentence Pause Level */
	public static int VT_DEF_SENT_PAUSE      = 21; /* Default Sent Pause Level */
	public static int VT_MIN_SENT_PAUSE      = 22; /* Min Available Sentence Pause Level */
	public static int VT_DB_BUILD_DATE       = 23; /* DB Build Date */
	public static int VT_MAX_COMMA_PAUSE       = 24; /* Max Available Pause Level after comma symbol */
	public static int VT_DEF_COMMA_PAUSE       = 25; /* Default Value of Pause level after comma symbol */
	public static int VT_MIN_COMMA_PAUSE       = 26; /* Min available Pause Level after comma symbol */
	public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27; /* Max available Pause Level before symbol */
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28; /* Default Pause Level before Symbol */
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29; /* Min available Pause Level before symbol */
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30; /* Max available Pause Level after symbol */
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31; /* Default Pause Level after Symbol */
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32; /* Min available Pause Level after symbol */

	/* Return value of CheckLicense */
	public static int VT_CHECKLICENSE_SUCCESS            = 0;  /* successfully verify the license */
	/**
	 * CheckLicense reports success as 0 and every failure as a negative code, from -1 down to -11.
	 */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST     = -1; /* license file does not exist */
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT= -2; /* invalid format license file */
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE   = -3; /* license is expiration */
	public static int VT_CHECKLICENSE_ERROR_HOSTID       = -4; /* host ID is different */
	public static int VT_CHECKLICENSE_ERROR_OS           = -5; /* OS is different */
	public static int VT_CHECKLICENSE_ERROR_LANG         = -6; /* language code is different */
	public static int VT_CHECKLICENSE_ERROR_SPEAKER      = -7; /* speaker ID is different */
	public static int VT_CHECKLICENSE_ERROR_VERSION      = -8; /* Version is different */
	public static int VT_CHECKLICENSE_ERROR_DBACCESS     = -9; /* DB access mode is different with license */
	public static int VT_CHECKLICENSE_ERROR_SAMPLING     = -10; /* sampling frequency is different */
	public static int VT_CHECKLICENSE_ERROR_DBSIZE       = -11; /* DB size is bigger than license */

	public static String highlightMessage;

	/* API List to use VoiceText TTS library */
	public static native int LOADTTSEXT(String path, byte[] license, int fixedOptions);
	/**
	 * Returns one of the VT_LOADTTS_* codes. A second load with a DB path that is already loaded
	 * reports the conflict code, 1.
	 */
	public static native int LOADTTS(String path, byte[] license, int fixedOption);

	/* TextToBuffer with the left parenthesis pause passed as -1; commapause is not passed on */
	public static byte[] TextToBufferEXT(int speaker, String intext, int format, int pitch, int speedrate, int volume, int sentpause,
                 int commapause, int leftparenthesispause, int rightparenthesispause)
    {
        // The leftparenthesispause argument is dropped here and -1 is sent in its place. All other
        // arguments, commapause included, are forwarded unchanged and in the same order.
        return TextToBuffer(speaker, intext, format, pitch, speedrate, volume, sentpause,
                 commapause, -1, rightparenthesispause);
    }
	public static native byte[] TextToBuffer(int speaker, String intext, int format, int pitch, int speedrate, int volume, int sentpause,
        int commapause, int leftparenthesispause, int rightparenthesispause);
	/**
	 * Takes no arguments, so the result reflects whatever buffer synthesis is current in the
	 * native layer.
	 */
	public static native int TextToBufferRTN();

    public static native int TextToFile(int speaker, String intext, String pcmfile, int format, int pitch, int speedrate, int volume,
                 int sentpause, int commapause, int parenthesispause);

    /* TextToFile with the comma pause passed as -1; volume is not passed on */
    public static int TextToFileEXT(int speaker, String intext, String pcmfile, int format, int pitch, int speedrate, int volume,
            int sentpause, int commapause, int parenthesispause)
    {
        // The commapause argument is dropped here and -1 is sent in its place. All other
        // arguments, volume included, are forwarded unchanged and in the same order.
        return TextToFile(speaker, intext, pcmfile, format, pitch, speedrate, volume,
                 sentpause, -1, parenthesispause);
     }
	public static native void SetEmphasisFactor(int speaker, int factor);
	/**
	 * The first parameter is named pitch, but the method sets the comma pause.
	 */
	public static native void SetCommaPause(int pitch, int level);
	public static native void SetParenthesisCharNumber(int charnum);
	public static native void SetPitchSpeedVolumePause(int pitch, int speedrate, int volume, int sentpause, int parenthesispause);
	public static native int GetDBSize();
	/**
	 * Takes a speaker id and returns nothing, so an unload gives no status back.
	 */
	public static native void UNLOADTTS(int nTTS_speaker);

	public static native int CheckLicense(byte[] Licensefile, int speaker);
	public static native String GetTTSInfo(int id);
	public static native String GetVersion();
	/**
	 * Returns one of the VT_LOAD_USERDICT_* codes. Loading into an index that is already in use
	 * gives -2.
	 */
	public static native int LOADUserDict(int id, String filename);
	public static native int UNLOADUserDict(int id);
}
