// Stand-in for MobTech SMSSDK (cn.smssdk): SMS verification service. No SMS can be sent here:
// every code request is answered to the registered handlers as not completed.
package cn.smssdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
            handler.onRegister();
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String zone, String phone) {
        Throwable error = new IllegalStateException("SMS verification service not available");
        for (EventHandler h : handlers) h.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error);
    }

    /** Countries grouped by initial, each entry {name, calling code}; the service holds no list here. */
    public static HashMap<String, ArrayList<String[]>> getGroupedCountryList() {
        return new HashMap<>();
    }
}
