// Stand-in for the Xiaomi push SDK's client (MiPushClient) and the push service behind it: registerPush
// gives the phone a registration id through the push receiver the app's manifest declares
// (onReceiveRegisterResult); a message the service sends to that id reaches the same receiver
// (onNotificationMessageArrived), and a tap on the message's notification is reported to it
// (onNotificationMessageClicked). No Xiaomi service runs here: ids and messages stay in this process.
package mipush;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.torrelia.care.push.xiaomi.XiaoMiPushReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class MiPushClient {
    /** Registration id -> the app (context) that holds it. */
    private static final Map<String, Context> PHONES = new ConcurrentHashMap<>();
    /** The messages delivered to each app (by package, as the service addresses apps), oldest first. */
    private static final Map<String, List<MiNotificationMessage>> DELIVERED = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MiPushClient() {
    }

    /** Registers the app: its receiver is given a new registration id. */
    public static void registerPush(Context context, String appId, String appKey) {
        Context app = context.getApplicationContext();
        String regId = UUID.randomUUID().toString().replace("-", "");
        PHONES.put(regId, app);
        MAIN.post(() -> {
            XiaoMiPushReceiver receiver = receiver(app);
            if (receiver != null) {
                receiver.onReceiveRegisterResult(app, new MiCommandMessage(MiCommandMessage.COMMAND_REGISTER, 0, List.of(regId)));
            }
        });
    }

    /** The service side: sends a notification message to the registered id; false when no app holds it. */
    public static boolean sendMessage(String regId, String title, String description, String payload) {
        Context app = PHONES.get(regId);
        if (app == null) {
            return false;
        }
        MiNotificationMessage message = new MiNotificationMessage(title, description, payload);
        DELIVERED.computeIfAbsent(app.getPackageName(), k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(message);
        MAIN.post(() -> {
            XiaoMiPushReceiver receiver = receiver(app);
            if (receiver != null) {
                receiver.onNotificationMessageArrived(app, message);
            }
        });
        return true;
    }

    /** The messages delivered to the app, oldest first (as its notification shade would list them). */
    public static List<MiNotificationMessage> delivered(Context context) {
        return new ArrayList<>(DELIVERED.getOrDefault(context.getPackageName(), List.of()));
    }

    /** The user taps the message's notification in the shade: the app's receiver is told. */
    public static void notificationClicked(Context context, MiNotificationMessage message) {
        Context app = context.getApplicationContext();
        XiaoMiPushReceiver receiver = receiver(app);
        if (receiver != null) {
            receiver.onNotificationMessageClicked(app, message);
        }
    }

    /** A new instance of the Xiaomi push receiver the app's manifest declares, or null when it declares none. */
    private static XiaoMiPushReceiver receiver(Context app) {
        try {
            ActivityInfo[] receivers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
            for (ActivityInfo info : receivers == null ? new ActivityInfo[0] : receivers) {
                Class<?> type = Class.forName(info.name, true, app.getClassLoader());
                if (XiaoMiPushReceiver.class.isAssignableFrom(type)) {
                    return (XiaoMiPushReceiver) type.getDeclaredConstructor().newInstance();
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            android.util.Log.w("MiPushClient", "no push receiver", e);
        }
        return null;
    }
}
