/*
 * Binds the views of an inflated layout to the typed view fields of DeviceSettingsBinding and
 * evaluates no expressions. A static table maps view ids to slots. The id-based constructor passes
 * that table to mapBindings, which walks the view tree and fills a 91-slot array. The array
 * constructor then casts each slot into a superclass field, keeps slots 0 and 1 as its own root
 * views, and wraps slot 2 in a PositionSelectBinding. The only state is mDirtyFlags, guarded by
 * the instance lock: invalidateAll sets it and requests a rebind, and executeBindings just clears
 * it, because there are no variables or observed fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.PositionSelectBinding;
import com.torrelia.framwork.view.WhiteLightTimeView;

/**
 * It declares just two view fields of its own, scrollRoot and rootLayout; every other view that
 * mapBindings finds is handed to the superclass constructor instead of being stored here.
 */
public class DeviceSettingsBinding2 extends DeviceSettingsBinding {

    /**
     * Null tells mapBindings there are no included layouts to bind by itself. The one view wrapped
     * in another binding, slot 2, is located by id through VIEW_INDEXES and passed to
     * PositionSelectBinding.bind in the constructor.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps a view id to its index in the array that mapBindings fills. A view whose id is missing
     * from this table, and that carries no binding tag, is not captured, and its slot stays null.
     */
    @NonNull
    public static final android.util.SparseIntArray VIEW_INDEXES;

