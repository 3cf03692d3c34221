package kr.co.evvitia.engine;

public class SPA {	

	static {
		// Every native method below binds to this library when the class is first initialized; if
		// it cannot be found, class loading fails with UnsatisfiedLinkError before any call runs.
		System.loadLibrary("vt_spa_p16");
	}

	/**
	 * infoType takes one of the GetTTSInfo parameter values, 0 to 32, defined further below.
	 */
	public static native String 	GetTTSInfo( 		
		int				infoType	    // (I) info type		
		);
	
	/**
	 * The result is compared against the VT_LOADTTS codes, where 0 is success, unlike the user
	 * dictionary, file and buffer APIs, where success is 1.
	 */
	public static native int LOADTTS( 		
		String			dbpath,			// (I) DB path		
		byte[]			license,		// (I) license 	
		int				license_size 	// (I) the size of license
		);
	public static native int LOADTTSEXT( 		
			String			dbpath,			// (I) DB path		
			byte[]			license,		// (I) license 	
			int				license_size 	// (I) the size of license
			);

	public static native void SetParenthesisCharNumber(
		int				num			// (I) the number of characters in parenthesis			
		);	
	
	public static native void UNLOADTTS( 
		int				speaker			// (I) speaker		
		);	
	
	public static native void SetPitchSpeedVolumePause( 
		int				pitch,			// (I) pitch rate	
		int				speed,			// (I) speed rate	
		int				volume,			// (I) volume		
		int				sentence_pause,	// (I) sentence pause		
		int				text_pause		// (I) text pause		
		); 
	
	public static native void SetEmphasisFactor( 
		int				speaker,		// (I) speaker ID	
		int				factor			// (I) emphasis factor		
		); 
	
	public static native void SetCommaPause( 
		int				speaker,		// (I) speaker ID	
		int				text_pause		// (I) text pause
		); 
	
	public static native int TextToFile( 
		int				speaker,		// (I) speaker ID	
		String			text,			// (I) input text
		String			filename,		// (I) output file name
		int				pitch,			// (I) pich rate	
		int				speed,			// (I) speed rate	
		int				volume,			// (I) volume		
		int				sentence_pause,	// (I) sentence pause		
		int				text_pause,		// (I) text pause		
		int				symbol_pause,	// (I) symbol pause
		int				file_format		// (I) output file format		
		);	

	/**
	 * Wrapper over TextToFile with the same argument order, so callers can name the pause as an
	 * open pause.
	 */
	public static int TextToFileEXT( 
			int				speaker,		// (I) speaker ID	
			String			text,			// (I) input text
			String			filename,		// (I) output file name
			int				pitch,			// (I) pich rate	
			int				speed,			// (I) speed rate	
			int				volume,			// (I) volume		
			int				sentence_pause,	// (I) sentence pause		
			int				text_pause,		// (I) text pause		
			int				symbol_open_pause,	// (I) symbol open pause
			int				file_format		// (I) output file format		
			)// (O)	error return	
		{
			// The native symbol-pause argument receives the open-pause value, and -1 is passed as
			// its trailing argument; the file API has no separate close-pause setting here.
			return TextToFile(speaker,text,filename,pitch,speed,volume,sentence_pause,text_pause,-1,file_format);
		}

	public static native byte [] TextToBuffer(
		int				speaker,		// (I) speaker ID	
		String			text,			// (I) input text
		int				pitch,			// (I) pich rate	
		int				speed,			// (I) speed rate	
		int				volume,			// (I) volume		
		int				sentence_pause,	// (I) sentence pause		
		int				text_pause,		// (I) text pause			
		int				symbol,			// (I) symbol pause
		int				symbol_close_pause,	// (I) symbol close pause
		int				buffer_format	// (I) output buffer format		
		);	
	
	/**
	 * Wrapper over TextToBuffer; the returned array comes straight from the native call.
	 */
	public static byte[] TextToBufferEXT( 
			int				speaker,		// (I) speaker ID	
			String			text,			// (I) input text
			int				pitch,			// (I) pich rate	
			int				speed,			// (I) speed rate	
			int				volume,			// (I) volume		
			int				sentence_pause,	// (I) sentence pause		
			int				text_pause,		// (I) text pause			
			int				symbol_open_pause,			// (I) symbol pause
			int				symbol_close_pause,	// (I) symbol close pause
			int				buffer_format	// (I) output buffer format		
			)// (O)	error return	
		{
			// The open pause goes into the native symbol slot and the close pause argument is
			// dropped, -1 being sent in its place, so symbol_close_pause has no effect through
			// this wrapper.
			return TextToBuffer(speaker,text,pitch,speed,volume,sentence_pause,text_pause,symbol_open_pause,-1,buffer_format);
		}

	/**
	 * Reports the state of the last TextToBuffer call, compared against the VT_BUFFER_API result
	 * codes, where 0 means still processing and 1 means done.
	 */
	public static native int TextToBufferRTN();	

