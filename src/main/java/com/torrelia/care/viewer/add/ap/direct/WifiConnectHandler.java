/*
 * Relays the outcome of ConnectWifiManager.connect to the activity that started it: on success it
 * re-reads the current Wi-Fi and tries the hand-off, and on failure it shows the failure dialog.
 */
package com.torrelia.care.viewer.add.ap.direct;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.callback.WifiConnectCallback;
import com.hm.base.HmBaseApplication;

import app.util2.WifiInfoHelper;

public class WifiConnectHandler implements WifiConnectCallback {

    public final ActivityApDirectConnect activity;

    public  WifiConnectHandler(ActivityApDirectConnect context){
        this.activity = context;
    }

    @Override
    public void onSuccess() {
        ZJLog.d("startWifiLink", "onSuccess");
        WifiInfoHelper currentWifiInfo = new WifiInfoHelper().fromContext(HmBaseApplication.getInstance());
        activity.gotoConfigNetWorkPage(currentWifiInfo);
    }

    @Override
    public void onFail() {
        ZJLog.d("startWifiLink", "onFail");
        // Posted to the activity handler rather than run inside the callback, since linkAPFailed
        // builds a dialog.
        activity.getHandler().post(() -> {
            activity.linkAPFailed();
        });
    }
}
