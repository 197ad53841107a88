package com.torrelia.care.viewer.push.mediapush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.NativeStandIn;
import com.torrelia.care.push.PushManager;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.UserFragment;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import app.push.PushRouter;
import mipush.MiNotificationMessage;
import mipush.MiPushClient;

/** A received push becomes a status-bar notification, and a tapped push is routed to a screen. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private ActivityController<CareMainActivity> main;

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        Application app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().unregister(app, null);
        PushManager.getInstance().init(app, false);
        ZJViewerSdk.getInstance().destroy();
    }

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

    /**
     * On a Xiaomi phone the app registers for push; each event the camera reports reaches the
     * app's push receiver and becomes a notification whose tap opens the app for that camera, and a tap
     * on the pushed message while the app is in front opens the strong alarm reminder.
     */
    @Test
    public void cameraEventsArePushedNotifiedAndRouted() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        // The user agreed to the terms on a Xiaomi phone: the app's start picks Xiaomi push.
        ShadowBuild.setManufacturer("Xiaomi");
        PushManager.getInstance().init(app, true);
        String did = "cam-push-" + UUID.randomUUID();
        // The app's SDK listener hears the client reach the server at login; the push token waits for it.
        SettingsTestSupport.startApp();
        SettingsTestSupport.loginWithDevices(did);
        main = SettingsTestSupport.openMain();
        SettingsTestSupport.await(() -> PushManager.getInstance().isRegistered(app));
        assertTrue(PushManager.getInstance().isRegistered(app));
        SettingsTestSupport.settle();

        NotificationManager nm = (NotificationManager) PushHandler.getInstance().mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(nm).getAllNotifications().size();
        String today = LocalDate.now().toString();
        NativeStandIn.cameraEvent(did, 100000, today + " 10:00:00");
        NativeStandIn.cameraEvent(did, 100000, today + " 10:05:00");
        SettingsTestSupport.await(() -> shadowOf(nm).getAllNotifications().size() == before + 2);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(before + 2, posted.size());
        Intent onTap = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();
        assertEquals(AdvertisingActivity.class.getName(), onTap.getComponent().getClassName());
        assertEquals(did, onTap.getStringExtra("deviceId"));
        assertTrue(onTap.getBooleanExtra("from_push", false));

        List<MiNotificationMessage> pushed = MiPushClient.delivered(app);
        assertTrue(pushed.get(pushed.size() - 1).getContent().contains(today + " 10:05:00"));
        shadowOf(app).clearNextStartedActivities();
        MiPushClient.notificationClicked(app, pushed.get(pushed.size() - 1));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AlarmStrongReminderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(did, started.getStringExtra("deviceId"));
    }

    /** Signing out from the me tab takes the phone off push, so the account's camera alerts stop reaching it. */
    @Test
    public void signingOutUnregistersPush() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        ShadowBuild.setManufacturer("Xiaomi");
        PushManager.getInstance().init(app, true);
        SettingsTestSupport.startApp();
        SettingsTestSupport.loginWithDevices("cam-out-" + UUID.randomUUID());
        main = SettingsTestSupport.openMain();
        SettingsTestSupport.await(() -> PushManager.getInstance().isRegistered(app));
        assertTrue(PushManager.getInstance().isRegistered(app));

        CareMainActivity activity = main.get();
        ScreenTaps.tap(activity.findViewById(R.id.user_layout));
        ShadowLooper.idleMainLooper();
        UserFragment me = SettingsTestSupport.fragment(activity, UserFragment.class);
        ScreenTaps.tap(me.getView().findViewById(R.id.logout_btn));
        ScreenTaps.tap(ShadowDialog.getLatestDialog(), R.id.right_btn);
        SettingsTestSupport.await(() -> !PushManager.getInstance().isRegistered(app));
        assertFalse(PushManager.getInstance().isRegistered(app));
    }
}
