/*
 * The card inflates its layout through data binding and registers itself as the layout's click
 * target, so taps reach onClick. initViewData stores the device id and rebinds the layout. onClick
 * builds the purchase page address from the user id, the device id and a tag derived from the
 * device's SDK version, then hands it to the listener with the scene "device_setting".
 */
package com.torrelia.hubiotmodule.component.settingCloud;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.hubiotmodule.R;

import app.databinding.CloudSettingBindingBase;
import app.weburl.WebUrls;

/**
 * Cloud storage card of the device settings: a tap on the card or one of its buttons hands the
 * device's cloud purchase page (and where the tap came from) to the listener.
 */
public class DeviceSettingCloudCardView extends FrameLayout {
    public interface CardViewClickListener {
        void onCardClick(String buyUrl, String entryScene);
    }

    private final CloudSettingBindingBase binding;
    private CardViewClickListener listener;
    private String deviceId;

    public DeviceSettingCloudCardView(Context context) { this(context, null); }

    public DeviceSettingCloudCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.device_cloud_card_view_layout, this, true);
        binding.setCardView(this);
    }

    public void setCardViewClickListener(CardViewClickListener listener) { this.listener = listener; }

    public void initViewData(String deviceId) {
        this.deviceId = deviceId;
        binding.invalidateAll();
    }

    public void onClick(View view) {
        // Taps do nothing until a listener and a non-empty device id have both been set.
        if (listener == null || TextUtils.isEmpty(deviceId)) return;
        int sdkVersion = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getSdkVersion();
        // A version of 0 gives an empty tag and any other version is written in hex; for example,
        // 258 becomes "102".
        String tag = sdkVersion == 0 ? "" : Integer.toHexString(sdkVersion);
        String url = WebUrls.cloudRecordUrl(ZJViewerSdk.getInstance().getUserInstance().getUserId(), "2.9.45", deviceId, tag);
        listener.onCardClick(url, "device_setting");
    }
}
