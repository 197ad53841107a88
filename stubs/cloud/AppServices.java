// Stand-in for the app server's own services: the app's domains (all on this server, with no separate customer
// service or mall page), the report service (where analytics reports go, and the address that takes and keeps them),
// the cloud log service (an upload token, and the uploads it lets in, which it keeps) and the points
// mall's balance query, which answers the balance kept per account: nothing here adds points, so it starts at 0.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

public final class AppServices {
    private static final String REPORTS = "/Report/V3/ReportData";

    private AppServices() {
    }

    static void register() {
        CloudServer.on("/AppServer/V3/App/GetAppDomains", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("apiDomain", CloudServer.BASE);
            data.addProperty("h5Domain", CloudServer.BASE);
            return CloudServer.success(data);
        });
        CloudServer.on("/Report/V3/GetReportAddress", call -> {
            JsonObject body = call.json().getAsJsonObject("Body");
            if (!"3820".equals(Shop.str(call.json(), "ApiID")) || body == null) return answer("1", null);
            JsonObject data = new JsonObject();
            data.addProperty("region", Shop.str(body, "CID"));
            data.addProperty("mdUrl", CloudServer.BASE + REPORTS);
            data.addProperty("token", token(CloudServer.map("reportTokens"), Shop.str(body, "CID")));
            return answer("0", data);
        });
        CloudServer.on(REPORTS, call -> {
            JsonObject body = call.json().getAsJsonObject("Body");
            JsonElement data = body == null ? null : body.get("Data");
            if (!"3822".equals(Shop.str(call.json(), "ApiID")) || data == null || !data.isJsonArray()) {
                return answer("1", null);
            }
            data.getAsJsonArray().forEach(CloudServer.<JsonElement>list("reports")::add);
            return answer("0", null);
        });
        CloudServer.on("/CloudLog/V3/GetConfig", call -> {
            if (call.query("name") == null || call.query("name").isEmpty()) return answer("1", null);
            JsonObject token = new JsonObject();
            token.addProperty("token", token(CloudServer.map("cloudLogTokens"), call.query("name")));
            JsonObject answer = answer("0", null);
            answer.add("body", token);
            return answer;
        });
        CloudServer.on("/CloudLog/V3/Upload", call -> {
            String auth = call.header("Authorization");
            if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)
                    || !CloudServer.map("cloudLogTokens").containsValue(auth.substring(7))) {
                call.status(401);
                return answer("401", null);
            }
            JsonArray logs = call.json().has("logs") && call.json().get("logs").isJsonArray()
                    ? call.json().getAsJsonArray("logs") : new JsonArray();
            for (JsonElement log : logs) {
                JsonObject entry = log.isJsonObject() ? log.getAsJsonObject().deepCopy() : new JsonObject();
                entry.addProperty("source", Shop.str(call.json(), "source"));
                CloudServer.<JsonObject>list("cloudLogs").add(entry);
            }
            return answer("0", null);
        });
        CloudServer.on("/userpointsmall/UsePoints/PointsQuery", call -> {
            JsonObject req = call.json();
            String uid = req.has("BODY") && req.get("BODY").isJsonObject() ? Shop.str(req.getAsJsonObject("BODY"), "uid") : "";
            JsonObject resp = new JsonObject();
            resp.addProperty("SEQID", Shop.str(req, "SEQID"));
            boolean own = !uid.isEmpty() && uid.equals(Account.userId());
            resp.addProperty("CODE", own ? "1000" : "1001");
            if (own) {
                JsonObject body = new JsonObject();
                body.addProperty("points", points().getOrDefault(uid, 0));
                resp.add("BODY", body);
            }
            return resp;
        });
    }

    /** The points balance of each account, by user id. */
    public static Map<String, Integer> points() {
        return CloudServer.map("points");
    }

    /** The token kept under the key, made on first use. */
    private static String token(Map<String, String> tokens, String key) {
        return tokens.computeIfAbsent(key, k -> UUID.randomUUID().toString().replace("-", ""));
    }

    private static JsonObject answer(String code, JsonObject data) {
        JsonObject resp = new JsonObject();
        resp.addProperty("code", code);
        resp.addProperty("msg", "0".equals(code) ? "Success" : "refused");
        if (data != null) resp.add("data", data);
        return resp;
    }
}
