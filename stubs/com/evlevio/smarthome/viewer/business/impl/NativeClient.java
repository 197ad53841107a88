// Stand-in for the vendor's native client core (JNI): keeps the settings the SDK passes,
// answers cache requests through NativeInternal and sends log uploads to the stand-in cloud.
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

    /** Sends the file to the cloud's log host (the stand-in cloud) for the signed-in account, answered with the
     *  address the cloud keeps it at. */
    public int upLoadLogToServer(String deviceId, String filePath) {
        int id = NativeStandIn.newRequestId();
        new Thread(() -> {
            String kept = null;
            try {
                File file = new File(filePath);
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(cloud.CloudServer.BASE
                        + "/log/upload?userId=" + encode(NativeStandIn.userId) + "&deviceId=" + encode(deviceId)
                        + "&name=" + encode(file.getName())).openConnection();
                c.setDoOutput(true);
                java.nio.file.Files.copy(file.toPath(), c.getOutputStream());
                if (c.getResponseCode() == 200) kept = new String(c.getInputStream().readAllBytes(), "UTF-8");
            } catch (java.io.IOException | RuntimeException unsent) {
                // answered as an error below
            }
            NativeStandIn.push("onUploadFile", id, kept == null ? "" : kept, kept == null ? -1 : NativeStandIn.SUCCESS);
        }, "native-log-upload").start();
        return id;
    }

    private static String encode(String s) {
        return java.net.URLEncoder.encode(s == null ? "" : s, java.nio.charset.StandardCharsets.UTF_8);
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
