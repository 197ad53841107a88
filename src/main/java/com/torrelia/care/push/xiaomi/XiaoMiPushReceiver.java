package com.torrelia.care.push.xiaomi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import mipush.MiCommandMessage;
import mipush.MiNotificationMessage;

/**
 * Base receiver for Xiaomi push: the app's receiver overrides the handlers it needs. The Xiaomi
 * service that would deliver to them is outside this app.
 */
public abstract class XiaoMiPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageArrived(Context context, MiNotificationMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiNotificationMessage message) {
    }

    public void onCommandResult(Context context, MiCommandMessage miCommandMessage) {
    }

    public void onReceiveRegisterResult(Context context, MiCommandMessage miCommandMessage) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
        Log.w("XiaoMiPushReceiver", "push needs permissions: " + (permissions == null ? 0 : permissions.length));
    }
}
