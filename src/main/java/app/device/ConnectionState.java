package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.hm.base.ActivityStackManager;
import com.hm.base.CustomLifecycleCallbacks;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * App-wide state and places: whether the app runs in front (0 not started, 1 in the background,
 * 2 in front), the notification id counters, the app's file directories, its version and a
 * per-installation device id.
 */
public final class ConnectionState {
    public static final int APP_NOT_STARTED = 0;
    public static final int APP_BACKGROUND = 1;
    public static final int APP_FOREGROUND = 2;

    /** Ids of alarm notifications; they run from 0 up to maxNotificationId and start over. */
    public static int notificationId = 0;
    public static int maxNotificationId = 50;
    /** Ids of system notice notifications; they run from 0 up to maxNotifyId and start over. */
    public static int notifyId = 0;
    public static int maxNotifyId = 50;

    private ConnectionState() {
    }

    public static int getAppState(Context context) {
        if (CustomLifecycleCallbacks.getInstance().isAtFrontDesk()) return APP_FOREGROUND;
        return ActivityStackManager.Companion.getInstance().getTopActivity() != null ? APP_BACKGROUND : APP_NOT_STARTED;
    }

    public static int getState(Context context) {
        return getAppState(context);
    }

    public static int getNetworkType(Context context) {
        return getAppState(context);
    }

    /** The app's own directory name (e.g. "Care") under its external files, created when missing. */
    public static String getDirectoryPath(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), name);
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getDirectory(Context context, String name) {
        return getDirectoryPath(context, name);
    }

    /** The directory the camera SDK keeps its configuration in. */
    public static String getAppConfig(Context context, String name) {
        return getDirectoryPath(context, name);
    }

    /** A relative path such as "Care/audio/" under the app's files, created, ending in "/". */
    public static String getPath(Context context, String relative) {
        String path = getDirectoryPath(context, relative);
        return path.endsWith("/") ? path : path + "/";
    }

    public static String getLogBasePath(Context context) {
        return getFilesPath(context);
    }

    public static String getFilesPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getDataDir(Context context) {
        return context.getApplicationInfo().dataDir;
    }

    public static String getVerName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVerName(context);
    }

    /** A random id made once per installation and kept in the app's preferences. */
    public static String getDeviceUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("file_common", Context.MODE_PRIVATE);
        String uuid = prefs.getString("device_uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("device_uuid", uuid).apply();
        }
        return uuid;
    }

    /** A file name from the current time, e.g. "20240102_030405_678". */
    public static String newFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    public static String generateName() {
        return newFileName();
    }
}