	public static native String 	GetVersion();	

	/**
	 * The result is one of the VT_LOAD_USERDICT codes, where 1 is success; loading into an index
	 * that is already in use gives -2.
	 */
	public static native int LOADUserDict(
			int				index,		// (I) index of user dictionary
			String			filename	// (I) user dictionary
			);

	/**
	 * The result is one of the VT_UNLOAD_USERDICT codes, where 1 is success.
	 */
	public static native int UNLOADUserDict(
			int				index		// (I) index of user dictionary
			);

	/**
	 * The result is one of the VT_CHECKLICENSE codes: 0 for a usable license and a negative value
	 * naming the failed check.
	 */
	public static native int CheckLicense( 
			byte[]			license,		// (I) license string
			int				size			// (I) string length
			);

	public static native int GetDBSize();

	/**
	 * This is a mutable static with no synchronization in this class; it is shared by all callers.
	 */
	public static String  	highlightMessage	= null;
	
	// 문자열 형식
	public static int 	VT_TEXT_FMT_PLAIN_TEXT	= 0;	// 일반 텍스트
	/**
	 * These values and the constants below are non-final public statics, so any caller can
	 * reassign them; comparisons against them depend on no one having done so.
	 */
	public static int	VT_TEXT_FMT_JEITA	=4;	// JEITA 표준	

	// 음성합성 결과
	public	static int	VT_LOADTTS_SUCCESS					= 0;
	public static int	VT_LOADTTS_ERROR_CONFLICT_DBPATH	= 1;
	public static int	VT_LOADTTS_ERROR_TTS_STRUCTURE		= 2;
	public static int	VT_LOADTTS_ERROR_TAGGER				= 3;
	public static int	VT_LOADTTS_ERROR_BREAK_INDEX		= 4;
	public static int	VT_LOADTTS_ERROR_TPP_DICT			= 5;
	public static int	VT_LOADTTS_ERROR_TABLE				= 6;
	public static int	VT_LOADTTS_ERROR_UNIT_INDEX			= 7;
	public static int	VT_LOADTTS_ERROR_PROSODY_DB			= 8;
	public static int	VT_LOADTTS_ERROR_PCM_DB				= 9;
	public static int	VT_LOADTTS_ERROR_PM_DB				= 10;
	public static int	VT_LOADTTS_ERROR_UNKNOWN			= 11;	


	// UserDict 결과
	public static int VT_LOAD_USERDICT_SUCCESS				       =  1; // The UserDict was successfully loaded
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX    = -1; // Invalid UserDict index
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY	   = -2; // The UserDict is already loaded in the specified index
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL        = -3; // UserDict loading has failed
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN		   = -4;

	public static int VT_UNLOAD_USERDICT_SUCCESS				=  1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX		= -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX 	= -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN		 	= -3;

	// File API 결과
	public static int	VT_FILE_API_SUCCESS						= 1;	
	public static int	VT_FILE_API_ERROR_INVALID_FORMAT		= -1; // 허용되지 않는 파일 형식
	public static int	VT_FILE_API_ERROR_CREATE_THREAD			= -2; // 스레드 생성 실패
	public static int	VT_FILE_API_ERROR_NULL_TEXT				= -3; // 입력 문자열이 NULL인 경우
	public static int	VT_FILE_API_ERROR_EMPTY_TEXT			= -4; // 입력 문자열이 비어있는 경우
	public static int	VT_FILE_API_ERROR_DB_NOT_LOADED			= -5; // DB가 초기화되지 않은 경우
	public static int	VT_FILE_API_ERROR_OUT_FILE_OPEN			= -6; // 출력 파일이 열리지 않은 경우
	public static int	VT_FILE_API_ERROR_UNKNOWN				= -7; // File API 수행 실패
	
	// 출력 파일 형식
	public static int	VT_FILE_API_FMT_S16PCM            = 0;	// wave 데이터만
	public static int	VT_FILE_API_FMT_ALAW	            = 1;	// 0xD5가 섞인 Alaw 데이터
	public static int	VT_FILE_API_FMT_MULAW	            = 2;	// 0xFF가 섞인 u-law 데이터
	public static int	VT_FILE_API_FMT_DADPCM            = 3;	// ADPCM 데이터
	public static int	VT_FILE_API_FMT_S16PCM_WAVE       = 4;	// 44byte 헤더가 붙은 s16pcm wave 데이터 
	public static int VT_FILE_API_FMT_U08PCM_WAVE       = 5;  // 44byte 헤더가 붙은 u08pcm wave 데이터
	public static int	VT_FILE_API_FMT_ALAW_WAVE         = 7;	// 44byte 헤더가 붙은 a-law wave 데이터	
	public static int	VT_FILE_API_FMT_MULAW_WAVE        = 8;	// 44byte 헤더가 붙은  u-law wave 데이터
	public static int	VT_FILE_API_FMT_MULAW_AU          = 9;	// 24byte 헤더가 붙은  u-law au 데이터

