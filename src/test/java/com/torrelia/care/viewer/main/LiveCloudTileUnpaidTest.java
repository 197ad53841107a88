package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.custommodule.model.URLModel;

import config.AppConfigHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Live view of a camera without a cloud package (tall phone screen): the app's ad server puts the cloud tile in the
 * strip, and tapping it orders the package through Google Play, which answers unpaid: the failure toast, no order page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LiveCloudTileUnpaidTest extends LiveViewTestBase {
    private final Map<String, String> received = new ConcurrentHashMap<>();
    private HttpServer server;
    private HttpsServer images;
    private final SSLSocketFactory trusted = HttpsURLConnection.getDefaultSSLSocketFactory();
    private URLModel urls;
    private String goDomain;
    private String webDomain;

    @After
    @Override
    public void tearDown() {
        super.tearDown();
        if (urls != null) {
            urls.foreignGODomain = goDomain;
            urls.foreignDomain = webDomain;
        }
        if (server != null) server.stop(0);
        if (images != null) images.stop(0);
        HttpsURLConnection.setDefaultSSLSocketFactory(trusted);
    }

    @Test
    public void cloudTileShowsAndItsPurchaseEndsUnpaid() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        BillingClient.resetTestData();
        String camera = "cam-offer-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        String base = startServer();
        urls = AppConfigHolder.getURLModel(app);
        goDomain = urls.foreignGODomain;
        webDomain = urls.foreignDomain;
        urls.foreignGODomain = base;
        urls.foreignDomain = base;

        openLive(camera);
        RecyclerView strip = live.get().findViewById(R.id.pritaTiaRv);
        until(() -> strip.getVisibility() == View.VISIBLE && tile(strip) != null
                && tile(strip).getVisibility() == View.VISIBLE && received.containsKey("/package/addDeviceConfigPackage"));
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.VISIBLE, tile(strip).getVisibility());
        JsonObject adAsk = JsonParser.parseString(received.get("/carewebin/GetAdvertisingV2")).getAsJsonObject();
        assertEquals("pro_Android_en_live_mid_bar", adAsk.get("adcode").getAsString());
        assertTrue(adAsk.get("scene").getAsString().contains(camera));

        ScreenTaps.tap(tile(strip));
        String failed = app.getString(R.string.order_paid_fail);
        until(() -> failed.equals(SettingsTestSupport.toast()));

        assertEquals(failed, SettingsTestSupport.toast());
        JsonObject order = JsonParser.parseString(received.get("/order/suborderv3")).getAsJsonObject();
        assertEquals("po-cloud-30d", order.get("PoID").getAsString());
        assertEquals("google", order.get("Platform").getAsString());
        assertEquals(camera, order.get("DID").getAsString());
        assertNull("no order page opens for an unpaid order", shadowOf(live.get()).getNextStartedActivity());
    }

    /** Waits up to about 15 s (image download over TLS, order round trip). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 5 && !done.getAsBoolean(); i++) SettingsTestSupport.await(done);
    }

    private static View tile(RecyclerView strip) {
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 400);
        return strip.getChildCount() > 0 ? strip.getChildAt(0) : null;
    }

    /** A certificate for this machine's host name, which the phone trusts (the app's ad images load over https). */
    private static SSLContext tls(String host) throws Exception {
        File store = File.createTempFile("server", ".p12");
        assertTrue(store.delete());
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
                "-keyalg", "RSA", "-dname", "CN=" + host, "-ext", "SAN=dns:" + host, "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "changeit").redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        return tls;
    }

    /** The app's ad, package and order services on all interfaces, reached through this machine's host name. */
    private String startServer() throws Exception {
        BufferedImage image = new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String host = InetAddress.getLocalHost().getHostName();
        server = HttpServer.create(new InetSocketAddress(0), 0);
        images = HttpsServer.create(new InetSocketAddress(0), 0);
        images.setHttpsConfigurator(new HttpsConfigurator(tls(host)));
        String imageBase = "https://" + host + ":" + images.getAddress().getPort();
        HttpHandler handler = exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.put(path, body);
            String answer = null;
            if (path.equals("/carewebin/GetAdvertisingV2") && body.contains("live_mid_bar")) {
                answer = "{\"code\":1000,\"desc\":\"Success\",\"data\":{\"list\":[{\"adcode\":\"pro_Android_en_live_mid_bar\","
                        + "\"adsource\":\"zzy\",\"click\":1,\"imglist\":[{\"img_url\":\"" + imageBase + "/ad/cloud.png\"}]}]}}";
            } else if (path.equals("/package/addDeviceConfigPackage")) {
                answer = "{\"code\":\"1000\",\"data\":{\"commodityItem\":[{\"poid\":\"po-cloud-30d\",\"packageid\":\"pk-30d\","
                        + "\"name\":\"30-day cloud\",\"show_price\":\"2.99\",\"pay\":[\"4\"],\"google_key\":\"cloud_30d\",\"subscription\":1}]}}";
            } else if (path.equals("/order/suborderv3")) {
                answer = "{\"code\":1000,\"desc\":\"Success\",\"data\":{\"orderno\":\"order-1\"}}";
            }
            byte[] bytes = path.equals("/ad/cloud.png") ? png.toByteArray() : answer == null ? null : answer.getBytes(StandardCharsets.UTF_8);
            if (bytes != null) {
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        };
        server.createContext("/", handler);
        images.createContext("/", handler);
        server.start();
        images.start();
        return "http://" + host + ":" + server.getAddress().getPort();
    }
}
