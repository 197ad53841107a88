/*
 * Passes every call to one shared Gson instance, so all methods here write and read the same JSON.
 * The several names for serialize and parse behave identically.
 */
package com.torrelia.framwork.network;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/** JSON conversion of the app's network models, with Gson. */
public class JsonSerializer {

    /**
     * Gson instances are thread-safe, so one static instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    public static String serialize(Object object) {
        return GSON.toJson(object);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String listToJson(List<?> list) {
        return GSON.toJson(list);
    }

    public static <T> T deSerialize(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T deserialize(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** For generic types (a TypeToken's type); the caller casts the result. */
    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * T is inferred from the caller's assignment and the cast is unchecked, so a wrong Type
     * surfaces as a ClassCastException at the caller.
     */
    public static <T> T fromJsonType(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
