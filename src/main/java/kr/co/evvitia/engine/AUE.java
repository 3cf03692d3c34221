package kr.co.evvitia.engine;

/**
 * <p>
 *     음성합성 엔진 AUE 에 대한 클래스
 * </p>
 * */

public class AUE {

    static {
        // Runs once, on first use of the class, before any native method can be called. The JVM
        // looks for the platform library (libvt_aue_p16.so or vt_aue_p16.dll) on
        // java.library.path. If it is missing, UnsatisfiedLinkError is thrown, class
        // initialisation fails, and every later use of AUE fails with NoClassDefFoundError.
        System.loadLibrary("vt_aue_p16");
    }

    /**
     * Public, static and mutable, with no synchronisation. Every thread and caller shares one
     * value, and no Java code in this class assigns it.
     */
    public static String highlightMessage;

    /**
     * <p>TEXT format</p>
     * */
    /* TEXT format */
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0;

    /* JEITA extended text format */
    public static int VT_TEXT_FMT_JEITA = 4;



    /**
     * <p>LOADTTS() function return values</p>
     * */
    /* success */
    public static int VT_LOADTTS_SUCCESS = 0;

    /* conflict db path */
    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;

    /* error in the internal TTS database structure */
    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;

    /* error in the internal tagger */
    public static int VT_LOADTTS_ERROR_TAGGER = 3;

    /* error in the break index database */
    public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4;

    /* error in the internal TPP dictionary */
    public static int VT_LOADTTS_ERROR_TPP_DICT = 5;

    /* error in the internal table database structure */
    public static int VT_LOADTTS_ERROR_TABLE = 6;

    /* error in the internal Unit Selection database structure */
    public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7;

    /* error in the internal Unit Prosody database structure */
    public static int VT_LOADTTS_ERROR_PROSODY_DB = 8;

    /* error in the internal Unit PCM database structure */
    public static int VT_LOADTTS_ERROR_PCM_DB = 9;

    /* error in the internal Unit Pitch Model database structure */
    public static int VT_LOADTTS_ERROR_PM_DB = 10;

    /* unknown error code */
    public static int VT_LOADTTS_ERROR_UNKNOWN = 11;



    /**
     * <p>LOADUserDict() function return values</p>
     * */
    /* Load User Dictionary completed */
    public static int VT_LOAD_USERDICT_SUCCESS = 1;

    /* invalid index */
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;

    /* specified index is busy, cannot load to the user dict, index is already open. */
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;

    /* LoadUserDict failed */
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;

    /* unknown error code */
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;



    /**
     * <p>UNLOADUserDict() function return values</p>
     * */
    /* Unload User Dictionary completed */
    public static int VT_UNLOAD_USERDICT_SUCCESS = 1;

    /* input Index is null */
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;

    /* wrong index number or access not-opened dictionary */
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;

    /* unknown error code */
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;



    /**
     * <p>TextToFileEXT() function return values</p>
     * <p>TextToFile() function return values</p>
     * */
    /* TextToFile calling was successfully completed */
    public static int VT_FILE_API_SUCCESS = 1;

    /* input text format is invalid */
    public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;

    /* failed to create internal thread */
    public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;

    /* text is NULL */
    public static int VT_FILE_API_ERROR_NULL_TEXT = -3;

    /* text is empty */
    public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;

    /* TTS DB is not loaded yet */
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;

    /* failed to open output file */
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;

    /* unknown error code */
    public static int VT_FILE_API_ERROR_UNKNOWN = -7;



    /**
     * <p>TextToFileEXT() function parameters</p>
     * <p>TextToFile() function parameters</p>
     * */
    /* 16bit linear PCM, the output is raw data, without wave header */
    public static int VT_FILE_API_FMT_S16PCM = 0;

    /* a-law PCM, the output is raw data, without wave header */
    public static int VT_FILE_API_FMT_ALAW = 1;

    /* u-law PCM, the output is raw data, without wave header */
    public static int VT_FILE_API_FMT_MULAW = 2;

    /* IMA-adpcm, the output is raw data, without wave header */
    public static int VT_FILE_API_FMT_DADPCM = 3;

