// Stand-in for the cloud's file and image hosts: serves the files the stand-in cloud holds (offered by its other
// parts, e.g. the update answer's package) under /files/, over http and https.
package cloud;

import java.util.Map;

public final class Downloads {
    private Downloads() {
    }

    static void register() {
        CloudServer.on("/files/", call -> {
            byte[] file = files().get(call.path.substring("/files/".length()));
            if (file != null) call.type(call.path.endsWith(".png") ? "image/png" : "application/octet-stream");
            return file;
        });
    }

    /** Holds the file and returns its address on the http host. */
    public static String offer(String name, byte[] content) {
        files().put(name, content);
        return CloudServer.BASE + "/files/" + name;
    }

    private static Map<String, byte[]> files() {
        return CloudServer.map("files");
    }
}
