package com.torrelia.care.viewer.push.mediapush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.NativeStandIn;
import com.torrelia.care.push.PushManager;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.push.xiaomi.MiPushReceiver;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

import mipush.MiNotificationMessage;

/** A doorbell push for a camera whose full-screen alerts are off opens its live view when tapped. */
@RunWith(RobolectricTestRunner.class)
public class PushLiveViewTest {
    private ActivityController<CareMainActivity> main;

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        PushManager.getInstance().unregister(RuntimeEnvironment.getApplication(), null);
        PushManager.getInstance().init(RuntimeEnvironment.getApplication(), false);
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void tappedDoorbellPushOpensTheLiveView() throws Exception {
        String did = "cam-bell-" + UUID.randomUUID();
        String payload = "{\"media_info\":{\"Version\":\"2\",\"AIIoTType\":\"" + AIIoTTypeEnum.INNER_DOORBELL.intValue()
                + "\",\"AIIoTID\":\"0\",\"DID\":\"" + did + "\",\"title\":\"Ring\",\"body\":\"b\","
                + "\"Time\":\"2026-01-01 10:00:00\",\"PushFlag\":\"2\",\"EventID\":\"100100\"}}";
        Intent onTap = tapOfPushWithFullScreenOff(did, "Ring", payload);

        PushRealTimeVideoActivity live = Robolectric.buildActivity(PushRealTimeVideoActivity.class, onTap).setup().get();
        assertEquals(Lifecycle.State.RESUMED, live.getLifecycle().getCurrentState());
        assertFalse(((TextView) live.findViewById(R.id.device_name_tv)).getText().toString().isEmpty());
        assertEquals(View.VISIBLE, live.findViewById(R.id.hmMediaRenderView).getVisibility());
        // The stream is opened; the loading bar goes once its first frame shows.
        View loading = live.findViewById(R.id.loading_progressbar);
        SettingsTestSupport.await(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, loading.getVisibility());
        assertFalse(live.isFinishing());
    }

    /** An old-format push (no Version) of a camera whose full-screen alerts are off is notified too, opening its live view. */
    @Test
    public void oldFormatPushOpensTheLiveView() throws Exception {
        String did = "cam-old-" + UUID.randomUUID();
        String payload = "{\"media_info\":{\"type\":" + PushHandler.OldIoTTypeEnum.PIR.intValue() + ",\"id\":0,\"pushmode\":2,\"did\":\""
                + did + "\",\"title\":\"PIR\",\"body\":\"b\",\"time\":\"2026-01-01 10:00:00\"}}";
        tapOfPushWithFullScreenOff(did, "PIR", payload);
    }

    /**
     * Signs in holding the camera, saves its full-screen alerts off (the alarm notice screen's switch), delivers the
     * push through Xiaomi push and returns what its one new notification opens: the camera's live view.
     */
    private static Intent tapOfPushWithFullScreenOff(String did, String title, String payload) throws Exception {
        Application app = SettingsTestSupport.startSdk();
        SettingsTestSupport.loginWithDevices(did);
        PushHandler.getInstance().setMotionSwitch(did, false);
        NotificationManager nm = (NotificationManager) PushHandler.getInstance().mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(nm).getAllNotifications().size();

        new MiPushReceiver().onNotificationMessageArrived(app, new MiNotificationMessage(title, "b", payload));
        ShadowLooper.idleMainLooper();
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(before + 1, posted.size());
        Intent onTap = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();
        assertEquals(PushRealTimeVideoActivity.class.getName(), onTap.getComponent().getClassName());
        assertEquals(did, onTap.getStringExtra("deviceId"));
        return onTap;
    }

    /** The camera's own ring events, pushed through Xiaomi push to the app; the tapped notification opens the live view. */
    @Test
    public void tappedRingEventPushOpensTheLiveView() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        // The user agreed to the terms on a Xiaomi phone: the app's start picks Xiaomi push.
        ShadowBuild.setManufacturer("Xiaomi");
        PushManager.getInstance().init(app, true);
        String did = "cam-ring-" + UUID.randomUUID();
        // The app's SDK listener hears the client reach the server at login; the push token waits for it.
        SettingsTestSupport.startApp();
        SettingsTestSupport.loginWithDevices(did);
        PushHandler.getInstance().setMotionSwitch(did, false);
        main = SettingsTestSupport.openMain();
        SettingsTestSupport.await(() -> PushManager.getInstance().isRegistered(app));
        SettingsTestSupport.settle();
        NotificationManager nm = (NotificationManager) PushHandler.getInstance().mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(nm).getAllNotifications().size();

        NativeStandIn.cameraEvent(did, 100100, LocalDate.now() + " 11:00:00");
        NativeStandIn.cameraEvent(did, 100100, LocalDate.now() + " 11:02:00");
        SettingsTestSupport.await(() -> shadowOf(nm).getAllNotifications().size() == before + 2);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(before + 2, posted.size());
        Intent onTap = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();
        assertEquals(PushRealTimeVideoActivity.class.getName(), onTap.getComponent().getClassName());
        assertEquals(did, onTap.getStringExtra("deviceId"));
        PushRealTimeVideoActivity live = Robolectric.buildActivity(PushRealTimeVideoActivity.class, onTap).setup().get();
        View loading = live.findViewById(R.id.loading_progressbar);
        SettingsTestSupport.await(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, loading.getVisibility());
        assertFalse(live.isFinishing());
    }
}
