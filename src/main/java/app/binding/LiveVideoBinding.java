/*
 * Binds the live-video screen's layout for data binding. A static table maps each child view ID
 * and each included layout to a slot in a 73-entry array; mapBindings fills that array from the
 * inflated tree, and the constructor hands it slot by slot to the LiveViewBinding superclass.
 * setVariable accepts no variable, so the class's only own state is dirtyFlags: one bit for each
 * of local fields 0 to 7, plus bit 8 for a full rebind. onFieldChange routes a change on an
 * included binding to its bit. executeBindings, hasPendingBindings and invalidateAll each clear or
 * query that bit set and then forward to the same eight contained bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BatteryStatusBinding;

import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.LiveVideoDogControlView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.lightmode.LightModeView;
import com.torrelia.framwork.view.WelnoToTimeView;

/**
 * Inherits presetBinding, fullLayout and the other named fields it uses. It adds only the lookup
 * tables, the slot-to-parameter wiring and the dirty-flag bookkeeping.
 */
public class LiveVideoBinding extends LiveViewBinding {

    /**
     * For each parent slot, this table lists the <include> names, the array slots their bindings
     * go to, and their layout resources. It is sized 73 to match the slot count passed to
     * mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(73);
        // The view in slot 0 hosts five includes. For example, live_video_middle_ctrl_panel lands
        // in slot 9, which the constructor casts to ControlBarBinding; slots 12 to 15 become
        // GroupLiveVideoBinding, GroupLiveVideoControlBinding, GroupLiveVideoBinding4 and
        // MessageBannerBinding.
        sIncludes.setIncludes(
                0,
                new String[]{
                        "live_video_middle_ctrl_panel",
                        "live_video_land_control_layout",
                        "infrared_setting",
                        "light_setting",
                        "weak_alarm_main"
                },
                new int[]{9, 12, 13, 14, 15},
                new int[]{R.layout.live_video_middle_ctrl_panel,
                        R.layout.live_video_land_control_layout,
                        R.layout.infrared_setting, R.layout.light_setting,
                        R.layout.weak_alarm_main});
        // Slot 1 hosts a single include, whose binding goes to slot 8 and is cast to
        // LivePromptBinding.
        sIncludes.setIncludes(
                1,
                new String[]{"record_or_capture_prompt_live_layout"},
                new int[]{8},
                new int[]{R.layout.record_or_capture_prompt_live_layout});
        // Slot 2, later kept as rootLayout, hosts two includes that fill slot 10
        // (GroupItemBinding) and slot 11 (LiveControlBaseBinding).
        sIncludes.setIncludes(
                2,
                new String[]{"live_video_bottom_media_ctrl_panel", "live_video_bottom_ptz_ctrl_panel"},
                new int[]{10, 11},
                new int[]{R.layout.live_video_bottom_media_ctrl_panel,
                        R.layout.live_video_bottom_ptz_ctrl_panel});
        // Maps a view ID to the slot where mapBindings stores the matching view; an ID not found
        // in the inflated tree leaves its slot null. Slots 0 to 2 and 8 to 15 have no entry here,
        // because they are the include parents and the include bindings.
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 hold plain views that the constructor wraps with a static bind() call,
        // rather than treating them as included data bindings.
        sViewsWithIds.put(R.id.vertical_device_status, 3);
        sViewsWithIds.put(R.id.device_traffic_tips, 4);
        sViewsWithIds.put(R.id.land_record_capture_prompt_layout, 5);
        sViewsWithIds.put(R.id.double_call_layout, 6);
        sViewsWithIds.put(R.id.dac_layout, 7);
        sViewsWithIds.put(R.id.video_bg_rl, 16);
        sViewsWithIds.put(R.id.switch_freeze_iv, 17);
        sViewsWithIds.put(R.id.recording_rl, 18);
        sViewsWithIds.put(R.id.recording_red_iv, 19);
        sViewsWithIds.put(R.id.recording_time_tv, 20);
        sViewsWithIds.put(R.id.last_image_iv, 21);
        sViewsWithIds.put(R.id.live_video_len_text, 22);
        sViewsWithIds.put(R.id.quality_btn_ll, 23);
        sViewsWithIds.put(R.id.current_quality_tv, 24);
        sViewsWithIds.put(R.id.sound_progress, 25);
        sViewsWithIds.put(R.id.loading_video_layout, 26);
        sViewsWithIds.put(R.id.loading_progressbar, 27);
        sViewsWithIds.put(R.id.load_video_img_icon, 28);
        sViewsWithIds.put(R.id.center_view, 29);
        sViewsWithIds.put(R.id.awaken_device_tv, 30);
        sViewsWithIds.put(R.id.device_close_rl, 31);
        sViewsWithIds.put(R.id.open_device_tv, 32);
        sViewsWithIds.put(R.id.device_switch, 33);
        sViewsWithIds.put(R.id.decoder_tv, 34);
        sViewsWithIds.put(R.id.connect_fail_view, 35);
        sViewsWithIds.put(R.id.title_rl, 36);
        sViewsWithIds.put(R.id.back_ll, 37);
        sViewsWithIds.put(R.id.back_icon_iv, 38);
        // Some keys come from other R classes. Lookup goes only by the integer value, so each must
        // equal the id on the view in this layout, or its slot stays null.
        sViewsWithIds.put(com.hm.base.R.id.setting_rl, 39);
        sViewsWithIds.put(R.id.play_mode_select, 40);
        sViewsWithIds.put(R.id.live_video_setting_iv, 41);
        sViewsWithIds.put(R.id.camera_name, 42);
        sViewsWithIds.put(R.id.double_screen_title_rl, 43);
        sViewsWithIds.put(R.id.double_screen_back_ll, 44);
        sViewsWithIds.put(R.id.double_screen_back_icon_iv, 45);
        sViewsWithIds.put(R.id.double_screen_setting_rl, 46);
        sViewsWithIds.put(R.id.video_paly_mode_iv, 47);
        sViewsWithIds.put(R.id.double_screen_live_video_setting_iv, 48);
        sViewsWithIds.put(R.id.double_screen_camera_name, 49);
        sViewsWithIds.put(R.id.pritaTiaRv, 50);
        sViewsWithIds.put(R.id.livePackUpIv, 51);
        sViewsWithIds.put(R.id.control_content_layout, 52);
        sViewsWithIds.put(R.id.ptz_ability_layout, 53);
        sViewsWithIds.put(R.id.bottom_view, 54);
        sViewsWithIds.put(com.yalantis.ucrop.R.id.bottom_ll, 55);
        sViewsWithIds.put(R.id.ptz_imgBtn, 56);
        sViewsWithIds.put(R.id.mic_imgBtn, 57);
        sViewsWithIds.put(R.id.play_back_btn, 58);
        sViewsWithIds.put(R.id.dunction_imgBtn, 59);
        sViewsWithIds.put(R.id.dac_imgBtn, 60);
        sViewsWithIds.put(R.id.preset_bit_favorites, 61);
        sViewsWithIds.put(R.id.lvDogControl, 62);
        sViewsWithIds.put(R.id.disable_view, 63);
        sViewsWithIds.put(com.torrelia.pay.R.id.new_light_setting, 64);
        sViewsWithIds.put(R.id.live_light_mode_view, 65);
        sViewsWithIds.put(R.id.change_video_zoom, 66);
        sViewsWithIds.put(R.id.pritaTiaPopupCloseIv, 67);
        sViewsWithIds.put(R.id.pritaTiaPopupCL, 68);
        sViewsWithIds.put(R.id.pritaTiaPopupIv, 69);
        sViewsWithIds.put(R.id.pritaTiaPopupTv, 70);
        sViewsWithIds.put(R.id.cameraRoot, 71);
        sViewsWithIds.put(R.id.cameraView, 72);
    }

    /**
     * Bits 0x1 to 0x80 are set by the onChange handlers for local fields 0 to 7, and 0x100 by
     * invalidateAll; any nonzero value means bindings are pending. Outside the constructor it is
     * written only under synchronized(this).
     */
    public long dirtyFlags;
    /**
     * Slot 2, the parent of the includes in slots 10 and 11. It is held in this class rather than
     * passed to the superclass.
     */
    public final RelativeLayout rootLayout;

