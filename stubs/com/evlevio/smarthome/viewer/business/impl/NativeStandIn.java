// Stand-in for the camera vendor's native client (libbusiness and friends): shared state and the
// reply path of the NativeClient/NativeUser/NativeDevice/NativeCommand/NativeMedia/NativeOld
// stand-ins. Replies go through NativeInternal's own on* callbacks, as the native library would.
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

final class NativeStandIn {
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
