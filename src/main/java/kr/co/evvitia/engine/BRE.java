/*
 * Binds Java to the native speech library "vt_bre_p16" through static native methods, and gives
 * their integer status, format and info-selector codes as static fields. The static block loads
 * the library when the class is first initialised, then assigns every code. Callers load the voice
 * database and license, optionally attach user dictionaries and tune prosody, then synthesise text
 * into a file or a byte array. Each group of calls has its own code scheme, so a result must be
 * compared with the constants of its own group. The EXT wrappers forward to the base calls with -1
 * in one argument slot.
 */
package kr.co.evvitia.engine;

public class BRE {

	public static native String GetVersion();
	/**
	 * The int fields VT_BUILD_DATE through VT_MIN_SYMBOL_CLOSE_PAUSE are given the distinct values
	 * 0 to 32 in the static block, in declaration order, and their names match what nType selects
	 * here.
	 */
	public static native String GetTTSInfo(int nType);

	/**
	 * These fields are not final, so any code can reassign them and change their meaning for every
	 * caller; they read 0 until the static block has run. Plain text is 0 and JEITA is 4.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT;
	public static int VT_TEXT_FMT_JEITA;

	/**
	 * LOADTTS codes use 0 for success and 1 to 11 for failures, unlike the user-dictionary and
	 * file groups, where success is 1 and failures are negative, so a check such as result > 0
	 * means failure here but success there.
	 */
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
	 * The license bytes and their length are passed separately, so the length need not equal
	 * license.length.
	 */
	public static native int LOADTTS(String path, byte[] license, int length);	

	/**
	 * Load-dictionary results are 1 for success and -1 to -4 for failures.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN;

	public static native int LOADUserDict(int index, String path);

	/**
	 * Unload-dictionary results are 1 for success and -1 to -3 for failures.
	 */
	public static int VT_UNLOAD_USERDICT_SUCCESS;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN;

	public static native int UNLOADUserDict(int index);

	/**
	 * File synthesis returns 1 for success and -1 to -7 for failures.
	 */
	public static int VT_FILE_API_SUCCESS;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT;
	public static int VT_FILE_API_ERROR_CREATE_THREAD;
	public static int VT_FILE_API_ERROR_NULL_TEXT;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN;
	public static int VT_FILE_API_ERROR_UNKNOWN;

	/**
	 * Output formats take the values 0 to 5 and 7 to 9; no constant here is given 6.
	 */
	public static int VT_FILE_API_FMT_S16PCM;
	public static int VT_FILE_API_FMT_ALAW;
	public static int VT_FILE_API_FMT_MULAW;
	public static int VT_FILE_API_FMT_DADPCM;
	public static int VT_FILE_API_FMT_S16PCM_WAVE;
	public static int VT_FILE_API_FMT_U08PCM_WAVE;
	public static int VT_FILE_API_FMT_ALAW_WAVE;
	public static int VT_FILE_API_FMT_MULAW_WAVE;
	public static int VT_FILE_API_FMT_MULAW_AU;

	/**
	 * The int result follows the VT_FILE_API codes above.
	 */
	public static native int TextToFile(int speaker, String text, String path, 
			int format, int pitch, int speed, int volume, 
			int tam1, int reserved, int textFormat);

	public static int TextToFileEXT(int speaker, String text, String path, 
			int format, int pitch, int speed, int volume, 
			int tam1, int tamx, int textFormat) {
		// Every argument is forwarded unchanged except the reserved slot, which always receives -1
		// whatever tamx holds.
		return TextToFile(speaker, text, path,format, pitch, speed, volume, tam1, -1, textFormat);
	}

	/**
	 * Buffer formats reuse the first four file format values, 0 to 3, so no WAVE or AU container
	 * format is named for buffer output.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM;

	/**
	 * Buffer status codes are 0 for processing, 1 for done and -1 to -9 for failures.
	 */
	public static int VT_BUFFER_API_PROCESSING;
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

	/**
	 * The result is audio bytes rather than an int code; TextToBufferRTN is the only int-returning
	 * native call of this buffer group.
	 */
	public static native byte[] TextToBuffer(int index, String text, int format, 
			int pitch, int speed, int vol, int tam1, int tam2, int tamx,
			int textFormat);

	public static byte[] TextToBufferEXT(int index, String text, int fmt, int pitch,
			int speed, int vol, int tam1, int tam2, int tamx, int textFormat){
		// Forwards all arguments unchanged except tamx, which is replaced with -1.
		return TextToBuffer(index, text, fmt, pitch, speed, vol, tam1, tam2, -1, textFormat);
	}

	public static native int TextToBufferRTN();

