/*
 * Receives a push message through the inherited service hook and, without reading its payload,
 * asks the shared PushHandler to start the splash activity.
 */
package com.torrelia.care.viewer.push.oppo;

import android.content.Context;

import com.torrelia.care.push.oppo.OppoPushService;
import com.torrelia.care.viewer.push.mediapush.PushHandler;

import oppopush.PushMessage;

public class OPPOPushService extends OppoPushService {

    private final String TAG = OPPOPushService.class.getSimpleName();

    @Override
    public void processMessage(Context context, PushMessage pushMessage) {

        PushHandler.getInstance().startSplashActivity();
    }


}
