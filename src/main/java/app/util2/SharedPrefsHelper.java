/*
 * Wraps one SharedPreferences file chosen at construction and offers typed getters and setters,
 * Gson-encoded lists and maps, and a few app-specific keys. The many factory names all end in the
 * two getInstance forms and build a new helper each time. Helpers for the same file name share the
 * platform's single per-process preferences object, so a write through one is seen by the others.
 * Every write uses apply(), which updates memory at once and persists to disk in the background.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Key-value store over {@link SharedPreferences}. The one-argument factories use the app's
 * default file, the two-argument ones a named file (e.g. "file_common", "sp_pair_info").
 * Lists are kept as JSON arrays.
 */
public class SharedPrefsHelper {

    /**
     * Joined with a user id, e.g. share_user_name_42, so each sharing user gets a key of its own.
     */
    private static final String SHARE_USER_NAME = "share_user_name_";
    private static final String ALBUM_UPDATED = "album_updated_";
    private static final Gson GSON = new Gson();

    private final SharedPreferences prefs;

    private SharedPrefsHelper(Context context, String name) {
        // The application context is used so that a helper kept long-term does not hold on to an
        // activity.
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String defaultName(Context context) {
        // Follows the platform's naming of the default preferences file; for package app.demo the
        // file is app.demo_preferences.
        return context.getPackageName() + "_preferences";
    }

    public static SharedPrefsHelper getInstance(Context context) {
        return new SharedPrefsHelper(context, defaultName(context));
    }

    public static SharedPrefsHelper getInstance(Context context, String name) {
        return new SharedPrefsHelper(context, name);
    }

    public static SharedPrefsHelper get(Context context) {
        return getInstance(context);
    }

    public static SharedPrefsHelper getDefault(Context context) {
        return getInstance(context);
    }

    public static SharedPrefsHelper getDefaultPrefs(Context context) {
        return getInstance(context);
    }

    public static SharedPrefsHelper getDefaultHelper(Context context) {
        return getInstance(context);
    }

    public static SharedPrefsHelper getPrefs(Context context, String name) {
        return getInstance(context, name);
    }

    public static SharedPrefsHelper getNamed(Context context, String name) {
        return getInstance(context, name);
    }

    public static SharedPrefsHelper getNamedInstance(Context context, String name) {
        return getInstance(context, name);
    }

    public static SharedPrefsHelper getPrefsHelper(Context context, String name) {
        return getInstance(context, name);
    }

    public static SharedPrefsHelper getSharedPreferences(Context context, String name) {
        return getInstance(context, name);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // Returns "" rather than null for a missing key.
        return prefs.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** 0 when the key is unset. */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public boolean getBooleanOrDefault(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /** Stores a value under the preference type that matches its class; others as their string. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Double, Short and every other type land here as their string. For example, a Double
            // 2.5 is stored as the string 2.5 and must be read back with getString. A null value
            // is passed as a null string, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public <T> void putList(String key, List<T> list) {
        prefs.edit().putString(key, GSON.toJson(list)).apply();
    }

    public <T> List<T> getList(String key, Class<T> type) {
        List<T> list = new ArrayList<>();
        // Missing or empty text yields an empty, modifiable list, never null.
        String json = prefs.getString(key, null);
        if (json == null || json.isEmpty()) {
            return list;
        }
        // Each element is converted to type separately, because a List<T> type can't be rebuilt
        // from a Class at runtime. Stored text that is not a JSON array makes Gson throw here.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, type));
        }
        return list;
    }

    /** A map kept as a JSON object; an empty map when nothing is stored. */
    public <T> java.util.HashMap<String, T> getHashMap(String key, Class<T> type) {
        java.util.HashMap<String, T> map = new java.util.HashMap<>();
        String json = prefs.getString(key, null);
        if (json == null || json.isEmpty()) {
            return map;
        }
        // Keys are the JSON object's member names, and each value is converted to type on its own,
        // as in getList.
        for (java.util.Map.Entry<String, JsonElement> entry : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            map.put(entry.getKey(), GSON.fromJson(entry.getValue(), type));
        }
        return map;
    }

    public <T> void putHashMap(String key, java.util.Map<String, T> map) {
        prefs.edit().putString(key, GSON.toJson(map)).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key in this file, including keys written through other helpers that use
        // the same name.
        prefs.edit().clear().apply();
    }

    /** The name the user gave a sharing user, keyed by that user's id. */
    /** Remembers a Wi-Fi password under its SSID, so the add-device screens can prefill it. */
    public void saveWifiInfo(String ssid, String password) {
        // The SSID itself is the key, with no prefix, so it shares the key space with every other
        // entry in this file.
        putString(ssid, password);
    }

    public void saveShareUserName(String userId, String name) {
        putString(SHARE_USER_NAME + userId, name);
    }

    public String getUserAlias(String userId) {
        // Reads the key written by saveShareUserName, or "" when no name was saved.
        return prefs.getString(SHARE_USER_NAME + userId, "");
    }

    public void setAlbumUpdated(String deviceId, boolean updated) {
        putBoolean(ALBUM_UPDATED + deviceId, updated);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }
}
