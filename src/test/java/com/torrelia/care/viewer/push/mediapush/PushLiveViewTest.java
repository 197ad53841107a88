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
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.push.xiaomi.MiPushReceiver;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.UUID;

import mipush.MiNotificationMessage;

/** Issue 13: a doorbell push for a camera whose full-screen alerts are off opens its live view when tapped. */
@RunWith(RobolectricTestRunner.class)
public class PushLiveViewTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void tappedDoorbellPushOpensTheLiveView() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String did = "cam-bell-" + UUID.randomUUID();
        SettingsTestSupport.loginWithCamera(did);
        // The alarm notice screen's full-screen switch, saved off for this camera.
        PushHandler.getInstance().setMotionSwitch(did, false);
        NotificationManager nm = (NotificationManager) PushHandler.getInstance().mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(nm).getAllNotifications().size();

        String payload = "{\"media_info\":{\"Version\":\"2\",\"AIIoTType\":\"" + AIIoTTypeEnum.INNER_DOORBELL.intValue()
                + "\",\"AIIoTID\":\"0\",\"DID\":\"" + did + "\",\"title\":\"Ring\",\"body\":\"b\","
                + "\"Time\":\"2026-01-01 10:00:00\",\"PushFlag\":\"2\",\"EventID\":\"100100\"}}";
        new MiPushReceiver().onNotificationMessageArrived(app, new MiNotificationMessage("Ring", "b", payload));
        ShadowLooper.idleMainLooper();
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(before + 1, posted.size());
        Intent onTap = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();
        assertEquals(PushRealTimeVideoActivity.class.getName(), onTap.getComponent().getClassName());
        assertEquals(did, onTap.getStringExtra("deviceId"));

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
}
