/*
 * Drives two vendor push receivers with a hand-built media payload and checks what the app does
 * with it. A Xiaomi arrival must add exactly one notification whose tap intent targets
 * CareMainActivity. Building that activity from the tap intent must then start the message detail
 * page with the payload's device id and event id. A vivo click on a flag-2 payload must start
 * AlarmStrongReminderActivity for the same device. The SDK is started and logged in with one
 * device before the pushes arrive.
 */
package com.torrelia.care.viewer.push.mediapush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.main.AlarmStrongReminderActivity;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.msg.MessageDetailRouter;
import com.torrelia.care.viewer.push.vivo.PushMessageReceiverImpl;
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

/** A message arriving at a vendor receiver is handed to PushHandler and posted; a tap is routed on. */
@RunWith(RobolectricTestRunner.class)
public class PushVendorReceiverTest {
    @After
    public void tearDown() {
        // Runs after each test; the SDK is a singleton reached through getInstance(), so it is
        // destroyed here rather than left for the next test.
        ZJViewerSdk.getInstance().destroy();
    }

    /**
     * Builds the JSON the receivers parse: a media_info object in which every value is written as
     * a string, including the numeric AIIoT type, PushFlag and EventID. For example, payload(4,
     * "cam-x", 100017) gives PushFlag "4", DID "cam-x" and EventID "100017", and the tap must
     * later carry these through to the detail intent.
     */
    private static String payload(int pushFlag, String did, int eventId) {
        return "{\"media_info\":{\"Version\":\"2\",\"AIIoTType\":\"" + AIIoTTypeEnum.MOTION.intValue()
                + "\",\"AIIoTID\":\"0\",\"DID\":\"" + did + "\",\"title\":\"t\",\"body\":\"b\","
                + "\"Time\":\"2026-01-01 10:00:00\",\"PushFlag\":\"" + pushFlag + "\",\"EventID\":\"" + eventId + "\"}}";
    }

    @Test
    public void xiaomiMessageIsNotifiedAndItsTapOpensTheEventDetail() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        // A random suffix gives each run its own device id, so the deviceId checks below can only
        // pass with this payload's DID.
        String did = "cam-push-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(did);
        // Notifications are read from the NotificationManager of PushHandler's own context.
        // Counting them before the push lets the test assert exactly one addition, however many
        // notifications already exist.
        NotificationManager nm = (NotificationManager) PushHandler.getInstance().mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(nm).getAllNotifications().size();

        // A URL push (flag 4) for an AI event arrives at the Xiaomi receiver.
        new MiPushReceiver().onNotificationMessageArrived(app, new MiNotificationMessage("t", "b", payload(4, did, 100017)));
        // Work queued on the main looper is drained before the notifications are counted.
        ShadowLooper.idleMainLooper();
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(before + 1, posted.size());
        // The newest notification is taken as the one just posted; the saved intent of its
        // PendingIntent is what a tap would deliver.
        Intent onTap = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();
        assertEquals(CareMainActivity.class.getName(), onTap.getComponent().getClassName());

        // Tapped: the home screen routes the push's event to its detail page.
        CareMainActivity main = Robolectric.buildActivity(CareMainActivity.class, onTap).setup().get();
        // Building and setting up the home screen with the tap intent is what triggers the
        // routing, so the routed start is read from that activity's shadow.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(MessageDetailRouter.getDetailActivityClass().getName(), detail.getComponent().getClassName());
        assertEquals(did, detail.getStringExtra("deviceId"));
        // The event id arrives inside an EventBean parcelable, so 100017 here shows the EventID
        // string was parsed and carried all the way through.
        assertEquals(100017, ((EventBean) detail.getParcelableExtra("intent_event_bean")).getEventId());

        // A text push tapped in the vivo tray while the app is on screen opens the alarm reminder.
        shadowOf(app).clearNextStartedActivities();
        new PushMessageReceiverImpl().onNotificationMessageClicked(app, new vivopush.PushMessage("t", "b", payload(2, did, 100000)));
        ShadowLooper.idleMainLooper();
        // The reminder is read from the application's shadow rather than an activity's, since no
        // activity is involved in the vivo click.
        Intent reminder = shadowOf(app).getNextStartedActivity();
        assertNotNull(reminder);
        assertEquals(AlarmStrongReminderActivity.class.getName(), reminder.getComponent().getClassName());
        assertEquals(did, reminder.getStringExtra("deviceId"));
    }
}
