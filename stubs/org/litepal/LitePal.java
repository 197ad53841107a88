// Stand-in for the LitePal ORM (org.litepal): records are kept in memory per class, and the simple
// "column op ?" conditions joined by "and" are matched against the records' fields by name.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records live only in memory while the process runs, and queries hand back the stored objects
 * themselves, so editing a found record changes the table without save(), unlike LitePal, which
 * reads fresh copies from SQLite.
 */
public final class LitePal {
    static final Map<Class<?>, List<LitePalSupport>> TABLES = new ConcurrentHashMap<>();

    private LitePal() {
    }

    /**
     * Does nothing here, though LitePal needs this call to set up its database.
     */
    public static void initialize(Context context) {
    }

    static List<LitePalSupport> table(Class<?> cls) {
        return TABLES.computeIfAbsent(cls, c -> new ArrayList<>());
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static <T> List<T> findAll(Class<T> cls) {
        return new FluentQuery().find(cls);
    }

    public static boolean isExist(Class<?> cls, String... conditions) {
        return !where(conditions).find(cls).isEmpty();
    }

    public static int deleteAll(Class<?> cls, String... conditions) {
        List<LitePalSupport> t = table(cls);
        int n = 0;
        synchronized (LitePal.class) {
            for (Iterator<LitePalSupport> it = t.iterator(); it.hasNext(); ) {
                if (matches(it.next(), conditions)) { it.remove(); n++; }
            }
        }
        return n;
    }

    public static int updateAll(Class<?> cls, ContentValues values, String... conditions) {
        int n = 0;
        for (Object o : where(conditions).find(cls)) {
            for (String key : values.keySet()) {
                Field f = field(o.getClass(), key);
                if (f != null) {
                    try {
                        f.set(o, convert(values.get(key), f.getType()));
                    } catch (Exception ignored) {
                    }
                }
            }
            n++;
        }
        return n;
    }

    static Field field(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && f.getName().equalsIgnoreCase(name.trim())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static Object convert(Object v, Class<?> type) {
        if (v == null || type.isInstance(v)) return v;
        String s = String.valueOf(v);
        if (type == int.class || type == Integer.class) return Integer.parseInt(s);
        if (type == long.class || type == Long.class) return Long.parseLong(s);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(s) || "1".equals(s);
        if (type == double.class || type == Double.class) return Double.parseDouble(s);
        if (type == float.class || type == Float.class) return Float.parseFloat(s);
        if (type == String.class) return s;
        return v;
    }

    /** conditions[0] is "a = ? and b < ?", the rest are the values in order. */
    static boolean matches(Object record, String... conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null) return true;
        String[] parts = conditions[0].split("(?i)\\s+and\\s+");
        int arg = 1;
        for (String part : parts) {
            String[] op = {"<=", ">=", "!=", "<>", "=", "<", ">"};
            String found = null;
            for (String o : op) if (part.contains(o)) { found = o; break; }
            // A part with none of these operators, such as "name like ?", is skipped without
            // taking an argument, so it filters nothing, where LitePal's SQL would apply it.
            if (found == null) continue;
            String col = part.substring(0, part.indexOf(found)).trim();
            String value = arg < conditions.length ? conditions[arg++] : null;
            Field f = field(record.getClass(), col);
            Object actual;
            try {
                actual = f == null ? null : f.get(record);
            } catch (IllegalAccessException e) {
                actual = null;
            }
            if (!compare(actual, found, value)) return false;
        }
        return true;
    }

    private static boolean compare(Object actual, String op, String value) {
        if (actual instanceof Boolean) actual = ((Boolean) actual) ? "1" : "0";
        String a = actual == null ? null : String.valueOf(actual);
        int c;
        if (a == null || value == null) {
            c = (a == null && value == null) ? 0 : (a == null ? -1 : 1);
        } else {
            try {
                c = Double.compare(Double.parseDouble(a), Double.parseDouble(value));
            } catch (NumberFormatException e) {
                c = a.compareTo(value);
            }
        }
        switch (op) {
            case "=": return c == 0;
            case "!=": case "<>": return c != 0;
            case "<": return c < 0;
            case ">": return c > 0;
            case "<=": return c <= 0;
            default: return c >= 0;
        }
    }
}
