// Stand-in for the vendor's native client core (JNI): keeps the settings the SDK passes and
// answers cache and log requests through NativeInternal.
package com.evlevio.smarthome.viewer.business.impl;

import java.io.File;

public class NativeClient {
    private static final NativeClient INSTANCE = new NativeClient();
    private String cachePath = "";
    private String appId = "";
    private boolean started;

    public static NativeClient getInstance() {
        return INSTANCE;
    }

    public int init(String appId, String cachePath) {
        this.appId = appId;
        this.cachePath = cachePath == null ? "" : cachePath;
        return 0;
    }

    public int start() {
        started = true;
        cloud.CloudServer.start();
        return 0;
    }

    public int destroy() {
        started = false;
        return 0;
    }

    public int setAuthInfo(String companyId, String appId) {
        return 0;
    }

    public int setOSType(int osType) {
        return 0;
    }

    public int setAppVersion(String version) {
        return 0;
    }

    public int setSignAddress(String host) {
        return 0;
    }

    public int setCachePath(String cachePath) {
        this.cachePath = cachePath;
        return 0;
    }

    /** The cache directory the SDK gave, or the JVM's temporary directory before it gave one. */
    String cachePath() {
        return cachePath.isEmpty() ? System.getProperty("java.io.tmpdir") : cachePath;
    }

    public int setDebugMode(boolean debug) {
        return 0;
    }

    public int setNetWorkType(int type) {
        return 0;
    }

    public int setBackgroundToFront(int status) {
        return 0;
    }

    /** The native log file is not kept here: the line goes to the Android log. */
    public static int writeLogToFile(String log) {
        android.util.Log.i("ZJViewerSdk", log);
        return 0;
    }

    /** Size of the cache directory, answered by onGetDiskCacheSize. */
    public int getLocalCacheSize() {
        return NativeStandIn.request("onGetDiskCacheSize", (int) size(new File(cachePath)));
    }

    public int cleanLocalCache(String objId, int objType) {
        File[] files = new File(cachePath).listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        return NativeStandIn.request("onClearDiskCache", NativeStandIn.SUCCESS);
    }

    /** There is no log server here: the upload is answered with the local path. */
    public int upLoadLogToServer(String deviceId, String filePath) {
        return NativeStandIn.request("onUploadFile", filePath, NativeStandIn.SUCCESS);
    }

    private static long size(File f) {
        if (f.isFile()) {
            return f.length();
        }
        long total = 0;
        File[] files = f.listFiles();
        if (files != null) {
            for (File c : files) {
                total += size(c);
            }
        }
        return total;
    }

    private static void delete(File f) {
        File[] files = f.listFiles();
        if (files != null) {
            for (File c : files) {
                delete(c);
            }
        }
        f.delete();
    }
}
