// Stand-in for the PaaS device services: a product's custom properties and each device's values of them (work mode
// on battery cameras, light mode on cameras with a white lamp), and a device's IoT modules as the stand-in camera holds them (device models and
// module data, e.g. the PIR sensor's settings), which these requests read and change.
package cloud;

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

public final class DeviceAbilities {
    /** Custom properties with their defaults, by the device node holding them (named after its first property). */
    private static final String[][] WORK_MODE = {{"WorkMode", "1"}, {"CustomModeConfig",
            "{\"DefaultExecMode\":\"1\",\"Plan\":[{\"OpenFlag\":\"1\",\"Week\":\"127\",\"StartTime\":0,\"EndTime\":21600,\"ExecMode\":0}]}"}};
    private static final String[][] LIGHT_MODE = {{"LightMode", "2"}, {"LightAutoModel",
            "{\"DefaultExecMode\":\"2\",\"Plan\":[{\"OpenFlag\":\"1\",\"Week\":\"127\",\"StartTime\":64800,\"EndTime\":82800,\"ExecMode\":0}]}"}};

    private DeviceAbilities() {
    }

    static void register() {
        CloudServer.on("/GMModule/V3/Device/GetProductCustomAbility", call -> {
            String did = Paas.string(Paas.payload(call), "DeviceId");
            if (!Paas.held(did)) return Paas.refused(call);
            JsonArray properties = new JsonArray();
            for (String[][] node : nodes(did)) {
                for (String[] p : node) {
                    JsonObject property = new JsonObject();
                    property.addProperty("Identifier", p[0]);
                    property.addProperty("DefaultValue", p[1]);
                    properties.add(property);
                }
            }
            JsonObject config = new JsonObject();
            config.add("Properties", properties);
            JsonObject answer = new JsonObject();
            answer.add("DeviceConfig", config);
            return Paas.ok(call, answer);
        });
        CloudServer.on("/GMModule/V3/Device/GetDeviceCustomAbility", call -> {
            String did = Paas.string(Paas.payload(call), "DeviceId");
            if (!Paas.held(did)) return Paas.refused(call);
            JsonObject answer = new JsonObject();
            answer.add("Device", values(did));
            return Paas.ok(call, answer);
        });
        CloudServer.on("/GMModule/V3/Device/SetDeviceCustomAbility", call -> {
            JsonObject req = Paas.payload(call);
            String did = Paas.string(req, "DeviceId");
            if (!Paas.held(did) || !req.has("Device") || !req.get("Device").isJsonObject()) return Paas.refused(call);
            JsonObject values = values(did);
            synchronized (values) {
                for (Map.Entry<String, JsonElement> e : req.getAsJsonObject("Device").entrySet()) {
                    // A node is set as an object of its properties, or its properties one by one.
                    JsonObject set = e.getValue().isJsonObject() ? e.getValue().getAsJsonObject() : new JsonObject();
                    if (!e.getValue().isJsonObject()) set.add(e.getKey(), e.getValue());
                    for (Map.Entry<String, JsonElement> p : set.entrySet()) {
                        String node = nodeOf(did, p.getKey());
                        if (node == null) return Paas.refused(call);
                        values.getAsJsonObject(node).add(p.getKey(), p.getValue());
                    }
                }
            }
            return Paas.ok(call, null);
        });
        CloudServer.on("/GMModule/V3/Device/GetDeviceModel", call -> {
            JsonObject req = Paas.payload(call);
            // The older form asks by DID and ModuleList (IoTType, IoTId), the newer by deviceId and modules (moduleId).
            boolean older = req.has("DID");
            String did = Paas.string(req, older ? "DID" : "deviceId");
            if (!Paas.held(did)) return Paas.refused(call);
            JsonArray settings = new JsonArray();
            JsonArray asked = req.has(older ? "ModuleList" : "modules") ? req.getAsJsonArray(older ? "ModuleList" : "modules") : new JsonArray();
            for (JsonElement m : asked) {
                JsonObject module = m.getAsJsonObject();
                InnerIoTBean bean = older ? module(did, Paas.string(module, "IoTType"), Paas.string(module, "IoTId"))
                        : module(did, Paas.string(module, "moduleId"), "0");
                if (bean == null) continue;
                JsonObject s = new JsonObject();
                if (older) {
                    s.addProperty("AIIoTType", String.valueOf(bean.getIoTType().intValue()));
                    s.addProperty("AIIoTID", String.valueOf(bean.getIoTId()));
                    s.addProperty("OpenFlag", bean.isOpenFlag() ? "1" : "0");
                    s.addProperty("SupportFlag", "1");
                    s.addProperty("Buss", buss(bean).toString());
                } else {
                    s.addProperty("openFlag", bean.isOpenFlag() ? "1" : "0");
                    s.add("prop", object(bean.getProp()));
                }
                settings.add(s);
            }
            JsonObject answer = new JsonObject();
            answer.add(older ? "ModelsSetting" : "modelsSetting", settings);
            return Paas.ok(call, answer);
        });
        CloudServer.on("/GMModule/V3/Device/SetDeviceGeneralModel", call -> {
            JsonObject req = Paas.payload(call);
            InnerIoTBean bean = Paas.held(Paas.string(req, "deviceId"))
                    ? module(Paas.string(req, "deviceId"), Paas.string(req, "iotType"), Paas.string(req, "iotId")) : null;
            if (bean == null || !req.has("commands")) return Paas.refused(call);
            return set(call, bean, req.getAsJsonArray("commands"), "key", "value");
        });
        CloudServer.on("/GMModule/V3/Module/GetModuleData", call -> {
            JsonObject req = Paas.payload(call);
            String did = Paas.string(req, "DID");
            if (!Paas.held(did)) return Paas.refused(call);
            JsonArray modules = new JsonArray();
            for (JsonElement m : req.has("ModuleList") ? req.getAsJsonArray("ModuleList") : new JsonArray()) {
                InnerIoTBean bean = module(did, Paas.string(m.getAsJsonObject(), "IoTType"), Paas.string(m.getAsJsonObject(), "IoTId"));
                if (bean == null) continue;
                JsonObject module = m.getAsJsonObject().deepCopy();
                module.add("Buss", buss(bean));
                modules.add(module);
            }
            JsonObject answer = new JsonObject();
            answer.add("ModuleList", modules);
            return Paas.ok(call, answer);
        });
        CloudServer.on("/GMModule/V3/Module/SetModuleData", call -> {
            JsonObject req = Paas.payload(call);
            InnerIoTBean bean = Paas.held(Paas.string(req, "DID"))
                    ? module(Paas.string(req, "DID"), Paas.string(req, "IoTType"), Paas.string(req, "IoTId")) : null;
            if (bean == null || !req.has("Commands")) return Paas.refused(call);
            return set(call, bean, req.getAsJsonArray("Commands"), "Key", "Value");
        });
    }

