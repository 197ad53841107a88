// Stand-in for the Facebook SDK's InstrumentData: one crash or ANR report, kept as a JSON file
// in the app's "instrument" folder until it is sent (clear() deletes it).
package com.facebook.internal.instrument;

import android.util.Log;

import com.facebook.FacebookSdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class InstrumentData {

    public enum Type { Unknown, Analysis, AnrReport, CrashReport, CrashShield, ThreadCheck }

    private final Type type;
    private final String message;
    private final String stack;
    private final long timestamp;
    private File file;

    private InstrumentData(Type type, String message, String stack, long timestamp, File file) {
        this.type = type;
        this.message = message;
        this.stack = stack;
        this.timestamp = timestamp;
        this.file = file;
    }

    /** The folder of saved reports. */
    public static File directory() {
        File dir = new File(FacebookSdk.getApplicationContext().getCacheDir(), "instrument");
        dir.mkdirs();
        return dir;
    }

    /** Deletes the saved report. */
    public void clear() {
        if (file != null) {
            file.delete();
        }
    }

    /** Newer reports first. */
    public int compareTo(InstrumentData other) {
        return Long.compare(other.timestamp, timestamp);
    }

    /** Whether the report holds something to send. */
    public boolean isValid() {
        return type != Type.Unknown && stack != null && timestamp > 0;
    }

    /** Saves the report as a file. */
    public void save() {
        if (!isValid()) {
            return;
        }
        file = new File(directory(), type.name() + "_" + timestamp + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w("InstrumentData", "cannot save report", e);
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type.name());
            json.put("reason", message);
            json.put("callstack", stack);
            json.put("timestamp", timestamp);
        } catch (JSONException ignored) {
            // Values are plain strings and numbers.
        }
        return json.toString();
    }

    /** Builds reports. */
    public static final class Builder {

        private Builder() {
        }

        /** Reads a saved report. */
        public static InstrumentData load(File file) {
            try {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                return new InstrumentData(Type.valueOf(json.optString("type", "Unknown")), json.optString("reason"),
                        json.optString("callstack", null), json.optLong("timestamp"), file);
            } catch (IOException | JSONException | IllegalArgumentException e) {
                return new InstrumentData(Type.Unknown, null, null, 0, file);
            }
        }

        /** An ANR report. */
        public static InstrumentData build(String reason, String stack) {
            return new InstrumentData(Type.AnrReport, reason, stack, System.currentTimeMillis() / 1000, null);
        }

        /** A report of a caught throwable. */
        public static InstrumentData build(Throwable throwable, Type type) {
            StringWriter writer = new StringWriter();
            if (throwable != null) {
                throwable.printStackTrace(new PrintWriter(writer));
            }
            return new InstrumentData(type, throwable == null ? null : String.valueOf(throwable),
                    writer.toString(), System.currentTimeMillis() / 1000, null);
        }
    }
}
