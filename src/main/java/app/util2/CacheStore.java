/*
 * Wraps one SharedPreferences file, DEFAULT_NAME unless a name is given. Each getInstance call
 * builds a new wrapper, but the platform keeps one preferences object per file name in a process,
 * so writes through one wrapper show through the others. Every write uses apply, which updates
 * memory at once and saves to disk in the background, so a write made just before the process dies
 * can be lost.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

/** Small key-value store kept in a named SharedPreferences file ("app_cache" unless a name is given). */
public class CacheStore {
    private static final String DEFAULT_NAME = "app_cache";
    private final SharedPreferences prefs;

    private CacheStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static CacheStore getInstance(Context context) {
        return getInstance(context, DEFAULT_NAME);
    }

    public static CacheStore getInstance(Context context, String name) {
        return new CacheStore(getSharedPrefs(context, name));
    }

    public static SharedPreferences getSharedPrefs(Context context, String name) {
        // MODE_PRIVATE makes the file readable by this app only.
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    /** Stores a boolean, int, long or float as itself and any other value as its text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Boolean, Integer, Long and Float keep their type. Anything else is stored as text: a
        // Double 1.5 becomes the string "1.5" and must be read back with getString.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value stores null for the key, which SharedPreferences treats as removing it.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
