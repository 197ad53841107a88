// Stand-in for the PaaS gateway's envelope (the GMModule V3 paths): a request carries its JSON payload
// Base64-encoded in reqData (ReqData in the older device-model form), an answer carries its payload in respData
// (Code/RespData in the older form); code "1000" is success.
package cloud;

import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class Paas {
    static final String OK = "1000";
    /** The answer for a device the signed-in account does not hold, or a request missing what it needs. */
    static final String REFUSED = "20001";
    private static final Gson GSON = new Gson();

    private Paas() {
    }

    /** The PaaS services of devices and their AI. */
    static void register() {
        DeviceAbilities.register();
        AiServices.register();
    }

    /** The request's payload (an empty object when there is none). */
    static JsonObject payload(CloudServer.Call call) {
        JsonObject body = call.json();
        JsonElement data = body.has("reqData") ? body.get("reqData") : body.get("ReqData");
        try {
            return JsonParser.parseString(new String(Base64.getDecoder().decode(data.getAsString()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException none) {
            return new JsonObject();
        }
    }

    /** The answer in the request's own envelope; payload null sends none. */
    static JsonObject answer(CloudServer.Call call, String code, Object payload) {
        boolean older = call.json().has("ReqData");
        JsonObject answer = new JsonObject();
        answer.addProperty(older ? "Code" : "code", code);
        if (!older) answer.addProperty("msg", OK.equals(code) ? "" : "refused");
        if (payload != null) {
            String json = payload instanceof String ? (String) payload : GSON.toJson(payload);
            answer.addProperty(older ? "RespData" : "respData",
                    Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
        }
        return answer;
    }

    static JsonObject ok(CloudServer.Call call, Object payload) {
        return answer(call, OK, payload);
    }

    static JsonObject refused(CloudServer.Call call) {
        return answer(call, REFUSED, null);
    }

    /** Whether the signed-in account holds the device (owns or was invited to a group holding it). */
    static boolean held(String deviceId) {
        for (GroupBean g : NativeDevice.getInstance().getGroupList()) {
            for (GroupDeviceBean d : g.getDeviceList()) {
                if (deviceId != null && deviceId.equals(d.getDeviceId())) return true;
            }
        }
        return false;
    }

    static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
