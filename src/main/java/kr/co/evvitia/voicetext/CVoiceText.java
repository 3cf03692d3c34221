/*
 * Routes text-to-speech calls to per-language engine classes chosen from a numeric speaker ID.
 * Each speaker-keyed method first rejects IDs of 0 or less. It then picks an engine class from the
 * block of 100 the ID falls in (1–99, 100–199, up to 1900–1999). IDs of 2000 and above reach a
 * final branch that logs and calls no engine. Per-voice calls pass the ID's offset inside its
 * block, while dictionary, parenthesis, info, version and result-code calls pass no speaker index,
 * and engine exceptions come back wrapped in VwException. License state lives in VTLicenseConfig,
 * opened by the constructor, and in a static path that vtIsLicenseExist and vtLicenseDownload
 * share across all instances.
 */
package kr.co.evvitia.voicetext;

import android.content.Context;
import android.os.Handler;

import java.io.File;

import kr.co.evvitia.comm.IVTDefine;
import kr.co.evvitia.common.IVTUtilDefine;
import kr.co.evvitia.common.VTUtilLogger;
import kr.co.evvitia.common.VwCertificateException;
import kr.co.evvitia.common.VwException;
import kr.co.evvitia.engine.AUE;
import kr.co.evvitia.engine.BPT;
import kr.co.evvitia.engine.BRE;
import kr.co.evvitia.engine.CFR;
import kr.co.evvitia.engine.CHI;
import kr.co.evvitia.engine.DUT;
import kr.co.evvitia.engine.ENG;
import kr.co.evvitia.engine.ESP;
import kr.co.evvitia.engine.FRE;
import kr.co.evvitia.engine.GER;
import kr.co.evvitia.engine.ITA;
import kr.co.evvitia.engine.JPN;
import kr.co.evvitia.engine.KOR;
import kr.co.evvitia.engine.POR;
import kr.co.evvitia.engine.RUS;
import kr.co.evvitia.engine.SPA;
import kr.co.evvitia.engine.SWE;
import kr.co.evvitia.engine.THA;
import kr.co.evvitia.engine.TWN;
import kr.co.evvitia.engine.YUE;
import kr.co.evvitia.license.CheckLicenseCertification;
import kr.co.evvitia.license.VTLicenseConfig;

/**
 * The class holds no synthesis state of its own. Apart from the logger, handler, context and the
 * static license path, every result comes from the engine class picked for the call, so the same
 * speaker ID must be used for loading, tuning, synthesis and unloading to reach the same engine.
 */
public class CVoiceText implements IVTDefine, IVTUtilDefine
{
	/**
	 * Each instance owns its logger. Both setLog overloads forward here, so changing logger
	 * behaviour affects every trace and error line this class writes.
	 */
	private VTUtilLogger logger = new VTUtilLogger();

	/**
	 * Used only by vtLicenseDownload: it is handed to the certification check, and the error path
	 * posts a message on it directly, so it must be non-null whenever a download is started.
	 */
	private Handler handler = null;
	/**
	 * Passed to VTLicenseConfig when the licensed flag is written (vtIsLicenseExist,
	 * vtResetLicense) and to the certification check in vtLicenseDownload.
	 */
	private Context context = null;
	/**
	 * Static, so every CVoiceText instance sees the same value. The most recent call to
	 * vtIsLicenseExist or vtLicenseDownload on any instance decides it.
	 */
	private static String mTtsLicensePath = null;

	/**
	 * VoiceText API Library
	 * @param	context	Android Context
	 * 			handler	Message를 java application layer에 전달하기 위해서 사용
	 */
	public CVoiceText(Context context, Handler handler)
	{
		this.handler	= handler;				//Message 전달을 위한 핸들러 초기화
		this.context	= context;				//Android Context 초기화
		// Done at construction so the license configuration is already prepared before
		// vtIsLicenseExist, vtResetLicense or vtLicenseDownload run on this instance.
		VTLicenseConfig.loadVwConfig(context);	//Verification Storage Open
	}



////////////////////// utility //////////////////

	private int modulo(int divident, int divisor){
		// 언어별 speaker ID 범위 안에서의 인덱스를 구하기 위해 사용
		// With the block checks done by the callers, the result is the speaker's offset inside its
		// 100-wide block. For example, 1305 gives 5 for ITA and 200 gives 0 for CHI. Both numbers
		// are positive at every call site, so the result is never negative.
		return divident%divisor;
	}

	/**
	 * Log를 넣기 위해 사용
	 * 
	 * @param	type	각각의 type은 IVTUtilDefine 참고
	 *			tag		log에 기록할 때 필요한 어플리케이션 이름 또는 구분자 이름
	 *			message	로그 메시지
	 */
	public void setLog(int type, String tag, String message){
		// Chosen by Java whenever exactly one String follows the tag, as in the "speakerID <= 0"
		// lines. Concatenation, if any, is done by the caller before this call.
		logger.setLog(type,tag,message);
		
	}

	/**
	 * Log를 넣기 위해 사용
	 * 
	 * @param	type	각각의 type은 IVTUtilDefine 참고
	 *			tag		log에 기록할 때 필요한 어플리케이션 이름 또는 구분자 이름
	 *			object	로그 메시지 목록 (배열 형식)
	 */
	public void setLog(int type, String tag, Object... object){
		// Java picks this overload whenever more than one message argument follows the tag.
		// Callers pass labels and numbers as separate pieces, such as "speakerID : " followed by
		// the int, and leave joining them to the logger.
		logger.setLog(type,tag, object);
	}
	
	////////////////////// vt api //////////////////

