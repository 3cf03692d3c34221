package kr.co.evvitia.engine;

public class JPN {

    static {
        // The native library loads once, when the class is first initialized. Every native method
        // below depends on it, so if it cannot be found, the first use of this class fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("vt_jpn_p16");
    }

    // LoadTTS API - TTS DB 초기화
    //   SourceDir  : DATA DB 의 위치
    //   LicenseKey : License 데이터
    //   nOption    : 옵션
    //   반환값     : 상태 코드 (VT_LOADTTS_*)
    public static native int LOADTTS(String SourceDir, byte[] LicenseKey, int nOption);

    /**
     * The result is read against VT_LOAD_USERDICT_*. Loading into an index that is already in use
     * is reported as INDEX_BUSY.
     */
    public static native int LOADUserDict(int DicNumber, String SourceDir);

    /**
     * The result is read against VT_UNLOAD_USERDICT_*, where success is 1.
     */
    public static native int UNLOADUserDict(int DicNumber);

    public static native String GetVersion();

    public static native int GetDBSize();

    /**
     * The speaker is released here. Synthesis calls for that speaker need a new load before they
     * are used again.
     */
    public static native void UNLOADTTS(int Speaker);

    /**
     * The result is read against VT_CHECKLICENSE_*. 0 means the license is valid, and every
     * failure is negative.
     */
    public static native int CheckLicense(byte[] A_SzHostId, int Speaker);

    /**
     * A buffer call returns its audio as a byte array. The status of the call is fetched
     * separately through TextToBufferRTN.
     */
    public static native byte[] TextToBuffer(
            int SpeakerIndex,
            String Text,
            int speed,
            int f0_avg,
            int amp,
            int pause,
            int warm_time,
            int emotion,
            int volume,
            int sVolume
    );

    /**
     * This takes no arguments, so it returns engine-side state from the most recent TextToBuffer
     * call. Read it after that call, against the VT_BUFFER_API_* codes.
     */
    public static native int TextToBufferRTN();

    public static native void SetPitchSpeedVolumePause(int speaker, int pitch_rate, int speed_rate, int volume_rate, int sentence_pause);

    public static native void SetCommaPause(int SpeakerIndex, int Pause);

    public static native void SetEmphasisFactor(int speaker, int emphasis_factor);

    public static native void SetParenthesisCharNumber(int CharNumber);

    /**
     * This has the same signature as LOADTTS, and its result uses the same VT_LOADTTS_* codes.
     */
    public static native int LOADTTSEXT(String SourceDir, byte[] LicenseKey, int nOption);

    // ParenPause 는 사용되지 않고 항상 -1 이 전달됨
    public static int TextToFileEXT(int Speaker, String Text, String WavePath, int PitchRate, int SpeedRate, int Volume, int SentencePause, int CommaPause, int ParenPause, int WaveTypeCode) {
        // The return value is TextToFile's status code, to be read against the VT_FILE_API_*
        // constants, where success is 1, not 0.
        return TextToFile(Speaker, Text, WavePath, PitchRate, SpeedRate, Volume, SentencePause, CommaPause, -1, WaveTypeCode);
    }

    // Reserved 는 사용되지 않고 그 자리에 항상 -1 이 전달됨
    public static byte[] TextToBufferEXT(int Speaker, String Text, int PitchRate, int SpeedRate, int Volume, int SentencePause, int CommaPause, int ParenPause, int Reserved, int BuffTypeCode) {
        // The arguments are forwarded in the order given, so each position here lands in the
        // parameter at the same position of TextToBuffer. The ninth slot always gets -1 in place
        // of Reserved, and BuffTypeCode goes to the tenth.
        return TextToBuffer(Speaker, Text, PitchRate, SpeedRate, Volume, SentencePause, CommaPause, ParenPause, -1, BuffTypeCode);
    }

    public static native int TextToFile(int Speaker, String Text, String WavePath, int PitchRate, int SpeedRate, int Volume, int SentencePause, int CommaPause, int ParenPause, int WaveTypeCode);

