/*
 * Stand-in for FFmpegAndroid's device library libARM_ARCH.so, which is built for Android only.
 * The Maven build compiles it to target/native/libARM_ARCH.so. It answers the one call that
 * FFmpegAndroid's ArmArchHelper makes on an armeabi-v7a device (Robolectric's default): the CPU's
 * architecture, which holds "v7" for an ARMv7 CPU and ends in "-neon" when the CPU has NEON.
 * The device stood in for is a plain ARMv7 CPU without NEON.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_github_hiteshsondhi88_libffmpeg_ArmArchHelper_cpuArchFromJNI(JNIEnv *env, jobject self)
{
	(void) self;
	return (*env)->NewStringUTF(env, "armeabi-v7a");
}
