/*
 * Shows the device's network link on the live screen: Wi-Fi bars, a cable icon, or the cellular
 * type and its bars. Each icon is mirrored across a plain view, a "dog" view and a vertical view.
 * On error it retries through the activity: the shared counter is decremented and
 * getDeviceNetworkStatus runs again two seconds later on the activity handler. Once the counter
 * reaches zero, an error hides the Wi-Fi icons instead. A success first hides the three Wi-Fi
 * icons, then shows only the set that matches the reported net type.
 */
package com.torrelia.care.viewer.main;

import android.view.View;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.torrelia.care.viewer.R;

public class NetworkStatusCallback implements ICurNetWorkCallback {
    private final LiveVideoActivity activity;
    /**
     * A one-element array, so that index 0 can be decremented in place and the change seen by
     * whoever holds the same array.
     */
    private final int[] retryCounter;

    NetworkStatusCallback(LiveVideoActivity activity, int[] retryCounter) {
        this.activity = activity;
        this.retryCounter = retryCounter;
    }

    @Override
    public void onError(int errorCode) {
        ZJLog.d("LiveVideoActivity11", "errorCode = " + errorCode);
        // Starting from 3, successive errors on this counter schedule retries passing 2, 1 and 0;
        // once it reads 0, the next error hides the icons instead.
        if (retryCounter[0] > 0) {
            -- retryCounter[0];
            // The lambda reads retryCounter[0] when the delayed task runs, not when it is posted.
            activity.mHandler.postDelayed(() -> activity.getDeviceNetworkStatus(retryCounter[0]), 2000L);
        } else {
            // Only the dog and vertical Wi-Fi icons are hidden here; wifi_signal_iv keeps its
            // current visibility.
            activity.wifi_signal_dog_iv.setVisibility(View.GONE);
            activity.vertical_wifi_signal_iv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(NetworkBean networkBean) {
        ZJLog.d("LiveVideoActivity11", "networkBean = " + networkBean);
        // Resetting the three Wi-Fi icons first means a type change between calls leaves no stale
        // Wi-Fi icon. The cellular views are not reset here.
        activity.wifi_signal_iv.setVisibility(View.GONE);
        activity.wifi_signal_dog_iv.setVisibility(View.GONE);
        activity.vertical_wifi_signal_iv.setVisibility(View.GONE);

        if (NetWorkTypeEnum.WIFI.intValue() == networkBean.getNetType().intValue()) {
            int signalStrength = networkBean.getSignalStrength();
            activity.wifi_signal_iv.setVisibility(View.VISIBLE);
            activity.wifi_signal_dog_iv.setVisibility(View.VISIBLE);
            activity.vertical_wifi_signal_iv.setVisibility(View.VISIBLE);
            // Bands: 71 and above give three bars, 31 to 70 two, 1 to 30 one, and 0 or below the
            // empty icon. For example, 70 maps to ic_wifi_2.
            if (signalStrength >= 71) {
                activity.wifi_signal_iv.setImageResource(R.mipmap.ic_wifi_3);
                activity.wifi_signal_dog_iv.setImageResource(R.mipmap.ic_wifi_3);
                activity.vertical_wifi_signal_iv.setImageResource(R.mipmap.ic_wifi_3);
            } else if (signalStrength >= 31) {
                activity.wifi_signal_iv.setImageResource(R.mipmap.ic_wifi_2);
                activity.wifi_signal_dog_iv.setImageResource(R.mipmap.ic_wifi_2);
                activity.vertical_wifi_signal_iv.setImageResource(R.mipmap.ic_wifi_2);
            } else if (signalStrength > 0) {
                activity.wifi_signal_iv.setImageResource(R.mipmap.ic_wifi_1);
                activity.wifi_signal_dog_iv.setImageResource(R.mipmap.ic_wifi_1);
                activity.vertical_wifi_signal_iv.setImageResource(R.mipmap.ic_wifi_1);
            } else {
                activity.wifi_signal_iv.setImageResource(R.mipmap.ic_wifi_0);
                activity.wifi_signal_dog_iv.setImageResource(R.mipmap.ic_wifi_0);
                activity.vertical_wifi_signal_iv.setImageResource(R.mipmap.ic_wifi_0);
            }
        } else if (NetWorkTypeEnum.WIRED.intValue() == networkBean.getNetType().intValue()) {
            // wifi_signal_iv is shown without a new image, so it keeps whatever image it last had;
            // only the dog and vertical icons get the cable drawable.
            activity.wifi_signal_iv.setVisibility(View.VISIBLE);
            activity.wifi_signal_dog_iv.setVisibility(View.VISIBLE);
            activity.wifi_signal_dog_iv.setImageResource(R.drawable.cable_line);
            activity.vertical_wifi_signal_iv.setVisibility(View.VISIBLE);
            activity.vertical_wifi_signal_iv.setImageResource(R.drawable.cable_line);
        } else if (NetWorkTypeEnum.SIM.intValue() == networkBean.getNetType().intValue()) {
            // The Wi-Fi icons stay hidden from the reset above; only the cellular views are made
            // visible.
            int signalType = networkBean.getSignalType();
            activity.traffic_and_signals.setVisibility(View.VISIBLE);
            activity.traffic_and_signals_dog.setVisibility(View.VISIBLE);
            activity.net_icon.setVisibility(View.VISIBLE);
            activity.net_icon_dog.setVisibility(View.VISIBLE);
            activity.network_type.setVisibility(View.VISIBLE);
            activity.network_type_dog.setVisibility(View.VISIBLE);
            activity.vertical_traffic_and_signals.setVisibility(View.VISIBLE);
            activity.vertical_net_icon.setVisibility(View.VISIBLE);
            activity.vertical_network_type.setVisibility(View.VISIBLE);


            // Only 2 and 3 have their own labels; any other value, including 0 or 4, shows
            // network_type4.
            switch (signalType) {
                case 2:
                    activity.network_type.setText(activity.getString(R.string.network_type2));
                    activity.network_type_dog.setText(activity.getString(R.string.network_type2));
                    activity.vertical_network_type.setText(activity.getString(R.string.network_type2));
                    break;
                case 3:
                    activity.network_type.setText(activity.getString(R.string.network_type3));
                    activity.network_type_dog.setText(activity.getString(R.string.network_type3));
                    activity.vertical_network_type.setText(activity.getString(R.string.network_type3));
                    break;
                default:
                    activity.network_type.setText(activity.getString(R.string.network_type4));
                    activity.network_type_dog.setText(activity.getString(R.string.network_type4));
                    activity.vertical_network_type.setText(activity.getString(R.string.network_type4));
                    break;
            }

            int signalStrength = networkBean.getSignalStrength();

            // Five bands in steps of 20: 81 and above give five bars, 61 to 80 four, 41 to 60
            // three, 21 to 40 two, and 1 to 20 one. For example, 60 gives network_3. At 0 or below
            // no image is set, so the icons keep their previous image.
            if (signalStrength > 80) {
                activity.net_icon.setImageResource(R.mipmap.network_5);
                activity.net_icon_dog.setImageResource(R.mipmap.network_5);
                activity.vertical_net_icon.setImageResource(R.mipmap.network_5);
            } else if (signalStrength > 60) {
                activity.net_icon.setImageResource(R.mipmap.network_4);
                activity.net_icon_dog.setImageResource(R.mipmap.network_4);
                activity.vertical_net_icon.setImageResource(R.mipmap.network_4);
            } else if (signalStrength > 40) {
                activity.net_icon.setImageResource(R.mipmap.network_3);
                activity.net_icon_dog.setImageResource(R.mipmap.network_3);
                activity.vertical_net_icon.setImageResource(R.mipmap.network_3);
            } else if (signalStrength > 20) {
                activity.net_icon.setImageResource(R.mipmap.network_2);
                activity.net_icon_dog.setImageResource(R.mipmap.network_2);
                activity.vertical_net_icon.setImageResource(R.mipmap.network_2);
            } else if (signalStrength > 0) {
                activity.net_icon.setImageResource(R.mipmap.network_1);
                activity.net_icon_dog.setImageResource(R.mipmap.network_1);
                activity.vertical_net_icon.setImageResource(R.mipmap.network_1);
            }
        } else {
            // An unrecognised net type leaves the Wi-Fi icons hidden, as the reset above already
            // did.
            activity.wifi_signal_dog_iv.setVisibility(View.GONE);
            activity.vertical_wifi_signal_iv.setVisibility(View.GONE);
        }
    }
}
