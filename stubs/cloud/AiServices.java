// Stand-in for the PaaS AI services of a camera: the custom events a user follows (added, edited, switched, listed,
// deleted) and the AI-only push switch, an agent's notice settings, daily reports and summaries, picture search, and
// the agent market's packages. Reports and search results are made from the events the stand-in camera reported (the
// native client stand-in's); the market offers a package for each AI service the camera has.
package cloud;

import com.evlevio.smarthome.viewer.bean.config.AlgorithmServiceBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeEvents;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AiServices {
    private static final String AI = "/GMModule/V3/AI/";
    /** Reports one device may have generated a day. */
    private static final int REPORTS_A_DAY = 3;

    private AiServices() {
    }

    interface Answer {
        Object answer(CloudServer.Call call, JsonObject req, String did) throws Exception;
    }

    /** A PaaS AI path for a device the signed-in account holds, named in the payload by did or deviceId. */
    private static void on(String name, Answer answer) {
        CloudServer.on(AI + name, call -> {
            JsonObject req = Paas.payload(call);
            String did = Paas.string(req, req.has("did") ? "did" : "deviceId");
            if (!Paas.held(did)) return Paas.refused(call);
            Object payload = answer.answer(call, req, did);
            return payload == null ? Paas.refused(call) : Paas.ok(call, payload == Boolean.TRUE ? null : payload);
        });
    }

    static void register() {
        on("QueryCumtomizedEventList", (call, req, did) -> {
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            customEvents(did).forEach(list::add);
            data.add("list", list);
            data.addProperty("onlyAiPushStatus", CloudServer.<String>map("aiOnlyPush").getOrDefault(did, "1"));
            return data;
        });
        on("AddCumtomizedEvent", (call, req, did) -> {
            String name = Paas.string(req, "eventName").trim();
            if (name.isEmpty() || Paas.string(req, "eventDescription").trim().isEmpty()) return null;
            JsonObject event = new JsonObject();
            event.addProperty("id", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            event.addProperty("eventId", event.get("id").getAsString());
            event.addProperty("name", name);
            event.addProperty("description", Paas.string(req, "eventDescription"));
            event.addProperty("status", "1");
            customEvents(did).add(event);
            return Boolean.TRUE;
        });
        on("EditCumtomizedEvent", (call, req, did) -> {
            JsonObject event = customEvent(did, Paas.string(req, "eventId"));
            if (event == null || Paas.string(req, "eventName").trim().isEmpty()) return null;
            event.addProperty("name", Paas.string(req, "eventName"));
            event.addProperty("description", Paas.string(req, "eventDescription"));
            return Boolean.TRUE;
        });
        on("ToggleCumtomizedEventStatus", (call, req, did) -> {
            JsonObject event = customEvent(did, Paas.string(req, "eventId"));
            if (event == null) return null;
            event.addProperty("status", "1".equals(Paas.string(req, "status")) ? "1" : "0");
            return Boolean.TRUE;
        });
        on("DeleteCumtomizedEvent", (call, req, did) -> customEvents(did).remove(customEvent(did, Paas.string(req, "eventId"))) ? Boolean.TRUE : null);
        on("ToggleOnlyAIPushStatus", (call, req, did) -> {
            CloudServer.<String>map("aiOnlyPush").put(did, "1".equals(Paas.string(req, "status")) ? "1" : "0");
            return Boolean.TRUE;
        });
        on("GetAgentConfigInfo", (call, req, did) -> {
            AlgorithmServiceBean agent = service(did, 400003);
            if (agent == null) return null;
            JsonObject config = agentConfig(did);
            // The camera's agent watches pets when its agent service reports pet events, else the door.
            boolean pets = agent.eventInfoList != null && agent.eventInfoList.stream().anyMatch(e -> e.eventId == 102900);
            config.addProperty("agentId", pets ? "AG1f4e15c6" : "AG9230b450");
            config.addProperty("isOpened", agent.openFlag == 1);
            return config;
        });
        on("SetAgentNoticeConfig", (call, req, did) -> {
            if (service(did, 400003) == null) return null;
            JsonObject config = agentConfig(did);
            config.addProperty("pushFlag", Paas.string(req, "notice"));
            config.add("eventIds", req.has("idList") ? req.get("idList") : new JsonArray());
            return Boolean.TRUE;
        });
        on("GenerateDailyReport", (call, req, did) -> {
            String date = Paas.string(req, "date");
            if (reports(did, date).size() >= REPORTS_A_DAY) return null;
            JsonObject report = report(did, date);
            reports(did, date).add(report);
            JsonObject task = new JsonObject();
            task.add("taskId", report.get("taskId"));
            return task;
        });
        on("QueryDailyReport", (call, req, did) -> {
            String date = Paas.string(req, "date");
            String taskId = Paas.string(req, "taskId");
            List<JsonObject> made = reports(did, date);
            JsonObject report = new JsonObject();
            for (JsonObject r : made) {
                if (taskId.isEmpty() || taskId.equals(Paas.string(r, "taskId"))) report = r.deepCopy();
            }
            report.addProperty("timeLeft", String.valueOf(REPORTS_A_DAY - made.size()));
            return report;
        });
        on("QueryDailyReportHistory", (call, req, did) -> {
            JsonObject data = new JsonObject();
            data.add("list", history(did, false));
            return data;
        });
        on("GenerateSummaryManual", (call, req, did) -> {
            if (service(did, 400003) == null) return null;
            JsonObject summary = report(did, Paas.string(req, "date"));
            CloudServer.<List<JsonObject>>map("agentSummaries").computeIfAbsent(did, d -> new CopyOnWriteArrayList<>()).add(summary);
            JsonObject task = new JsonObject();
            task.add("taskId", summary.get("taskId"));
            return task;
        });
        on("QuerySummaryHistory", (call, req, did) -> {
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement s : history(did, true)) {
                if (Paas.string(s.getAsJsonObject(), "date").equals(Paas.string(req, "date"))) list.add(s);
            }
            data.add("list", list);
            return data;
        });
        Answer search = (call, req, did) -> {
            JsonArray list = new JsonArray();
            String query = Paas.string(req, "query").toLowerCase(Locale.ROOT);
            for (EventBean e : events(did, Paas.string(req, "date"))) {
                String category = category(e.eventType);
                if (!matches(query, category)) continue;
                JsonObject picture = new JsonObject();
                picture.addProperty("fileId", e.picFileID == null ? "" : e.picFileID);
                picture.addProperty("eventTime", e.createTime);
                picture.addProperty("title", category);
                picture.addProperty("content", category + " " + e.createTime);
                list.add(picture);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("total", list.size());
            return data;
        };
        on("SearchPicture", search);
        on("SearchAgentImage", search);
        CloudServer.on("/package/recommendPackages", call -> {
            String did = Paas.string(call.json(), "deviceId");
            JsonArray list = new JsonArray();
            // Category, AI service and monthly price of the market's packages.
            String[][] market = {{"PET", "400003", "2.99"}, {"HOME_CARE", "400003", "2.99"}, {"ALL_AI", "300051", "4.99"}};
            for (String[] offer : market) {
                if (!Paas.held(did) || service(did, Integer.parseInt(offer[1])) == null) continue;
                JsonObject pack = new JsonObject();
                pack.addProperty("packageid", offer[0].toLowerCase(Locale.ROOT) + "-month");
                pack.addProperty("name", offer[0]);
                pack.addProperty("currency_symbol", "$");
                pack.addProperty("price", offer[2]);
                pack.addProperty("unit", "MONTH");
                pack.addProperty("subscription", 1);
                JsonArray packages = new JsonArray();
                packages.add(pack);
                JsonObject category = new JsonObject();
                category.addProperty("categoryCode", offer[0]);
                category.add("packages", packages);
                list.add(category);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return CloudServer.success(data);
        });
    }

    private static List<JsonObject> customEvents(String did) {
        return CloudServer.<List<JsonObject>>map("aiCustomEvents").computeIfAbsent(did, d -> new CopyOnWriteArrayList<>());
    }

    private static JsonObject customEvent(String did, String id) {
        for (JsonObject e : customEvents(did)) {
            if (Paas.string(e, "id").equals(id)) return e;
        }
        return null;
    }

    private static JsonObject agentConfig(String did) {
        return CloudServer.<JsonObject>map("agentConfigs").computeIfAbsent(did, d -> new JsonObject());
    }

    /** The camera's AI service of that id, as the stand-in camera reports it; null when it has none. */
    private static AlgorithmServiceBean service(String did, int serviceId) {
        List<AlgorithmServiceBean> services = NativeDevice.getInstance().getAlgorithmEvents(did).getServiceList();
        return services == null ? null : services.stream().filter(s -> s.serviceId == serviceId).findFirst().orElse(null);
    }

    private static List<JsonObject> reports(String did, String date) {
        return CloudServer.<List<JsonObject>>map("dailyReports").computeIfAbsent(did + "/" + date, d -> new CopyOnWriteArrayList<>());
    }

    /** The generated daily reports (or agent summaries) of the device, newest first. */
    private static JsonArray history(String did, boolean summaries) {
        List<JsonObject> all = new ArrayList<>();
        if (summaries) {
            all.addAll(CloudServer.<List<JsonObject>>map("agentSummaries").getOrDefault(did, new ArrayList<>()));
        } else {
            CloudServer.<List<JsonObject>>map("dailyReports").forEach((k, v) -> {
                if (k.startsWith(did + "/")) all.addAll(v);
            });
        }
        all.sort((a, b) -> Paas.string(b, "made").compareTo(Paas.string(a, "made")));
        JsonArray list = new JsonArray();
        for (JsonObject r : all) {
            JsonObject item = new JsonObject();
            for (String k : new String[] {"taskId", "date", "shortContent", "status"}) item.add(k, r.get(k));
            list.add(item);
        }
        return list;
    }

    /** A report of the day's events: how many of each kind, with their times. */
    private static JsonObject report(String did, String date) {
        Map<String, JsonObject> kinds = new LinkedHashMap<>();
        for (EventBean e : events(did, date)) {
            JsonObject kind = kinds.computeIfAbsent(category(e.eventType), c -> {
                JsonObject k = new JsonObject();
                k.addProperty("eventId", c);
                k.addProperty("name", c);
                k.addProperty("isCustomized", "0");
                k.addProperty("description", "");
                k.add("detail", new JsonArray());
                return k;
            });
            JsonObject detail = new JsonObject();
            detail.addProperty("time", e.createTime);
            detail.addProperty("title", kind.get("name").getAsString());
            kind.getAsJsonArray("detail").add(detail);
        }
        JsonArray eventList = new JsonArray();
        StringBuilder counts = new StringBuilder();
        int total = 0;
        for (JsonObject kind : kinds.values()) {
            int n = kind.getAsJsonArray("detail").size();
            kind.addProperty("total", String.valueOf(n));
            eventList.add(kind);
            counts.append(counts.length() == 0 ? "" : ", ").append(n).append(' ').append(kind.get("name").getAsString());
            total += n;
        }
        JsonObject report = new JsonObject();
        report.addProperty("taskId", UUID.randomUUID().toString().replace("-", ""));
        report.addProperty("date", date);
        report.addProperty("made", String.valueOf(System.nanoTime()));
        report.addProperty("status", "2");
        report.add("eventList", eventList);
        report.addProperty("shortContent", total == 0 ? "No events on " + date : total + " events: " + counts);
        report.addProperty("content", report.get("shortContent").getAsString() + ".");
        return report;
    }

    /** The kind of event an event type is, as reports and searches name it. */
    private static String category(int eventType) {
        switch (eventType) {
            case 100001:
                return "person";
            case 102900:
                return "pet";
            case 100009:
                return "vehicle";
            default:
                return "motion";
        }
    }

    /** Whether a word of the query names the kind (or one of its words). */
    private static boolean matches(String query, String category) {
        String[][] words = {{"person", "people", "human", "man", "woman", "child"}, {"pet", "cat", "dog", "animal"},
                {"vehicle", "car", "truck"}, {"motion", "movement", "moving"}};
        for (String[] kind : words) {
            if (!kind[0].equals(category)) continue;
            for (String w : query.split("\\W+")) {
                for (String k : kind) {
                    if (k.equals(w)) return true;
                }
            }
        }
        return false;
    }

    /** The events the camera reported on the date (yyyy-MM-dd; today when empty). */
    private static List<EventBean> events(String did, String date) {
        return NativeEvents.list(did, date.isEmpty() ? java.time.LocalDate.now().toString() : date);
    }
}
