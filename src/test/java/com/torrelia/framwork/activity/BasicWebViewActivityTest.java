package com.torrelia.framwork.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import cloud.Shop;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.google.gson.JsonObject;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.care.viewer.webview.GPRSWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

import app.util2.ClickDebounce;
import app.weburl.WebUrls;

/**
 * The 4G web page opens (no 4G device: the default page) and its app.jsbridge3 call is answered.
 * A data package bought on the page is ordered from the cloud and stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicWebViewActivityTest {
    @After
    public void signOut() throws InterruptedException {
        // Logout is attempted only when a session exists, since the first test never signs in.
        if (ZJViewerSdk.getInstance().getUserInstance().isLogin()) {
            SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().getUserInstance().logout(cb));
        }
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void pageLoadsAndBridgeAnswersDeviceList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BasicWebViewActivity.class)
                .putExtra("web_url", WebUrls.webHost() + "/charge4G")
                .putExtra("title", "4G");
        BasicWebViewActivity screen = Robolectric.buildActivity(BasicWebViewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WebView web = screen.findViewById(R.id.webview);
        // Although web_url asks for /charge4G, the page loaded is the default URL, because no 4G
        // device is known.
        assertEquals(WebUrls.getDefaultUrl(), shadowOf(web).getLastLoadedUrl());
        assertEquals("4G", ((TextView) screen.findViewById(R.id.title_content)).getText().toString());

        // Callback id 9, method get4GDeviceListInfo, empty JSON arguments; the JsPromptResult
        // ignores whatever is sent to it.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, WebUrls.getDefaultUrl(),
                "https://jsbridge/9/get4GDeviceListInfo?{}", "", new JsPromptResult(r -> { }));
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        // The reply calls torrelia.success with the same id, 9, so the page can match it to its
        // request.
        assertTrue(answer, answer.startsWith("javascript:torrelia.success(9, "));
        assertTrue(answer, answer.contains("1000"));
    }

    /** A 4G camera's page, opened as its settings open it: the page buys a data package for the camera's SIM. */
    @Test
    public void dataPackageOrderReachesTheCloudAndEndsUnpaid() throws Exception {
        SettingsTestSupport.startSdk();
        String camera = "cam-4g-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        // The SIM number is "89860" followed by the absolute hash of the camera id, so it differs
        // per camera and repeats within a run.
        String sim = "89860" + Math.abs(camera.hashCode());
        DeviceBean info = NativeDevice.getInstance().getDeviceInfo(camera);
        // Marks the local device record as 4G with that SIM, the state the page's purchase flow
        // expects.
        info.setSupport4G(true);
        info.setSimCard(sim);
        // The extras mirror what the camera's settings send: title, SIM as phone_number, deviceId,
        // and the 4G charge URL built for them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GPRSWebViewActivity.class)
                .putExtra("title", "4G").putExtra("phone_number", sim).putExtra("deviceId", camera)
                .putExtra("web_url", WebUrls.charge4GUrl("cam", sim, camera));
        GPRSWebViewActivity screen = Robolectric.buildActivity(GPRSWebViewActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.webview);
        ClickDebounce.lastSlowTapTime = 0; // another test's purchase tap less than 2 s ago would drop this one

        // Callback id 5; the JSON names the package, platform, store key, device and SIM number.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, WebUrls.charge4GUrl("cam", sim, camera),
                "https://jsbridge/5/buyCloudServiceByMoney?{\"poid\":\"4g-1gb\",\"platform\":\"google\","
                        + "\"google_key\":\"data_1gb\",\"did\":\"" + camera + "\",\"phoneNo\":\"" + sim + "\"}",
                "", new JsPromptResult(r -> { }));
        String uid = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        // Orders from other tests may sit in Shop, so the wait matches on this account's uid until
        // the order arrives.
        SettingsTestSupport.await(() -> Shop.orders().values().stream().anyMatch(o -> uid.equals(o.get("uid").getAsString())));
        SettingsTestSupport.settle();

        JsonObject order = Shop.orders().values().stream().filter(o -> uid.equals(o.get("uid").getAsString())).findFirst().orElseThrow();
        assertEquals("4g-1gb", order.get("poid").getAsString());
        assertEquals(camera, order.get("did").getAsString());
        // The page's phoneNo is stored in the order as iccid.
        assertEquals(sim, order.get("iccid").getAsString());
        // No payment step runs, so the order stays unpaid.
        assertEquals("unpaid", order.get("state").getAsString());
    }
}
