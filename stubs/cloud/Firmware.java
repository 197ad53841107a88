// Stand-in for the cloud's firmware update service (carewebin/GetUpdateInfo, and the cameras' own update check through
// the native client stand-in): the latest firmware of a product (appid) is the newest version that the account's
// devices of that product run, as the native client stand-in reports them; its package is a file the stand-in holds and
// serves under /files/.
package cloud;

import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Firmware {
    private Firmware() {
    }

    static void register() {
        CloudServer.on("/carewebin/GetUpdateInfo", call -> updateInfo(call.query("appid"), call.query("lang")));
    }

    /** The latest firmware of the product: the newest version the account's devices of it run; null when none. */
    private static String latest(String appId) {
        String latest = null;
        for (String did : Account.devices()) {
            DeviceBean d = NativeDevice.getInstance().getDeviceInfo(did);
            String v = d.getDeviceVersion();
            if (appId != null && appId.equals(d.getAppId()) && v != null && !v.isEmpty()
                    && (latest == null || v.compareTo(latest) > 0)) {
                latest = v;
            }
        }
        return latest;
    }

    /** The latest firmware of the product when it is newer than the version a device runs, else null. */
    public static String newerThan(String appId, String running) {
        String latest = latest(appId);
        return latest != null && (running == null || latest.compareTo(running) > 0) ? latest : null;
    }

    private static JsonObject updateInfo(String appId, String lang) {
        String latest = latest(appId);
        JsonObject resp = new JsonObject();
        if (latest == null) {
            resp.addProperty("code", 1001);
            resp.addProperty("msg", "No firmware for " + appId);
            return resp;
        }
        JsonObject note = new JsonObject();
        note.addProperty("content", "Firmware " + latest + " for " + appId);
        note.addProperty("lang", lang);
        JsonArray notes = new JsonArray();
        notes.add(note);
        JsonObject data = new JsonObject();
        data.addProperty("version", latest);
        data.addProperty("url", Downloads.offer("firmware_" + appId + "_" + latest + ".bin", image(appId, latest)));
        data.add("updateinfo", notes);
        resp.addProperty("code", 1000);
        resp.addProperty("msg", "Success");
        resp.add("data", data);
        return resp;
    }

    /** The firmware package: a header naming product and version, then 64 KiB of filler. */
    private static byte[] image(String appId, String version) {
        byte[] head = ("FW " + appId + " " + version + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] image = new byte[head.length + 65536];
        System.arraycopy(head, 0, image, 0, head.length);
        for (int i = head.length; i < image.length; i++) image[i] = (byte) (i * 31);
        return image;
    }
}
