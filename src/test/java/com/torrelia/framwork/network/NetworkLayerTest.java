package com.torrelia.framwork.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import api.AiAgentMarketApi;
import app.url.BlockedResponses;
import app.util2.SharedPrefsHelper;
import cloud.CloudServer;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.framwork.manager.AdManager;
import com.torrelia.framwork.manager.RetrofitHelper;
import com.torrelia.framwork.network.model.AdvertisingRequst;
import com.torrelia.framwork.network.model.AdvertisingResp;
import com.torrelia.framwork.network.model.Imglist;
import com.torrelia.framwork.network.model.ListBean;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    /** AdManager keeps each ad slot the server returns as JsonSerializer JSON; the screens read it back as ad items. */
    @Test
    public void adSlotKeptAsJsonComesBackAsAdItems() {
        Context context = RuntimeEnvironment.getApplication();
        String code = "Android_test_" + System.nanoTime();
        ListBean slot = new ListBean();
        slot.setAdcode(code);
        slot.setAdsource("zzy");
        slot.setSkip(1);
        slot.setRate_times("0-23");
        slot.setRate_week("1,2,3,4,5,6,7");
        Imglist image = new Imglist();
        image.setImg_url("http://127.0.0.1:18080/ad.png");
        image.setJump_url("http://127.0.0.1:18080/go");
        image.setJumpType("1");
        slot.setImglist(Collections.singletonList(image));

        SharedPrefsHelper.get(context).putString(code, JsonSerializer.serialize(slot));

        List<ImageTitleBean> ads = AdManager.getInstance().getAdList(code);
        assertEquals(1, ads.size());
        assertEquals("http://127.0.0.1:18080/ad.png", ads.get(0).getImageUrl());
        assertEquals("http://127.0.0.1:18080/go", ads.get(0).getClickUrl());
        assertEquals("zzy", ads.get(0).getAdsource());
        assertEquals(1, ads.get(0).getSkip());
        // A slot the server stopped returning is blanked, and then yields no ad.
        SharedPrefsHelper.get(context).putString(code, "");
        assertTrue(AdManager.getInstance().getAdList(code).isEmpty());
    }

    /** The ad request goes out as the app's JSON body and the cloud's JSON comes back as AdvertisingResp: a slot for
     *  each code asked, offering the cloud package to the account's camera that has none. */
    @Test
    public void adRequestAndAnswerRoundTripAsJson() throws Exception {
        SettingsTestSupport.addDevice();
        AdvertisingResp resp = RetrofitHelper.getInstance().createRetrofit(CloudServer.BASE + "/").create(AiAgentMarketApi.class)
                .requestAdvertising(new AdvertisingRequst("", "Android_home,Android_live", "1080", "1920", "2.9.45", "app", "company"))
                .blockingFirst();
        assertEquals(1000, resp.getCode());
        assertEquals("Success", resp.getDesc());
        assertEquals(2, resp.getData().getList().size());
        ListBean slot = resp.getData().getList().get(0);
        assertEquals("Android_home", slot.getAdcode());
        assertEquals("zzy", slot.getAdsource());
        assertEquals(CloudServer.TLS_BASE + "/shop/offer.png", slot.getImglist().get(0).getImg_url());
        assertTrue(slot.getImglist().get(0).getJump_url().startsWith(CloudServer.BASE + "/web/cloudPurchase"));
    }

    /** The app's gateway guard answers a request to a literal loopback host itself (599); nothing reaches the server. */
    @Test
    public void requestToLoopbackHostIsAnsweredByTheGatewayGuard() throws Exception {
        try {
            String base = "http://localhost:" + CloudServer.PORT + "/";
            AiAgentMarketApi api = RetrofitHelper.getInstance().createRetrofit(base).create(AiAgentMarketApi.class);
            api.requestAdvertising(new AdvertisingRequst("", "code", "1", "1", "1", "app", "company")).blockingFirst();
            fail("a loopback request must not succeed");
        } catch (HttpException e) {
            assertEquals(599, e.code());
            assertTrue(BlockedResponses.isBlockedResponse(e.response()));
            assertEquals("literal_loopback", e.response().headers().get("X-SmartCloud-Block-Reason"));
        }
    }
}