    /* 16bit linear PCM, the output is a Wav file type */
    public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;

    /* 8bit linear PCM, the output is a Wav file type */
    public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;

    /* A-law PCM, the output is a Wav file type */
    public static int VT_FILE_API_FMT_ALAW_WAVE = 7;

    /* Mu-law PCM, the output is a Wav file type */
    public static int VT_FILE_API_FMT_MULAW_WAVE = 8;

    /* Mu-law PCM, the output is a AU file type */
    public static int VT_FILE_API_FMT_MULAW_AU = 9;



    /**
     * <p>TextToBufferEXT() function parameters</p>
     * <p>TextToBuffer() function parameters</p>
     * */
    public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
    /**
     * These aliases copy the file-format values once, at class initialisation. The constants are
     * not final, so a later reassignment of a VT_FILE_API_FMT_* field does not change them. Buffer
     * output offers only the raw codes 0 to 3, not the wave or AU variants.
     */
    public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
    public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
    public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;



    /**
     * <p>Buffer API return values</p>
     * */
    /* synthesis is in progress */
    public static int VT_BUFFER_API_PROCESSING = 0;

    /* synthesis is done */
    public static int VT_BUFFER_API_DONE = 1;

    /* input text format is invalid */
    public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;

    /* failed to create internal thread */
    public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;

    /* text is NULL */
    public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;

    /* text is empty */
    public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;

    /* return buffer is NULL */
    public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;

    /* TTS DB is not loaded yet */
    public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;

    /* synthesis thread is busy */
    public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;

    /* abnormal TTS conditions */
    public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;

    /* unknown error code */
    public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;



    /**
     * <p>GetTTSInfo() function return values</p>
     * */
    /* GetTTSInfo was successfully completed */
    public static int VT_INFO_SUCCESS = 0;

    /* requested information is not supported */
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;

    /* invalid request */
    public static int VT_INFO_ERROR_INVALID_REQUEST = 2;

    /* return value is NULL */
    public static int VT_INFO_ERROR_NULL_VALUE = 3;

    /* the output space is too short for the value */
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;

    /* unknown error code */
    public static int VT_INFO_ERROR_UNKNOWN = 5;



    /**
     * <p>GetTTSInfo() function parameters</p>
     * */
    /* engine build time information */
    public static int VT_BUILD_DATE = 0;

    /* verify code */
    public static int VT_VERIFY_CODE = 1;

    /* maximum number of channel */
    public static int VT_MAX_CHANNEL = 2;

    /* registered db directory path (loading path) */
    public static int VT_DB_DIRECTORY = 3;

    /* load success code */
    public static int VT_LOAD_SUCCESS_CODE = 4;

    /* maximum supported speaker */
    public static int VT_MAX_SPEAKER = 5;

    /* default speaker index */
    public static int VT_DEF_SPEAKER = 6;

    /* code page */
    public static int VT_CODEPAGE = 7;

    /* db access mode */
    public static int VT_DB_ACCESS_MODE = 8;

    /* fixed point support */
    public static int VT_FIXED_POINT_SUPPORT = 9;

    /* sampling frequency */
    public static int VT_SAMPLING_FREQUENCY = 10;

    /* supported maximum pitch rate */
    public static int VT_MAX_PITCH_RATE = 11;

    /* default pitch rate */
    public static int VT_DEF_PITCH_RATE = 12;

    /* supported minimum pitch rate */
    public static int VT_MIN_PITCH_RATE = 13;

    /* supported maximum speed rate */
    public static int VT_MAX_SPEED_RATE = 14;

    /* default speed rate */
    public static int VT_DEF_SPEED_RATE = 15;

    /* supported minimum speed rate */
    public static int VT_MIN_SPEED_RATE = 16;

    /* supported maximum volume */
    public static int VT_MAX_VOLUME = 17;

    /* default volume */
    public static int VT_DEF_VOLUME = 18;

    /* supported minimum volume */
    public static int VT_MIN_VOLUME = 19;