    /**
     * The request id is one of the VT_* info keys, from VT_BUILD_DATE at 0 to
     * VT_MIN_SYMBOL_CLOSE_PAUSE at 32.
     */
    public static native String GetTTSInfo(int INFO_RQ_ID);

    /**
     * These text format keys are 0 and 4. Values in between are not defined in this class.
     */
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
    /**
     * This is a shared, mutable static field with no synchronization in this class.
     */
    public static String highlightMessage = null;
    public static int VT_TEXT_FMT_JEITA = 4;
    /**
     * None of these constants are final, so any code can reassign them at runtime. Compare against
     * the numbers as declared here.
     */
    public static int VT_LOADTTS_SUCCESS = 0;                             //!< LOADTTS / LOADTTSEXT 성공.
    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;			// DB의 경로가 잘못되었거나 접근이 불가능함.
    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;               //!< TTS 구조체 생성 실패.
    public static int VT_LOADTTS_ERROR_TAGGER = 3;                      //!< Tag DB를 로딩할 수 없음.
    public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4;                 //!< Tag Index DB를 로딩할 수 없음.
    public static int VT_LOADTTS_ERROR_TPP_DICT = 5;                    //!< TPP Dict를 읽어들이지 못함.
    public static int VT_LOADTTS_ERROR_TABLE = 6;                       //!< Table이 읽혀지지 않음.
    public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7;                  //!< Unit Index DB를 읽어들이지 못함.
    public static int VT_LOADTTS_ERROR_PROSODY_DB = 8;                  //!< Prosody DB를 읽어들이지 못함.
    public static int VT_LOADTTS_ERROR_PCM_DB = 9;                      //!< PCM Data DB를 읽어들이지 못함.
    public static int VT_LOADTTS_ERROR_PM_DB = 10;                      //!< Pitch Mark DB를 읽어들이지 못함.
    public static int VT_LOADTTS_ERROR_UNKNOWN = 11;                    //!< 알려지지 않은 에러. 정의되지 않은 에러.

    /**
     * Success codes differ between API families. LOADTTS, GetTTSInfo and CheckLicense report
     * success as 0, while the user dictionary and file APIs report it as 1 and their errors as
     * negative numbers. Callers must compare against the matching constant, not test for zero.
     */
    public static int VT_LOAD_USERDICT_SUCCESS = 1;					//!< VT_LoadUserDict 성공.
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;		//!< VT_LoadUserDict 에러. 잘못된 인덱스
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;			//!< VT_LoadUserDict 에러. 이미 사용되고 있는 사전
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;			//!< VT_LoadUserDict 에러. 사전 로딩 실패
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;				//!< VT_LoadUserDict 에러. 알 수 없는 에러

    public static int VT_UNLOAD_USERDICT_SUCCESS = 1;					//!< VT_UnloadUserDict 성공.
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;		//!< VT_UnloadUserDict 에러. 사전이 Null
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;		//!< VT_UnloadUserDict 에러. 잘못된 인덱스
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;			//!< VT_UnloadUserDict 에러. 알 수 없는 에러

    public static int VT_FILE_API_SUCCESS = 1;                       	//!< VT_TextToFile 파일 API 성공
    public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;         	//!< VT_TextToFile 에러. 잘못된 형식.
    public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;          	//!< VT_TextToFile 에러. Thread 생성 실패.
    public static int VT_FILE_API_ERROR_NULL_TEXT = -3;              	//!< VT_TextToFile 에러. Text NULL 에러.
    public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;             	//!< VT_TextToFile 에러. Text Empty 에러.
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;          	//!< VT_TextToFile 에러. TTS DB load되지 않음.
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;          	//!< VT_TextToFile 에러. 출력 파일 open에러.
    public static int VT_FILE_API_ERROR_UNKNOWN = -7;                	//!< VT_TextToFile 에러. 알 수 없는 에러

