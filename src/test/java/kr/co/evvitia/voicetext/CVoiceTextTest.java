package kr.co.evvitia.voicetext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kr.co.evvitia.engine.CHI;
import kr.co.evvitia.engine.ENG;
import kr.co.evvitia.engine.KOR;
import kr.co.evvitia.license.VTLicenseConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CVoiceText's jobs as an app drives them, against the stand-in engines that refuse every licence. */
@RunWith(RobolectricTestRunner.class)
public class CVoiceTextTest {

	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	private final List<Message> messages = new ArrayList<>();
	private final CVoiceText tts = new CVoiceText(RuntimeEnvironment.getApplication(),
			new Handler(Looper.getMainLooper()) {
				// Copied because the looper recycles a message once handleMessage returns.
				@Override public void handleMessage(Message msg) { messages.add(Message.obtain(msg)); }
			});

	/**
	 * vtCheckLicense picks the engine by speaker / 100. For example, speaker 207 is block 2 (CHI),
	 * speaker 7. Blocks 0 and 1 both go to KOR.
	 */
	private static final String[] ENGINE_BY_BLOCK = {"KOR", "KOR", "CHI", "JPN", "SPA", "BRE", "CFR", "TWN", "YUE", "THA",
			"BPT", "GER", "ESP", "ITA", "FRE", "POR", "SWE", "DUT", "RUS", "AUE"};

	private static Class<?> engine(String name) throws Exception {
		return Class.forName("kr.co.evvitia.engine." + name);
	}

	private File licenceDirWith(String content) throws Exception {
		File dir = tmp.newFolder();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "verification.txt"))) {
			out.write(content.getBytes());
		}
		return dir;
	}

	@Test
	public void checkLicenseRoutesEachLanguageToItsEngineWhichRefuses() throws Exception {
		for (int block = 0; block < 20; block++) {
			Class<?> expected = engine(ENGINE_BY_BLOCK[block]);
			// Cleared first, so the check below sees the message of this call and not one left by
			// an earlier test.
			expected.getField("highlightMessage").set(null, null);

			int result = tts.vtCheckLicense(block * 100 + 7, "not a licence".getBytes());

			assertEquals(expected.getField("VT_CHECKLICENSE_ERROR_INVALIDFORMAT").getInt(null), result);
			assertTrue((String) expected.getField("highlightMessage").get(null),
					((String) expected.getField("highlightMessage").get(null)).startsWith(ENGINE_BY_BLOCK[block] + ".CheckLicense: speaker 7:"));
		}
		// An empty licence gives NOTEXIST rather than INVALIDFORMAT. Speaker 3 is block 0, KOR.
		assertEquals(KOR.VT_CHECKLICENSE_ERROR_NOTEXIST, tts.vtCheckLicense(3, new byte[0]));
	}

	@Test
	public void loadTtsFailsWithoutLicenceFileAndIsRefusedWithAnInvalidOne() throws Exception {
		KOR.highlightMessage = null;
		// 11 comes back before any engine is reached when the folder holds no verification.txt.
		assertEquals(11, tts.vtLOADTTSEXT("/db", 5, tmp.newFolder().getPath()));
		assertNull("engine not reached without a licence file", KOR.highlightMessage);

		assertEquals(KOR.VT_LOADTTS_ERROR_UNKNOWN, tts.vtLOADTTSEXT("/db", 5, licenceDirWith("not a licence").getPath()));
		assertTrue(KOR.highlightMessage, KOR.highlightMessage.startsWith("KOR.LOADTTSEXT: speaker 5: licence refused"));

		// Loading routes speaker 102 to ENG as speaker 2, unlike block 1 of vtCheckLicense.
		assertEquals(ENG.VT_LOADTTS_ERROR_UNKNOWN, tts.vtLOADTTS("/db", 102, "not a licence".getBytes()));
		assertTrue(ENG.highlightMessage, ENG.highlightMessage.startsWith("ENG.LOADTTS: speaker 2: licence refused"));
	}

	@Test
	public void licenceDownloadPostsTheRefusalAndLeavesTheFlagFalse() throws Exception {
		File dir = tmp.newFolder();
		tts.vtLicenseDownload("some-key", dir.getPath());

		List<Integer> whats = new ArrayList<>();
		// The download answers from another thread. Each round runs what reached the main looper
		// and rebuilds the list, until 103 arrives or 10 s pass.
		for (long end = System.currentTimeMillis() + 10000; !whats.contains(103) && System.currentTimeMillis() < end; ) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			whats.clear();
			for (Message m : messages) whats.add(m.what);
		}
		assertEquals(List.of(102, 101, 103), whats);
		assertEquals("It has no Certificate's contents.", messages.get(1).obj);
		assertFalse(VTLicenseConfig.getLicensed());
		assertFalse(new File(dir, "verification.txt").exists());
	}

	@Test
	public void licenceFlagFollowsTheFile() throws Exception {
		File dir = licenceDirWith("not a licence");
		assertTrue(tts.vtIsLicenseExist(dir.getPath() + "/"));
		assertTrue(VTLicenseConfig.getLicensed());

		// Reset clears the flag but leaves the file, so the next check sets the flag again.
		tts.vtResetLicense();
		assertFalse(VTLicenseConfig.getLicensed());

		assertTrue(tts.vtIsLicenseExist(dir.getPath() + "/"));
		assertTrue(new File(dir, "verification.txt").delete());
		assertFalse(tts.vtIsLicenseExist(dir.getPath() + "/"));
		assertFalse(VTLicenseConfig.getLicensed());
	}

	@Test
	public void synthesisDictionaryProsodyAndInfoReturnTheEngineErrorsWithoutALoadedLicence() throws Exception {
		File wav = new File(tmp.getRoot(), "out.wav");
		assertNull(tts.vtTextToBuffer(3, 0, "hello", 0, 100, 100, 100, 0, 0));
		assertTrue(KOR.highlightMessage, KOR.highlightMessage.startsWith("KOR.TextToBuffer: speaker 3: no TTS DB loaded"));
		assertEquals(KOR.VT_BUFFER_API_ERROR_DB_NOT_LOADED, tts.vtTextToBufferRTN(3));
		assertEquals(ENG.VT_FILE_API_ERROR_DB_NOT_LOADED, tts.vtTextToFile(103, 4, "hello", wav.getPath(), 100, 100, 100, 0, 0));
		assertFalse(wav.exists());

		assertEquals(KOR.VT_LOAD_USERDICT_ERROR_LOAD_FAIL, tts.vtLOADUserDict(3, 0, "/dict.txt"));
		assertEquals(KOR.VT_UNLOAD_USERDICT_ERROR_NULL_INDEX, tts.vtUNLOADUserDict(3, 0));

		// Speaker 205 reaches CHI as speaker 5.
		tts.vtSetPitchSpeedVolumePause(205, 100, 100, 100, 0);
		assertTrue(CHI.highlightMessage, CHI.highlightMessage.startsWith("CHI.SetPitchSpeedVolumePause: speaker 5: no TTS DB loaded"));
		tts.vtSetCommaPause(206, 300);
		assertTrue(CHI.highlightMessage, CHI.highlightMessage.startsWith("CHI.SetCommaPause: speaker 6: no TTS DB loaded"));

		assertNull(tts.vtGetTTSInfo(3, 0));
		assertNull(tts.vtGetVersion(3));
	}
}
