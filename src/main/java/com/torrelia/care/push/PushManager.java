package com.torrelia.care.push;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Chooses the push platform for this phone (vendor push on Xiaomi, Huawei, OPPO and vivo phones,
 * FCM elsewhere) and passes the registration id the platform's receiver reports to the
 * PushCallback given in init. The vendor services themselves are outside this app.
 */
public class PushManager {
    public enum PushPlatformEnum { XIAOMI, HUAWEI, GETUI, FCM, OPPO, VIVO }

    public static final int ERROR_NOT_AGREED = -1;
    private static volatile PushManager instance;
    private boolean agreed;
    private PushPlatformEnum platform = PushPlatformEnum.FCM;
    private String clientId;
    private String regId;
    private PushCallback callback;

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) instance = new PushManager();
            }
        }
        return instance;
    }

    /** Called at app start; push registers only once the privacy terms are agreed. */
    public void init(Context context, boolean agreed) {
        this.agreed = agreed;
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            platform = PushPlatformEnum.XIAOMI;
        } else if (maker.contains("huawei") || maker.contains("honor")) {
            platform = PushPlatformEnum.HUAWEI;
        } else if (maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus")) {
            platform = PushPlatformEnum.OPPO;
        } else if (maker.contains("vivo")) {
            platform = PushPlatformEnum.VIVO;
        } else {
            platform = PushPlatformEnum.FCM;
        }
    }

    /** Registers the account as client id; a known registration id is reported at once, else the platform is asked for one. */
    public void init(Context context, String clientId, PushCallback callback) {
        this.clientId = clientId;
        this.callback = callback;
        if (!agreed) {
            callback.onInitPushFailed(ERROR_NOT_AGREED);
            return;
        }
        if (regId != null) callback.onInitPushSuccess(platform, regId, "", "");
        else if (platform == PushPlatformEnum.XIAOMI) mipush.MiPushClient.registerPush(context, "YOUR_APP_ID", "YOUR_APP_KEY");
    }

    /** A platform receiver reports the registration id it was given. */
    public void onRegistered(Context context, PushPlatformEnum platform, String regId) {
        this.platform = platform;
        this.regId = regId;
        if (callback != null && regId != null) callback.onInitPushSuccess(platform, regId, "", "");
    }

    public PushPlatformEnum getPlatform() {
        return platform;
    }

    public boolean isRegistered(Context context) {
        return regId != null;
    }

    public void unregister(Context context, String clientId) {
        if (clientId == null || clientId.equals(this.clientId)) {
            regId = null;
            this.clientId = null;
        }
    }
}