    public static int VT_FILE_API_FMT_S16PCM = 0;                    	//!< PCM 저장 포맷 key.
    public static int VT_FILE_API_FMT_ALAW = 1;
    public static int VT_FILE_API_FMT_MULAW = 2;
    public static int VT_FILE_API_FMT_DADPCM = 3;
    public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
    public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
    /**
     * The numbering skips 6, so file format codes are not a contiguous range.
     */
    public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
    public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
    public static int VT_FILE_API_FMT_MULAW_AU = 9;

    /**
     * These buffer format keys copy the file format keys when the class initializes, so they share
     * their numbers. They must stay below the VT_FILE_API_FMT_* fields, because Java rejects a
     * static initializer that reads a field declared later by its simple name. The fields are not
     * final, so changing a file key afterwards does not change the copy.
     */
    public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;	//!< VT_TextToBuffer, PCM 저장 포맷 key.
    public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
    public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
    public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;

    /**
     * Both 0 and 1 are success results here. 0 means buffering is still in progress, so only
     * negative values are errors.
     */
    public static int VT_BUFFER_API_PROCESSING = 0;					//!< VT_TextToBuffer 성공. 버퍼링 작업 진행중
    public static int VT_BUFFER_API_DONE = 1;							//!< VT_TextToBuffer 성공. 버퍼링 작업 완료.
    public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;         //!< VT_TextToBuffer 에러. 잘못된 형식
    public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;          //!< VT_TextToBuffer 에러. Thread 생성 에러
    public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;				//!< VT_TextToBuffer 에러. Text NULL 에러
    public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;				//!< VT_TextToBuffer 에러. Text 크기 0인 에러
    public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
    public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;			//!< VT_TextToBuffer 에러. TTS DB가 LOAD되지 않은 에러
    public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;			//!< VT_TextToBuffer 에러. Thread가 사용 중인 에러
    public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;		//!< VT_TextToBuffer 에러. 비정상 상태 에러
    public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;                //!< VT_TextToBuffer 에러. 정의되지 않은 에러

    public static int VT_INFO_SUCCESS = 0;                       		//!< VT_GetTTSInfo 성공.
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;    	//!< VT_GetTTSInfo 에러. 지원되지 않는 요청 key.
    public static int VT_INFO_ERROR_INVALID_REQUEST = 2;        	 	//!< VT_GetTTSInfo 에러. 잘못된 요청 key .
    public static int VT_INFO_ERROR_NULL_VALUE = 3;             	 	//!< VT_GetTTSInfo 에러. Null 값 에러.
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;    		//!< VT_GetTTSInfo 에러. 값 길이 부족 에러.
    public static int VT_INFO_ERROR_UNKNOWN = 5;                 		//!< VT_GetTTSInfo 에러. 정의되지 않은 에러.