	public int vtCheckLicense(int nSpeakerIdx, byte[] license) throws VwException 
	{
		// Holds the engine's answer once a branch runs. Every dispatch branch overwrites it, so
		// -12 only reaches the caller through the explicit early returns for IDs of 0 or less and
		// 2000 or more.
		int iCheckLicense = -12;

		//SpeakerID가 기능을 수행할 수 없을 경우 -12를 return
		if(nSpeakerIdx <= 0){
			// Rejected before any engine is touched, so a zero or negative ID never reaches KOR,
			// which otherwise takes IDs 1–99 unchanged.
			setLog(2, "CVoiceText", "vtCheckLicense() : speakerID <= 0");
			return -12;
		}
		// Logged only after the ID passes the lower bound, so rejected calls leave just the line
		// above.
		setLog(2, "CVoiceText", "vtCheckLicense() : speakerID : "+nSpeakerIdx);

		//Verification을 이용해 라이센스를 검사하는 함수
		try
		{
			// The first matching upper bound picks the engine. For example, 1305 fails every test
			// up to "< 1400", is reduced by modulo(1305, 1300) to 5, and ITA.CheckLicense receives
			// index 5. Korean IDs 1–99 are passed unchanged.
			if(nSpeakerIdx < 100){			//korean
				
				iCheckLicense = KOR.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 200){	//english (KOR 엔진으로 검사)
				
				// IDs 100–199 are reduced and checked by KOR rather than ENG. For example, 105
				// becomes 5, which is the same index KOR receives for speaker ID 5.
				nSpeakerIdx = modulo(nSpeakerIdx, 100);
				iCheckLicense = KOR.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 300){	//chinese
				
				// From here on, each block subtracts its own lower bound. For example, 200 gives
				// index 0 and 299 gives 99 for CHI.
				nSpeakerIdx = modulo(nSpeakerIdx, 200);
				iCheckLicense = CHI.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 400){	//japanese
				
				nSpeakerIdx = modulo(nSpeakerIdx, 300);
				iCheckLicense = JPN.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 500){	//spanish
				
				nSpeakerIdx = modulo(nSpeakerIdx, 400);
				iCheckLicense = SPA.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 600){
				
				// The 500 block goes to BRE. For example, 512 gives index 12. The license bytes
				// are passed through untouched in every branch.
				nSpeakerIdx = modulo(nSpeakerIdx, 500);
				iCheckLicense = BRE.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 700){
				
				nSpeakerIdx = modulo(nSpeakerIdx, 600);
				iCheckLicense = CFR.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 800){	//Taiwanese
				
				nSpeakerIdx = modulo(nSpeakerIdx, 700);
				iCheckLicense = TWN.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 900){	//cantonese
				
				nSpeakerIdx = modulo(nSpeakerIdx, 800);
				iCheckLicense = YUE.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 1000){	//thai
				
				nSpeakerIdx = modulo(nSpeakerIdx, 900);
				iCheckLicense = THA.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 1100){
				
				// The 1000 block goes to BPT. For example, 1000 itself gives index 0, because
				// modulo keeps only the remainder within the block.
				nSpeakerIdx = modulo(nSpeakerIdx, 1000);
				iCheckLicense = BPT.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 1200){	//german
				
				nSpeakerIdx = modulo(nSpeakerIdx, 1100);
				iCheckLicense = GER.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 1300){
				
				nSpeakerIdx = modulo(nSpeakerIdx, 1200);
				iCheckLicense = ESP.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 1400){	//italian
				
				nSpeakerIdx = modulo(nSpeakerIdx, 1300);
				iCheckLicense = ITA.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 1500){
				
				nSpeakerIdx = modulo(nSpeakerIdx, 1400);
				iCheckLicense = FRE.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 1600){	//portugal
				
				nSpeakerIdx = modulo(nSpeakerIdx, 1500);
				iCheckLicense = POR.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 1700){	//swedish
				
				nSpeakerIdx = modulo(nSpeakerIdx, 1600);
				iCheckLicense = SWE.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 1800){	//dutch
				
				nSpeakerIdx = modulo(nSpeakerIdx, 1700);
				iCheckLicense = DUT.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 1900){	//russian
				
				nSpeakerIdx = modulo(nSpeakerIdx, 1800);
				iCheckLicense = RUS.CheckLicense(license, nSpeakerIdx);

			} else if(nSpeakerIdx < 2000){
				
				// The last engine block covers 1900–1999. For example, 1999 gives AUE index 99.
				nSpeakerIdx = modulo(nSpeakerIdx, 1900);
				iCheckLicense = AUE.CheckLicense(license, nSpeakerIdx);

			} else {						//speaker가 정의되지 않은 ID를 사용 했을 경우
				// IDs of 2000 or more land here and get the same -12 as IDs of 0 or less, so a
				// caller cannot tell the two rejections apart by the return value.
				setLog(2, "CVoiceText", "vtCheckLicense() : speakerID not available : ", nSpeakerIdx);
				return -12;
			}
		}
		catch(Exception e)
		{
			// Any Exception raised inside an engine call, checked or runtime, is rethrown wrapped.
			// Errors such as NoClassDefFoundError are not caught here, unlike in the two load
			// methods.
			throw new VwException(e);
		}

		// The engine's own result code is returned unchanged, so its meaning depends on the engine
		// that handled the block.
		return iCheckLicense;
	}

