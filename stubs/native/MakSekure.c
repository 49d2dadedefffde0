/*
 * Stand-in for the app's native MakSekure library, which hides the ad service's address.
 * This one holds no address: KetchAdsService() returns the Java system property
 * "maksekure.ads.url", or an empty string when it is unset.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_photo_villa_editor_racingcar_MitUtils_LoadMakSekure_KetchAdsService(JNIEnv *env, jobject self)
{
    (void) self;
    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    if (systemClass == NULL) {
        return NULL; /* exception pending */
    }
    jmethodID getProperty = (*env)->GetStaticMethodID(env, systemClass, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    if (getProperty == NULL) {
        return NULL; /* exception pending */
    }
    jstring key = (*env)->NewStringUTF(env, "maksekure.ads.url");
    if (key == NULL) {
        return NULL; /* exception pending */
    }
    jobject value = (*env)->CallStaticObjectMethod(env, systemClass, getProperty, key);
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, systemClass);
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    if (value == NULL) {
        return (*env)->NewStringUTF(env, "");
    }
    return (jstring) value;
}
