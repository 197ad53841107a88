// Stand-in for the camera vendor's native client (libbusiness and friends): shared state and the
// reply path of the NativeClient/NativeUser/NativeDevice/NativeCommand/NativeMedia/NativeOld
// stand-ins. Replies go through NativeInternal's own on* callbacks, as the native library would.
// cameraEvent is the camera's side: a camera reporting an event (NativeEvents keeps and answers it).
package com.evlevio.smarthome.viewer.business.impl;

import android.os.Handler;
import android.os.HandlerThread;

import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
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

    /** Whether the logged-in account holds the device (owns or was invited to a group holding it). */
    static boolean held(String deviceId) {
        for (GroupBean g : NativeDevice.getInstance().getGroupList()) {
            for (com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean d : g.getDeviceList()) {
                if (d.getDeviceId() != null && d.getDeviceId().equals(deviceId)) {
                    return true;
                }
            }
        }
        return false;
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
