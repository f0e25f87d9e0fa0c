/* Plain stand-in for the native library jyn that com.cyvaza.auth.Security loads, which can't be
 * had: a fixed AES key, and a login code that mixes the two strings it is given byte by byte. */
#include <jni.h>
#include <string.h>

static const char KEY[16] = "stand-in jyn key";

JNIEXPORT jstring JNICALL Java_com_cyvaza_auth_Security_getAlgorithm(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "AES");
}

JNIEXPORT jbyteArray JNICALL Java_com_cyvaza_auth_Security_getKey(JNIEnv *env, jobject self) {
    jbyteArray key = (*env)->NewByteArray(env, sizeof KEY);
    (*env)->SetByteArrayRegion(env, key, 0, sizeof KEY, (const jbyte *) KEY);
    return key;
}

JNIEXPORT jbyteArray JNICALL Java_com_cyvaza_auth_Security_getNewCode(JNIEnv *env, jobject self,
        jstring src, jstring resource) {
    const char *s = (*env)->GetStringUTFChars(env, src, NULL);
    const char *r = (*env)->GetStringUTFChars(env, resource, NULL);
    jsize n = (jsize) strlen(s), m = (jsize) strlen(r);
    jbyte out[64];
    jsize len = n < 64 ? n : 64;
    for (jsize i = 0; i < len; i++) {
        out[i] = (jbyte) (s[i] ^ (m ? r[i % m] : 0));
    }
    (*env)->ReleaseStringUTFChars(env, src, s);
    (*env)->ReleaseStringUTFChars(env, resource, r);
    jbyteArray code = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, code, 0, len, out);
    return code;
}
