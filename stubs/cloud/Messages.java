// Stand-in for the cloud's event message service (PaaS V3 QueryListAndPicture) and its event picture host: a day's
// events of a device, a page at a time, newest first, with each event's picture URL; the events are those the
// cameras reported to the native client stand-in (NativeEvents), for the signed-in account's own devices only.
package cloud;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.business.impl.NativeEvents;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class Messages {
    private static final String PICTURES = "/event/picture/";

    private Messages() {
    }

    static void register() {
        CloudServer.on("/GMModule/V3/Event/QueryListAndPicture", Messages::query);
        // GET /event/picture/<deviceId>/<picture file id>
        CloudServer.on(PICTURES, call -> {
            String[] parts = call.path.substring(PICTURES.length()).split("/", 2);
            String file = parts.length < 2 ? null : NativeEvents.picture(parts[0], parts[1], "");
            if (file == null) return null;
            call.type("image/jpeg");
            return Files.readAllBytes(Paths.get(file));
        });
    }

    /** Body: reqData, Base64 of {deviceId, endTime "yyyy-MM-dd 23:59:59", page (from 0), pageSize, eventIds}. */
    private static Object query(CloudServer.Call call) {
        JsonObject request = JsonParser.parseString(new String(Base64.getDecoder().decode(
                call.json().get("reqData").getAsString()), StandardCharsets.UTF_8)).getAsJsonObject();
        String deviceId = request.get("deviceId").getAsString();
        List<String> types = new ArrayList<>();
        if (request.has("eventIds")) request.getAsJsonArray("eventIds").forEach(e -> types.add(e.getAsString()));
        List<EventBean> day = new ArrayList<>();
        for (EventBean e : NativeEvents.list(deviceId, request.get("endTime").getAsString())) {
            if (types.isEmpty() || types.contains(String.valueOf(e.getEventId()))) day.add(e);
        }
        int page = Integer.parseInt(request.get("page").getAsString());
        int size = Integer.parseInt(request.get("pageSize").getAsString());
        JsonArray events = new JsonArray();
        for (int i = page * size; i < Math.min(day.size(), (page + 1) * size); i++) {
            EventBean e = day.get(i);
            JsonObject event = new JsonObject();
            event.addProperty("eid", e.getCloudEid());
            event.addProperty("time", e.getCreateTime());
            event.addProperty("eventId", String.valueOf(e.getEventId()));
            event.addProperty("imageUrl", CloudServer.TLS_BASE + PICTURES + deviceId + "/" + e.getPicFileID());
            JsonObject ext = new JsonObject();
            ext.addProperty("duration", String.valueOf(e.getDuration()));
            event.add("ext", ext);
            events.add(event);
        }
        JsonObject data = new JsonObject();
        data.add("eventList", events);
        data.addProperty("size", String.valueOf(day.size()));
        JsonObject payload = new JsonObject();
        payload.addProperty("code", "0");
        payload.add("data", data);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1000");
        answer.addProperty("msg", "");
        answer.addProperty("respData", Base64.getEncoder().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)));
        return answer;
    }
}
