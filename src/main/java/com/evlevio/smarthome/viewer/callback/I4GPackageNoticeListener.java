/*
 * Receives 4G package notices per device, with package text and a notice type.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.I4GNoticeType;

public interface I4GPackageNoticeListener {
    void on4GPackageNotice(String deviceId, String packageInfo, I4GNoticeType noticeType);
}
