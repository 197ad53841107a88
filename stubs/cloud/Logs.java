// Stand-in for the cloud's log host: keeps the log archives the native client uploads for the signed-in account (per
// device, when the upload names one) and answers with the address of the kept file (served under /files/).
package cloud;

import java.util.Map;

public final class Logs {
    private Logs() {
    }

    static void register() {
        CloudServer.on("/log/upload", call -> {
            String user = call.query("userId");
            call.type("text/plain; charset=utf-8");
            if (user == null || user.isEmpty() || !user.equals(Account.userId()) || call.body.length == 0) {
                call.status(403);
                return "refused";
            }
            String device = call.query("deviceId");
            String name = (device == null || device.isEmpty() ? "" : device + "/") + call.query("name");
            of(user).put(name, call.body);
            return Downloads.offer("logs/" + user + "/" + name, call.body);
        });
    }

    /** The log archives the account uploaded: "deviceId/file name" (or the file name alone) -> content. */
    public static Map<String, byte[]> of(String userId) {
        return CloudServer.map("logs/" + userId);
    }
}
