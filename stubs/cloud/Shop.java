// Stand-in for the cloud's shop, order and marketing services (packages on sale, orders, the app's own marketing
// slots, the pay-per-event unlock offer) and for the ad platform list, which answers no ad. Its goods are the stand-in's
// own: a cloud recording package for cameras, a data package for 4G cameras, an SMS alert package and an event unlock.
// Orders are kept and stay unpaid: nothing here takes a payment.
package cloud;

import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class Shop {
    /** poid, name, price, currency, Google Play key, subscription. */
    private static final String[][] GOODS = {
            {"cloud-30d", "30-day cloud recording", "2.99", "USD", "cloud_30d", "1"},
            {"4g-1gb", "1 GB mobile data", "4.99", "USD", "data_1gb", "0"},
            {"sms-100", "100 SMS alerts", "1.99", "USD", "sms_100", "0"},
    };
    /** The price of unlocking one cloud event, in cents, and the preview length in seconds. */
    private static final String UNLOCK_CENTS = "99";
    private static final int PREVIEW_SECONDS = 10;
    private static final AtomicInteger ORDER_NUMBERS = new AtomicInteger(1);

    private Shop() {
    }

    static void register() {
        CloudServer.on("/package/addDeviceConfigPackage", call -> packagesFor(call.json()));
        CloudServer.on("/order/suborder", call -> order(call.json(), "did", "uid", "poid", "platform", "iccid"));
        CloudServer.on("/order/suborderv3", call -> order(call.json(), "DID", "UID", "PoID", "Platform", "ICCID"));
        CloudServer.on("/order/buyCloudServiceByOrderNo", call -> orderByNumber(call.json()));
        CloudServer.on("/order/queryLatestUnpaidOrder", call -> latestUnpaid());
        CloudServer.on("/event/unlockStrategy", call -> unlockStrategy(call.json()));
        CloudServer.on("/package/recordingPackage", call -> recordingPackage(call.json()));
        CloudServer.on("/v1/goods/name", call -> goodsNames(call.query("poids"), call.query("lang")));
        CloudServer.on("/carewebin/GetAdvertising", call -> marketing(call.json()));
        CloudServer.on("/carewebin/GetAdvertisingV2", call -> marketing(call.json()));
        CloudServer.on("/AppServer/V3/Ad/GetAdList", call -> JsonParser.parseString(
                "{\"code\":\"0\",\"msg\":\"Success\",\"data\":{\"count\":0,\"adList\":[]}}"));
        CloudServer.on("/shop/offer.png", call -> {
            call.type("image/png");
            return offerImage();
        });
    }

    /** The orders the stand-in holds, by order number; each keeps "state" ("unpaid"). */
    public static Map<String, JsonObject> orders() {
        return CloudServer.map("orders");
    }

    private static String[] goods(String poid) {
        for (String[] g : GOODS) if (g[0].equals(poid)) return g;
        return null;
    }

    private static JsonObject payInfo(String[] g, String deviceId) {
        JsonObject p = new JsonObject();
        p.addProperty("poid", g[0]);
        p.addProperty("packageid", g[0]);
        p.addProperty("name", g[1]);
        p.addProperty("price", g[2]);
        p.addProperty("show_price", g[2]);
        p.addProperty("currency_symbol", "$");
        p.addProperty("unit", g[3]);
        p.addProperty("google_key", g[4]);
        p.addProperty("subscription", Integer.parseInt(g[5]));
        p.addProperty("did", deviceId);
        JsonArray pay = new JsonArray();
        pay.add("4");
        p.add("pay", pay);
        return p;
    }

    /** A device the account holds that has no running cloud package. */
    private static boolean withoutCloud(String deviceId) {
        return Account.holds(deviceId) && !CloudChargePackageManager.getInstance().isOpenCloud(deviceId);
    }

    /** The packages the device can take: cloud recording without a running package, mobile data for a 4G camera. */
    private static JsonObject packagesFor(JsonObject req) {
        String did = str(req, "deviceId");
        List<String[]> offer = new ArrayList<>();
        if (withoutCloud(did)) offer.add(goods("cloud-30d"));
        DeviceBean info = Account.holds(did) ? NativeDevice.getInstance().getDeviceInfo(did) : null;
        if (info != null && info.isSupport4G()) offer.add(goods("4g-1gb"));
        JsonArray items = new JsonArray();
        String excludes = req.has("excludes") ? req.get("excludes").toString() : "";
        for (String[] g : offer) if (!excludes.contains("\"" + g[0] + "\"")) items.add(payInfo(g, did));
        JsonObject data = new JsonObject();
        data.add("commodityItem", items);
        return CloudServer.success(data);
    }

    /** The recording packages on sale for the device: all-day cloud recording without a running package; no event-only one. */
    private static JsonObject recordingPackage(JsonObject req) {
        String did = str(req, "deviceId");
        if (!Account.holds(did)) return answer(2001, "No such device", null);
        JsonObject data = new JsonObject();
        if (withoutCloud(did)) data.add("dayPkg", payInfo(goods("cloud-30d"), did));
        return CloudServer.success(data);
    }

    /** The names of the goods among the poids asked (comma-separated); unknown ones are left out. */
    private static JsonObject goodsNames(String poids, String lang) {
        JsonArray names = new JsonArray();
        for (String poid : poids == null ? new String[0] : poids.split(",")) {
            String[] g = goods(poid.trim());
            if (g == null) continue;
            JsonObject name = new JsonObject();
            name.addProperty("lang", lang == null ? "" : lang);
            name.addProperty("name", g[1]);
            name.addProperty("poid", g[0]);
            names.add(name);
        }
        return answer(1000, "Success", names);
    }

    /** A new order for the goods named, kept unpaid; unknown goods or another user's device are refused. */
    private static JsonObject order(JsonObject req, String didKey, String uidKey, String poidKey, String platformKey,
            String iccidKey) {
        String[] g = goods(str(req, poidKey));
        String did = str(req, didKey);
        boolean forDevice = !did.isEmpty() && !"sms-100".equals(str(req, poidKey));
        if (g == null || !Account.userId().equals(str(req, uidKey)) || (forDevice && !Account.holds(did))) {
            return answer(2001, "No such goods", null);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderno", "SO" + System.currentTimeMillis() + ORDER_NUMBERS.getAndIncrement());
        order.addProperty("uid", str(req, uidKey));
        order.addProperty("did", did);
        order.addProperty("poid", g[0]);
        order.addProperty("platform", str(req, platformKey));
        order.addProperty("iccid", str(req, iccidKey));
        order.addProperty("state", "unpaid");
        orders().put(order.get("orderno").getAsString(), order);
        return answer(1000, "Success", orderData(order));
    }

    /** An order the cloud's purchase page made: kept under the page's number, unpaid, and handed back. */
    private static JsonObject orderByNumber(JsonObject req) {
        String no = str(req, "orderno");
        if (no.isEmpty() || !Account.userId().equals(str(req, "uid"))) return answer(2001, "No such order", null);
        JsonObject order = orders().computeIfAbsent(no, n -> {
            JsonObject o = new JsonObject();
            o.addProperty("orderno", n);
            o.addProperty("uid", str(req, "uid"));
            o.addProperty("did", "");
            o.addProperty("poid", "");
            o.addProperty("state", "unpaid");
            return o;
        });
        order.addProperty("platform", str(req, "platform"));
        return answer(1000, "Success", orderData(order));
    }

    private static JsonObject orderData(JsonObject order) {
        String[] g = goods(order.get("poid").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("orderno", order.get("orderno").getAsString());
        data.addProperty("did", order.get("did").getAsString());
        data.addProperty("packageId", order.get("poid").getAsString());
        data.addProperty("unit", g == null ? "USD" : g[3]);
        data.addProperty("ofmoney", g == null ? 0 : Double.parseDouble(g[2]));
        data.addProperty("subscriptionType", g == null ? "0" : g[5]);
        data.addProperty("noncestr", Integer.toHexString(order.get("orderno").getAsString().hashCode()));
        return data;
    }

    /** The account's latest order still unpaid, as goods the app offers to finish paying. */
    private static JsonObject latestUnpaid() {
        JsonObject latest = null;
        for (JsonObject o : orders().values()) {
            if (Account.userId().equals(o.get("uid").getAsString()) && "unpaid".equals(o.get("state").getAsString())
                    && goods(o.get("poid").getAsString()) != null
                    && (latest == null || o.get("orderno").getAsString().compareTo(latest.get("orderno").getAsString()) > 0)) {
                latest = o;
            }
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("CODE", latest == null ? "1001" : "1000");
        if (latest != null) {
            String[] g = goods(latest.get("poid").getAsString());
            JsonObject body = payInfo(g, latest.get("did").getAsString());
            body.addProperty("poid", 0);
            body.addProperty("price", Double.parseDouble(g[2]));
            body.addProperty("show_price", Double.parseDouble(g[2]));
            resp.add("BODY", body);
        }
        return resp;
    }

    /**
     * Cloud cameras without a package whose recordings the cloud keeps may unlock single events; none is unlocked, as
     * nothing is paid.
     */
    private static JsonObject unlockStrategy(JsonObject req) {
        String did = str(req, "deviceId");
        boolean offered = withoutCloud(did) && NativeDevice.getInstance().getInnerIoTInfo(did).supportCloud
                && !NativeDevice.getInstance().getCloudRecords(did).isEmpty() && Account.userId().equals(str(req, "uid"));
        JsonObject data = new JsonObject();
        data.addProperty("enable", offered);
        data.addProperty("time", offered ? PREVIEW_SECONDS : 0);
        data.addProperty("price", offered ? UNLOCK_CENTS : "");
        data.addProperty("currency", "USD");
        data.add("fileIds", new JsonArray());
        data.addProperty("paidUnlockCount", 0);
        return CloudServer.success(data);
    }

    /**
     * The app's own marketing slots: each slot asked for carries the cloud package offer while a device of the account
     * (of those the request names in its scene, if it names any) has no running cloud package; else no slot comes back.
     */
    private static JsonObject marketing(JsonObject req) {
        String scene = str(req, "scene");
        String device = null;
        for (String did : Account.devices()) {
            if ((scene.isEmpty() || scene.contains(did)) && withoutCloud(did)) {
                device = did;
                break;
            }
        }
        JsonArray list = new JsonArray();
        for (String code : str(req, "adcode").split(",")) {
            if (device == null || code.isEmpty()) continue;
            JsonObject img = new JsonObject();
            img.addProperty("img_url", CloudServer.TLS_BASE + "/shop/offer.png");
            img.addProperty("jump_url", CloudServer.BASE + "/web/cloudPurchase?proType=1&deviceId=" + device);
            img.addProperty("jumpType", "1");
            JsonArray imgs = new JsonArray();
            imgs.add(img);
            JsonObject slot = new JsonObject();
            slot.addProperty("adcode", code);
            slot.addProperty("adsource", "zzy");
            slot.addProperty("name", goods("cloud-30d")[1]);
            slot.addProperty("click", 1);
            slot.addProperty("rate_times", "0-23");
            slot.addProperty("rate_week", "1,2,3,4,5,6,7");
            slot.add("imglist", imgs);
            list.add(slot);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return answer(1000, "Success", data);
    }

    /** The offer's picture: a small banner in the stand-in's colours. */
    private static byte[] offerImage() throws Exception {
        BufferedImage image = new BufferedImage(64, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 24; y++) image.setRGB(x, y, x < 16 ? 0x2196F3 : 0xFFFFFF);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static JsonObject answer(int code, String desc, JsonElement data) {
        JsonObject resp = new JsonObject();
        resp.addProperty("code", code);
        resp.addProperty("desc", desc);
        if (data != null) resp.add("data", data);
        return resp;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
