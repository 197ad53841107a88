package com.evlevio.smarthome.viewer.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON (de)serialization of the SDK's beans with Gson.
 */
public final class JsonSerializer {
    private static final Gson GSON = new Gson();

    private JsonSerializer() {
    }

    public static String serialize(Object src) {
        return GSON.toJson(src);
    }

    /** null when json is empty or does not parse into clazz. */
    public static <T> T deSerialize(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /** The same for a generic type (e.g. a list of beans from a TypeToken). */
    public static <T> T deSerialize(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
