package com.torrelia.care.push.vivo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import vivopush.PushMessage;

/**
 * Base receiver for vivo push: the app's receiver overrides the handlers it needs. The vivo
 * service that would deliver to them is outside this app.
 */
public abstract class MyOpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, PushMessage pushMessage) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
