/*
 * Listener handed a SystemNoticeBean when a system notice arrives.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean;

public interface ISystemNoticeListener {
    void onSystemNotice(SystemNoticeBean bean);
}
