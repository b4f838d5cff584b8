/*
 * Stand-in for Tencent MMKV (com.tencent:mmkv). The served library loads a native Android binary
 * that cannot load on the JVM (UnsatisfiedLinkError under Robolectric), so this class keeps only
 * the members the app calls, with MMKV's real names, and stores each mmkv id as a properties file
 * under <files dir>/mmkv. Every encode writes the file through, so values survive a restart.
 */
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

public class MMKV {
    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    public static String initialize(Context context) {
        synchronized (instances) {
            rootDir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
            return rootDir;
        }
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (instances) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            File file = new File(rootDir, mmapID);
            String path = file.getAbsolutePath();
            MMKV kv = instances.get(path);
            if (kv == null) {
                kv = new MMKV(file);
                instances.put(path, kv);
            }
            return kv;
        }
    }

    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, Integer.toString(value));
    }

    public boolean encode(String key, long value) {
        return put(key, Long.toString(value));
    }

    public boolean encode(String key, boolean value) {
        return put(key, Boolean.toString(value));
    }

    public boolean encode(String key, float value) {
        return put(key, Float.toString(value));
    }

    public boolean encode(String key, double value) {
        return put(key, Double.toString(value));
    }

    /**
     * Every value is kept here as text, whatever its type, so decodeString of a key written by
     * encode(key, 5) gives "5", and decodeInt of a key holding the string "7" gives 7. MMKV itself
     * stores typed binary values and does not convert between types this way.
     */
    public synchronized String decodeString(String key) {
        return values.getProperty(key);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        String v = decodeString(key);
        try {
            return v == null ? defaultValue : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        String v = decodeString(key);
        try {
            return v == null ? defaultValue : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = decodeString(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public float decodeFloat(String key, float defaultValue) {
        String v = decodeString(key);
        try {
            return v == null ? defaultValue : Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public double decodeDouble(String key, double defaultValue) {
        String v = decodeString(key);
        try {
            return v == null ? defaultValue : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) {
            save();
        }
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    private synchronized boolean put(String key, String value) {
        values.setProperty(key, value);
        return save();
    }

    private boolean save() {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }
}