	// Buffer API 출력 형식
	public static int VT_BUFFER_API_FMT_S16PCM		             = VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW			             = VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW		             = VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM	                = VT_FILE_API_FMT_DADPCM;

	// Buffer API 결과
	public static int VT_BUFFER_API_PROCESSING		            =  0; // 음성합성 중
	public static int VT_BUFFER_API_DONE				            =  1; // 음성합성 완료
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT        = -1; // 허용되지 않는 음성 데이터 형식
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD         = -2; // 스레드 생성 실패
	public static int VT_BUFFER_API_ERROR_NULL_TEXT		        = -3; // 입력 문자열이NULL인 경우
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT	        = -4; // 입력 문자열이 비어있는 경우
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER		    = -5; // 음성 데이터 버퍼가 NULL인 경우
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED	        = -6; // DB가 초기화되지 않은 경우
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY	            = -7; // 이미 TextToBuffer 작업 중인 경우
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION	= -8; // 이상 상황으로 중지 된 경우(Call Stop)
	public static int VT_BUFFER_API_ERROR_UNKNOWN			    = -9; // TextToBuffer 수행 실패

	// Get Information 결과
	public static int VT_INFO_SUCCESS						= 0; // 성공
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST	= 1; // 허용되지 않는 요청 정보
	public static int VT_INFO_ERROR_INVALID_REQUEST			= 2; // 허용되지 않는 요청 값
	public static int VT_INFO_ERROR_NULL_VALUE				= 3; // 입력 값이 NULL 인 경우
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE		= 4; // 요청한 길이가 해당 값보다 짧은 경우
	public static int VT_INFO_ERROR_UNKNOWN					= 5; // Get Information 수행 실패
	
	// GetTTSInfo 파라미터
	public static int VT_BUILD_DATE			= 0;
	public static int VT_VERIFY_CODE		= 1;
	public static int VT_MAX_CHANNEL		= 2;
	public static int VT_DB_DIRECTORY		= 3;
	public static int VT_LOAD_SUCCESS_CODE	= 4;
	public static int VT_MAX_SPEAKER		= 5;
	public static int VT_DEF_SPEAKER		= 6;
	public static int VT_CODEPAGE			= 7;
	public static int VT_DB_ACCESS_MODE		= 8;
	public static int VT_FIXED_POINT_SUPPORT= 9;
	public static int VT_SAMPLING_FREQUENCY = 10;
	public static int VT_MAX_PITCH_RATE		= 11;
	public static int VT_DEF_PITCH_RATE		= 12;
	public static int VT_MIN_PITCH_RATE		= 13;
	public static int VT_MAX_SPEED_RATE		= 14;
	public static int VT_DEF_SPEED_RATE		= 15;
	public static int VT_MIN_SPEED_RATE		= 16;
	public static int VT_MAX_VOLUME		    = 17;
	public static int VT_DEF_VOLUME			= 18;
	public static int VT_MIN_VOLUME			= 19;
	public static int VT_MAX_SENT_PAUSE		= 20;
	public static int VT_DEF_SENT_PAUSE		= 21;
	public static int VT_MIN_SENT_PAUSE		= 22;
	public static int VT_DB_BUILD_DATE		= 23;
	public static int VT_MAX_COMMA_PAUSE	= 24;
	public static int VT_DEF_COMMA_PAUSE	= 25;
	public static int VT_MIN_COMMA_PAUSE	= 26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE	= 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE	= 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE	= 29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE	= 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE	= 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE	= 32;
	
	//LICENSE 검증 결과
	public static int VT_CHECKLICENSE_SUCCESS			 	 =  0; // 사용 가능한 라이선스
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST		 = -1; // NULL 라이선스 문자열
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT	 = -2; // 유효하지 않은 license 문자열 형식
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE		 = -3; // 유효기간이 지난 라이선스
	public static int VT_CHECKLICENSE_ERROR_HOSTID			 = -4; // License Host ID 와 Engine Host ID 가 일치하지 않음
	public static int VT_CHECKLICENSE_ERROR_OS		 	  	 = -5; // 유효하지 않은 OS
	public static int VT_CHECKLICENSE_ERROR_LANG			 = -6; // 유효하지 않은  언어
	public static int VT_CHECKLICENSE_ERROR_SPEAKER			 = -7; // 유효하지 않은 화자
	public static int VT_CHECKLICENSE_ERROR_VERSION			 = -8; // 유효하지 않은 버전
	public static int VT_CHECKLICENSE_ERROR_DBACCESS         = -9; // DBAccess Mode가 일치하지 않는 경우
	public static int VT_CHECKLICENSE_ERROR_SAMPLING         = -10;// Sampling Freq. 가 일치하지 않는 경우
	public static int VT_CHECKLICENSE_ERROR_DBSIZE           = -11;// DB size가 일치하지 않는 경우

}