    /** The product's nodes: light modes for a camera with a white lamp, work modes for a battery camera. */
    private static String[][][] nodes(String did) {
        java.util.List<String[][]> nodes = new java.util.ArrayList<>();
        if (NativeDevice.getInstance().getDeviceInfo(did).isHasBattery()) nodes.add(WORK_MODE);
        if (NativeDevice.getInstance().getInnerIoTInfo(did).isSupportWhiteLamp()) nodes.add(LIGHT_MODE);
        return nodes.toArray(new String[0][][]);
    }

    private static String nodeOf(String did, String property) {
        for (String[][] node : nodes(did)) {
            for (String[] p : node) {
                if (p[0].equals(property)) return node[0][0];
            }
        }
        return null;
    }

    /** The device's property values by node; a node starts with its first property at the product's default. */
    private static JsonObject values(String did) {
        Map<String, JsonObject> all = CloudServer.map("deviceCustomAbility");
        JsonObject values = all.computeIfAbsent(did, d -> new JsonObject());
        synchronized (values) {
            for (String[][] node : nodes(did)) {
                if (!values.has(node[0][0])) {
                    JsonObject first = new JsonObject();
                    first.addProperty(node[0][0], node[0][1]);
                    values.add(node[0][0], first);
                }
            }
        }
        return values;
    }

    /** The camera's IoT module of that type and index, as the stand-in camera holds it; null when it has none. */
    private static InnerIoTBean module(String did, String type, String id) {
        for (InnerIoTBean bean : NativeDevice.getInstance().getInnerIoTInfo(did).getIoTList()) {
            if (bean.getIoTType() != null && String.valueOf(bean.getIoTType().intValue()).equals(type)
                    && String.valueOf(bean.getIoTId()).equals(id)) {
                return bean;
            }
        }
        return null;
    }

    private static JsonObject buss(InnerIoTBean bean) {
        return object(bean.getBuss());
    }

    private static JsonObject object(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException notAnObject) {
            return new JsonObject();
        }
    }

    /** Each command (key, value) sets that setting of the module on the camera. */
    private static JsonObject set(CloudServer.Call call, InnerIoTBean bean, JsonArray commands, String key, String value) {
        synchronized (bean) {
            JsonObject buss = buss(bean);
            for (JsonElement c : commands) {
                buss.add(Paas.string(c.getAsJsonObject(), key), c.getAsJsonObject().get(value));
            }
            bean.setBuss(buss.toString());
        }
        return Paas.ok(call, null);
    }
}
