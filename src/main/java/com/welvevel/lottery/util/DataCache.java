/*
 * Maps each key to a file named by the MD5 hex of the key under files/DataCache, so any key, URLs
 * included, becomes a valid file name. put encodes strings as UTF-8 and objects with Java
 * serialization, and get and getObject decode them the same way, so the getter must match how the
 * key was put. All I/O runs on the calling thread, and I/O errors are logged and end as skipped
 * writes or null reads.
 */
package com.welvevel.lottery.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The app's persistent key-value store: one file per key in the app's files folder, so what is
 * put survives a restart. Keys may be whole URLs; a file holds either text or a serialized object.
 */
public class DataCache {

    private final File dir;

    private DataCache(File dir) {
        this.dir = dir;
        // mkdirs runs on every getInstance call; if the folder already exists it simply returns
        // false.
        dir.mkdirs();
    }

    public static DataCache getInstance(Context context) {
        // A new instance is made per call; instances share nothing but the folder, so none needs
        // to be kept.
        return new DataCache(new File(context.getApplicationContext().getFilesDir(), "DataCache"));
    }

    public static DataCache get(Context context) {
        return getInstance(context);
    }

    private File file(String key) {
        // Only the hash is stored, never the key itself, so the cache cannot list its keys.
        return new File(dir, Md5Utils.md5Hex(key));
    }

    private byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        // try-with-resources closes the stream even when reading throws.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void write(String key, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, String value) {
        // A null value removes the key, so a later get returns null, exactly as for a key that was
        // never put.
        if (value == null) {
            remove(key);
        } else {
            write(key, value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The object is serialized fully in memory before the write, so a failed serialization
        // leaves the old file untouched.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        write(key, bytes.toByteArray());
    }

    public String get(String key) {
        byte[] data = read(key);
        // Calling get on a key stored as an object returns unreadable text, not null.
        return data == null ? null : new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    public String getAsString(String key) {
        return get(key);
    }

    public Object getObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Also null when the file holds text or the stored class can no longer be read back.
            return null;
        }
    }

    public Object getAsObject(String key) {
        return getObject(key);
    }

    public void remove(String key) {
        // delete returns false when no file exists and the result is ignored, so removing a
        // missing key does nothing.
        file(key).delete();
    }
}
