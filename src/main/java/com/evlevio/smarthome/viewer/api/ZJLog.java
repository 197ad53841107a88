/*
 * Sends SDK log messages to Android Logcat and to a native log file, using two static switches
 * shared by all methods. enableLog gates Logcat output, which only w and e produce. enableWriteLog
 * gates file writing in v, d, w and e. A file write also needs the SDK to report itself
 * initialised, and a missing native library is caught and reported through Logcat instead of being
 * thrown.
 */
package com.evlevio.smarthome.viewer.api;

import android.util.Log;

import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl;
import com.evlevio.smarthome.viewer.business.impl.NativeClient;

/**
 * SDK 日志打印工具类
 */
public class ZJLog {

    /**
     * Defaults to true, so warnings and errors reach Logcat until enableLog(false) is called.
     */
    private static boolean enableLog = true;
    /**
     * Defaults to false, so v, d, w and e write nothing to the file until enableWriteLog(true) is
     * called.
     */
    private static boolean enableWriteLog = false;

    public static void v(String tag, String msg) {
        try {
            if (enableWriteLog) {
                if (ZJViewerSdkImpl.isInitSdk) {
                    // Each file line has the form "tag: msg"; for example, tag "Net" and msg "up"
                    // give "Net: up".
                    NativeClient.writeLogToFile(tag + ": " + msg);
                }
            }
        } catch (java.lang.UnsatisfiedLinkError e) {
            // This fallback goes to Logcat even when enableLog is false.
            Log.e(tag, "error: " + e.toString());
        }
    }

    /**
     * Ignores enableWriteLog; only the SDK initialisation check decides whether the line is
     * written.
     */
    public static void writeLogToFile(String tag, String msg) {
        try {
            if (ZJViewerSdkImpl.isInitSdk) {
                NativeClient.writeLogToFile(tag + ": " + msg);
            }
        } catch (java.lang.UnsatisfiedLinkError e) {
            Log.e(tag, "error: " + e.toString());
        }
    }


    public static void d(String tag, String msg) {
        try {
            if (enableWriteLog) {
                if (ZJViewerSdkImpl.isInitSdk) {
                    NativeClient.writeLogToFile(tag + ": " + msg);
                }
            }
        } catch (java.lang.UnsatisfiedLinkError e) {
            Log.e(tag, "error: " + e.toString());
        }
    }

    public static void i(String tag, String msg) {
        try {
            if (enableWriteLog) {
                // info 日志不写入文件，仅读取 SDK 初始化状态
                boolean isInitSdk = ZJViewerSdkImpl.isInitSdk;
            }
        } catch (java.lang.UnsatisfiedLinkError e) {
            Log.e(tag, "error: " + e.toString());
        }
    }

    public static void w(String tag, String msg) {
        try {
            if (enableLog) {
                Log.w(tag, msg);
            }
            // Checked separately from the Logcat switch, so one message can go to both outputs, to
            // one of them, or to neither.
            if (enableWriteLog) {
                if (ZJViewerSdkImpl.isInitSdk) {
                    NativeClient.writeLogToFile(tag + ": " + msg);
                }
            }
        } catch (java.lang.UnsatisfiedLinkError e) {
            Log.e(tag, "error: " + e.toString());
        }
    }

    public static void e(String tag, String msg) {
        try {
            if (enableLog) {
                Log.e(tag, msg);
            }
            if (enableWriteLog) {
                if (ZJViewerSdkImpl.isInitSdk) {
                    NativeClient.writeLogToFile(tag + ": " + msg);
                }
            }
        } catch (java.lang.UnsatisfiedLinkError e) {
            Log.e(tag, "error: " + e.toString());
        }
    }

    /**
     * 是否允许输出日志
     *
     * @param flag 是否允许日志
     */
    public static void enableLog(boolean flag) {
        enableLog = flag;
    }

    /**
     * 是否允许输出日志文件
     *
     * @param flag 是否允许日志写入文件
     */
    public static void enableWriteLog(boolean flag) {
        enableWriteLog = flag;
    }
}
