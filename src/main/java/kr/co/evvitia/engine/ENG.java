package kr.co.evvitia.engine;

public class ENG {

    /**
     * This field and every code below are static but not final, so the whole process shares one
     * mutable copy of each. The integer codes are not compile-time constants and cannot serve as
     * switch case labels.
     */
    static public String highlightMessage;
    //-- 입력 포맷 ---//
    static public int VT_TEXT_FMT_PLAIN_TEXT		= 0x00000000;	// 일반 텍스트(normal text)
	static public int VT_TEXT_FMT_JEITA				= 0x00000004;	// JEITA의 SSML 사용

	//-- TTS DB LOAD에 대한 ERROR CODE ---//
	static public int VT_LOADTTS_SUCCESS					=   0;
	/**
	 * Load results use 0 for success and positive numbers for failure. The user dictionary, file
	 * and buffer groups differ: there success is 1 and errors are negative. Compare against the
	 * constant of the matching group, not against zero or the sign.
	 */
	static public int VT_LOADTTS_ERROR_CONFLICT_DBPATH		=   1;
	static public int VT_LOADTTS_ERROR_TTS_STRUCTURE		=   2;
	static public int VT_LOADTTS_ERROR_TAGGER				=   3;
	static public int VT_LOADTTS_ERROR_BREAK_INDEX			=   4;
	static public int VT_LOADTTS_ERROR_TPP_DICT				=   5;
	static public int VT_LOADTTS_ERROR_TABLE				=   6;
	static public int VT_LOADTTS_ERROR_UNIT_INDEX			=   7;
	static public int VT_LOADTTS_ERROR_PROSODY_DB			=   8;
	static public int VT_LOADTTS_ERROR_PCM_DB				=   9;
	static public int VT_LOADTTS_ERROR_PM_DB				=  10;
	static public int VT_LOADTTS_ERROR_UNKNOWN				=  11;


	//-- User 발음사전 Function ERROR CODE ---//
	static public int VT_LOAD_USERDICT_SUCCESS				=   1;
	static public int VT_LOAD_USERDICT_ERROR_INVALID_INDEX	=  -1;
	static public int VT_LOAD_USERDICT_ERROR_INDEX_BUSY		=  -2;
	static public int VT_LOAD_USERDICT_ERROR_LOAD_FAIL		=  -3;
	static public int VT_LOAD_USERDICT_ERROR_UNKNOWN		=  -4;
	//-- User 발음사전 Function ERROR CODE ---//
	static public int VT_UNLOAD_USERDICT_SUCCESS			=   1;
	/**
	 * Numbering differs from the load group: -1 here means a null index, while for loading -1
	 * means an invalid index.
	 */
	static public int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX	=  -1;
	static public int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX=  -2;
	static public int VT_UNLOAD_USERDICT_ERROR_UNKNOWN		=  -3;

	//-- File Format을 지원하는 API(TextToFile)의 ERROR CODE ---//
	static public int VT_FILE_API_SUCCESS					=   1;
	static public int VT_FILE_API_ERROR_INVALID_FORMAT		=  -1;
	static public int VT_FILE_API_ERROR_CREATE_THREAD		=  -2;
	static public int VT_FILE_API_ERROR_NULL_TEXT			=  -3;
	static public int VT_FILE_API_ERROR_EMPTY_TEXT			=  -4;
	static public int VT_FILE_API_ERROR_DB_NOT_LOADED		=  -5;
	static public int VT_FILE_API_ERROR_OUT_FILE_OPEN		=  -6;
	static public int VT_FILE_API_ERROR_UNKNOWN				=  -7;

	//-- File API 지원 Audio data format ---//
	static public int VT_FILE_API_FMT_S16PCM				= 0x00000000;
	/**
	 * Values run 0 to 5 and then 7 to 9; no constant here has the value 6.
	 */
	static public int VT_FILE_API_FMT_ALAW					= 0x00000001;
	static public int VT_FILE_API_FMT_MULAW					= 0x00000002;
	static public int VT_FILE_API_FMT_DADPCM				= 0x00000003;
	static public int VT_FILE_API_FMT_S16PCM_WAVE			= 0x00000004;
	static public int VT_FILE_API_FMT_U08PCM_WAVE			= 0x00000005;
	static public int VT_FILE_API_FMT_ALAW_WAVE				= 0x00000007;
	static public int VT_FILE_API_FMT_MULAW_WAVE			= 0x00000008;
	static public int VT_FILE_API_FMT_MULAW_AU				= 0x00000009;

