// Stand-in for the camera vendor's native client (libbusiness and friends): shared state and the
// reply path of the NativeClient/NativeUser/NativeDevice/NativeCommand/NativeMedia/NativeOld
// stand-ins. Replies go through NativeInternal's own on* callbacks, as the native library would.
// cameraEvent is the camera's side: a camera reporting an event (NativeEvents keeps and answers it);
// so are cameraPower (a camera switched off or on), cameraNearby (a camera on the phone's network,
// which answers LAN searches) and cameraScansQr (a camera shown an add code, which binds with it).
// The cameras are powered: the client reports each one usable, with its configuration, when the
// account holding it logs in and when it joins one of the account's groups.
package com.evlevio.smarthome.viewer.business.impl;

import android.os.Handler;
import android.os.HandlerThread;

import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class NativeStandIn {
    static final int SUCCESS = 0;
    private static final AtomicInteger REQUEST_IDS = new AtomicInteger(1);
    private static Handler worker;

    /** Accounts registered in this process: account (e-mail or mobile) -> password. */
    static final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** Account -> user id. */
    static final Map<String, String> userIds = new ConcurrentHashMap<>();
    static final Map<String, DeviceBean> devices = new ConcurrentHashMap<>();
    static final List<GroupBean> groups = new ArrayList<>();
    static final Map<String, UserVCardBean> vCards = new ConcurrentHashMap<>();
    static volatile String userId = "";
    static volatile String userToken = "";
    static volatile String account = "";
    /** User id -> the push service and token the app last registered for it (setPushToken). */
    static final Map<String, String[]> pushTokens = new ConcurrentHashMap<>();
    /** The cameras switched off (cameraPower); every other camera is on. */
    private static final java.util.Set<String> SWITCHED_OFF = ConcurrentHashMap.newKeySet();
    /** The cameras on the phone's network (its LAN, or the camera's own hotspot it joined): device id -> address. */
    private static final Map<String, String> NEARBY = new ConcurrentHashMap<>();
    /** Bind codes handed out (getBindCode) and not used yet: code -> {user id, group id or ""}. */
    static final Map<String, String[]> bindCodes = new ConcurrentHashMap<>();

    private NativeStandIn() {
    }

    private static synchronized Handler worker() {
        if (worker == null) {
            HandlerThread t = new HandlerThread("native-stand-in");
            t.start();
            worker = new Handler(t.getLooper());
        }
        return worker;
    }

    static int newRequestId() {
        return REQUEST_IDS.getAndIncrement();
    }

    /** Sends a new request: after it is registered, NativeInternal.method(requestId, args...) runs. */
    static int request(String method, Object... args) {
        int id = newRequestId();
        Object[] all = new Object[args.length + 1];
        all[0] = id;
        System.arraycopy(args, 0, all, 1, args.length);
        worker().post(() -> call(method, all));
        return id;
    }

    /** A request answered with onCommonResult. */
    static int common(int error) {
        return request("onCommonResult", error);
    }

    /** A pushed notice without request id. */
    static void push(String method, Object... args) {
        worker().post(() -> call(method, args));
    }

    private static void call(String name, Object[] args) {
        for (Method m : NativeInternal.class.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                try {
                    m.setAccessible(true);
                    m.invoke(NativeInternal.getInstance(), args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * The camera deviceId reports an event of eventType at time ("yyyy-MM-dd HH:mm:ss"), as a camera
     * does on detecting something: it is kept with the camera's picture of that moment, the client
     * tells the app (onNewEventNotify, onEventNotice) while the account holding the camera is logged
     * in, and the cloud pushes it to each account holding the camera that registered a push token.
     * Returns the event kept.
     */
    public static com.evlevio.smarthome.viewer.bean.config.EventBean cameraEvent(String deviceId, int eventType, String time) {
        return NativeEvents.report(deviceId, eventType, time);
    }

    /**
     * The camera is switched off (on false: it goes offline) or on again (it reports itself usable
     * and sends its configuration), as told to the account holding it while that account is logged in.
     */
    public static void cameraPower(String deviceId, boolean on) {
        if (on) {
            SWITCHED_OFF.remove(deviceId);
            announce(deviceId);
        } else {
            SWITCHED_OFF.add(deviceId);
            String group = heldIn(deviceId);
            if (group != null) {
                push("onDeviceStateChange", group, deviceId, DeviceStatusEnum.OFFLINE.intValue());
            }
        }
    }

    /**
     * The camera is on the phone's network at the address (the phone's LAN, or the camera's own
     * hotspot that the phone joined): it answers each LAN search the client makes from then on,
     * until it leaves that network (address null).
     */
    public static void cameraNearby(String deviceId, String address) {
        if (address == null) {
            NEARBY.remove(deviceId);
        } else {
            NEARBY.put(deviceId, address);
        }
    }

    /** A LAN search: each camera nearby answers with its licence, address and the group holding it ("" for none). */
    static void lanSearch() {
        for (Map.Entry<String, String> camera : NEARBY.entrySet()) {
            String group = "";
            synchronized (groups) {
                for (GroupBean g : groups) {
                    if (g.getDeviceList().stream().anyMatch(d -> camera.getKey().equals(d.getDeviceId()))) {
                        group = g.getGroupId();
                    }
                }
            }
            push("onLanSearchResult", "LIC-" + camera.getKey(), group, camera.getKey(), camera.getValue(),
                    com.evlevio.smarthome.viewer.constant.OSTypeEnum.ANDROID.intValue(), device(camera.getKey()).getDeviceType().intValue());
        }
    }

    /**
     * The camera is shown an add code and reads its text ("n=SSID&p=password&i=bind code&..."): it joins
     * that Wi-Fi and binds with the bind code to the account that asked for the code, in the group the code
     * was asked for, else the account's first own group, else a new one. While that account is logged in
     * the client tells it the bind result and the group change, and the camera comes online. False when the
     * code carries no bind code the cloud handed out.
     */
    public static boolean cameraScansQr(String deviceId, String text) {
        Map<String, String> fields = new java.util.HashMap<>();
        for (String field : text.split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0) fields.put(field.substring(0, eq), field.substring(eq + 1));
        }
        String code = fields.get("i");
        String[] asked = code == null ? null : bindCodes.remove(code);
        if (asked == null) {
            return false;
        }
        NativeDevice.state(deviceId).wifiSsid = fields.getOrDefault("n", "");
        GroupBean group = null;
        synchronized (groups) {
            for (GroupBean g : groups) {
                if ((group == null && asked[0].equals(g.getOwnerId())) || g.getGroupId().equals(asked[1])) {
                    group = g;
                }
            }
            if (group == null) {
                group = NativeUser.newGroup("", asked[0]);
            }
        }
        NativeUser.join(group, deviceId);
        if (asked[0].equals(userId)) {
            push("onBindDeviceResult", code, asked[0], deviceId, SUCCESS);
            push("onGroupStateChange");
            announce(deviceId);
        }
        return true;
    }

    /**
     * A powered camera held by the logged-in account tells the app it is usable and sends its
     * configuration (all items), as a camera that is on does.
     */
    static void announce(String deviceId) {
        String group = heldIn(deviceId);
        if (group != null && !SWITCHED_OFF.contains(deviceId)) {
            push("onDeviceStateChange", group, deviceId, DeviceStatusEnum.CANUSE.intValue());
            push("onDeviceConfigUpdate", deviceId, com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum.ALL.intValue());
        }
    }

    /** Whether the logged-in account holds the device (owns or was invited to a group holding it). */
    static boolean held(String deviceId) {
        return heldIn(deviceId) != null;
    }

    /** The logged-in account's group holding the device, or null. */
    static String heldIn(String deviceId) {
        for (GroupBean g : NativeDevice.getInstance().getGroupList()) {
            for (com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean d : g.getDeviceList()) {
                if (d.getDeviceId() != null && d.getDeviceId().equals(deviceId)) {
                    return g.getGroupId();
                }
            }
        }
        return null;
    }

    static DeviceBean device(String deviceId) {
        DeviceBean bean = devices.get(deviceId);
        if (bean == null) {
            bean = new DeviceBean();
            bean.setDeviceId(deviceId);
            bean.setDeviceType(DeviceTypeEnum.CAMERA);
            bean.setAwakeAbility(com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum.NOT_SUPPORT);
            devices.put(deviceId, bean);
        }
        return bean;
    }
}
