/*
 * Push listener given a device id and a single EventBean.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.EventBean;

public interface IEventNoticeListener1 {
    void onNewEventNotify(String deviceId, EventBean eventBean);
}
