package com.torrelia.care.push;

import androidx.annotation.NonNull;

/**
 * Told by PushManager once the platform chosen for this phone has given a registration id.
 */
public interface PushCallback {
    void onInitPushSuccess(@NonNull PushManager.PushPlatformEnum platform, @NonNull String regid, @NonNull String appId, @NonNull String appKey);

    void onInitPushFailed(int code);
}