    static {
        INCLUDES = null;
        // Slots 0 and 1 are never put here, because mapBindings fills them from the views' binding
        // tags, which the constructor clears afterwards. The slot numbers below therefore start at
        // 2 and run without gaps up to 90.
        VIEW_INDEXES = new SparseIntArray();
        // Slot 2 holds the view that the constructor wraps with PositionSelectBinding.bind rather
        // than casting, so it must stay at this index to match the objects[2] read there.
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.device_position_select_layout, 2);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.device_switch_layout, 3);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.device_switch, 4);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.double_screen_settings, 5);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.double_screen_tips, 6);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.double_screen_switch, 7);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.double_screen_arrow_iv, 8);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.double_screen_mode_tv, 9);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.voice_rl, 10);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.sound_acquisition_tv, 11);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.audio_switch, 12);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.volume_setting_layout, 13);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.gorn_volume_tv, 14);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.device_gorn_volume_tv, 15);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.horn_volume_muted_iv, 16);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.bell_volume_seekbar, 17);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.device_position_rl, 18);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.arrow_iv, 19);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.device_position_tv, 20);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.gun_ball_location_rl, 21);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.gun_ball_location_title, 22);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.gun_ball_location_arrow_iv, 23);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.automatic_screen_layout, 24);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.automatic_screen_title, 25);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.automatic_screen_time, 26);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.automatic_screen_arrow_iv, 27);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.lightModeRLayout, 28);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.lightModeArrowIv, 29);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.lightModeStatusTv, 30);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.operating_light_layout, 31);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.operating_light_switch, 32);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.line55, 33);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.turnOffDeviceScreenLayout, 34);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.turnOffArrowIv, 35);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.turnOffCurrValueTv, 36);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.turnOffCurrTitle, 37);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.wide_dynamic_layout, 38);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.wide_dynamic_tv, 39);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.filter_humanoid_switch, 40);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.height_dynamic_layout, 41);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.height_dynamic_tv, 42);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.height_switch, 43);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.infrared_light_mode_layout, 44);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.infrared_light_mode_arrow, 45);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.infrared_light_status, 46);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.multi_light_rl, 47);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.end_view, 48);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.multi_light_iv, 49);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.multi_light_tv, 50);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.multi_light_title, 51);
        // These two ids come from com.torrelia.pay.R, not com.torrelia.care.viewer.R. The value must
        // equal the id the inflated view actually carries; otherwise slots 52 and 53 stay null.
        VIEW_INDEXES.put(com.torrelia.pay.R.id.line6, 52);
        VIEW_INDEXES.put(com.torrelia.pay.R.id.setting_time_view, 53);
        // Numbering continues without a gap after the two com.torrelia.pay.R entries. Each slot
        // index must agree with the objects[n] the constructor reads for that view, so inserting
        // an entry means renumbering the later slots and their casts together.
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.one_key_alarm_layout, 54);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.one_key_alarm_arrow, 55);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.customFrameRl, 56);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.customFrameArrowIv, 57);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.customFrameValueTv, 58);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.customFrameTitle, 59);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.customFrameSubTitle, 60);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.motionDetectRl, 61);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.motionDetectArrowIv, 62);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.motionDetectValueTv, 63);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.motionDetectTitle, 64);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.motionDetectSubTitle, 65);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.motionDetectTipsTv, 66);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.audio_layout, 67);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.audio_status_tv, 68);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.audio_arrow, 69);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.auto_wake_layout, 70);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.auto_wake_switch, 71);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.recordTimeRl, 72);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.recordTimeArrowIv, 73);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.recordTimeValueTv, 74);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.recordTimeTitle, 75);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.recordTimeSubTitle, 76);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.privacy_area_layout, 77);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.privacy_area_status_tv, 78);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.privacy_area_arrow, 79);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.power_rate_line, 80);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.flicker_adjustment_layout, 81);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.flicker_adjustment_switch, 82);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.power_rate_layout, 83);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.power_rate_arrow_iv, 84);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.power_rate_value_tv, 85);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.power_rate_title_tv, 86);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.osd_setting_layout, 87);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.osd_setting_tv, 88);
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.osd_setting_switch, 89);
        // This is the highest slot, 90, which is why the constructor asks mapBindings for an array
        // of 91 entries.
        VIEW_INDEXES.put(com.torrelia.care.viewer.R.id.device_position_select_bg, 90);
    }

    /**
     * Bit set of pending changes. Starting at -1, with all 64 bits set, makes hasPendingBindings
     * true from construction until the first executeBindings. This class only ever writes -1, 1
     * and 0 here.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final android.widget.ScrollView scrollRoot;
    /**
     * rootLayout comes from slot 1 and scrollRoot, declared above, from slot 0. Neither slot is in
     * VIEW_INDEXES, and both fields are assigned once in the array constructor.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;


    /**
     * Invoked by the base class when pending bindings run. With no expressions to evaluate it only
     * clears the dirty flags; if it left them non-zero, hasPendingBindings would keep reporting
     * work.
     */
    @Override
    public void executeBindings() {
        // Every access to mDirtyFlags synchronizes on this same monitor, so a reset here is seen
        // by hasPendingBindings on any thread.
        synchronized (this) {
            // Writing 0 clears every bit, whether the flags held the initial -1 or the 1 set by
            // invalidateAll.
            mDirtyFlags = 0;
        }

    }

    /**
     * Reports true while any dirty bit remains, for example right after construction, when
     * invalidateAll has set the flags to 1 and the scheduled rebind has not run yet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The lock is released before returning; the decision rests only on the value read inside
        // it.
        return false;
    }

    /**
     * Marks the binding dirty and asks the base class to schedule executeBindings. The constructor
     * calls this last, so a fresh binding always has one rebind pending.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the value rather than OR-ing a bit, so any earlier value, including the
            // initial -1, becomes 1.
            mDirtyFlags = 1;
        }
        // Called after the synchronized block ends, so the base class schedules the rebind without
        // this instance's lock held.
        requestRebind();
    }


    /**
     * Always false. The superclass is given a local field count of 0, so there are no observed
     * fields whose changes could need a rebind.
     */
    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // Returning false tells the base class that nothing changed and no rebind is needed,
        // whatever index or fieldId arrives.
        return false;
    }

    /**
     * Entry point for an inflated root: mapBindings walks the views under root once and puts each
     * tagged view, or each view whose id is in VIEW_INDEXES, into its slot of a new array. It then
     * delegates to the array constructor.
     */
    public DeviceSettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The literal 91 must equal the highest slot in VIEW_INDEXES plus one; a smaller size
        // would leave no room for slot 90.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 91, INCLUDES, VIEW_INDEXES));
    }

    /**
     * Precondition: objects has at least 91 entries, laid out as VIEW_INDEXES and the tag slots
     * describe. A view that was not found arrives as null and is passed on as null. Slot 2 is
     * checked before binding, but slots 0 and 1 must be present because setTag is called on them.
     * A view of the wrong type in any slot throws ClassCastException at its cast.
     */
    public DeviceSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Arguments follow the superclass parameter order, not slot order, so each cast names the
        // slot of the view it stands for: arrowIv is objects[19], then audioArrow is objects[69].
        // The 0 is the local field count, so nothing is observed. Slot 2 becomes a
        // PositionSelectBinding built over that view, or null when the layout lacks it.
        super(bindingComponent, root, 0, (android.widget.ImageView) objects[19] /* arrowIv */,
                (androidx.appcompat.widget.AppCompatImageView) objects[69] /* audioArrow */,
                (android.widget.RelativeLayout) objects[67] /* audioLayout */,
                (android.widget.TextView) objects[68] /* audioStatusTv */,
                (androidx.appcompat.widget.SwitchCompat) objects[12] /* audioSwitch */,
                (android.widget.RelativeLayout) objects[70] /* autoWakeLayout */,
                (androidx.appcompat.widget.SwitchCompat) objects[71] /* autoWakeSwitch */,
                (android.widget.ImageView) objects[27] /* automaticScreenArrowIv */,
                (android.widget.RelativeLayout) objects[24] /* automaticScreenLayout */,
                (androidx.appcompat.widget.AppCompatTextView) objects[26] /* automaticScreenTime */,
                (androidx.appcompat.widget.AppCompatTextView) objects[25] /* automaticScreenTitle */,
                (android.widget.SeekBar) objects[17] /* bellVolumeSeekbar */,
                (android.widget.ImageView) objects[57] /* customFrameArrowIv */,
                (android.widget.RelativeLayout) objects[56] /* customFrameRl */,
                (android.widget.TextView) objects[60] /* customFrameSubTitle */,
                (android.widget.TextView) objects[59] /* customFrameTitle */,
                (android.widget.TextView) objects[58] /* customFrameValueTv */,
                (androidx.appcompat.widget.AppCompatTextView) objects[15] /*
                                                                      * deviceGornVolumeTv
                                                                      */
                , (android.widget.RelativeLayout) objects[18] /* devicePositionRl */,
                (android.widget.ImageView) objects[90] /* devicePositionSelectBg */, objects[2] != null ? PositionSelectBinding.bind((View) objects[2]) : null,
                (android.widget.TextView) objects[20] /*
                                                   * devicePositionTv
                                                   */
                , (androidx.appcompat.widget.SwitchCompat) objects[4] /* deviceSwitch */,
                (android.widget.RelativeLayout) objects[3] /* deviceSwitchLayout */,
                (android.widget.ImageView) objects[8] /*
                                                   * doubleScreenArrowIv
                                                   */
                , (android.widget.TextView) objects[9] /*
                                                   * doubleScreenModeTv
                                                   */
                , (android.widget.RelativeLayout) objects[5] /*
                                                          * doubleScreenSettings
                                                          */
                , (androidx.appcompat.widget.SwitchCompat) objects[7] /*
                                                                   * doubleScreenSwitch
                                                                   */
                , (android.widget.TextView) objects[6] /* doubleScreenTips */,
                (android.view.View) objects[48] /* endView */, (androidx.appcompat.widget.SwitchCompat) objects[40] /*
                                                                                                                  * filterHumanoidSwitch
                                                                                                                  */
                , (android.widget.RelativeLayout) objects[81] /*
                                                           * flickerAdjustmentLayout
                                                           */
                , (androidx.appcompat.widget.SwitchCompat) objects[82] /*
                                                                    * flickerAdjustmentSwitch
                                                                    */
                , (androidx.appcompat.widget.AppCompatTextView) objects[14] /*
                                                                         * gornVolumeTv
                                                                         */
                , (android.widget.ImageView) objects[23] /*
                                                      * gunBallLocationArrowIv
                                                      */
                , (android.widget.RelativeLayout) objects[21] /*
                                                           * gunBallLocationRl
                                                           */
                , (androidx.appcompat.widget.AppCompatTextView) objects[22] /*
                                                                         * gunBallLocationTitle
                                                                         */
                , (android.widget.RelativeLayout) objects[41] /*
                                                           * heightDynamicLayout
                                                           */
                , (androidx.appcompat.widget.AppCompatTextView) objects[42] /*
                                                                         * heightDynamicTv
                                                                         */
                , (androidx.appcompat.widget.SwitchCompat) objects[43] /*
                                                                    * heightSwitch
                                                                    */
                , (androidx.appcompat.widget.AppCompatImageView) objects[16] /*
                                                                          * hornVolumeMutedIv
                                                                          */
                ,
                (androidx.appcompat.widget.AppCompatImageView) objects[45] /*
                                                                        * infraredLightModeArrow
                                                                        */
                , (android.widget.RelativeLayout) objects[44] /*
                                                           * infraredLightModeLayout
                                                           */
                , (androidx.appcompat.widget.AppCompatTextView) objects[46] /*
                                                                         * infraredLightStatus
                                                                         */
                , (androidx.appcompat.widget.AppCompatImageView) objects[29] /*
                                                                          * lightModeArrowIv
                                                                          */
                , (android.widget.RelativeLayout) objects[28] /*
                                                           * lightModeRLayout
                                                           */
                , (androidx.appcompat.widget.AppCompatTextView) objects[30] /*
                                                                         * lightModeStatusTv
                                                                         */
                , (android.view.View) objects[33] /* line55 */, (android.view.View) objects[52] /* line6 */,
                (android.widget.ImageView) objects[62] /*
                                                    * motionDetectArrowIv
                                                    */
                , (android.widget.RelativeLayout) objects[61] /*
                                                           * motionDetectRl
                                                           */
                , (android.widget.TextView) objects[65] /*
                                                     * motionDetectSubTitle
                                                     */
                , (android.widget.TextView) objects[66] /*
                                                     * motionDetectTipsTv
                                                     */
                , (android.widget.TextView) objects[64] /*
                                                     * motionDetectTitle
                                                     */
                , (android.widget.TextView) objects[63] /*
                                                     * motionDetectValueTv
                                                     */
                , (android.widget.ImageView) objects[49] /*
                                                      * welnoToIv
                                                      */
                , (android.widget.RelativeLayout) objects[47] /*
                                                           * welnoToRl
                                                           */
                , (android.widget.TextView) objects[51] /*
                                                     * welnoToTitle
                                                     */
                , (android.widget.TextView) objects[50] /*
                                                     * welnoToTv
                                                     */
                , (androidx.appcompat.widget.AppCompatImageView) objects[55] /*
                                                                          * oneKeyAlarmArrow
                                                                          */
                , (android.widget.RelativeLayout) objects[54] /*
                                                           * oneKeyAlarmLayout
                                                           */
                , (android.widget.RelativeLayout) objects[31] /*
                                                           * operatingLightLayout
                                                           */
                , (androidx.appcompat.widget.SwitchCompat) objects[32] /*
                                                                    * operatingLightSwitch
                                                                    */
                , (android.widget.RelativeLayout) objects[87] /*
                                                           * osdSettingLayout
                                                           */
                , (androidx.appcompat.widget.SwitchCompat) objects[89] /*
                                                                    * osdSettingSwitch
                                                                    */
                , (androidx.appcompat.widget.AppCompatTextView) objects[88] /*
                                                                         * osdSettingTv
                                                                         */
                , (android.widget.ImageView) objects[84] /*
                                                      * powerRateArrowIv
                                                      */
                , (android.widget.RelativeLayout) objects[83] /*
                                                           * powerRateLayout
                                                           */
                , (android.view.View) objects[80] /* powerRateLine */, (android.widget.TextView) objects[86] /*
                                                                                                                * powerRateTitleTv
                                                                                                                */
                , (android.widget.TextView) objects[85] /*
                                                     * powerRateValueTv
                                                     */
                , (androidx.appcompat.widget.AppCompatImageView) objects[79] /*
                                                                          * privacyAreaArrow
                                                                          */
                , (android.widget.RelativeLayout) objects[77] /*
                                                           * privacyAreaLayout
                                                           */
                , (android.widget.TextView) objects[78] /*
                                                     * privacyAreaStatusTv
                                                     */
                , (android.widget.ImageView) objects[73] /*
                                                      * recordTimeArrowIv
                                                      */
                , (android.widget.RelativeLayout) objects[72] /*
                                                           * recordTimeRl
                                                           */
                , (android.widget.TextView) objects[76] /*
                                                     * recordTimeSubTitle
                                                     */
                , (android.widget.TextView) objects[75] /*
                                                     * recordTimeTitle
                                                     */
                , (android.widget.TextView) objects[74] /*
                                                     * recordTimeValueTv
                                                     */
                ,
                (WhiteLightTimeView) objects[53] /*
                                                  * settingTimeView
                                                  */
                , (android.widget.TextView) objects[11] /*
                                                     * soundAcquisitionTv
                                                     */
                , (android.widget.ImageView) objects[35] /*
                                                      * turnOffArrowIv
                                                      */
                , (android.widget.TextView) objects[37] /*
                                                     * turnOffCurrTitle
                                                     */
                , (android.widget.TextView) objects[36] /*
                                                     * turnOffCurrValueTv
                                                     */
                , (android.widget.RelativeLayout) objects[34] /*
                                                           * turnOffDeviceScreenLayout
                                                           */
                , (android.widget.RelativeLayout) objects[10] /* voiceRl */,
                (android.widget.RelativeLayout) objects[13] /* volumeSettingLayout */,
                (android.widget.RelativeLayout) objects[38] /*
                                                         * wideDynamicLayout
                                                         */
                , (androidx.appcompat.widget.AppCompatTextView) objects[39] /*
                                                                         * wideDynamicTv
                                                                         */
        );
        // Slot 0 is filled by its binding tag rather than by VIEW_INDEXES, and it is cast to
        // ScrollView here.
        this.scrollRoot = (android.widget.ScrollView) objects[0];
        // Clearing the tag removes the marker that placed this view in its slot; rootLayout gets
        // the same treatment below.
        this.scrollRoot.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) objects[1];
        this.rootLayout.setTag(null);

        // Stores this binding as the root view's tag so the binding can be looked up again from
        // the view. This comes after the two tag resets; if root is the same view as scrollRoot,
        // reversing the order would erase the binding's tag.
        setRootTag(root);
        // Leaves the flags at 1 with a rebind requested, so executeBindings runs once and brings
        // them to 0.
        invalidateAll();
    }

    /**
     * Rejects every variable id, because this binding has nothing to set.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returning false reports to the caller that the variable was not accepted, for any id and
        // any value, including null.
        return false;
    }
}
