// Stand-in for the cloud's share and ownership-transfer links: a group's owner asks for a link (shown as a QR code),
// another account that opens it joins the group (share), or takes the device into a group of its own (transfer).
// Groups are the native client stand-in's; the invited user or the moved device is set there.
package cloud;

import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.UUID;

public final class Shares {
    private static final String SHARE = "/temp/links/";
    private static final String TRANSFER = "/temp/group/";

    private Shares() {
    }

    static void register() {
        // The app's share screen asks /temp/links, the SDK's share call v1/share/qrcode, both for group bring.gid.
        CloudServer.Handler link = call -> {
            String gid = Paas.string(call.json().getAsJsonObject("bring"), "gid");
            if (group(gid) == null) return answer(1004, null);
            String code = UUID.randomUUID().toString().replace("-", "");
            CloudServer.<String>map("shareLinks").put(code, gid);
            JsonObject self = new JsonObject();
            self.addProperty("rel", "self");
            // A path on this server: the scanner sends a full link to https on its default port, which this
            // plain-HTTP server does not serve, and resolves a path against the app's web host.
            self.addProperty("href", SHARE + code);
            JsonArray bring = new JsonArray();
            bring.add(self);
            JsonObject data = new JsonObject();
            data.add("bring", bring);
            return answer(1000, data);
        };
        CloudServer.on("/temp/links", link);
        CloudServer.on("/v1/share/qrcode", link);
        CloudServer.on(SHARE, call -> {
            String gid = CloudServer.<String>map("shareLinks").get(call.path.substring(SHARE.length()));
            String uid = Paas.string(call.json(), "uid");
            if (gid == null || uid.isEmpty()) return answer(1004, null);
            NativeUser.getInstance().inviteUserToGroup(gid, uid);
            return answer(1000, null);
        });
        // The owner asks for a transfer link of device did in group gid; the taker posts its own group gid to it.
        CloudServer.on("/temp/group", call -> {
            JsonObject req = call.json();
            GroupBean g = group(Paas.string(req, "gid"));
            String did = Paas.string(req, "did");
            if (g == null || g.getDeviceList().stream().noneMatch(d -> did.equals(d.getDeviceId()))) {
                return answer("1004", null);
            }
            String code = UUID.randomUUID().toString().replace("-", "");
            CloudServer.<String[]>map("transferLinks").put(code, new String[] {g.getGroupId(), did});
            JsonObject self = new JsonObject();
            self.addProperty("rel", "self");
            self.addProperty("https", CloudServer.BASE + TRANSFER + code);
            JsonArray data = new JsonArray();
            data.add(self);
            return answer("1000", data);
        });
        CloudServer.on(TRANSFER, call -> {
            String[] from = CloudServer.<String[]>map("transferLinks").remove(call.path.substring(TRANSFER.length()));
            String to = Paas.string(call.json(), "gid");
            if (from == null || group(to) == null) return answer(1004, null);
            NativeUser.getInstance().removeDeviceFromGroup(from[0], from[1]);
            NativeUser.getInstance().addDeviceToGroup(to, from[1]);
            // The client is told that its groups changed, as the cloud tells it.
            Method notice = NativeInternal.class.getDeclaredMethod("onGroupStateChange");
            notice.setAccessible(true);
            notice.invoke(NativeInternal.getInstance());
            return answer(1000, null);
        });
    }

    /** The signed-in account's group, as the native client stand-in holds it; null when it has none. */
    private static GroupBean group(String gid) {
        for (GroupBean g : NativeDevice.getInstance().getGroupList()) {
            if (g.getGroupId().equals(gid)) return g;
        }
        return null;
    }

    private static JsonObject answer(Object code, Object data) {
        JsonObject answer = new JsonObject();
        if (code instanceof Integer) answer.addProperty("code", (Integer) code);
        else answer.addProperty("code", (String) code);
        answer.addProperty("desc", "");
        if (data instanceof JsonObject) answer.add("data", (JsonObject) data);
        if (data instanceof JsonArray) answer.add("data", (JsonArray) data);
        return answer;
    }
}