	//-- Buffer를 지원하는 API(TextToBuffer)의 Audio data format ---//
	static public int VT_BUFFER_API_FMT_S16PCM				= VT_FILE_API_FMT_S16PCM;
	static public int VT_BUFFER_API_FMT_ALAW				= VT_FILE_API_FMT_ALAW;
	static public int VT_BUFFER_API_FMT_MULAW				= VT_FILE_API_FMT_MULAW;
	static public int VT_BUFFER_API_FMT_DADPCM				= VT_FILE_API_FMT_DADPCM;

	//-- Buffer를 지원하는 API(TextToBuffer)의 return code ---//
	static public int VT_BUFFER_API_PROCESSING				=		 0;
	static public int VT_BUFFER_API_DONE					=		 1;
	static public int VT_BUFFER_API_ERROR_INVALID_FORMAT	=		-1;
	static public int VT_BUFFER_API_ERROR_CREATE_THREAD		=		-2;
	static public int VT_BUFFER_API_ERROR_NULL_TEXT			=		-3;
	static public int VT_BUFFER_API_ERROR_EMPTY_TEXT		=		-4;
	static public int VT_BUFFER_API_ERROR_NULL_BUFFER		=		-5;
	static public int VT_BUFFER_API_ERROR_DB_NOT_LOADED		=		-6;
	static public int VT_BUFFER_API_ERROR_THREAD_BUSY		=		-7;
	static public int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION=		-8;
	static public int VT_BUFFER_API_ERROR_UNKNOWN			=		-9;


	//-- TTS 엔진 정보 요청 메세지의 Return Code의 Error 값 ---//
	static public int VT_INFO_SUCCESS						=   0;
	/**
	 * This follows the same convention as the load results: 0 is success and positive values are
	 * failures.
	 */
	static public int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST	=   1;
	static public int VT_INFO_ERROR_INVALID_REQUEST			=   2;
	static public int VT_INFO_ERROR_NULL_VALUE				=   3;
	static public int VT_INFO_ERROR_SHORT_LENGTH_VALUE		=   4;
	static public int VT_INFO_ERROR_UNKNOWN					=   5;

	//-- GetTTSInfo() 함수에서 사용할 속성 값 ---//
	static public int VT_BUILD_DATE							=   0;	// 엔진 빌드 정보를 요청할 때 사용
	/**
	 * These are the request keys for GetTTSInfo. It returns a String for every key, so numeric
	 * answers such as the channel count or the rate limits have to be parsed by the caller.
	 */
	static public int VT_VERIFY_CODE						=   1;
	static public int VT_MAX_CHANNEL						=   2;	// 엔진이 지원하는 최대 채널 수를 요청할 때 사용
	static public int VT_DB_DIRECTORY						=   3;	// DB 디렉토리 패스를 요청할 때 사용
	static public int VT_LOAD_SUCCESS_CODE					=   4;
	static public int VT_MAX_SPEAKER						=   5;
	static public int VT_DEF_SPEAKER						=   6;
	static public int VT_CODEPAGE							=   7;
	static public int VT_DB_ACCESS_MODE						=   8;	// 엔진이 로딩한 DB가 MEM 모드인지 FILE 모드인지의 요청할 때 사용
	static public int VT_FIXED_POINT_SUPPORT				=   9;
	static public int VT_SAMPLING_FREQUENCY					=   10;
	/**
	 * Each adjustable setting has three consecutive keys in the order maximum, default, minimum;
	 * pitch, for example, uses 11, 12 and 13.
	 */
	static public int VT_MAX_PITCH_RATE						=   11;
	static public int VT_DEF_PITCH_RATE						=   12;
	static public int VT_MIN_PITCH_RATE						=   13;
	static public int VT_MAX_SPEED_RATE						=   14;
	static public int VT_DEF_SPEED_RATE						=   15;
	static public int VT_MIN_SPEED_RATE						=   16;
	static public int VT_MAX_VOLUME							=   17;
	static public int VT_DEF_VOLUME							=   18;
	static public int VT_MIN_VOLUME							=   19;
	static public int VT_MAX_SENT_PAUSE						=   20;
	static public int VT_DEF_SENT_PAUSE						=   21;
	static public int VT_MIN_SENT_PAUSE						=   22;
	/**
	 * This key sits between the sentence-pause and comma-pause triples and belongs to neither.
	 */
	static public int VT_DB_BUILD_DATE						=   23;
	static public int VT_MAX_COMMA_PAUSE					=   24;
	static public int VT_DEF_COMMA_PAUSE					=   25;
	static public int VT_MIN_COMMA_PAUSE					=   26;
	static public int VT_MAX_SYMBOL_OPEN_PAUSE				=   27;
	static public int VT_DEF_SYMBOL_OPEN_PAUSE				=   28;
	static public int VT_MIN_SYMBOL_OPEN_PAUSE				=   29;
	static public int VT_MAX_SYMBOL_CLOSE_PAUSE				=   30;
	static public int VT_DEF_SYMBOL_CLOSE_PAUSE				=   31;
	static public int VT_MIN_SYMBOL_CLOSE_PAUSE				=   32;