    /**
     * These are request keys passed to GetTTSInfo, not result values. They are numbered 0 through
     * 32 with no gaps.
     */
    public static int VT_BUILD_DATE = 0;                         		//!< VT_GetTTSInfo 결과값. 빌드 일자.
    public static int VT_VERIFY_CODE = 1;                        		//!< VT_GetTTSInfo 결과값. Verification Code.
    public static int VT_MAX_CHANNEL = 2;                        		//!< VT_GetTTSInfo 최대 Channel 값.
    public static int VT_DB_DIRECTORY = 3;                       		//!< VT_GetTTSInfo 결과값. Database 디렉토리 값.
    public static int VT_LOAD_SUCCESS_CODE = 4;                  		//!< VT_GetTTSInfo 결과값. Load 되었는 지 여부.
    public static int VT_MAX_SPEAKER = 5;                        		//!< VT_GetTTSInfo 결과값. 최대 화자 수.
    public static int VT_DEF_SPEAKER = 6;                        		//!< VT_GetTTSInfo 결과값. 기본 화자.
    public static int VT_CODEPAGE = 7;                           		//!< VT_GetTTSInfo 결과값. 코드 페이지.
    public static int VT_DB_ACCESS_MODE = 8;                     		//!< VT_GetTTSInfo 결과값. DB Access Mode.
    public static int VT_FIXED_POINT_SUPPORT = 9;                		//!< VT_GetTTSInfo 결과값. Fixed Point 지원 여부.
    public static int VT_SAMPLING_FREQUENCY = 10;             	    //!< VT_GetTTSInfo 결과값. Sampling Frequency.
    public static int VT_MAX_PITCH_RATE = 11;                    		//!< VT_GetTTSInfo 결과값. 최대 Pitch 제어값.
    public static int VT_DEF_PITCH_RATE = 12;                    		//!< VT_GetTTSInfo 결과값. 기본 Pitch 제어값.
    public static int VT_MIN_PITCH_RATE = 13;                    		//!< VT_GetTTSInfo 결과값. 최소 Pitch 제어값.
    public static int VT_MAX_SPEED_RATE = 14;                    		//!< VT_GetTTSInfo 결과값. 최대 Speed 제어값.
    public static int VT_DEF_SPEED_RATE = 15;                    		//!< VT_GetTTSInfo 결과값. 기본 Speed 제어값.
    public static int VT_MIN_SPEED_RATE = 16;                    		//!< VT_GetTTSInfo 결과값. 최소 Speed 제어값.
    public static int VT_MAX_VOLUME = 17;                        		//!< VT_GetTTSInfo 결과값. 최대 Volume 제어값.
    public static int VT_DEF_VOLUME = 18;                        		//!< VT_GetTTSInfo 결과값. 기본 Volume 제어값.
    public static int VT_MIN_VOLUME = 19;                        		//!< VT_GetTTSInfo 결과값. 최소 Volume 제어값.
    public static int VT_MAX_SENT_PAUSE = 20;                    		//!< VT_GetTTSInfo 결과값. 최대 문장 쉼값.
    public static int VT_DEF_SENT_PAUSE = 21;                    		//!< VT_GetTTSInfo 결과값. 기본 문장 쉼값.
    public static int VT_MIN_SENT_PAUSE = 22;                    		//!< VT_GetTTSInfo 결과값. 최소 문장 쉼값.
    public static int VT_DB_BUILD_DATE = 23;                    		//!< VT_GetTTSInfo 결과값. 데이터베이스 빌드 일자.
    public static int VT_MAX_COMMA_PAUSE = 24;                    	//!< VT_GetTTSInfo 결과값. 최대 콤마 쉼값.
    public static int VT_DEF_COMMA_PAUSE = 25;                   		//!< VT_GetTTSInfo 결과값. 기본 콤마 쉼값.
    public static int VT_MIN_COMMA_PAUSE = 26;                   		//!< VT_GetTTSInfo 결과값. 최소 콤마 쉼값.
    public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;              	//!< VT_GetTTSInfo 결과값. 최대 기호 시작 쉼값.
    public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;             		//!< VT_GetTTSInfo 결과값. 기본 기호 시작 쉼값.
    public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;             		//!< VT_GetTTSInfo 결과값. 최소 기호 시작 쉼값.
    public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;            		//!< VT_GetTTSInfo 결과값. 최대 기호 끝 쉼값.
    public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;     			//!< VT_GetTTSInfo 결과값. 기본 기호 끝 쉼값.
    public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;     			//!< VT_GetTTSInfo 결과값. 최소 기호 끝 쉼값.

    public static int VT_CHECKLICENSE_SUCCESS = 0;
    public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1; 			//!< 라이선스가 존재하지 않음
    public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;  		//!< 잘못된 라이선스 형식
    public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;   		//!< 라이선스 만료
    public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;
    public static int VT_CHECKLICENSE_ERROR_OS = -5;
    public static int VT_CHECKLICENSE_ERROR_LANG = -6;
    public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;
    public static int VT_CHECKLICENSE_ERROR_VERSION = -8;
    public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;
    public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;
    public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;
}
