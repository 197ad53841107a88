// Stand-in for MMKV (com.tencent:mmkv), whose native store is not part of this build: each store
// is a properties file under the root folder, kept in memory and written back on every change.
// The crypt key is accepted but the file is not encrypted.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static String defaultRoot;
    private static final Map<String, MMKV> STORES = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
                // An unreadable store starts empty.
            }
        }
    }

    public static synchronized String initialize(Context context, String rootDir) {
        defaultRoot = rootDir;
        new File(rootDir).mkdirs();
        return rootDir;
    }

    /**
     * The mode is ignored: stores are shared per file path within this process only, without
     * MMKV's locking across processes.
     */
    public static synchronized MMKV mmkvWithID(String mmapId, int mode, String cryptKey, String rootPath) {
        String root = rootPath != null ? rootPath : defaultRoot;
        if (root == null) {
            throw new IllegalStateException("MMKV not initialized");
        }
        File file = new File(root, mmapId + ".kv");
        MMKV store = STORES.get(file.getAbsolutePath());
        if (store == null) {
            store = new MMKV(file);
            STORES.put(file.getAbsolutePath(), store);
        }
        return store;
    }

    public synchronized String decodeString(String key) {
        return values.getProperty(key);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public synchronized byte[] decodeBytes(String key) {
        String value = values.getProperty(key);
        // Bytes are stored as Base64 text in the properties file rather than as MMKV's raw bytes,
        // so a plain string stored under the same key is decoded as Base64 too.
        return value == null ? null : android.util.Base64.decode(value, android.util.Base64.NO_WRAP);
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized boolean encode(String key, byte[] value) {
        return encode(key, value == null ? null : android.util.Base64.encodeToString(value, android.util.Base64.NO_WRAP));
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        return save();
    }

    public synchronized boolean encode(String key, boolean value) {
        values.setProperty(key, String.valueOf(value));
        return save();
    }

    public synchronized void removeValueForKey(String key) {
        values.remove(key);
        save();
    }

    private boolean save() {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
