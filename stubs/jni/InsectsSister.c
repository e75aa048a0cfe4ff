/* Stand-in for the game's native library (the cocos2d-x game itself is not rebuilt here): each JNI
 * function logs what the game received through android.util.Log, tag "InsectsSister". No printf:
 * native writes to stdout would corrupt surefire's channel with the forked JVM. */
#include <jni.h>

static void log_line(JNIEnv *env, const char *text)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "InsectsSister"),
                                (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_ValraLio_yd_InsectsWar_MainActivity_sound(JNIEnv *env, jclass cls, jboolean music)
{
    log_line(env, music ? "sound on" : "sound off");
}

JNIEXPORT void JNICALL Java_com_ValraLio_yd_InsectsWar_MainActivity_nativePaySuccess(JNIEnv *env, jclass cls, jboolean success)
{
    log_line(env, success ? "pay success" : "pay failure");
}

JNIEXPORT void JNICALL Java_com_ValraLio_yd_InsectsWar_MainActivity_exit(JNIEnv *env, jclass cls)
{
    log_line(env, "exit");
}
