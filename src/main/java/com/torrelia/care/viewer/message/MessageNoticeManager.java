/*
 * Turns SDK event notices into local notifications. The single, lazily created instance registers
 * itself with ZJViewerSdk for event notices and alarm events. It then passes background events to
 * NotificationManager.localPush and foreground events to alarmMsg.
 */
package com.torrelia.care.viewer.message;

import android.content.Context;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.framwork.manager.NotifyImageManager;

public class MessageNoticeManager extends NotifyImageManager implements IEventNoticeListener {
    public static MessageNoticeManager instance2;

    public MessageNoticeManager() {
        ZJViewerSdk.getInstance().registerEventNoticeListener(this);
        ZJViewerSdk.getInstance().registerAlarmEventListener(this);
    }

    /**
     * The first call creates the instance, whose constructor registers the listeners; later calls
     * return the same instance.
     */
    public static MessageNoticeManager getInstance4(Context c) {
        if (instance2 == null) {
            instance2 = new MessageNoticeManager();
        }
        return instance2;
    }

    @Override
    public void onBackgroundEvent(EventBean eventBean) {
        NotificationManager.getInstance().localPush(eventBean);
    }

    @Override
    public void onForegroundEvent(EventBean eventBean) {
        NotificationManager.getInstance().alarmMsg(eventBean);
    }
}