    /**
     * Inflation entry point: mapBindings walks root once and returns the 73-slot array that the
     * three-argument constructor consumes.
     */
    public LiveVideoBinding(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 73,
                        sIncludes, sViewsWithIds));
    }

    /**
     * Every index used here must agree with sIncludes and sViewsWithIds. A wrong index either
     * fails its cast or hands a same-typed view to the wrong superclass parameter.
     */
    public LiveVideoBinding(
            DataBindingComponent bindingComponent, View root,
            Object[] objects) {
        // The 8 matches the eight local field ids, 0 to 7, that onFieldChange handles. Arguments
        // follow the superclass parameter order, not slot order: the first, objects[30], is the
        // view registered under awaken_device_tv. Slots 3 to 7 are null-checked, so a missing view
        // there gives a null wrapper instead of a call to bind().
        super(bindingComponent, root, 8,
                (TextView) objects[30],
                (ImageView) objects[38],
                (LinearLayout) objects[37],
                (ConstraintLayout) objects[55],
                (View) objects[54],
                (TextView) objects[42],
                (SubViewMoveLayout) objects[71],
                (CameraView) objects[72],
                (View) objects[29],
                (ChangeVideoZoomView) objects[66],
                (LinearLayout) objects[35],
                (FrameLayout) objects[52],
                (TextView) objects[24],
                (LiveVideoBottomTabView) objects[60],
                objects[7] != null ? NoDacListBinding.bind((View) objects[7]) : null,
                (TextView) objects[34],
                (LinearLayout) objects[31],
                (SwitchCompat) objects[33],
                objects[4] != null ? TrafficTipsBinding.bind((View) objects[4]) : null,
                (View) objects[63],
                objects[6] != null ? CallControlBinding.bind((View) objects[6]) : null,
                (ImageView) objects[45],
                (LinearLayout) objects[44],
                (TextView) objects[49],
                (ImageView) objects[48],
                (LinearLayout) objects[46],
                (RelativeLayout) objects[43],
                (LiveVideoBottomTabView) objects[59],
                (GroupLiveVideoControlBinding) objects[13],
                objects[5] != null ? LandRecordPromptBinding.bind((View) objects[5]) : null,
                (ImageView) objects[21],
                (GroupLiveVideoBinding4) objects[14],
                (ConstraintLayout) objects[68],
                (ImageView) objects[67],
                (ImageView) objects[69],
                (TextView) objects[70],
                (RecyclerView) objects[50],
                (GroupLiveVideoBinding) objects[12],
                (LightModeView) objects[65],
                (ImageView) objects[51],
                (TextView) objects[22],
                (ImageView) objects[41],
                (AppCompatImageView) objects[28],
                (ProgressBar) objects[27],
                (RelativeLayout) objects[26],
                (LiveVideoDogControlView) objects[62],
                (LiveVideoBottomTabView) objects[57],
                (GroupItemBinding) objects[10],
                (ControlBarBinding) objects[9],
                (WelnoToTimeView) objects[64],
                (TextView) objects[32],
                (LiveVideoBottomTabView) objects[58],
                (ImageView) objects[40],
                (FrameLayout) objects[61],
                (LinearLayoutCompat) objects[53],
                (LiveVideoBottomTabView) objects[56],
                (LiveControlBaseBinding) objects[11],
                (LinearLayout) objects[23],
                (LivePromptBinding) objects[8],
                (ImageView) objects[19],
                (RelativeLayout) objects[18],
                (TextView) objects[20],
                (RelativeLayout) objects[0],
                (LinearLayout) objects[39],
                (ProgressBar) objects[25],
                (ImageView) objects[17],
                (RelativeLayout) objects[36],
                objects[3] != null ? BatteryStatusBinding.bind((View) objects[3]) : null,
                (RelativeLayout) objects[16],
                (ImageView) objects[47],
                (RelativeLayout) objects[1],
                (MessageBannerBinding) objects[15]);
        // All bits are set so the binding counts as pending while the contained bindings are
        // attached; invalidateAll at the end replaces this with 0x100.
        this.dirtyFlags = -1L;

        // Links each included binding to this one as its container. The fields are inherited and
        // were filled by the super call above, so this must follow it.
        this.setContainedBinding(this.presetBinding);
        this.setContainedBinding(this.zoomBinding);
        this.setContainedBinding(this.listBinding);
        // Slot 2 is not in sViewsWithIds, so mapBindings filled it without an ID lookup; its tag
        // is reset to null once the reference is held.
        this.rootLayout = (RelativeLayout) objects[2];
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.audioBinding);
        this.setContainedBinding(this.videoBinding);
        this.setContainedBinding(this.sdBinding);
        this.setContainedBinding(this.hdBinding);
        // fullLayout and pendingRoot get the same tag reset as rootLayout.
        this.fullLayout.setTag(null);
        this.pendingRoot.setTag(null);
        this.setContainedBinding(this.alarmBinding);
        // Associates this binding with root so it can later be retrieved from that view.
        this.setRootTag(root);
        // Sets the pending state to 0x100, invalidates each included binding, and asks for the
        // first executeBindings pass.
        this.invalidateAll();
    }

    /**
     * Called through onFieldChange for local field 6. Only fieldId 0, the catch-all change
     * notification, sets 0x40 and returns true so that a rebind is requested. A change to any
     * single field of the included binding returns false and is ignored.
     */
    private boolean onChangeGroupLiveVideoControl(
            GroupLiveVideoControlBinding groupControl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 7: a catch-all change sets 0x80; any other fieldId is ignored.
     */
    private boolean onChangeLiveControlBase(
            LiveControlBaseBinding liveControlBaseBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }


    /**
     * Local field 5: a catch-all change sets 0x20.
     */
    private boolean onChangeMessageBanner(
            MessageBannerBinding messageBannerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }


    /**
     * Local field 4: a catch-all change sets 0x10. Unlike its neighbours, it is public final.
     */
    public final boolean onChangeGroupLiveVideo(
            GroupLiveVideoBinding groupLiveVideoBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    /**
     * Local field 3: a catch-all change sets 0x8.
     */
    private boolean onChangeGroupItem(
            GroupItemBinding groupItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2: a catch-all change sets 0x4.
     */
    public final boolean onChangeControlBar(
            ControlBarBinding controlBarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }


    /**
     * Local field 1: a catch-all change sets 0x2.
     */
    private boolean onChangeLivePrompt(
            LivePromptBinding livePromptBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }


    /**
     * Local field 0: a catch-all change sets 0x1.
     */
    private boolean onChangeGroupLiveVideo4(
            GroupLiveVideoBinding4 groupLiveVideoBinding4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears every bit first, under the lock, then runs each included binding's pending work.
     * Nothing else is updated here, so clearing the flags is the whole local step. A change
     * flagged while the loop runs sets its bit again and stays pending.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs the child's pending bindings through the framework helper, one child after another
        // in a fixed order.
        ViewDataBinding.executeBindingsOn(this.hdBinding);
        ViewDataBinding.executeBindingsOn(this.videoBinding);
        ViewDataBinding.executeBindingsOn(this.audioBinding);
        ViewDataBinding.executeBindingsOn(this.sdBinding);
        ViewDataBinding.executeBindingsOn(this.listBinding);
        ViewDataBinding.executeBindingsOn(this.presetBinding);
        ViewDataBinding.executeBindingsOn(this.zoomBinding);
        ViewDataBinding.executeBindingsOn(this.alarmBinding);
    }

    /**
     * Returns true at the first source found. The own dirty bits are read under the lock; each
     * included binding is asked afterwards, without the lock. None of the eight fields is
     * null-checked here, so every include must have been bound.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.hdBinding.hasPendingBindings()) {
            return true;
        }
        if (this.videoBinding.hasPendingBindings()) {
            return true;
        }
        if (this.audioBinding.hasPendingBindings()) {
            return true;
        }
        if (this.sdBinding.hasPendingBindings()) {
            return true;
        }
        if (this.listBinding.hasPendingBindings()) {
            return true;
        }
        if (this.presetBinding.hasPendingBindings()) {
            return true;
        }
        if (this.zoomBinding.hasPendingBindings()) {
            return true;
        }
        if (this.alarmBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks this binding for a full pass, forces every included binding to rebind as well, and
     * then requests that executeBindings run.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 marks a full rebind; bits 0-7 belong to the included bindings.
            this.dirtyFlags = 0x100L;
        }
        this.hdBinding.invalidateAll();
        this.videoBinding.invalidateAll();
        this.audioBinding.invalidateAll();
        this.sdBinding.invalidateAll();
        this.listBinding.invalidateAll();
        this.presetBinding.invalidateAll();
        this.zoomBinding.invalidateAll();
        this.alarmBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * Dispatches by local field id. For example, a MessageBannerBinding change arrives as 5 and
     * sets 0x20. Each cast assumes an id always pairs with the same binding type, and ids outside
     * 0 to 7 fall through and return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeGroupLiveVideo4((GroupLiveVideoBinding4) object, fieldId);
            case 1:
                return onChangeLivePrompt((LivePromptBinding) object, fieldId);
            case 2:
                return onChangeControlBar((ControlBarBinding) object, fieldId);
            case 3:
                return onChangeGroupItem((GroupItemBinding) object, fieldId);
            case 4:
                return onChangeGroupLiveVideo((GroupLiveVideoBinding) object, fieldId);
            case 5:
                return onChangeMessageBanner((MessageBannerBinding) object, fieldId);
            case 6:
                return onChangeGroupLiveVideoControl((GroupLiveVideoControlBinding) object, fieldId);
            case 7:
                return onChangeLiveControlBase((LiveControlBaseBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Accepts no variable: every variableId returns false, which reports to the caller that
     * nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