    /* supported maximum sentence pause */
    public static int VT_MAX_SENT_PAUSE = 20;

    /* default sentence pause */
    public static int VT_DEF_SENT_PAUSE = 21;

    /* supported minimum sentence pause */
    public static int VT_MIN_SENT_PAUSE = 22;

    /* db build time information */
    public static int VT_DB_BUILD_DATE = 23;

    /* supported maximum comma pause */
    public static int VT_MAX_COMMA_PAUSE = 24;

    /* default comma pause */
    public static int VT_DEF_COMMA_PAUSE = 25;

    /* supported minimum comma pause */
    public static int VT_MIN_COMMA_PAUSE = 26;

    /* supported maximum symbol open pause */
    public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;

    /* default symbol open pause */
    public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;

    /* supported minimum symbol open pause */
    public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;

    /* supported maximum symbol close pause */
    public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;

    /* default symbol close pause */
    public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;

    /* supported minimum symbol close pause */
    public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;



    /**
     * <p>CheckLicense() function return values</p>
     * */
    /* TTS engine activated successfully. */
    public static int VT_CHECKLICENSE_SUCCESS = 0;

    /* License File Not exists.  */
    public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;

    /* License File Invalid Format. */
    public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;

    /* Expire date over. */
    public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;

    /* Host ID Not matched */
    public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;

    /* Not supported OS */
    public static int VT_CHECKLICENSE_ERROR_OS = -5;

    /* Not supported Language. */
    public static int VT_CHECKLICENSE_ERROR_LANG = -6;

    /* Not supported DB Speaker.  */
    public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;

    /* Not supported version.  */
    public static int VT_CHECKLICENSE_ERROR_VERSION = -8;

    /* Not supported DB Access mode.  */
    public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;

    /* Not supported sampling frequency.  */
    public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;

    /* Not supported database size.  */
    public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;



    /**
     * <p>음성합성 엔진의 버젼 정보를 반환한다</p>
     * */
    public static native String GetVersion();



    /**
     * <p>사용자 딕셔너리를 등록한다.</p>
     * @param index 등록할 딕셔너리 번호<br>
     * @param filePath 등록할 사용자 사전 파일의 풀 경로<br>
     *
     * @return VT_LOAD_USERDICT_SUCCESS 또는 VT_LOAD_USERDICT_ERROR_* 값<br>
     * */
    public static native int LOADUserDict(int index, String filePath);



    /**
     * <p>사용자 딕셔너리의 메모리를 해제한다</p>
     * @param index unload 할 딕셔너리 번호<br>
     *
     * @return VT_UNLOAD_USERDICT_SUCCESS 또는 VT_UNLOAD_USERDICT_ERROR_* 값<br>
     * */
    public static native int UNLOADUserDict(int index);



    /**
     * <p>사용자 파라메터를 설정한다</p>
     * @param pitch : pitch level
     * @param speed : speed level
     * @param volume : volume level
     * @param sentPause : 문장 휴지
     * @param commaPause : 쉼표 휴지
     * */
    public static native void SetPitchSpeedVolumePause (int pitch, int speed, int volume, int sentPause, int commaPause);



    /**
     * <p>강조 정도를 설정한다</p>
     * @param level : 강조 정도<br>
     * */
    public static native void SetEmphasisFactor(int speaker, int level);



    /**
     * <p>쉼표 휴지를 설정한다</p>
     * @param pause : 쉼표 휴지<br>
     * */
    public static native void SetCommaPause(int speaker, int pause);



    /**
     * The result is compared against the VT_CHECKLICENSE_* values. Here 0 means success and each
     * negative value names a specific failure, such as -3 for an expired date or -4 for a host ID
     * mismatch.
     */
    public static native  int CheckLicense(byte[] license, int m_vr);



    public static native void SetParenthesisCharNumber(int argc);



