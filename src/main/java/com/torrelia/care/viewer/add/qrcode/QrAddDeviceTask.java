/*
 * Background step that checks the network, asks the activity for a QR code, then posts a check
 * five seconds later to the activity's handler. That check requests once more if no code has
 * arrived and the SDK link address still answers; if the address is unreachable it shows the
 * network error dialog.
 */
package com.torrelia.care.viewer.add.qrcode;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;

import app.util2.NetworkUtils;

public class QrAddDeviceTask implements Runnable {
    public final QRAddShowCodeActivity activity;
    public final boolean is4g;

    public QrAddDeviceTask(QRAddShowCodeActivity activity, boolean is4g) {
        this.activity = activity;
        this.is4g = is4g;
    }

    @Override
    public void run() {
        boolean networkConnected = NetworkUtils.isNetworkConnected(activity);
        ZJLog.d("startQrAddDevice222", "isNetwork = isNetwork networkConnected = " + networkConnected);
        if (networkConnected) {
            activity.requestQrCode(is4g);
            // Retry once if no QR code arrived and the link is still reachable
            activity.getHandler().postDelayed(() -> {
                boolean b = NetworkUtils.checkLinkReachable(ZJViewerSdk.getInstance().getLinkIpAddr(), 2, 2);
                // If a code has arrived and the link is reachable, nothing more happens.
                if (!activity.isRequestQrCodeStatus && b) {
                    activity.requestQrCode(is4g);
                } else {
                    if (!b) {
                        activity.checkNetworkPrompt();
                    }
                }
            }, 5000L);
        } else {
            // With no network at all, no request is made.
            activity.checkNetworkPrompt();
        }
    }
}
