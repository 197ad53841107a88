/*
 * Binds a device settings screen of 52 view slots, where slot 1 contains an included cloud-setting
 * layout, and keeps that included binding in step with this one. The constructor maps the views,
 * passes them to SettingItemsBinding, registers the included binding held in settingPrompt as
 * contained, and invalidates both. executeBindings pushes the mContext value into the included
 * binding when the matching bits are dirty, then always runs the included binding's own pass.
 * Changes reported by the included binding arrive through onFieldChange and set a dirty bit.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

import properties.BR;

public class DeviceSettingBinding extends SettingItemsBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 1 includes base_device_setting_info_layout, whose binding goes into slot 2 of the
        // mapped array. The size 52 matches the mapBindings count.
        INCLUDES = new ViewDataBinding.IncludedLayouts(52);
        INCLUDES.setIncludes(1, new String[]{"base_device_setting_info_layout"}, new int[]{2}, new int[]{R.layout.base_device_setting_info_layout});
        // The remaining ids map to slots 3 to 51. Slots 0 and 1 are the ScrollView root and the
        // ConstraintLayout that holds the include.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.line11, 3);
        VIEW_IDS.put(R.id.setting_device_share_layout, 4);
        VIEW_IDS.put(R.id.setting_4g_icon_iv, 5);
        VIEW_IDS.put(R.id.four_g_network_tv, 6);
        VIEW_IDS.put(R.id.arrow1, 7);
        VIEW_IDS.put(R.id.setting_device_setting, 8);
        VIEW_IDS.put(R.id.setting_device_setting_iv, 9);
        VIEW_IDS.put(R.id.setting_device_setting_tv, 10);
        VIEW_IDS.put(R.id.device_setting_content, 11);
        VIEW_IDS.put(R.id.setting_device_setting_arrow, 12);
        VIEW_IDS.put(R.id.device_setting_line, 13);
        VIEW_IDS.put(R.id.channel_configuration, 14);
        VIEW_IDS.put(R.id.ic_channel_icon, 15);
        VIEW_IDS.put(R.id.ic_channel_tv, 16);
        VIEW_IDS.put(R.id.line4, 17);
        VIEW_IDS.put(R.id.setting_alarm_setting_layout, 18);
        VIEW_IDS.put(R.id.setting_alarm_setting_iv, 19);
        VIEW_IDS.put(R.id.setting_alarm_setting_tv, 20);
        VIEW_IDS.put(R.id.alarm_setting_status, 21);
        VIEW_IDS.put(R.id.setting_alarm_setting_arrow, 22);
        VIEW_IDS.put(R.id.alarm_setting_endLine, 23);
        VIEW_IDS.put(R.id.setting_notice_setting_layout, 24);
        VIEW_IDS.put(R.id.setting_notice_setting_iv, 25);
        VIEW_IDS.put(R.id.setting_notice_setting_tv, 26);
        VIEW_IDS.put(R.id.notice_setting_status, 27);
        VIEW_IDS.put(R.id.setting_notice_setting_arrow, 28);
        VIEW_IDS.put(R.id.setting_alarm_notice_endLine, 29);
        VIEW_IDS.put(R.id.line2, 30);
        VIEW_IDS.put(R.id.local_storage_layout, 31);
        VIEW_IDS.put(R.id.setting_ic_storage_tv, 32);
        VIEW_IDS.put(R.id.setting_timing_recording_layout, 33);
        VIEW_IDS.put(R.id.setting_timing_recording_iv, 34);
        VIEW_IDS.put(R.id.menu_scheduled_recording_tv, 35);
        VIEW_IDS.put(R.id.scheduled_recording_status, 36);
        VIEW_IDS.put(R.id.scheduled_recording_arrow, 37);
        VIEW_IDS.put(R.id.line3, 38);
        VIEW_IDS.put(R.id.setting_other_layout, 39);
        VIEW_IDS.put(R.id.setting_other_iv, 40);
        VIEW_IDS.put(R.id.setting_other_tv, 41);
        VIEW_IDS.put(R.id.setting_other_arrow, 42);
        VIEW_IDS.put(R.id.picture_flip_layout, 43);
        VIEW_IDS.put(R.id.picture_flip_iv, 44);
        VIEW_IDS.put(R.id.picture_flip_tv, 45);
        VIEW_IDS.put(R.id.picture_flip_value_tv, 46);
        VIEW_IDS.put(R.id.picture_flip_arrow, 47);
        VIEW_IDS.put(R.id.restart_device_tv, 48);
        VIEW_IDS.put(R.id.line5, 49);
        VIEW_IDS.put(R.id.restart_device_group, 50);
        VIEW_IDS.put(R.id.remove_device, 51);
    }

    public final ConstraintLayout constraintRoot;
    /**
     * Bit value 1 marks a change in the included binding and value 4 a full invalidation. Value 2
     * is the other bit executeBindings tests, together with 4, before pushing the context.
     */
    public long mDirtyFlags = -1L;
    public final ScrollView scrollView;

    public DeviceSettingBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 52, INCLUDES, VIEW_IDS));
    }

    public DeviceSettingBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // localFieldCount 1 gives one observed field, id 0, which is used for the included
        // binding. Slot 2 is passed as the DeviceCloudSettingBaseBinding created for the include.
        super(bindingComponent, view, 1
                , (View) objects[23]
                , (AppCompatTextView) objects[21]
                , (AppCompatImageView) objects[7]
                , (DeviceCloudSettingBaseBinding) objects[2]
                , (RelativeLayout) objects[14]
                , (AppCompatTextView) objects[11]
                , (View) objects[13]
                , (AppCompatTextView) objects[6]
                , (AppCompatImageView) objects[15]
                , (AppCompatTextView) objects[16]
                , (View) objects[3]
                , (View) objects[30]
                , (View) objects[38]
                , (View) objects[17]
                , (View) objects[49]
                , (RelativeLayout) objects[31]
                , (AppCompatTextView) objects[35]
                , (AppCompatTextView) objects[27]
                , (AppCompatImageView) objects[47]
                , (AppCompatImageView) objects[44]
                , (RelativeLayout) objects[43]
                , (AppCompatTextView) objects[45]
                , (AppCompatTextView) objects[46]
                , (AppCompatTextView) objects[51]
                , (Group) objects[50]
                , (AppCompatTextView) objects[48]
                , (AppCompatImageView) objects[37]
                , (AppCompatTextView) objects[36]
                , (AppCompatImageView) objects[5]
                , (View) objects[29]
                , (AppCompatImageView) objects[22]
                , (AppCompatImageView) objects[19]
                , (RelativeLayout) objects[18]
                , (AppCompatTextView) objects[20]
                , (RelativeLayout) objects[8]
                , (AppCompatImageView) objects[12]
                , (AppCompatImageView) objects[9]
                , (AppCompatTextView) objects[10]
                , (RelativeLayout) objects[4]
                , (AppCompatTextView) objects[32]
                , (AppCompatImageView) objects[28]
                , (AppCompatImageView) objects[25]
                , (RelativeLayout) objects[24]
                , (AppCompatTextView) objects[26]
                , (AppCompatImageView) objects[42]
                , (AppCompatImageView) objects[40]
                , (RelativeLayout) objects[39]
                , (AppCompatTextView) objects[41]
                , (CheckBox) objects[34]
                , (RelativeLayout) objects[33]);
        // Registers settingPrompt as a contained binding, so a rebind requested by the included
        // binding is carried out through this one.
        setContainedBinding(this.settingPrompt);
        this.scrollView = (ScrollView) objects[0];
        this.scrollView.setTag(null);
        this.constraintRoot = (ConstraintLayout) objects[1];
        this.constraintRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Handles a change from the included binding. Only a whole-object change (BR._all) sets bit 1
     * and returns true; any other property id is ignored and returns false.
     */
    public final boolean onChangeCloudCard(DeviceCloudSettingBaseBinding cloudBinding, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        Context mContext;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        mContext = this.mContext;
        // After invalidateAll j is 4, and 4 & 6 is 4, so the context is pushed. When only the
        // included binding changed, j is 1, 1 & 6 is 0, and the setter is skipped.
        if ((j & 6) != 0) {
            this.settingPrompt.setContext(mContext);
        }
        // Runs the included binding's pass on every call, whatever bits were set here.
        executeBindingsOn(this.settingPrompt);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True when this binding has dirty bits; otherwise the answer comes from the included
            // binding, so pending work in either one is reported.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.settingPrompt.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 4, the full-invalidation bit, and invalidates the included binding too
            // before a single rebind is requested.
            this.mDirtyFlags = 4;
        }
        this.settingPrompt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0, the included binding, is observed; any other id is rejected.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeCloudCard((DeviceCloudSettingBaseBinding) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable can be set by id; every call returns false.
        return false;
    }
}
