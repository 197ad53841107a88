/*
 * Stand-in for the camera vendor's JNI libraries (libbusiness and the media libraries that
 * ZJViewerSdkImpl.loadLib and WEBUrlEntity load). app/native.sh compiles it for this machine's
 * own architecture into libbusiness.so, and an empty library under each other name, so that
 * System.loadLibrary succeeds on Arm and x86 alike. It holds NativeInternal's two native methods;
 * requests are answered by the Java stand-ins beside NativeClient in stubs/.
 */
#include <jni.h>

JNIEXPORT jint JNICALL
Java_com_evlevio_smarthome_viewer_business_impl_NativeInternal_init(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_evlevio_smarthome_viewer_business_impl_NativeInternal_destroy(JNIEnv *env, jobject self) {
    return 0;
}
