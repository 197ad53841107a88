/*
 * Turns a clicked push notification into in-app navigation: the click callback posts work to the
 * main thread, which hands the message's skip content, title and content to PushRouter. A static
 * flag shared with HWPushTranslateActivity is checked first, and routing is skipped while it is
 * set. Registration IDs are ignored here.
 */
package com.torrelia.care.viewer.push.vivo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torrelia.care.push.vivo.MyOpenClientPushMessageReceiver;
import com.torrelia.care.viewer.push.huawei.HWPushTranslateActivity;

import java.util.Objects;

import app.push.PushRouter;

import vivopush.PushMessage;

/**
 * vivo推送消息接收器
 */
public class PushMessageReceiverImpl extends MyOpenClientPushMessageReceiver {
    /**
     * Bound to the main looper, so the posted routing runs on the UI thread whichever thread
     * delivers the click.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public void onNotificationMessageClicked(Context context, PushMessage pushMessage) {
        Objects.toString(pushMessage);
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    // The flag is set around the route call and cleared after it, so the check
                    // holds back a route that starts while another is still in progress.
                    if (!HWPushTranslateActivity.isStart) {
                        HWPushTranslateActivity.isStart = true;
                        PushRouter.getInstance().routePushMessage(pushMessage.getSkipContent(), pushMessage.getTitle(), pushMessage.getContent());
                        HWPushTranslateActivity.isStart = false;
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onReceiveRegId(Context context, String regId) {

    }
}
