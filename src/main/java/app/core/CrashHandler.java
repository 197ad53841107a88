/*
 * Installs itself as the process-wide uncaught-exception handler, writes a crash report, then
 * kills the process. register must run first so that the context and the previous handler are set.
 * On a crash, handleException runs init again. init gathers package version fields and, only after
 * privacy consent, selected Build fields into the shared crashInfo map. saveCrashLog then writes
 * that map plus the stack traces into a timestamped file under the app root's log directory.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.evlevio.smarthome.viewer.util.EasySP;
import com.hm.base.ActivityStackManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Names of the Build fields that collectDeviceInfo copies into the report; all other Build
     * fields are skipped.
     */
    public static final Set KNOWN_DEVICE_KEYS = new HashSet(Arrays.asList(
            "MODEL",
            "MANUFACTURER",
            "BRAND",
            "DEVICE",
            "PRODUCT",
            "HARDWARE",
            "BOARD",
            "DISPLAY"));
    public Thread.UncaughtExceptionHandler defaultHandler;
    public static CrashHandler INSTANCE = new CrashHandler();
    public Context context;
    /**
     * Key/value pairs written at the top of each crash log. Entries persist between calls, and a
     * later put with the same key overwrites the earlier one.
     */
    public Map crashInfo = new HashMap();
    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context mContext) {
        try {
            // Runs before the package lookup, so the flag is written even when that lookup throws.
            EasySP.init(mContext).putString("upload_log", "app_collect_error");
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info != null) {
                String versionName = info.versionName == null ? "null" : info.versionName;
                String versionCode = info.versionCode + "";
                crashInfo.put("versionName", versionName);
                crashInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "an error occured when collect package info", e);
        }

        // Device fields are collected only once the agree_privacy flag in the file_common
        // preferences is true.
        if (!hasAgreedPrivacy(mContext)) {
            return;
        }
        collectDeviceInfo();
    }

    public final void collectDeviceInfo() {
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            if (KNOWN_DEVICE_KEYS.contains(field.getName())) {
                try {
                    // Each matching static field is read by reflection; a field that fails is
                    // logged and skipped without stopping the loop.
                    field.setAccessible(true);
                    Object val = field.get(null);
                    if (val != null) {
                        crashInfo.put(field.getName(), val.toString());
                    }
                } catch (Exception e) {
                    Log.e("CrashHandler", "an error occured when collect crash info", e);
                }
            }
        }

        crashInfo.put("SDK_INT", String.valueOf(Build.VERSION.SDK_INT));
        String releaseVersion = Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "";
        crashInfo.put("RELEASE", releaseVersion);
    }

    public final boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // Starts a separate thread that prepares and runs its own message loop, independent of the
        // crashing thread.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }
        }.start();
        init(context);
        saveCrashLog(ex);
        return true;
    }

    public final boolean hasAgreedPrivacy(Context ctx) {
        boolean hasAgreed = EasySP.init(ctx, "file_common").getBoolean("agree_privacy", false);
        return hasAgreed;
    }

    public void register(Context ctx) {
        this.context = ctx;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public final String saveCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        Set<Map.Entry> set = crashInfo.entrySet();
        for (Map.Entry entry : set) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        ex.printStackTrace(printWriter);
        // printStackTrace already prints the cause chain, so each cause appears again here as a
        // full trace of its own.
        for (Throwable cause = ex.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);
        }

        printWriter.close();
        sb.append(result.toString());
        try {

            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // The name joins the formatted local time and the epoch milliseconds, so two crashes
            // in the same second still get different file names.
            String fileName = "crash-" + time + "-" + timestamp + ".log";
            // The file is written only when external storage is mounted. Otherwise the name is
            // still returned, although nothing was saved.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = AppDirs.INSTANCE.getRootDir(context) + "/log/";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                FileOutputStream fos = new FileOutputStream(path + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
            return fileName;
        } catch (Exception e) {
            Log.e("CrashHandler", "an error occured while writing file...", e);
        }
        return null;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A timeout on the finalizer watchdog thread is ignored completely: nothing is logged, the
        // previous handler is not called, and the process is not killed.
        if (thread.getName().equals("FinalizerWatchdogDaemon") && (ex instanceof TimeoutException)) {
            return;
        }
        boolean handle = handleException(ex);
        // handleException returns false only for a null throwable, so the previous handler is used
        // only then. Every other case sleeps three seconds, clears the activity stack and kills
        // the process.
        if (!handle && this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "error : ", e);
            }
            ActivityStackManager.getInstance().clearActivities();
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }
}
