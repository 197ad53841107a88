package com.torrelia.care.viewer.push.mediapush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.google.gson.Gson;
import com.torrelia.care.viewer.ad.AdvertisingActivity;
import com.torrelia.care.viewer.gateway.GatewayHubIotListActivity;
import com.torrelia.care.viewer.main.AlarmStrongReminderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.push.PushRouter;

/** Issue 13: a received push becomes a status-bar notification, and a tapped push is routed to a screen. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private static String payload(int pushFlag, String did) {
        return "{\"media_info\":{\"Version\":\"2\",\"AIIoTType\":\"" + AIIoTTypeEnum.MOTION.intValue()
                + "\",\"AIIoTID\":\"0\",\"DID\":\"" + did + "\",\"title\":\"t\",\"body\":\"b\","
                + "\"Time\":\"2026-01-01 10:00:00\",\"PushFlag\":\"" + pushFlag + "\",\"EventID\":\"100000\"}}";
    }

    @Test
    public void receivedPushIsNotifiedAndTappedPushIsRouted() {
        Application app = RuntimeEnvironment.getApplication();
        String did = "push-dev-" + System.nanoTime();
        // A text push (flag 2) received: handed to PushHandler the way the receivers parse it.
        MediaPushBean bean = new Gson().fromJson(payload(2, did), MediaPushBean.class);
        PushHandler.getInstance().handlePushMessage(false, null, bean.getMedia_info(), false);
        ShadowLooper.idleMainLooper();
        // PushHandler is a process-wide singleton: read the notification manager of the context it posts to.
        NotificationManager nm = (NotificationManager) PushHandler.getInstance().mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        Intent onTap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(AdvertisingActivity.class.getName(), onTap.getComponent().getClassName());
        assertEquals(did, onTap.getStringExtra("deviceId"));
        assertTrue(onTap.getBooleanExtra("from_push", false));

        // A tapped URL push (flag 4), routed as the vivo/Xiaomi receivers do, while the app is on screen
        // opens the strong alarm reminder for the push's device.
        Robolectric.buildActivity(GatewayHubIotListActivity.class,
                new Intent(app, GatewayHubIotListActivity.class)).setup();
        shadowOf(app).clearNextStartedActivities();
        PushRouter.getInstance().routePushMessage(payload(4, did), "t", "b");
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AlarmStrongReminderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(did, started.getStringExtra("deviceId"));
    }
}
