package core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A zip file for a folder path: the archive is written next to it as "<path>.zip". Folders can
 * be added under an entry prefix (close() writes them), or zip() packs the folder itself.
 * java.util.zip writes no password protection, so the password set by encrypt() is only kept.
 */
public final class ZipArchive {
    private final File base;
    private final List<String[]> folders = new ArrayList<>();
    private String password;

    private ZipArchive(String path) {
        base = new File(path);
    }

    public static ZipArchive create(String path) {
        return new ZipArchive(path);
    }

    public File getFile() {
        String p = base.getPath();
        return new File((p.endsWith("/") ? p.substring(0, p.length() - 1) : p) + ".zip");
    }

    public void encrypt(String password) {
        this.password = password;
    }

    public void decrypt(String password) {
        this.password = null;
    }

    public void addFolder(String prefix, String folder) {
        folders.add(new String[]{prefix, folder});
    }

    /** Writes the added folders into the archive. */
    public void close() throws IOException {
        write(folders);
    }

    /** Packs the archive's own folder. */
    public void zip() throws IOException {
        List<String[]> self = new ArrayList<>();
        self.add(new String[]{"", base.getPath()});
        write(self);
    }

    private void write(List<String[]> sources) throws IOException {
        File out = getFile();
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out))) {
            for (String[] s : sources) add(zos, new File(s[1]), s[0]);
        }
    }

    private static void add(ZipOutputStream zos, File file, String name) throws IOException {
        if (!file.exists()) return;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) return;
            for (File c : children) add(zos, c, name.isEmpty() ? c.getName() : name + "/" + c.getName());
            return;
        }
        zos.putNextEntry(new ZipEntry(name.isEmpty() ? file.getName() : name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) zos.write(buf, 0, n);
        }
        zos.closeEntry();
    }
}
