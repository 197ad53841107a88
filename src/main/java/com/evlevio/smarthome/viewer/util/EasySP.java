/*
 * Each init call opens a SharedPreferences file in private mode on the application context and
 * wraps it. Getters pass straight through with a default. Each put opens its own editor, applies
 * at once and returns this for chaining. Because every write is a separate apply, a chain of puts
 * commits as separate edits rather than as one transaction.
 */
package com.evlevio.smarthome.viewer.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small SharedPreferences wrapper of the SDK; init picks the file ("sdk_sp" unless named).
 */
public final class EasySP {
    private static final String DEFAULT_NAME = "sdk_sp";
    private final SharedPreferences sp;

    private EasySP(Context context, String name) {
        // The application context is used, so the wrapper holds no reference to an activity.
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static EasySP init(Context context) {
        return new EasySP(context, DEFAULT_NAME);
    }

    public static EasySP init(Context context, String name) {
        return new EasySP(context, name);
    }

    public String getString(String key) {
        // With no default given, a missing key reads as an empty string.
        return sp.getString(key, "");
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public EasySP putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value.
        sp.edit().putString(key, value).apply();
        return this;
    }

    public EasySP putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
        return this;
    }

    public EasySP putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
        return this;
    }

    /** Stores a list as JSON; null removes the key. */
    public EasySP putListData(String key, java.util.List<?> list) {
        if (list == null) {
            sp.edit().remove(key).apply();
        } else {
            // Gson writes the elements from their runtime fields. Reading the list back needs a
            // Type such as a TypeToken, because the element type is not stored in the JSON.
            sp.edit().putString(key, new com.google.gson.Gson().toJson(list)).apply();
        }
        return this;
    }

    public EasySP remove(String key) {
        sp.edit().remove(key).apply();
        return this;
    }
}
