/*
 * Stand-in for the TTS engines' native libraries (libvt_<lang>_p16.so), which cannot be had.
 * The Maven build compiles this file once per engine class, e.g. gcc -DVT_CLASS=KOR gives
 * target/native/libvt_kor_p16.so with the natives of kr.co.evvitia.engine.KOR that CVoiceText
 * calls.
 *
 * It holds no voice DB and accepts no licence: CheckLicense never returns success, every DB load
 * is refused, and every call that needs a loaded DB answers as an engine with none loaded. The
 * result codes are read from the engine class's own VT_* fields; the reason for each refusal is
 * left in its highlightMessage. Arguments are read by position, as CVoiceText passes them.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#ifndef VT_CLASS
#error "compile with -DVT_CLASS=<engine class name>, e.g. -DVT_CLASS=KOR"
#endif

#define STR_(x) #x
#define STR(x) STR_(x)
#define JNAME_(cls, m) Java_kr_co_evvitia_engine_##cls##_##m
#define JNAME(cls, m) JNAME_(cls, m)
#define NATIVE(type, m) JNIEXPORT type JNICALL JNAME(VT_CLASS, m)

static const char *ENGINE = STR(VT_CLASS);

/* value of the engine class's static int field, e.g. VT_LOADTTS_ERROR_UNKNOWN */
static jint code(JNIEnv *env, jclass cls, const char *name)
{
	jfieldID id = (*env)->GetStaticFieldID(env, cls, name, "I");
	return id ? (*env)->GetStaticIntField(env, cls, id) : 0;
}

/* sets the engine class's highlightMessage to "<ENGINE>.<message>" */
static void say(JNIEnv *env, jclass cls, const char *fmt, ...)
{
	char msg[512];
	int n = snprintf(msg, sizeof msg, "%s.", ENGINE);
	va_list ap;
	va_start(ap, fmt);
	vsnprintf(msg + n, sizeof msg - n, fmt, ap);
	va_end(ap);

	jfieldID id = (*env)->GetStaticFieldID(env, cls, "highlightMessage", "Ljava/lang/String;");
	jstring text = id ? (*env)->NewStringUTF(env, msg) : NULL;
	if (text)
		(*env)->SetStaticObjectField(env, cls, id, text);
}

/* no licence is valid here: none given, or content this stand-in cannot accept */
static jint check_license(JNIEnv *env, jclass cls, jbyteArray lic, const char **reason)
{
	if (lic == NULL || (*env)->GetArrayLength(env, lic) == 0) {
		*reason = "VT_CHECKLICENSE_ERROR_NOTEXIST";
		return code(env, cls, "VT_CHECKLICENSE_ERROR_NOTEXIST");
	}
	*reason = "VT_CHECKLICENSE_ERROR_INVALIDFORMAT";
	return code(env, cls, "VT_CHECKLICENSE_ERROR_INVALIDFORMAT");
}

static jint load(JNIEnv *env, jclass cls, const char *method, jstring db, jbyteArray lic, jint speaker)
{
	const char *reason;
	jint refused = check_license(env, cls, lic, &reason);
	const char *path = db ? (*env)->GetStringUTFChars(env, db, NULL) : NULL;
	say(env, cls, "%s: speaker %d: licence refused (%s %d), DB %s not loaded",
	    method, (int)speaker, reason, (int)refused, path ? path : "(null)");
	if (path)
		(*env)->ReleaseStringUTFChars(env, db, path);
	return code(env, cls, "VT_LOADTTS_ERROR_UNKNOWN");
}

NATIVE(jstring, GetVersion)(JNIEnv *env, jclass cls)
{
	say(env, cls, "GetVersion: no engine library, stand-in only");
	return NULL;
}

NATIVE(jint, LOADTTS)(JNIEnv *env, jclass cls, jstring db, jbyteArray lic, jint speaker)
{
	return load(env, cls, "LOADTTS", db, lic, speaker);
}

NATIVE(jint, LOADTTSEXT)(JNIEnv *env, jclass cls, jstring db, jbyteArray lic, jint speaker)
{
	return load(env, cls, "LOADTTSEXT", db, lic, speaker);
}

NATIVE(jint, LOADUserDict)(JNIEnv *env, jclass cls, jint index, jstring path)
{
	say(env, cls, "LOADUserDict: index %d: no TTS DB loaded", (int)index);
	return code(env, cls, "VT_LOAD_USERDICT_ERROR_LOAD_FAIL");
}

NATIVE(void, UNLOADTTS)(JNIEnv *env, jclass cls, jint speaker)
{
	say(env, cls, "UNLOADTTS: speaker %d: no TTS DB loaded", (int)speaker);
}

NATIVE(jint, UNLOADUserDict)(JNIEnv *env, jclass cls, jint index)
{
	say(env, cls, "UNLOADUserDict: index %d: no user dictionary loaded", (int)index);
	return code(env, cls, "VT_UNLOAD_USERDICT_ERROR_NULL_INDEX");
}

NATIVE(void, SetPitchSpeedVolumePause)(JNIEnv *env, jclass cls, jint pitch, jint speed, jint volume, jint pause, jint speaker)
{
	say(env, cls, "SetPitchSpeedVolumePause: speaker %d: no TTS DB loaded", (int)speaker);
}

NATIVE(jbyteArray, TextToBuffer)(JNIEnv *env, jclass cls, jint a1, jstring text, jint a3, jint a4, jint a5,
				 jint a6, jint a7, jint a8, jint a9, jint speaker)
{
	say(env, cls, "TextToBuffer: speaker %d: no TTS DB loaded (VT_BUFFER_API_ERROR_DB_NOT_LOADED %d)",
	    (int)speaker, (int)code(env, cls, "VT_BUFFER_API_ERROR_DB_NOT_LOADED"));
	return NULL;
}

/* status of the last TextToBuffer: with no DB ever loaded, always "not loaded" */
NATIVE(jint, TextToBufferRTN)(JNIEnv *env, jclass cls)
{
	return code(env, cls, "VT_BUFFER_API_ERROR_DB_NOT_LOADED");
}

NATIVE(jint, TextToFile)(JNIEnv *env, jclass cls, jint a1, jstring text, jstring file, jint a4, jint a5,
			 jint a6, jint a7, jint a8, jint a9, jint speaker)
{
	say(env, cls, "TextToFile: speaker %d: no TTS DB loaded, no file written", (int)speaker);
	return code(env, cls, "VT_FILE_API_ERROR_DB_NOT_LOADED");
}

NATIVE(jstring, GetTTSInfo)(JNIEnv *env, jclass cls, jint request)
{
	say(env, cls, "GetTTSInfo: request %d: no TTS DB loaded (VT_INFO_ERROR_NULL_VALUE %d)",
	    (int)request, (int)code(env, cls, "VT_INFO_ERROR_NULL_VALUE"));
	return NULL;
}

NATIVE(jint, CheckLicense)(JNIEnv *env, jclass cls, jbyteArray lic, jint speaker)
{
	const char *reason;
	jint refused = check_license(env, cls, lic, &reason);
	say(env, cls, "CheckLicense: speaker %d: licence refused (%s %d)", (int)speaker, reason, (int)refused);
	return refused;
}

NATIVE(void, SetCommaPause)(JNIEnv *env, jclass cls, jint pause, jint speaker)
{
	say(env, cls, "SetCommaPause: speaker %d: no TTS DB loaded", (int)speaker);
}

NATIVE(void, SetParenthesisCharNumber)(JNIEnv *env, jclass cls, jint number)
{
	say(env, cls, "SetParenthesisCharNumber: no TTS DB loaded");
}