	public String vtGetTTSInfo(int nSpeakerIdx, int nInfoIdx) throws VwException 
	{
		String strGetTTSInfo;

		// Both inputs are logged before validation, so calls rejected below still leave a trace
		// line.
		setLog(0, "CVoiceText", "vtGetTTSInfo() : speakerID : ", nSpeakerIdx, ", request : ", nInfoIdx);

		//SpeakerID가 기능을 수행할 수 없을 경우 NULL를 return
		if(nSpeakerIdx <= 0){
			setLog(2, "CVoiceText", "vtGetTTSInfo() : speakerID <= 0");
			return null;
		} else if(nInfoIdx < 0 || nInfoIdx > 26){
			// The accepted request range is 0 to 26 inclusive. For example, 27 or -1 returns null
			// without calling an engine.
			setLog(2, "CVoiceText", "vtGetTTSInfo() : VT_INFO_ERROR_INVALID_REQUEST");
			return null;
		}

		//요청한 TTS의 Information을 return하는 함수
		//요청할 수 있는 Information IVTDefine 참고
		try
		{
			// Only the info index is sent to the engine; no offset is computed. Any two IDs in the
			// same block, such as 5 and 42, therefore return the same information. Unlike
			// vtCheckLicense, the 100–199 block goes to ENG here.
			if(nSpeakerIdx < 100)
				strGetTTSInfo = KOR.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 200)
				strGetTTSInfo = ENG.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 300)
				strGetTTSInfo = CHI.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 400)
				strGetTTSInfo = JPN.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 500)
				strGetTTSInfo = SPA.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 600)
				strGetTTSInfo = BRE.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 700)
				strGetTTSInfo = CFR.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 800)
				strGetTTSInfo = TWN.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 900)
				strGetTTSInfo = YUE.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 1000)
				strGetTTSInfo = THA.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 1100)
				strGetTTSInfo = BPT.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 1200)
				strGetTTSInfo = GER.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 1300)
				strGetTTSInfo = ESP.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 1400)
				strGetTTSInfo = ITA.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 1500)
				strGetTTSInfo = FRE.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 1600)
				strGetTTSInfo = POR.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 1700)
				strGetTTSInfo = SWE.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 1800)
				strGetTTSInfo = DUT.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 1900)
				strGetTTSInfo = RUS.GetTTSInfo(nInfoIdx);
			else if(nSpeakerIdx < 2000)
				strGetTTSInfo = AUE.GetTTSInfo(nInfoIdx);
			else {
				setLog(2, "CVoiceText", "vtGetTTSInfo() : speakerID not available : ", nSpeakerIdx);
				// IDs of 2000 or more yield null, the same value used for IDs of 0 or less and for
				// an out-of-range info index.
				strGetTTSInfo = null;					
			}
		}
		catch(Exception e)
		{
			// Engine failures are wrapped instead of being turned into null, so null here only
			// means the ID or the info index was rejected.
			throw new VwException(e);
		}
		
		// Returned as the engine produced it; this method adds no trimming or null check.
		return strGetTTSInfo;
	}

	/**
	 * Returns the version string of the engine class picked by the ID block. No offset is computed
	 * because GetVersion takes no argument, so every ID in a block gets the same answer.
	 */
	public String vtGetVersion(int nSpeakerIdx) throws VwException 
	{
		// Starts as null so the 2000-and-above branch and any path that assigns nothing return
		// null.
		String strGetVersion = null;

		//SpeakerID가 기능을 수행할 수 없을 경우 NULL를 return
		if(nSpeakerIdx <= 0)
		{
			// Uses the varargs overload so the rejected ID value is logged as well.
			setLog(2, "CVoiceText", "vtGetVersion() : speakerID <= 0 : speakerID : ", nSpeakerIdx);
			return null;
		}

		//사용하는 library의 version을 return하는 함수
		try
		{
			// The same block bounds as the other methods apply. For example, 1750 is first below
			// 1800 and reaches DUT.GetVersion.
			if(nSpeakerIdx < 100)
				strGetVersion = KOR.GetVersion();
			else if(nSpeakerIdx < 200)
				strGetVersion = ENG.GetVersion();
			else if(nSpeakerIdx < 300)
				strGetVersion = CHI.GetVersion();
			else if(nSpeakerIdx < 400)
				strGetVersion = JPN.GetVersion();
			else if(nSpeakerIdx < 500)
				strGetVersion = SPA.GetVersion();
			else if(nSpeakerIdx < 600)
				strGetVersion = BRE.GetVersion();
			else if(nSpeakerIdx < 700)
				strGetVersion = CFR.GetVersion();
			else if(nSpeakerIdx < 800)
				strGetVersion = TWN.GetVersion();
			else if(nSpeakerIdx < 900)
				strGetVersion = YUE.GetVersion();
			else if(nSpeakerIdx < 1000)
				strGetVersion = THA.GetVersion();
			else if(nSpeakerIdx < 1100)
				strGetVersion = BPT.GetVersion();
			else if(nSpeakerIdx < 1200)
				strGetVersion = GER.GetVersion();
			else if(nSpeakerIdx < 1300)
				strGetVersion = ESP.GetVersion();
			else if(nSpeakerIdx < 1400)
				strGetVersion = ITA.GetVersion();
			else if(nSpeakerIdx < 1500)
				strGetVersion = FRE.GetVersion();
			else if(nSpeakerIdx < 1600)
				strGetVersion = POR.GetVersion();
			else if(nSpeakerIdx < 1700)
				strGetVersion = SWE.GetVersion();
			else if(nSpeakerIdx < 1800)
				strGetVersion = DUT.GetVersion();
			else if(nSpeakerIdx < 1900)
				strGetVersion = RUS.GetVersion();
			else if(nSpeakerIdx < 2000)
				strGetVersion = AUE.GetVersion();
			else {
				setLog(2, "CVoiceText", "vtGetVersion() : speakerID not available : ", nSpeakerIdx);
				// Null for IDs of 2000 or more, matching the result for IDs of 0 or less.
				strGetVersion = null;					
			}
		}
		catch(Exception e)
		{
			// A failing engine call surfaces as VwException rather than as a null version.
			throw new VwException(e);
		}

		// Null only when the ID was rejected; otherwise this is the engine's string.
		return strGetVersion;
	}

	/**
	 * Checks for the verification file under the given directory, records the outcome in
	 * VTLicenseConfig, and returns the flag VTLicenseConfig reports afterwards.
	 */
	public boolean vtIsLicenseExist(String license_path)
	{
		// Overwritten by the value read back from VTLicenseConfig, so the false default is never
		// returned on its own.
		boolean bFileExist = false;
		
		// Stored in the static field before the check, so it also replaces any path an earlier
		// vtLicenseDownload call set on any instance.
		mTtsLicensePath = license_path;
		setLog(0, "CVoiceText", "License check mTtsLicensePath :" + mTtsLicensePath);
		// The file name is appended with no separator, so the path must end with one. For example,
		// "/data/tts/" gives "/data/tts/verification.txt". A null path gives the string
		// "nullverification.txt" through Java string concatenation.
		File f = new File(mTtsLicensePath+"verification.txt");
		// isFile is false both for a missing entry and for a directory of that name, and both
		// cases take the reset branch.
		if(f.isFile()) {
			setLog(0, "CVoiceText", "#####License file success");
			// A present file marks the configuration as licensed. Only the existence of the file
			// is checked here, not its contents.
			VTLicenseConfig.setLicensed(context, true);
		} else {
			setLog(2, "CVoiceText", "#####License file Open Error!! ");
			// A missing file clears the licensed flag through vtResetLicense, which writes false
			// with the same context.
			vtResetLicense();
		}
		
		setLog(0, "CVoiceText", "vtIsLicenseExist()");
		
		//VTMC가 main에서 현재 번들상태의 license를 요청했을 시 return 해주는 함수
		bFileExist = VTLicenseConfig.getLicensed();
		
		// The value comes from VTLicenseConfig after the write above, not from the file test
		// directly.
		return bFileExist;
	}

	/**
	 * Loads the voice database from db_path into the engine picked by the ID block, passing the
	 * offset and the raw license bytes pc. It returns the engine's code, -7 for IDs of 0 or less,
	 * and 11 for IDs of 2000 or more.
	 */
	public int vtLOADTTS(String db_path, int nSpeakerIdx, byte[] pc) throws VwException 
	{
		// Stays 11 only when no branch assigns it, which happens for IDs of 2000 or more, since
		// that branch logs without returning.
		int retVal = 11;
		// The path and the ID are logged before validation, so rejected loads are still traceable.
		setLog(0, "CVoiceText", "vtLOADTTS() : DB Path : ", db_path, ", speakerID : ", nSpeakerIdx);

		//SpeakerID가 기능을 수행할 수 없을 경우 -7를 return
		if(nSpeakerIdx <= 0){
			setLog(2, "CVoiceText", "vtLOADTTS() : speakerID <= 0");
			// The ID of 0 or less is rejected before any engine class is touched, so no engine
			// class is loaded for such a call.
			return -7;
		}

		//사용할 TTS의 사전을 엔진에 load 하는 함수
		//사전에 대한 정보는 IVTDefine 참고
		try
		{
			// Korean IDs 1–99 go to KOR unchanged. The other blocks pass their offset, so the same
			// offset must later reach UNLOADTTS, which vtUNLOADTTS computes the same way.
			if(nSpeakerIdx < 100){	//korean TTS Database Load
				retVal = KOR.LOADTTS(db_path, pc, nSpeakerIdx);

 			} else if(nSpeakerIdx < 200){	//english TTS Database Load
				// For example, 100 gives ENG index 0 and 199 gives 99. Here the 100–199 block goes
				// to ENG, unlike in vtCheckLicense.
				nSpeakerIdx = modulo(nSpeakerIdx, 100);
				retVal = ENG.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 300){	//chinese TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 200);
				retVal = CHI.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 400){	//japanese TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 300);
				retVal = JPN.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 500){	//spanish TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 400);
				retVal = SPA.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 600){	//TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 500);
				retVal = BRE.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 700){	//TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 600);
				retVal = CFR.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 800){	//Taiwan TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 700);
				retVal = TWN.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 900){	//cantonese TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 800);
				retVal = YUE.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1000){	//thai TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 900);
				retVal = THA.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1100){	//TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1000);
				// The 1000 block goes to BPT. For example, 1042 gives index 42, and db_path and pc
				// are passed unchanged in every branch.
				retVal = BPT.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1200){	//german TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1100);
				retVal = GER.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1300){	//TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1200);
				retVal = ESP.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1400){	//italian TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1300);
				retVal = ITA.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1500){	//TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1400);
				retVal = FRE.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1600){	//portugal TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1500);
				retVal = POR.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1700){	//swedish TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1600);
				retVal = SWE.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1800){	//dutch TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1700);
				retVal = DUT.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1900){	//russian TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1800);
				retVal = RUS.LOADTTS(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 2000){	//TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1900);
				retVal = AUE.LOADTTS(db_path, pc, nSpeakerIdx);

			} else {						//speaker가 정의되지 않은 ID를 사용 했을 경우
				// There is no return here, so execution continues past the try and the initial 11
				// is returned.
				setLog(2, "CVoiceText", "LOADTTS() : speakerID not available : ", nSpeakerIdx);
			}
		}
		catch(Exception e)
		{
			// Engine exceptions of any kind are wrapped so callers handle one checked type.
			throw new VwException(e);
		} catch(NoClassDefFoundError ncdfe) {
			// NoClassDefFoundError is an Error, not an Exception, so the catch above cannot see
			// it. This branch wraps a failure to load an engine class for the picked block into
			// VwException too.
			throw new VwException(ncdfe);
		}

		// Either the engine's code, or 11 when the ID was 2000 or more.
		return retVal;
	}




	/**
	 * Like vtLOADTTS, but takes the license as a String and first converts it to bytes through
	 * CheckLicenseCertification.getCertLicense. It then calls each engine's LOADTTSEXT with those
	 * bytes.
	 */
	public int vtLOADTTSEXT(String db_path, int nSpeakerIdx, String license) throws VwException 
	{
		// The same 11 is also returned when the ID is 2000 or more, because that branch below
		// assigns nothing.
		int retVal = 11; //License file load를 실패할 경우 11을 return
		setLog(0, "CVoiceText", "vtLOADTTSEXT() : DB Path : ", db_path, ", speakerID : ", nSpeakerIdx);

		//SpeakerID가 기능을 수행할 수 없을 경우 -7를 return
		if(nSpeakerIdx <= 0){
			setLog(2, "CVoiceText", "vtLOADTTSEXT() : speakerID <= 0");
			// Checked before the license is converted, so a bad ID never triggers certificate
			// work.
			return -7;
		}

		//CheckLicenseCertification.java를 이용해 license 정보를 변수에 저장
		byte[] pc = null;
		try 
		{
			// A certificate failure ends the call below with 11 and no engine is called. A null
			// result is not rejected and flows on to the engine.
			pc = CheckLicenseCertification.getCertLicense(license);
		} 
		catch (VwCertificateException e) 
		{
			setLog(2, "CVoiceText", "vtLOADTTSEXT() : CheckLicenseCertification.getCertLicense()");
			// The exception's errorCode and errorMessage fields are logged separately so both
			// remain in the trace.
			setLog(2, "CVoiceText", "vtLOADTTSEXT() : Error Code : ", e.errorCode, ", Error Message : ", e.errorMessage);
			// Returns the initial 11, so callers see the same code for a certificate failure and
			// for an ID of 2000 or more.
			return retVal;
		}

		// Only logged; a null pc is still handed to the engine's LOADTTSEXT below.
		if(pc == null){
			setLog(2, "CVoiceText", "vtLOADTTSEXT() : license == null");
		} else {
			// The length is logged at the same type as the failure lines, so it shows up next to
			// them.
			setLog(2, "CVoiceText", "vtLOADTTSEXT() : Llicense length : " + pc.length);
		}

		//사용할 TTS의 사전을 엔진에 load 하는 함수
		//사전에 대한 정보는 IVTDefine 참고
		try
		{
			// The dispatch mirrors vtLOADTTS: KOR receives IDs 1–99 unchanged and every other
			// block receives its offset.
			if(nSpeakerIdx < 100){	//korean TTS Database Load
				retVal = KOR.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 200){	//english TTS Database Load
				// For example, 150 gives ENG index 50.
				nSpeakerIdx = modulo(nSpeakerIdx, 100);
				retVal = ENG.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 300){	//chinese TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 200);
				retVal = CHI.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 400){	//japanese TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 300);
				retVal = JPN.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 500){	//spanish TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 400);
				retVal = SPA.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 600){	//TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 500);
				retVal = BRE.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 700){	//TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 600);
				retVal = CFR.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 800){	//Taiwan TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 700);
				retVal = TWN.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 900){	//cantonese TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 800);
				retVal = YUE.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1000){	//thai TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 900);
				retVal = THA.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1100){	//TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1000);
				// The 1000 block goes to BPT.LOADTTSEXT with the converted bytes. For example,
				// 1001 gives index 1.
				retVal = BPT.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1200){	//german TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1100);
				retVal = GER.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1300){	//TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1200);
				retVal = ESP.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1400){	//italian TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1300);
				retVal = ITA.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1500){	//TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1400);
				retVal = FRE.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1600){	//portugal TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1500);
				retVal = POR.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1700){	//swedish TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1600);
				retVal = SWE.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1800){	//dutch TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1700);
				retVal = DUT.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 1900){	//russian TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1800);
				retVal = RUS.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else if(nSpeakerIdx < 2000){	//TTS Database Load
				nSpeakerIdx = modulo(nSpeakerIdx, 1900);
				retVal = AUE.LOADTTSEXT(db_path, pc, nSpeakerIdx);

			} else {						//speaker가 정의되지 않은 ID를 사용 했을 경우
				// No return here, so 11 flows out for IDs of 2000 or more.
				setLog(2, "CVoiceText", "LOADTTSEXT() : speakerID not available : ", nSpeakerIdx);
			}
		}
		catch(Exception e)
		{
			// Engine exceptions are wrapped into VwException for the caller.
			throw new VwException(e);
		} catch(NoClassDefFoundError ncdfe) {
			// NoClassDefFoundError is caught as a separate clause because it is an Error outside
			// the Exception catch. A missing engine class therefore still surfaces as VwException.
			throw new VwException(ncdfe);
		}

		// The engine's code or 11, as set above.
		return retVal;
	}

	/**
	 * Loads a user dictionary file into the engine picked by the ID block. Only the dictionary
	 * index and file name reach the engine, so the dictionary is tied to the engine and not to a
	 * single speaker offset.
	 */
	public int vtLOADUserDict(int nSpeakerIdx, int nDictIdx, String strWordDict) throws VwException 
	{

		// The dictionary index, ID and file name are logged before validation.
		setLog(0, "CVoiceText", "vtLOADUserDict() : dictidx : ", nDictIdx, ", speakerID : ", nSpeakerIdx, ", filename : ", strWordDict);

		// -4 is returned for both rejected ID ranges. Every engine branch overwrites it.
		int retVal = -4;
		//SpeakerID가 기능을 수행할 수 없을 경우 -4를 return
		if(nSpeakerIdx <= 0){
			setLog(2, "CVoiceText", "vtLOADUserDict() : speakerID <= 0");
			return -4;
		}

		//사용자 사전을 엔진에 load 하는 함수
		try
		{
			if(nSpeakerIdx < 100){	//korean
				// No speaker offset is computed: IDs 3 and 77 both load into KOR with the same
				// arguments.
				retVal = KOR.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 200){	//english
				// As in every branch below, any ID in 100–199 reaches the same ENG call.
				retVal = ENG.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 300){	//chinese
				retVal = CHI.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 400){	//japanese
				retVal = JPN.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 500){	//spanish
				retVal = SPA.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 600){
				retVal = BRE.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 700){
				retVal = CFR.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 800){	//Taiwan
				retVal = TWN.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 900){	//cantonese
				retVal = YUE.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 1000){	//thai
				retVal = THA.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 1100){
				retVal = BPT.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 1200){	//german
				retVal = GER.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 1300){
				retVal = ESP.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 1400){	//italian
				retVal = ITA.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 1500){
				retVal = FRE.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 1600){	//portugal
				retVal = POR.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 1700){	//swedish
				retVal = SWE.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 1800){	//dutch
				retVal = DUT.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 1900){	//russian
				retVal = RUS.LOADUserDict(nDictIdx, strWordDict);

			} else if(nSpeakerIdx < 2000){
				retVal = AUE.LOADUserDict(nDictIdx, strWordDict);

			} else {						//speaker가 정의되지 않은 ID를 사용 했을 경우
				setLog(2, "CVoiceText", "LOADUserDict() : speakerID not available : ", nSpeakerIdx);
				// Same -4 as for IDs of 0 or less.
				return -4;
			}
		}
		catch(Exception e)
		{
			// Engine exceptions are rethrown wrapped; NoClassDefFoundError is not caught here.
			throw new VwException(e);
		}

		// The engine's result code, returned unchanged.
		return retVal;
	}

	/**
	 * Stores the license path and starts the certification check with the server URL, context and
	 * handler. A VwCertificateException thrown while starting is turned into a handler message
	 * instead of being thrown.
	 */
	public void vtLicenseDownload(String strServerUrl, String license_path)
	{
		setLog(0, "CVoiceText", "vtLicenseDownload() : license_path : ", license_path);
		
		// Overwrites the static path shared with vtIsLicenseExist and with every other instance.
		mTtsLicensePath = license_path;

		//라이센스 서버에 접근해 라이센스를 가져오는 함수
		try
		{
			// The handler and context given to the constructor are passed on, so the constructor
			// arguments decide where the check can report.
			CheckLicenseCertification.startCertificationCheck(handler, context, strServerUrl, mTtsLicensePath);
		}
		catch (VwCertificateException e)
		{
			// The code and the message are logged as two separate lines.
			setLog(2, "CVoiceText", "vtLicenseDownload() Error : ", e.errorCode);
			setLog(2, "CVoiceText", "vtLicenseDownload() Error : ", e.errorMessage);
			// obtainMessage(101, obj) builds a Message with what set to 101 and obj set to the
			// error message string. sendMessage is called directly on the field, so a null handler
			// would throw NullPointerException here.
			handler.sendMessage(handler.obtainMessage(101, e.errorMessage));
		}
	}

	/**
	 * Writes false to the licensed flag through VTLicenseConfig. vtIsLicenseExist calls it when
	 * the verification file is missing.
	 */
	public void vtResetLicense() 
	{
		setLog(0, "CVoiceText", "vtResetLicense()");
		
		//VTMC main에서 메소드를 호출 했을 경우 현재 license main 변수를 false로 바꿔줌
		VTLicenseConfig.setLicensed(context, false);
	}

	/**
	 * Sets the comma pause for one voice. Note the engine argument order: pause first, then the
	 * index, the reverse of this method's parameters.
	 */
	public void vtSetCommaPause(int nSpeakerIdx, int nCommaPause) throws VwException 
	{
		// The ID and the pause are logged before validation. The pause value is passed to the
		// engine without any range check here.
		setLog(0, "CVoiceText", "vtSetCommaPause() : speakerID : ", nSpeakerIdx, ", pause : ", nCommaPause);

		//SpeakerID가 기능을 수행할 수 없을 경우 return;
		if(nSpeakerIdx <= 0){
			// Nothing is returned, so callers get no signal that an ID of 0 or less was ignored
			// apart from this log line.
			setLog(2, "CVoiceText", "vtSetCommaPause() : speakerID <= 0");
			return;
		}

		//콤마에서 쉬는 길이를 정의하는 함수
		try
		{
			// KOR receives IDs 1–99 unchanged, and every other block passes its offset as the last
			// argument.
			if(nSpeakerIdx < 100){	//korean
				KOR.SetCommaPause(nCommaPause, nSpeakerIdx);
			} else if(nSpeakerIdx < 200){	//english
				nSpeakerIdx = modulo(nSpeakerIdx, 100);
				// For example, 101 gives ENG index 1.
				ENG.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 300){	//chinese
				nSpeakerIdx = modulo(nSpeakerIdx, 200);
				CHI.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 400){	//japanese
				nSpeakerIdx = modulo(nSpeakerIdx, 300);
				JPN.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 500){	//spanish
				nSpeakerIdx = modulo(nSpeakerIdx, 400);
				SPA.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 600){
				nSpeakerIdx = modulo(nSpeakerIdx, 500);
				BRE.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 700){
				nSpeakerIdx = modulo(nSpeakerIdx, 600);
				CFR.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 800){	//Taiwan
				nSpeakerIdx = modulo(nSpeakerIdx, 700);
				TWN.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 900){	//cantonese
				nSpeakerIdx = modulo(nSpeakerIdx, 800);
				YUE.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1000){	//thai
				nSpeakerIdx = modulo(nSpeakerIdx, 900);
				THA.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1100){
				nSpeakerIdx = modulo(nSpeakerIdx, 1000);
				// The 1000 block goes to BPT. For example, 1010 gives index 10.
				BPT.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1200){	//german
				nSpeakerIdx = modulo(nSpeakerIdx, 1100);
				GER.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1300){
				nSpeakerIdx = modulo(nSpeakerIdx, 1200);
				ESP.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1400){	//italian
				nSpeakerIdx = modulo(nSpeakerIdx, 1300);
				ITA.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1500){
				nSpeakerIdx = modulo(nSpeakerIdx, 1400);
				FRE.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1600){	//portugal
				nSpeakerIdx = modulo(nSpeakerIdx, 1500);
				POR.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1700){	//swedish
				nSpeakerIdx = modulo(nSpeakerIdx, 1600);
				SWE.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1800){	//dutch
				nSpeakerIdx = modulo(nSpeakerIdx, 1700);
				DUT.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1900){	//russian
				nSpeakerIdx = modulo(nSpeakerIdx, 1800);
				RUS.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 2000){
				nSpeakerIdx = modulo(nSpeakerIdx, 1900);
				AUE.SetCommaPause(nCommaPause, nSpeakerIdx);

			} else {						//speaker가 정의되지 않은 ID를 사용 했을 경우
				setLog(2, "CVoiceText", "vtSetCommaPause() : speakerID not available : ", nSpeakerIdx);
				// IDs of 2000 or more are ignored after logging; no exception is raised.
				return;
			}
		}
		catch(Exception e)
		{
			// Engine exceptions reach the caller as VwException.
			throw new VwException(e);
		}	
		
		return;
	}

	/**
	 * Passes nByte to the engine picked by the ID block. No speaker offset is sent, so every ID in
	 * a block changes the same engine-wide value.
	 */
	public void vtSetParenthesisCharNumber(int nSpeakerIdx, int nByte) throws VwException 
	{
		// nByte and the ID are logged before validation. nByte itself is not range-checked here.
		setLog(0, "CVoiceText", "vtSetParenthesisCharNumber() : nByte : ", nByte, ", speakerID : ", nSpeakerIdx);

		//SpeakerID가 기능을 수행할 수 없을 경우 return;
		if(nSpeakerIdx <= 0){
			setLog(2, "CVoiceText", "vtSetParenthesisCharNumber() : speakerID <= 0");
			// An ID of 0 or less is ignored silently apart from the log line.
			return;
		}

		//괄호 관련 문자 수(nByte)를 엔진에 설정하는 함수
		try
		{
			// For example, IDs 1 and 99 both reach KOR.SetParenthesisCharNumber with the same
			// nByte.
			if(nSpeakerIdx < 100){	//korean
				KOR.SetParenthesisCharNumber(nByte);
			} else if(nSpeakerIdx < 200){	//english
				ENG.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 300){	//chinese
				CHI.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 400){	//japanese
				JPN.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 500){	//spanish
				SPA.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 600){
				BRE.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 700){
				CFR.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 800){	//Taiwan
				TWN.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 900){	//cantonese
				YUE.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 1000){	//thai
				THA.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 1100){
				BPT.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 1200){	//german
				GER.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 1300){
				ESP.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 1400){	//italian
				ITA.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 1500){
				FRE.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 1600){	//portugal
				POR.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 1700){	//swedish
				SWE.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 1800){	//dutch
				DUT.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 1900){	//russian
				RUS.SetParenthesisCharNumber(nByte);

			} else if(nSpeakerIdx < 2000){
				AUE.SetParenthesisCharNumber(nByte);

			} else {						//speaker가 정의되지 않은 ID를 사용 했을 경우
				setLog(2, "CVoiceText", "vtSetParenthesisCharNumber() : speakerID not available : ", nSpeakerIdx);
				// IDs of 2000 or more are logged and ignored.
				return;
			}
		}
		catch(Exception e){
			// Engine exceptions are wrapped for the caller.
			throw new VwException(e);
		}

		return;
	}

	/**
	 * Sends pitch, speed, volume and pause together to the engine picked by the ID block, followed
	 * by the offset of the speaker within the block. None of the four values is range-checked
	 * here.
	 */
	public void vtSetPitchSpeedVolumePause(int nSpeakerIdx, int nPitch, int nSpeed, int nVolume, int nPause) throws VwException 
	{
		// All four values are logged before validation, so ignored calls still show what was
		// requested.
		setLog(0, "CVoiceText", "vtSetPitchSpeedVolumePause() : speakerID : ", nSpeakerIdx, ", pitch : ", nPitch,
				", speed : ",  nSpeed, ", volume : ", nVolume, ", pause : ", nPause);

		//SpeakerID가 기능을 수행할 수 없을 경우 return;
		if(nSpeakerIdx <= 0){
			setLog(2, "CVoiceText", "vtSetPitchSpeedVolumePause() : speakerID <= 0");
			// IDs of 0 or less end the call silently after logging.
			return;
		}

		//Pitch, Speed, Volume, Pause를 정의해주는 함수
		try
		{
			// KOR gets the ID unchanged; every later block passes modulo of its lower bound as the
			// last argument.
			if(nSpeakerIdx < 100){	//korean
				KOR.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);
			} else if(nSpeakerIdx < 200){	//english
				nSpeakerIdx = modulo(nSpeakerIdx, 100);
				ENG.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 300){	//chinese
				nSpeakerIdx = modulo(nSpeakerIdx, 200);
				CHI.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 400){	//japanese
				nSpeakerIdx = modulo(nSpeakerIdx, 300);
				JPN.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 500){	//spanish
				nSpeakerIdx = modulo(nSpeakerIdx, 400);
				SPA.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 600){
				nSpeakerIdx = modulo(nSpeakerIdx, 500);
				BRE.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 700){
				nSpeakerIdx = modulo(nSpeakerIdx, 600);
				CFR.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 800){	//Taiwan
				nSpeakerIdx = modulo(nSpeakerIdx, 700);
				TWN.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 900){	//cantonese
				nSpeakerIdx = modulo(nSpeakerIdx, 800);
				YUE.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1000){	//thai
				nSpeakerIdx = modulo(nSpeakerIdx, 900);
				THA.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1100){
				nSpeakerIdx = modulo(nSpeakerIdx, 1000);
				BPT.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1200){	//german
				nSpeakerIdx = modulo(nSpeakerIdx, 1100);
				GER.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1300){
				nSpeakerIdx = modulo(nSpeakerIdx, 1200);
				ESP.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1400){	//italian
				nSpeakerIdx = modulo(nSpeakerIdx, 1300);
				ITA.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1500){
				nSpeakerIdx = modulo(nSpeakerIdx, 1400);
				FRE.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1600){	//portugal
				nSpeakerIdx = modulo(nSpeakerIdx, 1500);
				POR.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1700){	//swedish
				nSpeakerIdx = modulo(nSpeakerIdx, 1600);
				SWE.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1800){	//dutch
				nSpeakerIdx = modulo(nSpeakerIdx, 1700);
				DUT.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 1900){	//russian
				nSpeakerIdx = modulo(nSpeakerIdx, 1800);
				RUS.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else if(nSpeakerIdx < 2000){
				nSpeakerIdx = modulo(nSpeakerIdx, 1900);
				// For example, 1950 gives AUE index 50.
				AUE.SetPitchSpeedVolumePause(nPitch, nSpeed, nVolume, nPause, nSpeakerIdx);

			} else {						//speaker가 정의되지 않은 ID를 사용 했을 경우
				setLog(2, "CVoiceText", "vtSetPitchSpeedVolumePause() : speakerID not available : ", nSpeakerIdx);
				// IDs of 2000 or more are logged and ignored without an exception.
				return;
			}
		}
		catch(Exception e)
		{
			// Engine exceptions surface as VwException.
			throw new VwException(e);
		}

		return;
	}

	/**
	 * Synthesizes strText into an audio buffer through the engine picked by the ID block. It then
	 * queries vtTextToBufferRTN with the unreduced ID only to log the engine's result code, and
	 * returns just the buffer.
	 */
	public byte[] vtTextToBuffer(int nSpeakerIdx, int nFormat, String strText, int isFlag, int pitch, int speed, int volume, int pause, int nDicIdx) throws VwException 
	{
		// The null check on strText only protects this log line; strText itself is passed to the
		// engine as given, null included.
		setLog(0, "CVoiceText", "vtTextToBuffer() : Audio Format : ", nFormat, ", speakerID : ", nSpeakerIdx,
		", pitch : ", pitch, ", speed : ", speed, ", volume : ", volume, ", pause : ", pause, ", dictidx : ", nDicIdx, 
		", text size : ", (strText == null) ? 0 : strText.length());

		// Stays null for IDs of 2000 or more, because that branch assigns nothing.
		byte[] buffer = null;

		//SpeakerID가 기능을 수행할 수 없을 경우 Null를 return
		if(nSpeakerIdx <= 0){
			setLog(2, "CVoiceText", "vtTextToBuffer() : speakerID <= 0");
			// Null is returned here without any result-code query.
			return null;
		}

		// 결과 코드 조회에는 변환 전의 speaker ID를 사용
		int nOrgSpeakerIdx = nSpeakerIdx;

		//합성하려는 정보를 byte[]로 return하는 함수
		try
		{

			// Each branch passes the same arguments in the same order, with the fixed -1 just
			// before the speaker index. Only the engine class and the index differ between
			// branches.
			if(nSpeakerIdx < 100){		//korean

				buffer = KOR.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);
			} else if(nSpeakerIdx < 200){	//english
				// For example, 120 gives ENG index 20.
				nSpeakerIdx = modulo(nSpeakerIdx, 100);
				buffer = ENG.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 300){	//chinese
				nSpeakerIdx = modulo(nSpeakerIdx, 200);
				buffer = CHI.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 400){	//japanese
				nSpeakerIdx = modulo(nSpeakerIdx, 300);
				buffer = JPN.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 500){	//spanish
				nSpeakerIdx = modulo(nSpeakerIdx, 400);
				buffer = SPA.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 600){
				nSpeakerIdx = modulo(nSpeakerIdx, 500);
				buffer = BRE.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 700){
				nSpeakerIdx = modulo(nSpeakerIdx, 600);
				buffer = CFR.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 800){	//Taiwan
				nSpeakerIdx = modulo(nSpeakerIdx, 700);
				buffer = TWN.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 900){	//cantonese
				nSpeakerIdx = modulo(nSpeakerIdx, 800);
				buffer = YUE.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 1000){	//thai
				nSpeakerIdx = modulo(nSpeakerIdx, 900);
				buffer = THA.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 1100){
				nSpeakerIdx = modulo(nSpeakerIdx, 1000);
				// The 1000 block goes to BPT. For example, 1005 gives index 5.
				buffer = BPT.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 1200){	//german
				nSpeakerIdx = modulo(nSpeakerIdx, 1100);
				buffer = GER.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 1300){
				nSpeakerIdx = modulo(nSpeakerIdx, 1200);
				buffer = ESP.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 1400){	//italian
				nSpeakerIdx = modulo(nSpeakerIdx, 1300);
				buffer = ITA.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 1500){
				nSpeakerIdx = modulo(nSpeakerIdx, 1400);
				buffer = FRE.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 1600){	//portugal
				nSpeakerIdx = modulo(nSpeakerIdx, 1500);
				buffer = POR.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 1700){	//swedish
				nSpeakerIdx = modulo(nSpeakerIdx, 1600);
				buffer = SWE.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 1800){	//dutch
				nSpeakerIdx = modulo(nSpeakerIdx, 1700);
				buffer = DUT.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 1900){	//russian
				nSpeakerIdx = modulo(nSpeakerIdx, 1800);
				buffer = RUS.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else if(nSpeakerIdx < 2000){
				nSpeakerIdx = modulo(nSpeakerIdx, 1900);
				buffer = AUE.TextToBufferEXT(nFormat, strText, isFlag, pitch, speed, volume, pause, nDicIdx, -1,  nSpeakerIdx);

			} else {						//speaker가 정의되지 않은 ID를 사용 했을 경우
				// No engine is called and buffer stays null. The code below still runs and logs,
				// and vtTextToBufferRTN returns -1 for such IDs.
				setLog(2, "CVoiceText", "vtTextToBuffer() : speakerID not available : ", nSpeakerIdx);
			}

			//합성 결과값을 PCM 값을 로그에 남기기 위한 부분
			if(buffer == null){
				// A null buffer is not an error here; it is logged and returned, so callers must
				// check for null.
				setLog(0, "CVoiceText", "vtTextToBuffer() : Frame Flag : ", isFlag, " : TTS PCM is Null");
			} else {
				// The buffer length is logged together with isFlag.
				setLog(0, "CVoiceText", "vtTextToBuffer() : Frame Flag : ", isFlag," : TTS PCM Size : ", buffer.length);
			}

			//합성 결과값을 int 값으로 log에 남기는 부분
			int returnvalue = vtTextToBufferRTN(nOrgSpeakerIdx);
			// The code is only logged and then dropped. A caller that needs it must call
			// vtTextToBufferRTN again with the same unreduced ID. Passing the reduced nSpeakerIdx
			// would misroute it: 1305 reduced to 5 would query KOR instead of ITA.
			setLog(0, "CVoiceText", "vtTextToBuffer() : Return Value : ", returnvalue);
		}
		catch(Exception e)
		{
			// Failures from either the synthesis call or the result-code query end up wrapped in
			// VwException here.
			throw new VwException(e);
		}

		// Either the engine's buffer or null.
		return buffer;
	}

	/**
	 * Asks the engine picked by the ID block for its last synthesis result code. It must receive
	 * the full, unreduced ID, because it matches the blocks itself and passes no index to the
	 * engine.
	 */
	public int vtTextToBufferRTN(int nSpeakerIdx) throws VwException 
	{
		// Overwritten by every engine branch. -9 only comes back for IDs of 0 or less.
		int iRT = -9;
		//SpeakerID가 기능을 수행할 수 없을 경우 -9를 return
		if(nSpeakerIdx <= 0){
			setLog(2, "CVoiceText", "vtTextToBufferRTN() : speakerID <= 0 : speakerID : ", nSpeakerIdx);
			// The early return mirrors the initial value, so -9 always means the ID was 0 or less.
			return -9;
		}

		try
		{

			// For example, 42 reaches KOR and 1342 reaches ITA. The engine call has no argument,
			// so the result is per engine, not per speaker.
			if(nSpeakerIdx < 100){	//korean
				iRT = KOR.TextToBufferRTN();
			} else if(nSpeakerIdx < 200){	//english
				iRT = ENG.TextToBufferRTN();

			} else if(nSpeakerIdx < 300){	//chinese
				iRT = CHI.TextToBufferRTN();

			} else if(nSpeakerIdx < 400){	//japanese
				iRT = JPN.TextToBufferRTN();

			} else if(nSpeakerIdx < 500){	//spanish
				iRT = SPA.TextToBufferRTN();

			} else if(nSpeakerIdx < 600){
				iRT = BRE.TextToBufferRTN();

			} else if(nSpeakerIdx < 700){
				iRT = CFR.TextToBufferRTN();

			} else if(nSpeakerIdx < 800){	//Taiwan
				iRT = TWN.TextToBufferRTN();

			} else if(nSpeakerIdx < 900){	//cantonese
				iRT = YUE.TextToBufferRTN();

			} else if(nSpeakerIdx < 1000){	//thai
				iRT = THA.TextToBufferRTN();

			} else if(nSpeakerIdx < 1100){
				iRT = BPT.TextToBufferRTN();

			} else if(nSpeakerIdx < 1200){	//german
				iRT = GER.TextToBufferRTN();

			} else if(nSpeakerIdx < 1300){
				iRT = ESP.TextToBufferRTN();

			} else if(nSpeakerIdx < 1400){	//italian
				iRT = ITA.TextToBufferRTN();

			} else if(nSpeakerIdx < 1500){
				iRT = FRE.TextToBufferRTN();

			} else if(nSpeakerIdx < 1600){	//portugal
				iRT = POR.TextToBufferRTN();

			} else if(nSpeakerIdx < 1700){	//swedish
				iRT = SWE.TextToBufferRTN();

			} else if(nSpeakerIdx < 1800){	//dutch
				iRT = DUT.TextToBufferRTN();

			} else if(nSpeakerIdx < 1900){	//russian
				iRT = RUS.TextToBufferRTN();

			} else if(nSpeakerIdx < 2000){
				iRT = AUE.TextToBufferRTN();

			} else {						//speaker가 정의되지 않은 ID를 사용 했을 경우
				setLog(2, "CVoiceText", "vtTextToBufferRTN() : speakerID not available : ", nSpeakerIdx);
				// IDs of 2000 or more return -1, not -9, so the two rejections can be told apart
				// here.
				return -1;
			}
		}
		catch(Exception e)
		{
			// Engine exceptions are wrapped into VwException.
			throw new VwException(e);
		}

		// The engine's code, returned unchanged.
		return iRT;
	}

	/**
	 * Synthesizes strText straight into the file strFile through the engine picked by the ID
	 * block. Returns the engine's code, or -7 for IDs of 0 or less and for IDs of 2000 or more.
	 */
	public int vtTextToFile(int nSpeakerIdx, int nFormat, String strText, String strFile, int pitch, int speed, int volume, int pause, int nDicIdx) throws VwException 
	{
		// strText's length is logged with a null guard; strText and strFile are passed to the
		// engine as given.
		setLog(0, "CVoiceText",
				"vtTextToFile() : Audio Format : ", nFormat,
				", speakerID : ", nSpeakerIdx,
				", fileName : ", strFile,
				", pitch : ", pitch,
				", speed : ", speed,
				", volume : ", volume,
				", pause : ", pause,
				", dictidx : ", nDicIdx,
				", text size : ", (strText == null) ? 0 : strText.length()
		);

		// Every branch that reaches an engine overwrites this, so -7 only comes from the two
		// rejections.
		int retVal = -7;
		//SpeakerID가 기능을 수행할 수 없을 경우 -7을 return
		if(nSpeakerIdx <= 0){
			setLog(2, "CVoiceText", "vtTextToFile() : speakerID <= 0");
			// Rejected before any file is touched.
			return -7;
		}

		//합성 결과를 파일로 저장하는 함수
		try
		{
			// The argument order matches vtTextToBuffer, with strFile in place of isFlag. KOR
			// receives IDs 1–99 unchanged.
			if(nSpeakerIdx < 100){	//korean
				retVal = KOR.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 200){	//english
				nSpeakerIdx = modulo(nSpeakerIdx, 100);
				retVal = ENG.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 300){	//chinese
				nSpeakerIdx = modulo(nSpeakerIdx, 200);
				retVal = CHI.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 400){	//japanese
				nSpeakerIdx = modulo(nSpeakerIdx, 300);
				retVal = JPN.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 500){	//spanish
				nSpeakerIdx = modulo(nSpeakerIdx, 400);
				retVal = SPA.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 600){
				nSpeakerIdx = modulo(nSpeakerIdx, 500);
				retVal = BRE.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 700){
				nSpeakerIdx = modulo(nSpeakerIdx, 600);
				retVal = CFR.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 800){	//Taiwan
				nSpeakerIdx = modulo(nSpeakerIdx, 700);
				retVal = TWN.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 900){	//cantonese
				nSpeakerIdx = modulo(nSpeakerIdx, 800);
				retVal = YUE.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 1000){	//thai
				nSpeakerIdx = modulo(nSpeakerIdx, 900);
				retVal = THA.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 1100){
				nSpeakerIdx = modulo(nSpeakerIdx, 1000);
				// For example, 1099 gives BPT index 99.
				retVal = BPT.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 1200){	//german
				nSpeakerIdx = modulo(nSpeakerIdx, 1100);
				retVal = GER.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 1300){
				nSpeakerIdx = modulo(nSpeakerIdx, 1200);
				retVal = ESP.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 1400){	//italian
				nSpeakerIdx = modulo(nSpeakerIdx, 1300);
				retVal = ITA.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 1500){
				nSpeakerIdx = modulo(nSpeakerIdx, 1400);
				retVal = FRE.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 1600){	//portugal
				nSpeakerIdx = modulo(nSpeakerIdx, 1500);
				retVal = POR.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 1700){	//swedish
				nSpeakerIdx = modulo(nSpeakerIdx, 1600);
				retVal = SWE.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 1800){	//dutch
				nSpeakerIdx = modulo(nSpeakerIdx, 1700);
				retVal = DUT.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 1900){	//russian
				nSpeakerIdx = modulo(nSpeakerIdx, 1800);
				retVal = RUS.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else if(nSpeakerIdx < 2000){
				nSpeakerIdx = modulo(nSpeakerIdx, 1900);
				retVal = AUE.TextToFileEXT(nFormat, strText, strFile, pitch, speed, volume, pause, nDicIdx, -1, nSpeakerIdx);

			} else {						//speaker가 정의되지 않은 ID를 사용 했을 경우
				setLog(2, "CVoiceText", "vtTextToFile() : speakerID not available : ", nSpeakerIdx);
				// Same -7 as the lower-bound rejection.
				return -7;
			}
		}
		catch(Exception e){
			// Engine exceptions during synthesis or writing are wrapped into VwException.
			throw new VwException(e);
		}

		// The engine's result code, returned unchanged.
		return retVal;
	}

	/**
	 * Unloads the voice database that vtLOADTTS or vtLOADTTSEXT loaded for the same ID. The offset
	 * is computed the same way, so passing the same speaker ID reaches the same engine and index.
	 */
	public void vtUNLOADTTS(int nSpeakerIdx) throws VwException 
	{
		// The ID is logged before validation.
		setLog(0, "CVoiceText", "vtUNLOADTTS() : speakerID : ", nSpeakerIdx);

		//SpeakerID가 기능을 수행할 수 없을 경우 return
		if(nSpeakerIdx <= 0){
			setLog(2, "CVoiceText", "vtUNLOADTTS() : UNLOADTTS Fail : speakerID <= 0");
			// An ID of 0 or less is ignored with only this log line.
			return;
		}

		//사용하는 사전과 엔진을 unload하는 함수
		try
		{
			// KOR gets IDs 1–99 unchanged, as in the load methods; later blocks pass their offset.
			if(nSpeakerIdx < 100){	//korean
				KOR.UNLOADTTS(nSpeakerIdx);
			} else if(nSpeakerIdx < 200){	//english
				nSpeakerIdx = modulo(nSpeakerIdx, 100);
				ENG.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 300){	//chinese
				nSpeakerIdx = modulo(nSpeakerIdx, 200);
				CHI.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 400){	//japanese
				nSpeakerIdx = modulo(nSpeakerIdx, 300);
				JPN.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 500){	//spanish
				nSpeakerIdx = modulo(nSpeakerIdx, 400);
				SPA.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 600){
				nSpeakerIdx = modulo(nSpeakerIdx, 500);
				BRE.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 700){
				nSpeakerIdx = modulo(nSpeakerIdx, 600);
				CFR.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 800){	//Taiwan
				nSpeakerIdx = modulo(nSpeakerIdx, 700);
				TWN.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 900){	//cantonese
				nSpeakerIdx = modulo(nSpeakerIdx, 800);
				YUE.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 1000){	//thai
				nSpeakerIdx = modulo(nSpeakerIdx, 900);
				THA.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 1100){
				nSpeakerIdx = modulo(nSpeakerIdx, 1000);
				// For example, 1020 gives BPT index 20, matching what the load methods sent for
				// the same ID.
				BPT.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 1200){	//german
				nSpeakerIdx = modulo(nSpeakerIdx, 1100);
				GER.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 1300){
				nSpeakerIdx = modulo(nSpeakerIdx, 1200);
				ESP.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 1400){	//italian
				nSpeakerIdx = modulo(nSpeakerIdx, 1300);
				ITA.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 1500){
				nSpeakerIdx = modulo(nSpeakerIdx, 1400);
				FRE.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 1600){	//portugal
				nSpeakerIdx = modulo(nSpeakerIdx, 1500);
				POR.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 1700){	//swedish
				nSpeakerIdx = modulo(nSpeakerIdx, 1600);
				SWE.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 1800){	//dutch
				nSpeakerIdx = modulo(nSpeakerIdx, 1700);
				DUT.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 1900){	//russian
				nSpeakerIdx = modulo(nSpeakerIdx, 1800);
				RUS.UNLOADTTS(nSpeakerIdx);

			} else if(nSpeakerIdx < 2000){
				nSpeakerIdx = modulo(nSpeakerIdx, 1900);
				AUE.UNLOADTTS(nSpeakerIdx);

			} else {						//speaker가 정의되지 않은 ID를 사용 했을 경우
				setLog(2, "CVoiceText", "UNLOADTTS() : speakerID not available : ", nSpeakerIdx);
				// IDs of 2000 or more are logged and ignored.
				return;
			}
		}
		catch(Exception e)
		{
			// Engine exceptions surface as VwException.
			throw new VwException(e);
		}

		return;
	}

	/**
	 * Unloads the user dictionary in slot nDictIdx from the engine picked by the ID block. As in
	 * vtLOADUserDict, no speaker offset is sent.
	 */
	public int vtUNLOADUserDict(int nSpeakerIdx, int nDictIdx) throws VwException 
	{
		// The dictionary index and the ID are logged before validation.
		setLog(0, "CVoiceText", "vtUNLOADUserDict() : dictidx : ", nDictIdx, ", speakerID : ", nSpeakerIdx);

		// Every engine branch overwrites it, so -3 only comes from the two rejections.
		int retVal = -3;
		//SpeakerID가 기능을 수행할 수 없을 경우 -3을 return
		if(nSpeakerIdx <= 0){
			setLog(2, "CVoiceText", "vtUNLOADUserDict() : speakerID <= 0");
			// Rejected with -3 before any engine is called.
			return -3;
		}

		//load한 사용자 사전을 unload 하는 함수
		try
		{
			if(nSpeakerIdx < 100){	//korean
				// Any ID from 1 to 99 reaches the same KOR call, so one unload removes the slot
				// for the whole engine.
				retVal = KOR.UNLOADUserDict(nDictIdx);
			} else if(nSpeakerIdx < 200){	//english
				retVal = ENG.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 300){	//chinese
				retVal = CHI.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 400){	//japanese
				retVal = JPN.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 500){	//spanish
				retVal = SPA.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 600){
				retVal = BRE.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 700){
				retVal = CFR.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 800){	//Taiwan
				retVal = TWN.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 900){	//cantonese
				retVal = YUE.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 1000){	//thai
				retVal = THA.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 1100){
				retVal = BPT.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 1200){	//german
				retVal = GER.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 1300){
				retVal = ESP.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 1400){	//italian
				retVal = ITA.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 1500){
				retVal = FRE.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 1600){	//portugal
				retVal = POR.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 1700){	//swedish
				retVal = SWE.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 1800){	//dutch
				retVal = DUT.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 1900){	//russian
				retVal = RUS.UNLOADUserDict(nDictIdx);

			} else if(nSpeakerIdx < 2000){
				retVal = AUE.UNLOADUserDict(nDictIdx);

			} else {						//speaker가 정의되지 않은 ID를 사용 했을 경우
				setLog(2, "CVoiceText", "UNLOADUserDict() : speakerID not available : ", nSpeakerIdx);
				// Same -3 as the lower-bound rejection.
				return -3;
			}
		}
		catch(Exception e){
			// Engine exceptions are wrapped into VwException.
			throw new VwException(e);
		}

		// The engine's code, returned unchanged.
		return retVal;
	}
}
