/*
 * Looks up fourteen child views of a device info layout by id and keeps them, with the root
 * ConstraintLayout, as typed final fields. getRoot returns that root. The static bind method is
 * the checked way to build an instance. It searches for the views one at a time in a fixed order,
 * and either builds the binding with all of them or throws an exception naming the first id it
 * could not find. The class holds no state beyond these references and writes no values into the
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.component.settingCloud.DeviceSettingCloudCardView;
import com.torrelia.hubiotmodule.view.FollowTextChangesLinearLayout;

public final class DeviceInfoBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatImageView checkedUpdateArrow;

    public final DeviceSettingCloudCardView cloudView;

    public final AppCompatImageView deviceEditInfo;

    public final AppCompatTextView deviceIdTv;

    public final AppCompatTextView deviceTypeTv;

    public final AppCompatTextView firmwareVersionTv;

    public final AppCompatImageView icCopyIcon;

    public final AppCompatTextView lowPowerTipsTv;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView sdkVersionTv;

    public final FollowTextChangesLinearLayout settingCameraClayout;

    public final AppCompatImageView settingCameraTypeIv;

    public final AppCompatTextView settingDeviceName;

    public final Button updateBtn;

    public final View updateDeviceView;

    /**
     * Does no checks of its own; bind is what guarantees that no argument is null.
     */
    public DeviceInfoBinding(ConstraintLayout rootLayout, AppCompatImageView checkedUpdateArrow,
                              DeviceSettingCloudCardView cloudView, AppCompatImageView deviceEditInfo,
                              AppCompatTextView deviceIdTv, AppCompatTextView deviceTypeTv,
                              AppCompatTextView firmwareVersionTv, AppCompatImageView icCopyIcon,
                              AppCompatTextView lowPowerTipsTv, AppCompatTextView sdkVersionTv,
                              FollowTextChangesLinearLayout settingCameraClayout, AppCompatImageView settingCameraTypeIv,
                              AppCompatTextView settingDeviceName, Button updateBtn, View updateDeviceView) {
        this.rootLayout = rootLayout;
        this.checkedUpdateArrow = checkedUpdateArrow;
        this.cloudView = cloudView;
        this.deviceEditInfo = deviceEditInfo;
        this.deviceIdTv = deviceIdTv;
        this.deviceTypeTv = deviceTypeTv;
        this.firmwareVersionTv = firmwareVersionTv;
        this.icCopyIcon = icCopyIcon;
        this.lowPowerTipsTv = lowPowerTipsTv;
        this.sdkVersionTv = sdkVersionTv;
        this.settingCameraClayout = settingCameraClayout;
        this.settingCameraTypeIv = settingCameraTypeIv;
        this.settingDeviceName = settingDeviceName;
        this.updateBtn = updateBtn;
        this.updateDeviceView = updateDeviceView;
    }

    /**
     * rootView must itself be a ConstraintLayout, or the final cast throws ClassCastException.
     * That cast happens only after all lookups succeed.
     */
    public static DeviceInfoBinding bind(View rootView) {
        // Every child view is required; the id of the first missing one is reported
        int id = R.id.checked_update_arrow;
        // findChildViewById returns null when no view under rootView has the id, and a null skips
        // the rest of the chain down to the throw.
        AppCompatImageView checkedUpdateArrow = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (checkedUpdateArrow != null) {
            // Setting id before each lookup keeps it on the view being searched for, so a failure
            // reports exactly that view. For example, if cloud_view is absent, id still holds
            // R.id.cloud_view when the chain falls through.
            id = R.id.cloud_view;
            DeviceSettingCloudCardView cloudView = (DeviceSettingCloudCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cloudView != null) {
                id = R.id.device_edit_info;
                AppCompatImageView deviceEditInfo = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (deviceEditInfo != null) {
                    id = R.id.device_id_tv;
                    AppCompatTextView deviceIdTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (deviceIdTv != null) {
                        id = R.id.device_type_tv;
                        AppCompatTextView deviceTypeTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (deviceTypeTv != null) {
                            id = R.id.firmware_version_tv;
                            AppCompatTextView firmwareVersionTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (firmwareVersionTv != null) {
                                id = R.id.ic_copy_icon;
                                AppCompatImageView icCopyIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (icCopyIcon != null) {
                                    id = R.id.lowPowerTipsTv;
                                    AppCompatTextView lowPowerTipsTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (lowPowerTipsTv != null) {
                                        id = R.id.sdk_version_tv;
                                        AppCompatTextView sdkVersionTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (sdkVersionTv != null) {
                                            id = R.id.setting_camera_clayout;
                                            FollowTextChangesLinearLayout settingCameraClayout = (FollowTextChangesLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (settingCameraClayout != null) {
                                                id = R.id.setting_camera_type_iv;
                                                AppCompatImageView settingCameraTypeIv = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (settingCameraTypeIv != null) {
                                                    id = R.id.setting_device_name;
                                                    AppCompatTextView settingDeviceName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (settingDeviceName != null) {
                                                        id = R.id.update_btn;
                                                        // A view found under this id but not a Button throws
                                                        // ClassCastException here rather than being reported
                                                        // as missing.
                                                        Button updateBtn = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (updateBtn != null) {
                                                            id = R.id.update_device_view;
                                                            // Kept as a plain View, so any view type under this
                                                            // id is accepted.
                                                            View updateDeviceView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (updateDeviceView != null) {
                                                                // Reached only when all fourteen lookups returned a
                                                                // view.
                                                                return new DeviceInfoBinding((ConstraintLayout) rootView,
                                                                        checkedUpdateArrow,
                                                                        cloudView,
                                                                        deviceEditInfo,
                                                                        deviceIdTv,
                                                                        deviceTypeTv,
                                                                        firmwareVersionTv,
                                                                        icCopyIcon,
                                                                        lowPowerTipsTv,
                                                                        sdkVersionTv,
                                                                        settingCameraClayout,
                                                                        settingCameraTypeIv,
                                                                        settingDeviceName,
                                                                        updateBtn,
                                                                        updateDeviceView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. getResourceName gives the full resource name,
        // including package and type, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException naming the view, and no partly filled
        // binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same root view that bind received.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
