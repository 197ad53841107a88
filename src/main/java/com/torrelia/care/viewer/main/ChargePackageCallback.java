/*
 * Decides whether to show the cellular data package banner on the live screen, and in which form,
 * from a charge package result. A negative total hides the banner and resets the activity's static
 * time. Otherwise the banner is left alone while more than 100 remain in the name's MB and more
 * than five days are left. A low amount gets a taller banner with a title and the amount left;
 * near expiry gets a shorter one without a title. The banner is shown and the activity timer
 * started only for a plat card with days or data left.
 */
package com.torrelia.care.viewer.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.bean.config.I4GChargePackageBean;
import com.evlevio.smarthome.viewer.callback.I4GChargePackageCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.manager.DeviceManager;

import app.device.DensityUtils;
import app.util2.DataSizeFormatter;
import app.util2.DateUtils2;

public class ChargePackageCallback implements I4GChargePackageCallback {

    private final LiveVideoActivity activity;
    private final View view;

    ChargePackageCallback(LiveVideoActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGet4GChargePackage(I4GChargePackageBean iPackageBean) {
        String expireTime = iPackageBean.getExpireTime();
        // Fractional days until the expiry string, as computed by DateUtils2.
        float remainingDays = DateUtils2.Companion.daysUntil(expireTime);
        int remain = iPackageBean.getRemain();
        // A negative total is checked before any threshold, so it always hides the view, whatever
        // remain and expiry hold.
        if (iPackageBean.getTotal() < 0) {
            LiveVideoActivity.time = 0;
            view.setVisibility(View.GONE);
            return;
        }

        // Integer division: remain 103423 gives 100, which still counts as low, while 103424 gives
        // 101.
        int mbLeft = remain / 1024;
        // Both must hold to skip: 101 with 6 days returns here, but 101 with 5 days falls to the
        // expiry branch.
        if (mbLeft > 100 && remainingDays > 5.0F) {
            return;
        }
        TextView traffic_tips_title = view.findViewById(R.id.traffic_tips_title);
        TextView content = view.findViewById(R.id.content);
        View shutDown = view.findViewById(R.id.shut_down);
        // These params are edited in place and only take effect when they are reapplied after the
        // branches.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) activity.mDeviceTrafficTips.getLayoutParams();
        // The low-data branch wins when data is low and expiry is also near.
        if (mbLeft <= 100) {
            layoutParams.height = DensityUtils.dpToPx(activity, 58.0F);
            traffic_tips_title.setVisibility(View.VISIBLE);
            String string_left_tip = activity.getResources().getString(R.string.camera_flow_recharge_tip);
            String string_expired_tip = activity.getString(R.string.camera_flow_exhausted);
            int status = DeviceManager.getInstance().getDeviceStatus(activity.mDeviceId);
            // The fixed "0KB" text is used only when the device is neither CANUSE nor ONLINE and
            // remain is zero or less; every other case formats the real remain.
            if (status != DeviceStatusEnum.CANUSE.intValue()
                    && status != DeviceStatusEnum.ONLINE.intValue()
                    && remain <= 0) {
                String expiredTip = String.format(string_left_tip, "0KB");
                content.setText(expiredTip);
            } else {
                String sizeString = DataSizeFormatter.Companion.getInstance().format(Float.valueOf(remain));
                String leftTip = String.format(string_left_tip, sizeString);
                content.setText(leftTip);
            }
        } else if (remainingDays <= 5.0F) {
            layoutParams.height = DensityUtils.dpToPx(activity, 42.0F);
            traffic_tips_title.setVisibility(View.GONE);
            content.setText(activity.getResources().getString(R.string.camera_package_recharge));
        }
        activity.mDeviceTrafficTips.setLayoutParams(layoutParams);
        shutDown.setOnClickListener(v -> activity.mDeviceTrafficTips.setVisibility(View.GONE));
        // A card that is not a plat card still gets its text and height set here, but its
        // visibility is not changed.
        if (iPackageBean.isPlatCard()
                && (remainingDays > 0.0F || remain > 0)) {
            view.setVisibility(View.VISIBLE);
            activity.startTime();
        }
    }

    @Override
    public void onError(int errorCode) {

    }
}
