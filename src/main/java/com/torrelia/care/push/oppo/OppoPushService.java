package com.torrelia.care.push.oppo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import oppopush.PushMessage;

/**
 * Base service for OPPO push messages: the app's service handles each message in processMessage.
 * The OPPO service that would deliver them is outside this app.
 */
public abstract class OppoPushService extends Service {

    public abstract void processMessage(Context context, PushMessage pushMessage);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
