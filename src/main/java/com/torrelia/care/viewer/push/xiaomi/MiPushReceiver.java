/*
 * Bridges a push SDK receiver to the app. Arrived notifications are parsed as either the old or
 * the new media-push JSON format and passed to PushHandler. Clicks are routed through PushRouter
 * with content, title and description. A successful register command reports its first argument to
 * PushManager as the registration ID. Command results and permission requests are only logged.
 */
package com.torrelia.care.viewer.push.xiaomi;

import android.content.Context;
import android.util.Log;

import com.torrelia.care.push.PushManager;
import com.google.gson.Gson;
import com.torrelia.care.push.xiaomi.XiaoMiPushReceiver;
import com.torrelia.care.viewer.push.mediapush.MediaPushBean;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.care.viewer.push.mediapush.old.OldMediaPushBean;
import com.torrelia.framwork.network.JsonSerializer;

import java.util.List;

import app.push.PushRouter;

import mipush.MiCommandMessage;
import mipush.MiNotificationMessage;

public class MiPushReceiver extends XiaoMiPushReceiver {

    private final String TAG = MiPushReceiver.class.getSimpleName();
    private String mRegId;

    public void onNotificationMessageArrived(Context context, MiNotificationMessage message) {
        Log.i(TAG, "onNotificationMessageArrived: " + message.getTitle());
        String content = message.getContent();
        PushHandler handler = PushHandler.getInstance();
        // isOldPush picks the format from the raw content. The old format fills the first
        // media-info argument with the flag true, and the new one fills the second with false. A
        // parse that yields null drops the message.
        if (handler.isOldPush(content)) {
            OldMediaPushBean old = JsonSerializer.fromJson(content, OldMediaPushBean.class);
            if (old != null) handler.handlePushMessage(true, old.getMedia_info(), null, false);
        } else {
            MediaPushBean bean = new Gson().fromJson(content, MediaPushBean.class);
            if (bean != null) handler.handlePushMessage(false, null, bean.getMedia_info(), false);
        }
    }

    public void onNotificationMessageClicked(Context context, MiNotificationMessage message) {
        PushRouter.getInstance().routePushMessage(message.getContent(), message.getTitle(), message.getDescription());
    }

    public void onCommandResult(Context context, MiCommandMessage miCommandMessage) {
        Log.i(TAG, "onCommandResult: " + miCommandMessage.getCommand() + " " + miCommandMessage.getResultCode());
    }

    public void onReceiveRegisterResult(Context context, MiCommandMessage miCommandMessage) {
        List<String> arguments = miCommandMessage.getCommandArguments();
        // Only a register command with result code 0 and at least one argument counts as success.
        // Its first argument is kept in mRegId and forwarded; anything else is ignored.
        if (MiCommandMessage.COMMAND_REGISTER.equals(miCommandMessage.getCommand())
                && miCommandMessage.getResultCode() == 0 && arguments != null && !arguments.isEmpty()) {
            mRegId = arguments.get(0);
            PushManager.getInstance().onRegistered(context, PushManager.PushPlatformEnum.XIAOMI, mRegId);
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
        Log.e(TAG, "onRequirePermissions is called. " + "need permission" + arrayToString(permissions));
    }

    /**
     * Joins the names after a leading space, each followed by one space, e.g. {"a","b"} gives " a
     * b ". A null array throws.
     */
    public String arrayToString(String[] permissions) {
        String message = " ";
        for (int i = 0, length = permissions.length; i < length; i++) {
            message += permissions[i] + " ";
        }

        return message;
    }
}