    //-- CheckLicense Function의 Return Code에 대한 값 ---//
    static public int VT_CHECKLICENSE_SUCCESS			   =	 0;		// 정상적인 라이센스 파일
    /**
     * License results use 0 for success and a distinct negative value for each failure reason.
     */
    static public int VT_CHECKLICENSE_ERROR_NOTEXIST	   =	-1;		// 라이센스 자체가 존재하지 않음
    static public int VT_CHECKLICENSE_ERROR_INVALIDFORMAT  =	-2;		// 라이센스 데이터 포맷의 오류(유효하지 않은 라이센스 파일)
    static public int VT_CHECKLICENSE_ERROR_EXPIREDATE	   =	-3;		// 라이센스 만료 날짜 경과
    static public int VT_CHECKLICENSE_ERROR_HOSTID		   =	-4;		// 유효한 Host ID 없음(하드웨어 정보 불일치)
    static public int VT_CHECKLICENSE_ERROR_OS			   =	-5;		// 유효한 OS 없음
    static public int VT_CHECKLICENSE_ERROR_LANG		   =	-6;		// 유효한 언어 없음
    static public int VT_CHECKLICENSE_ERROR_SPEAKER		   =	-7;		// 라이센스에서 지원되는 화자 개수를 넘어섬
    static public int VT_CHECKLICENSE_ERROR_VERSION		   =	-8;		// 유효한 버전이 아님
    static public int VT_CHECKLICENSE_ERROR_DBACCESS	   =	-9;		// 라이센스에서 지원되는 DB Access 모드가 아님
    static public int VT_CHECKLICENSE_ERROR_SAMPLING	   =	-10;	// 엔진의 샘플링과 라이센스 샘플링이 다른 경우
    static public int VT_CHECKLICENSE_ERROR_DBSIZE		   =	-11;	// DB의 Size가 라이센스에서 발급한 Size를 넘었을 경우


	/**
	*	\~korean
	*	\brief TTS 데이터를 로딩 함수
	*	\param pVTPath [in] TTS 데이터가 위치하는 경로명을 갖는 문자열 포인터
	*	\param LicenseKey [in] 라이센스 키
	*	\param Reserved [in] 예약된 값
	*	\return TTS 데이터 로딩의 성공 여부를 나타내는 code
	*
	*	\b References : GetDBSize()/LOADTTSEXT()<br>
	*	\b Sample \b Code : 
	*	\code {.cpp}
	*		ENG.LOADTTS(path, license_key, 0);
	*	\endcode
	*
	*/
	public native static
	int LOADTTS(String pVTPath, byte[] LicenseKey, int Reserved);

	/**
	*	\~korean
	*	\brief TTS 데이터를 로딩하는 확장 함수
	*	\param pVTPath [in] TTS 데이터가 위치하는 경로명을 갖는 문자열 포인터
	*	\param LicenseKey [in] 라이센스 키
	*	\param Reserved [in] 예약된 값
	*	\return TTS 데이터 로딩의 성공 여부를 나타내는 code
	*
	*	\b References : GetDBSize()/LOADTTS()<br>
	*	\b Sample \b Code : 
	*	\code {.cpp}
	*		ENG.LOADTTSEXT(path, license_key, 0);
	*	\endcode
	*
	*/
	public native static
	int LOADTTSEXT(String pVTPath, byte[] LicenseKey, int Reserved);

