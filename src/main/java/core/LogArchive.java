/*
 * Collects named files and folders in an insertion-ordered map, then zip() writes them all into
 * the target in that order, walking folders recursively. create fixes the target path, addFile
 * fills the map, zip writes it, and close empties the map without touching the written file.
 */
package core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A zip of log files written to "path.zip". Files and folders are listed with addFile and
 * written by zip(). The password is kept with the archive; java.util.zip cannot encrypt entries.
 */
public final class LogArchive {
    private final File target;
    /**
     * Keyed by entry name, so adding a second file with the same name replaces the first.
     */
    private final Map<String, File> entries = new LinkedHashMap<>();
    private String password = "";

    private LogArchive(File target) {
        this.target = target;
    }

    public static LogArchive create(String path) {
        // One trailing slash is dropped, so "logs/" and "logs" both give "logs.zip".
        String base = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return new LogArchive(new File(base + ".zip"));
    }

    /** Adds a file or a whole folder under the name prefix. */
    public void addFile(String prefix, String path) {
        File f = new File(path);
        // A path that does not exist is skipped; prefix "app" with "/x/a.log" gives the entry name
        // "app/a.log".
        if (f.exists()) entries.put(prefix == null || prefix.isEmpty() ? f.getName() : prefix + "/" + f.getName(), f);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public boolean zip() {
        File parent = target.getParentFile();
        // The target's folder is created first, since FileOutputStream does not create parent
        // folders.
        if (parent != null) parent.mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
            for (Map.Entry<String, File> e : entries.entrySet()) {
                add(out, e.getKey(), e.getValue());
            }
            return true;
        } catch (IOException e) {
            // Any read or write failure ends the whole zip with false.
            return false;
        }
    }

    private static void add(ZipOutputStream out, String name, File f) throws IOException {
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            // Children take the folder's entry name as their prefix, so a folder with no files
            // adds no entry.
            if (children != null) for (File c : children) add(out, name + "/" + c.getName(), c);
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(f)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
        out.closeEntry();
    }

    public File getFile() {
        return target;
    }

    public void close() {
        entries.clear();
    }
}