	/**
	 * Info results use 0 for success and 1 to 5 for failures, the same sign pattern as LOADTTS.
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

	/**
	 * Selectors for the maximum, default and minimum of pitch, speed, volume and the sentence,
	 * comma and symbol pauses are defined above for GetTTSInfo.
	 */
	public static native void SetPitchSpeedVolumePause(int pitch, int speed,
			int volume, int tam1, int tamx);

	public static native void SetCommaPause(int index, int onoff);

	public static native void SetParenthesisCharNumber(int num);

	public static native void UNLOADTTS(int index);

	/**
	 * License results use 0 for success and -1 to -11 for failures.
	 */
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

	public static native int CheckLicense(byte[] licenseInfo, int length);

	public static native void SetEmphasisFactor(int index, int onoff);
	
	static{
		// Runs once during class initialisation, before any field assignment below; if the library
		// cannot be found, UnsatisfiedLinkError escapes the initialiser and later uses of the
		// class fail with NoClassDefFoundError.
		System.loadLibrary("vt_bre_p16");

		// All code values are assigned here rather than in declarations, so code reading them
		// during this initialiser sees 0 for any field not yet reached.
		VT_TEXT_FMT_PLAIN_TEXT   = 0;				
		VT_TEXT_FMT_JEITA				 = 4;				


		VT_LOADTTS_SUCCESS							 =  0; 					
		VT_LOADTTS_ERROR_CONFLICT_DBPATH	 =  1;		
		VT_LOADTTS_ERROR_TTS_STRUCTURE	 =  2;		
		VT_LOADTTS_ERROR_TAGGER						 =  3;				
		VT_LOADTTS_ERROR_BREAK_INDEX			 =  4;				
		VT_LOADTTS_ERROR_TPP_DICT					 =  5;				
		VT_LOADTTS_ERROR_TABLE						 =  6;				
		VT_LOADTTS_ERROR_UNIT_INDEX				 =  7;				
		VT_LOADTTS_ERROR_PROSODY_DB				 =  8;				
		VT_LOADTTS_ERROR_PCM_DB						 =  9;				
		VT_LOADTTS_ERROR_PM_DB						 = 10;				
		VT_LOADTTS_ERROR_UNKNOWN					 = 11;				

		VT_LOAD_USERDICT_SUCCESS					= 1;			
		VT_LOAD_USERDICT_ERROR_INVALID_INDEX		= -1;			
		VT_LOAD_USERDICT_ERROR_INDEX_BUSY			= -2;			
		VT_LOAD_USERDICT_ERROR_LOAD_FAIL	 		= -3;			
		VT_LOAD_USERDICT_ERROR_UNKNOWN				= -4;			

		VT_UNLOAD_USERDICT_SUCCESS				= 1;				
		VT_UNLOAD_USERDICT_ERROR_NULL_INDEX		= -1;				
		VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX	= -2;
		VT_UNLOAD_USERDICT_ERROR_UNKNOWN			  = -3;				

		VT_FILE_API_SUCCESS	 								 =  1;
		VT_FILE_API_ERROR_INVALID_FORMAT		 = -1;
		VT_FILE_API_ERROR_CREATE_THREAD			 = -2;
		VT_FILE_API_ERROR_NULL_TEXT					 = -3;
		VT_FILE_API_ERROR_EMPTY_TEXT				 = -4;
		VT_FILE_API_ERROR_DB_NOT_LOADED		   = -5;

		VT_FILE_API_ERROR_OUT_FILE_OPEN  			= -6;
		VT_FILE_API_ERROR_UNKNOWN					   = -7;

		VT_FILE_API_FMT_S16PCM	         =	0;	
		VT_FILE_API_FMT_ALAW             =	1;	
		VT_FILE_API_FMT_MULAW            =	2;	
		VT_FILE_API_FMT_DADPCM					 =	3;
		VT_FILE_API_FMT_S16PCM_WAVE      =	4;	
		VT_FILE_API_FMT_U08PCM_WAVE			 =	5;	
		VT_FILE_API_FMT_ALAW_WAVE				 =	7;	
		VT_FILE_API_FMT_MULAW_WAVE			 =	8;	
		VT_FILE_API_FMT_MULAW_AU			 =	9;	

		// These copy the file format values as they stand at this point, so the file assignments
		// must come first; placed earlier, VT_BUFFER_API_FMT_ALAW would copy the default 0 instead
		// of 1.
		VT_BUFFER_API_FMT_S16PCM				= VT_FILE_API_FMT_S16PCM;	
		VT_BUFFER_API_FMT_ALAW				 	= VT_FILE_API_FMT_ALAW;   	
		VT_BUFFER_API_FMT_MULAW					= VT_FILE_API_FMT_MULAW;  	
		VT_BUFFER_API_FMT_DADPCM				 	= VT_FILE_API_FMT_DADPCM; 	

		VT_BUFFER_API_PROCESSING				 = 0;
		VT_BUFFER_API_DONE							 = 1;
		VT_BUFFER_API_ERROR_INVALID_FORMAT		= -1;
		VT_BUFFER_API_ERROR_CREATE_THREAD		  = -2;
		VT_BUFFER_API_ERROR_NULL_TEXT				= -3;
		VT_BUFFER_API_ERROR_EMPTY_TEXT			  = -4;
		VT_BUFFER_API_ERROR_NULL_BUFFER			  = -5;

		// The buffer failures run -1 to -9 in one sequence; the blank line does not start a
		// separate group.
		VT_BUFFER_API_ERROR_DB_NOT_LOADED		  = -6;
		VT_BUFFER_API_ERROR_THREAD_BUSY			  = -7;
		VT_BUFFER_API_ERROR_ABNORMAL_CONDITION= -8;
		VT_BUFFER_API_ERROR_UNKNOWN					  = -9;


		VT_INFO_SUCCESS 											= 0;
		VT_INFO_ERROR_NOT_SUPPORTED_REQUEST 	= 1;
		VT_INFO_ERROR_INVALID_REQUEST					= 2;
		VT_INFO_ERROR_NULL_VALUE 							= 3;
		VT_INFO_ERROR_SHORT_LENGTH_VALUE			= 4;
		VT_INFO_ERROR_UNKNOWN  								= 5;


		// Info selectors run from 0 to 32 with no gaps, in the same order as the field
		// declarations.
		VT_BUILD_DATE = 0 ;
		VT_VERIFY_CODE = 1 ;
		VT_MAX_CHANNEL = 2 ;
		VT_DB_DIRECTORY = 3 ;
		VT_LOAD_SUCCESS_CODE = 4 ;
		VT_MAX_SPEAKER  = 5 ;  
		VT_DEF_SPEAKER	= 6 ;  
		VT_CODEPAGE=7 ;        
		VT_DB_ACCESS_MODE=8 ;  


		VT_FIXED_POINT_SUPPORT=9 ;  
		VT_SAMPLING_FREQUENCY=10 ;  
		VT_MAX_PITCH_RATE=11 ;      
		VT_DEF_PITCH_RATE=12 ;      
		VT_MIN_PITCH_RATE=13 ;      


		VT_MAX_SPEED_RATE=14 ;      
		VT_DEF_SPEED_RATE=15 ;      
		VT_MIN_SPEED_RATE=16 ;      

		VT_MAX_VOLUME=17 ;          
		VT_DEF_VOLUME=18 ;          
		VT_MIN_VOLUME=19 ;          

		VT_MAX_SENT_PAUSE=20 ;       
		VT_DEF_SENT_PAUSE=21 ;       
		VT_MIN_SENT_PAUSE=22 ;      

		VT_DB_BUILD_DATE=23 ;      

		VT_MAX_COMMA_PAUSE=24 ;      
		VT_DEF_COMMA_PAUSE=25 ;      
		VT_MIN_COMMA_PAUSE=26 ;      

		VT_MAX_SYMBOL_OPEN_PAUSE=27 ; 
		VT_DEF_SYMBOL_OPEN_PAUSE=28 ; 
		VT_MIN_SYMBOL_OPEN_PAUSE=29 ; 

		VT_MAX_SYMBOL_CLOSE_PAUSE=30 ;
		VT_DEF_SYMBOL_CLOSE_PAUSE=31 ;
		VT_MIN_SYMBOL_CLOSE_PAUSE=32 ;


		// The license failures count down from -1 to -11 in declaration order.
		VT_CHECKLICENSE_SUCCESS							 =  0;	
		VT_CHECKLICENSE_ERROR_NOTEXIST			 = -1;	
		VT_CHECKLICENSE_ERROR_INVALIDFORMAT	 = -2;	
		VT_CHECKLICENSE_ERROR_EXPIREDATE		 = -3;	
		VT_CHECKLICENSE_ERROR_HOSTID				 = -4;	
		VT_CHECKLICENSE_ERROR_OS						 = -5;	
		VT_CHECKLICENSE_ERROR_LANG					 = -6;	
		VT_CHECKLICENSE_ERROR_SPEAKER				 = -7;	
		VT_CHECKLICENSE_ERROR_VERSION			 = -8;  
		VT_CHECKLICENSE_ERROR_DBACCESS		   = -9;  
		VT_CHECKLICENSE_ERROR_SAMPLING			 = -10; 
		VT_CHECKLICENSE_ERROR_DBSIZE				 = -11; 

	}
	
	/**
	 * Public, mutable and never assigned in this class, so it stays null until other code sets it.
	 */
	public static String highlightMessage;
	
	
	public static native int GetDBSize();
	/**
	 * Takes the same arguments as LOADTTS: a database path, license bytes and their length.
	 */
	public static native int LOADTTSEXT(String path, byte[] license, int length);	
}