	/**
	*	\~korean
	*	\brief 입력된 텍스트를 묵음을 제외한 파형 데이터 및 마크 정보의 리스트로 변환하여 리턴
	*	\param nSpeaker [in] 화자 ID
	*	\param pTextBuf [in] 합성 대상 Text
	*	\param TextFormat [in] Text 정보를 담고있는 문자열의 형식
	*	\param nPitchAdjval [in] Pitch 조절 값
	*	\param nSpeedAdjval [in] Speed 조절 값
	*	\param nVolumeAdjval [in] Volume 조절 값
	*	\param nPauseAdjval [in] Pause 길이 조절 값
	*	\param nBufferFormat [in] 출력 오디오 데이터 형식
	*	\param iControlParam [in] Reserved for future use
	*	\return 변환된 오디오 데이터
	*
	*	\b References : TextToBufferEXT()/TextToFile()/TextToFileEXT()<br>
	*
	*/
	public native static
	byte[] TextToBuffer(int nSpeaker, String pTextBuf, int TextFormat, int nPitchAdjval, int nSpeedAdjval, int nVolumeAdjval, int nPauseAdjval, int iReserved, int nBufferFormat, int iControlParam);
	
	/**
	*	\~korean
	*	\brief 입력된 텍스트를 묵음을 제외한 파형 데이터 및 마크 정보의 리스트로 변환하는 확장 함수
	*	\param nSpeaker [in] 화자 ID
	*	\param pTextBuf [in] 합성 대상 Text
	*	\param TextFormat [in] Text 정보를 담고있는 문자열의 형식
	*	\param nPitchAdjval [in] Pitch 조절 값
	*	\param nSpeedAdjval [in] Speed 조절 값
	*	\param nVolumeAdjval [in] Volume 조절 값
	*	\param nPauseAdjval [in] Pause 길이 조절 값
	*	\param nBufferFormat [in] 사용되지 않음(대신 -1이 전달됨)
	*	\param iControlParam [in] Reserved for future use
	*	\return 변환된 오디오 데이터
	*
	*	\b References : TextToBuffer()/TextToFile()/TextToFileEXT()<br>
	*
	*/
	static public byte[] TextToBufferEXT(int nSpeaker, String pTextBuf, int TextFormat, int nPitchAdjval, int nSpeedAdjval, int nVolumeAdjval, int nPauseAdjval, int iReserved, int nBufferFormat, int iControlParam)
	{
		// The caller's nBufferFormat is never forwarded; -1 always goes to TextToBuffer in its
		// place. That is the only difference from calling TextToBuffer directly, and -1 matches
		// none of the VT_BUFFER_API_FMT_ values.
		return TextToBuffer(nSpeaker, pTextBuf, TextFormat, nPitchAdjval, nSpeedAdjval, nVolumeAdjval, nPauseAdjval, iReserved, -1, iControlParam);
	}
	
	/**
	*	\~korean
	*	\brief TTS 프로세스가 메모리 상에서 생성하고 있는 오디오 데이터의 버퍼 크기를 얻어오는 함수
	*	\return TTS 프로세스가 메모리 상에서 생성하고 있는 오디오 데이터의 버퍼 크기
	*
	*	\b References : TextToBuffer()/TextToBufferEXT()<br>
	*
	*/
	public native static
	int TextToBufferRTN();

