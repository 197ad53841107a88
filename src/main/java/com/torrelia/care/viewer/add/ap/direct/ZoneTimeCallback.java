/*
 * Receives the device's clock after a direct connection and decides whether to offer a time sync.
 * Device and phone times are compared to the minute. The sync dialog opens only when they differ
 * and the open-hotspot password prompt is not going to be shown instead.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;

import app.util2.DateUtil2;

public class ZoneTimeCallback implements IGetTimeZoneCallback {
    public final DirectConnectCallback outer;
    @Override
    public void onSuccess(boolean onOff, String time, int timeZone, String ntpIR, String timeZoneName) {
        // An empty time from the device leads to no dialog.
        if (!TextUtils.isEmpty(time)) {

            // Seconds are dropped on both sides, so clocks differing only within the same minute
            // count as equal; a time that fails to parse gives an empty value and counts as
            // different.
            String deviceTime = DateUtil2.parseAndFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            String phoneTime = DateUtil2.formatNowWithPattern("yyyy-MM-dd HH:mm");
            outer.activity.apPassWdAbility = ZJViewerSdk.getInstance().newDeviceInstance(outer.activity.mDeviceId).getDeviceInfo().getApPassWdAbility();

            // The second part mirrors refreshView: a device that can set a hotspot password, on an
            // open hotspot, gets the password prompt instead of this dialog.
            if ((TextUtils.isEmpty(deviceTime) || !deviceTime.equals(phoneTime))
                    && (outer.activity.apPassWdAbility != 1 || outer.hasWifiPassword)) {//不能设置wifi或wifi有密码
                outer.activity.openSyncTimeDialog();
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        ZJLog.d("ApDirectDeviceActivityEx1", "errorCode = " + errorCode);
    }
    public ZoneTimeCallback(DirectConnectCallback outer){
        this.outer = outer;
    }
}
