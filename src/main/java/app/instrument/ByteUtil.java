package app.instrument;

import android.os.Process;

import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the ANR and crash reports: saved report files, stack texts and their upload. */
public final class ByteUtil {

    /** Told the result of an upload. */
    public interface UploadCallback {
        void onCompleted(GraphResponse response);
    }

    private static final String APP_PACKAGE = "com.torrelia";

    private ByteUtil() {
    }

    /** The saved ANR reports. */
    public static List<File> listAnrReportFiles() {
        List<File> result = new ArrayList<>();
        File[] files = InstrumentData.directory().listFiles((dir, name) -> name.startsWith("AnrReport_"));
        if (files != null) {
            for (File file : files) {
                result.add(file);
            }
        }
        return result;
    }

    /** The thread's stack as text, one frame a line. */
    public static String getStackTrace(Thread thread) {
        StringBuilder builder = new StringBuilder();
        for (StackTraceElement element : thread.getStackTrace()) {
            builder.append(element).append('\n');
        }
        return builder.toString();
    }

    /** Whether the stack runs through the app's own code (not only the system's). */
    public static boolean shouldReport(Thread thread) {
        for (StackTraceElement element : thread.getStackTrace()) {
            if (element.getClassName().startsWith(APP_PACKAGE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends reports to the analytics backend. This build has none (the Facebook SDK is a
     * stand-in), so the answer is an error and the reports stay saved.
     */
    public static void postReports(String name, JSONArray reports, UploadCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("success", false);
            body.put("pid", Process.myPid());
        } catch (JSONException ignored) {
            // Plain values.
        }
        callback.onCompleted(new GraphResponse("no analytics backend for " + name, body));
    }
}