	/**
	*	\~korean
	*	\brief 입력된 텍스트를 묵음을 제외한 파형 데이터로 변환하고, 묵음을 파형 데이터로 변환 파일에 저장
	*	\param nSpeaker [in] 화자 ID
	*	\param pTextBuf [in] 합성 대상 Text
	*	\param pFName [in] 출력 파일명을 지닌 문자열 포인터
	*	\param TextFormat [in] Text 정보를 담고있는 문자열의 형식
	*	\param nPitchAdjval [in] Pitch 조절 값
	*	\param nSpeedAdjval [in] Speed 조절 값
	*	\param nVolumeAdjval [in] Volume 조절 값
	*	\param nPauseAdjval [in] Pause 길이 조절 값
	*	\param nBufferFormat [in] 출력 오디오 데이터 형식
	*	\return 파일 저장의 성공 여부를 나타내는 code
	*
	*	\b References : TextToBufferEXT()/TextToBuffer()/TextToFileEXT()<br>
	*	\b Sample \b Code :
	*	\code {.cpp}
	*		ENG.TextToFile(nSpeaker, text, path, ENG.VT_TEXT_FMT_PLAIN_TEXT, nPitchAdjval, nSpeedAdjval, nVolumeAdjval, nPauseAdjval, 0, ENG.VT_FILE_API_FMT_S16PCM);
	*	\endcode
	*
	*/
	public native static
	int TextToFile(int nSpeaker, String pTextBuf, String pFName, int TextFormat,
						 int nPitchAdjval, int nSpeedAdjval, int nVolumeAdjval, int nPauseAdjval,
						 int iReserved, int nBufferFormat);

	/**
	*	\~korean
	*	\brief 입력된 텍스트를 묵음을 제외한 파형 데이터로 변환하고, 묵음을 파형 데이터로 변환 파일에 저장하는 확장 함수
	*	\param nSpeaker [in] 화자 ID
	*	\param pTextBuf [in] 합성 대상 Text
	*	\param pFName [in] 출력 파일명을 지닌 문자열 포인터
	*	\param TextFormat [in] Text 정보를 담고있는 문자열의 형식
	*	\param nPitchAdjval [in] Pitch 조절 값
	*	\param nSpeedAdjval [in] Speed 조절 값
	*	\param nVolumeAdjval [in] Volume 조절 값
	*	\param nPauseAdjval [in] Pause 길이 조절 값
	*	\param iReserved [in] 사용되지 않음(대신 -1이 전달됨)
	*	\param nBufferFormat [in] 출력 오디오 데이터 형식
	*	\return 파일 저장의 성공 여부를 나타내는 code
	*
	*	\b References : TextToBuffer()/TextToBufferEXT()/TextToFile()<br>
	*	\b Sample \b Code :
	*	\code {.cpp}
	*		ENG.TextToFileEXT(nSpeaker, text, path, ENG.VT_TEXT_FMT_PLAIN_TEXT, nPitchAdjval, nSpeedAdjval, nVolumeAdjval, nPauseAdjval, 0, ENG.VT_FILE_API_FMT_S16PCM);
	*	\endcode
	*
	*/
	static public int TextToFileEXT(int nSpeaker, String pTextBuf, String pFName, int TextFormat,
									int nPitchAdjval, int nSpeedAdjval, int nVolumeAdjval, int nPauseAdjval,
									int iReserved, int nBufferFormat)
	{
		// Here the caller's iReserved is dropped and -1 is sent instead, while nBufferFormat
		// passes through unchanged. This is the opposite argument from the one TextToBufferEXT
		// replaces.
		return TextToFile(nSpeaker, pTextBuf, pFName, TextFormat, nPitchAdjval, nSpeedAdjval, nVolumeAdjval, nPauseAdjval, -1, nBufferFormat);
	}

	/**
	*	\~korean
	*	\brief 변환엔진 전체에서 접근해야 하는 변수 및 데이터 구조의 메모리를 해제하고 리소스를 반환
	*	\param Reserved [in] 예약된 값
	*
	*	\b References : LOADTTS()/LOADTTSEXT()<br>
	*	\b Sample \b Code :
	*	\code {.cpp}
	*		ENG.UNLOADTTS(0);
	*	\endcode
	*
	*/
	public native static
	void UNLOADTTS(int Reserved);

	/**
	*	\~korean
	*	\brief DB의 사이즈를 반환한다.
	*	\return DB의 사이즈
	*
	*	\b References : LOADTTS()/LOADTTSEXT()<br>
	*	\b Sample \b Code : 
	*	\code {.cpp}
	*		ENG.GetDBSize();
	*	\endcode
	*
	*/
	public native static
	int GetDBSize();

	/**
	*	\~korean
	*	\brief 라이센스 키의 유효성을 검사하도록 요청하는 함수
	*	\param LicenseKey [in] 라이센스 키
	*	\param Reserved [in] 예약된 값
	*	\return 라이센스의 유효성을 검사한 결과 값을 나타내는 code
	*
	*	\b References : GetDBSize()<br>
	*
	*/
	public native static
	int CheckLicense(byte[] LicenseKey, int Reserved);