    public static native void UNLOADTTS(int skipConfig);
    /**
     * Returns one of the VT_FILE_API_* codes, where 1 means success and negative values are
     * errors. There is no comma pause slot. The ninth argument is the close parenthesis pause, and
     * volume comes last.
     */
    public static native int TextToFile(
            int outFileFormat          /* output file format */
            ,String outFileName         /* output file's name */
            ,String inString            /* input text */
            ,int inStringFormat        /* input text format */
            ,int speaker               /* speaker number */
            ,int speedLevel            /* speed level */
            ,int pitchLevel            /* pitch level */
            ,int sentencePause         /* sentence pause */
            ,int closeParenthesisPause /* close parenthesis pause */
            ,int volume                /* volume level */
    );
    /* commaPause is not passed on; -1 is given in its place */
    public static int TextToFileEXT(int outFileFormat,          /* output file format */
                                    String outFileName,         /* output file's name */
                                    String inString,            /* input text */
                                    int inStringFormat,        /* input text format */
                                    int speaker,               /* speaker number */
                                    int speedLevel,            /* speed level */
                                    int pitchLevel,            /* pitch level */
                                    int sentencePause,         /* sentence pause */
                                    int commaPause,            /* comma pause */
                                    int volume                /* volume level */){
        // Arguments are forwarded in the same order, except that the ninth slot,
        // closeParenthesisPause, receives -1 and the commaPause parameter is dropped. For example,
        // a call with commaPause 50 and sentencePause 300 reaches the engine as sentencePause 300,
        // close parenthesis pause -1, and no comma pause at all.
        return TextToFile(outFileFormat, outFileName, inString, inStringFormat, speaker, speedLevel, pitchLevel, sentencePause, -1, volume);
    }
    /**
     * Unlike TextToFile, this takes both commaPause and closeParenthesisPause, in that order
     * before volume. outBufferFormat should be one of the VT_BUFFER_API_FMT_* values, which match
     * the first four file formats.
     */
    public static native byte[] TextToBuffer(
            int outBufferFormat        /* out speech buffer format */
            ,String inString            /* input text */
            ,int inStringFormat        /* input text format */
            ,int speaker               /* speaker number */
            ,int speedLevel            /* speed level */
            ,int pitchLevel            /* pitch level */
            ,int sentencePause         /* sentence pause */
            ,int commaPause            /* comma pause */
            ,int closeParenthesisPause /* close parenthesis pause */
            ,int volume                /* volume level */
    );
    /* closeParenthesisPause is not passed on; -1 is given in its place */
    public static byte[] TextToBufferEXT(
            int outBufferFormat
            ,String inString
            ,int inStringFormat
            ,int speaker
            ,int speedLevel
            ,int pitchLevel
            ,int sentencePause
            ,int commaPause
            ,int closeParenthesisPause
            ,int volume){
        // Only the ninth argument is replaced. commaPause is still passed through, and the
        // caller's closeParenthesisPause is ignored in favour of -1.
        return TextToBuffer(outBufferFormat, inString, inStringFormat, speaker, speedLevel, pitchLevel, sentencePause, commaPause, -1, volume);
    }

    public static native int TextToBufferRTN();

    public static native int GetDBSize();

    /**
     * infoIdx is one of VT_BUILD_DATE through VT_MIN_SYMBOL_CLOSE_PAUSE, that is 0 to 32. Numeric
     * settings such as the default volume also come back as a String, so callers must parse them.
     */
    public static native String GetTTSInfo(int infoIdx);

    /**
     * The license bytes and their length are passed as separate arguments; the length is not read
     * from the array. Success is VT_LOADTTS_SUCCESS, which is 0. By contrast, LOADUserDict and the
     * file and buffer APIs use 1 for success, so a shared "non-zero means error" check would
     * misread results across these calls.
     */
    public static native int LOADTTSEXT(String dbPath, byte[] licenseFile, int licenseFileLength);
    /**
     * Uses the same return codes as LOADTTSEXT: 0 for success, 1 to 11 for load errors. The file
     * and buffer API codes VT_FILE_API_ERROR_DB_NOT_LOADED and VT_BUFFER_API_ERROR_DB_NOT_LOADED
     * indicate that synthesis calls expect a database loaded through one of these before they run.
     */
    public static native int LOADTTS(String dbPath, byte[] licenseFile, int licenseFileLength);

}