	/**
	*	\~korean
	*	\brief 엔진의 버전을 요청한다.
	*	\return 엔진의 버전
	*
	*	\b Sample \b Code :
	*	\code
	*		ENG.GetVersion();
	*	\endcode
	*
	*/
	public native static
	String GetVersion();

	/**
	*	\~korean
	*	\brief 엔진의 정보를 요청한다.
	*	\param nInfo [in] 요청하는 정보 종류
	*	\return 엔진 정보 값
	*
	*	\b Sample \b Code :
	*	\code
	*		ENG.GetTTSInfo(nInfo);
	*	\endcode
	*
	*/
	public native static
	String GetTTSInfo(int nInfo);


	/**
	*	\~korean
	*	\brief 발음 사전 데이터를 로딩한다.
	*	\param index [in] 발음 사전의 식별자
	*	\param pAudPath [in] 발음 사전 데이터가 위치하는 경로명을 가진 문자열 포인터
	*	\return 발음 사전 데이터 로딩의 성공 여부를 나타내는 code
	*
	*	\b Sample \b Code :
	*	\code
	*		ENG.LOADUserDict(0, path);
	*	\endcode
	*
	*/
	public native static
	int LOADUserDict(int index, String pAudPath);

	/**
	*	\~korean
	*	\brief 발음 사전 데이터를 언로딩한다.
	*	\param index [in] 발음 사전의 식별자
	*	\return 발음 사전 데이터 언로딩의 성공 여부를 나타내는 code(VT_UNLOAD_USERDICT_SUCCESS, VT_UNLOAD_USERDICT_ERROR_xxx)
	*
	*	\b Sample \b Code :
	*	\code
	*		ENG.UNLOADUserDict(0);
	*	\endcode
	*
	*/
	public native static
	int UNLOADUserDict(int index);

	/**
	*	\~korean
	*	\brief 지정한 괄호('(', ')') 안의 글자수만큼 읽고, 뛰어넘기를 지정한다.
	*	\param number [in] 괄호 안의 글자수
	*
	*	\b Sample \b Code : 
	*	\code
	*		ENG.SetParenthesisCharNumber(5);
	*	\endcode
	*
	*/
	public native static
	void SetParenthesisCharNumber(int number);

	/**
	*	\~korean
	*	\brief 각 화자별로 Pitch, Speed, Volume, Pause 값 속성을 설정한다.
	*	\param nTTSID [in] TTS 화자 ID
	*	\param PitchAdjVal [in] Pitch 조절 값
	*	\param SpeedAdjVal [in] Speed 조절 값
	*	\param VolumeAdjVal [in] Volume 조절 값
	*	\param PauseAdjVal [in] Pause 길이 조절 값
	*
	*/
	public native static
	void SetPitchSpeedVolumePause(int nTTSID, int PitchAdjVal, int SpeedAdjVal, int VolumeAdjVal, int PauseAdjVal);

	/**
	*	\~korean
	*	\brief Emphasis, 강세 설정 기능
	*	\param nTTSID [in] TTS 화자 ID
	*	\param Factor [in] Emphasis Factor
	*	\return void
	*
	*	\b Sample \b Code : 
	*	\code
	*		ENG.SetEmphasisFactor(0, 120);
	*	\endcode
	*
	*/
	public native static
	void SetEmphasisFactor(int nTTSID, int Factor);


	/**
	*	\~korean
	*	\brief 쉼표에 해당하는 묵음 길이 설정 기능
	*	\param nTTSID [in] TTS 화자 ID
	*	\param Factor [in] Comma Pause Factor
	*	\return void
	*
	*	\b Sample \b Code :
	*	\code
	*		ENG.SetCommaPause(0, 120);
	*	\endcode
	*
	*/
	public native static
	void SetCommaPause(int nTTSID, int Factor);
	
	static {
        // Runs once, when the class is first initialized. Any use of ENG triggers that, including
        // reading one of the static fields above. Every native method here binds to this library,
        // so if it cannot be found, the first use of ENG throws instead of returning an error
        // code. System.loadLibrary maps the name to the platform file, for example
        // libvt_eng_p16.so on Linux or Android.
        System.loadLibrary("vt_eng_p16");
	}
}
