/*
 * Binds a layout tree to three variables: an activity, a video-state bean and a group presenter.
 * The static tables tell mapBindings which of 43 slots each included layout and each id-bearing
 * view lands in. The constructor passes those slots to the superclass, adopts the included
 * bindings and creates seven click listeners. Each setter stores its variable, sets its bit in
 * mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the bits, pushes
 * only the values whose bits were set, and runs every child binding. Clicks from the tabs, the
 * icon image and the video container are all forwarded to the activity's onClick.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import com.evlevio.smarthome.viewer.bean.Device;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.lightmode.LightModeView;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.framwork.view.WelnoToTimeView;
import com.torrelia.grouping.data.bean.VideoStateBean;
import com.torrelia.grouping.ui.GroupPresenter;

/**
 * Implements ClickHandler.Listener so this binding can be the listener for each ClickHandler built
 * in the constructor. onClick then receives the source ids those handlers were built with.
 */
public class GroupLiveVideoBinding3 extends GroupLiveVideoBinding2 implements ClickHandler.Listener {

    /**
     * Sized 43 to match the slot count given to mapBindings. Each setIncludes call names a parent
     * slot, the include names under it, the slots they fill and their layout resources.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        // The four includes under the slot-0 view fill slots 17, 18, 23 and 24. The constructor
        // reads these back as the land-control, record-prompt, message-banner and light-setting
        // bindings.
        sIncludes.setIncludes(0, new String[]{"live_video_land_control_layout", "record_or_capture_prompt_live_layout", "weak_alarm_main", "light_setting"},
                new int[]{17, 18, 23, 24},
                new int[]{R.layout.live_video_land_control_layout, R.layout.record_or_capture_prompt_live_layout, R.layout.weak_alarm_main, R.layout.light_setting});
        // The four video layouts under slot 2 fill slots 13 to 16. Slot 2 itself is the
        // ConstraintLayout passed second to last to the superclass.
        sIncludes.setIncludes(2, new String[]{"one_video_layout", "two_video_layout", "three_video_layout", "four_video_layout"},
                new int[]{13, 14, 15, 16},
                new int[]{R.layout.one_video_layout, R.layout.two_video_layout, R.layout.three_video_layout, R.layout.four_video_layout});
        // The two includes under slot 4 fill slots 19 and 22. Slot 4 is the RelativeLayout passed
        // to the superclass between the slot-16 and slot-31 entries.
        sIncludes.setIncludes(4, new String[]{"group_live_video_middle_ctrl_panel", "infrared_setting"},
                new int[]{19, 22},
                new int[]{R.layout.group_live_video_middle_ctrl_panel, R.layout.infrared_setting});
        // The two includes under slot 5 fill slots 20 and 21. Slot 5 has no superclass field and
        // is kept in mboundView5.
        sIncludes.setIncludes(5, new String[]{"live_video_bottom_media_ctrl_panel", "live_video_bottom_ptz_ctrl_panel"},
                new int[]{20, 21},
                new int[]{R.layout.live_video_bottom_media_ctrl_panel, R.layout.live_video_bottom_ptz_ctrl_panel});
        // Maps view ids to slots for views located by id rather than by binding tag; slots 11, 12
        // and 25 to 42 are filled this way. Several ids come from other packages' R classes, so
        // those resources must carry these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.land_record_capture_prompt_layout, 11);
        sViewsWithIds.put(R.id.dac_layout, 12);
        sViewsWithIds.put(R.id.title_rl, 25);
        sViewsWithIds.put(R.id.back_ll, 26);
        sViewsWithIds.put(R.id.camera_name, 27);
        sViewsWithIds.put(R.id.quality_btn_ll, 28);
        sViewsWithIds.put(R.id.current_quality_tv, 29);
        sViewsWithIds.put(R.id.group_name_layout, 30);
        sViewsWithIds.put(R.id.group_name, 31);
        sViewsWithIds.put(com.torrelia.pay.R.id.share_text, 32);
        sViewsWithIds.put(R.id.control_content_layout, 33);
        sViewsWithIds.put(R.id.added_preset_icon, 34);
        sViewsWithIds.put(com.yalantis.ucrop.R.id.bottom_ll, 35);
        sViewsWithIds.put(R.id.disable_view, 36);
        sViewsWithIds.put(R.id.device_close_rl, 37);
        sViewsWithIds.put(R.id.open_device_tv, 38);
        sViewsWithIds.put(R.id.device_switch, 39);
        sViewsWithIds.put(R.id.device_list_fragment, 40);
        sViewsWithIds.put(com.torrelia.pay.R.id.new_light_setting, 41);
        sViewsWithIds.put(R.id.live_light_mode_view, 42);
    }
    // views
    public final android.widget.RelativeLayout mboundView0;
    /**
     * Slots 0 and 5 have no field in the superclass, so this class holds them itself, mainly to
     * clear their tags.
     */
    public final android.widget.RelativeLayout mboundView5;
    /**
     * Each listener pairs this binding with a source id. The field suffix and the id differ
     * (mCallback7 carries 6, mCallback2 carries 7), so trace a click by its id, not by the field
     * name.
     */
    public final android.view.View.OnClickListener mCallback7;
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback6;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback1;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x8000. Bits
     * 0x1 to 0x800 mark included-binding changes, 0x1000 videoState, 0x2000 activity, 0x4000
     * groupSelector and 0x8000 a full rebind. Every later read and write happens under
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 43-slot array using the two static tables. This
     * constructor then delegates with that array.
     */
    public GroupLiveVideoBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    public GroupLiveVideoBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 matches the twelve localFieldId values, 0 to 11, that onFieldChange dispatches.
        // Slots 11 and 12 are wrapped with view-binding bind calls, or passed as null when
        // mapBindings found no view in that slot.
        super(bindingComponent, root, 12
                , (android.widget.ImageView) bindings[34]
                , (android.widget.LinearLayout) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
                , (android.widget.TextView) bindings[27]
                , (android.widget.FrameLayout) bindings[33]
                , (android.widget.TextView) bindings[29]
                , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[10]
                , bindings[12] != null ? app.binding.NoDacListBinding.bind((View) bindings[12]) : null
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.FrameLayout) bindings[40]
                , (androidx.appcompat.widget.SwitchCompat) bindings[39]
                , (android.view.View) bindings[36]
                , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[9]
                , (MediaItemBinding) bindings[16]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[31]
                , (android.widget.RelativeLayout) bindings[30]
                , (GroupLiveVideoControlBinding) bindings[22]
                , bindings[11] != null ? app.binding.LandRecordPromptBinding.bind((View) bindings[11]) : null
                , (GroupLiveVideoBinding) bindings[17]
                , (GroupLiveVideoBinding4) bindings[24]
                , (LightModeView) bindings[42]
                , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[7]
                , (GroupItemBinding) bindings[20]
                , (GroupLiveVideoControlsBinding) bindings[19]
                , (com.torrelia.framwork.view.WelnoToTimeView) bindings[41]
                , (VideoItemBindingBase) bindings[13]
                , (android.widget.TextView) bindings[38]
                , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[8]
                , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[6]
                , (LiveControlBaseBinding) bindings[21]
                , (android.widget.LinearLayout) bindings[28]
                , (LivePromptBinding) bindings[18]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[32]
                , (LoadingStatusBinding) bindings[15]
                , (android.widget.RelativeLayout) bindings[25]
                , (DownloadItemBaseBinding) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (MessageBannerBinding) bindings[23]
        );
        // Clears the tag mapBindings used to find each tagged view once the view is held in a
        // field.
        this.tabLive.setTag(null);
        this.tabPlayback.setTag(null);
        // setContainedBinding links each included binding to this one, so a rebind the child
        // requests is routed through this binding.
        setContainedBinding(this.groupListView);
        this.topBar.setTag(null);
        setContainedBinding(this.ptzPanel);
        setContainedBinding(this.recordPanel);
        setContainedBinding(this.pagerView);
        // Slots 0 and 5 are cast and stored here, after the superclass has taken the other slots.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tabSnapshot.setTag(null);
        setContainedBinding(this.zoomPanel);
        setContainedBinding(this.alarmPanel);
        setContainedBinding(this.deviceListView);
        this.tabSettings.setTag(null);
        this.tabDevice.setTag(null);
        setContainedBinding(this.ptzControl);
        setContainedBinding(this.presetView);
        this.iconImage.setTag(null);
        this.videoContainer.setTag(null);
        setContainedBinding(this.statusPanel);
        setContainedBinding(this.loadingView);
        this.rootLayout.setTag(null);
        setContainedBinding(this.streamView);
        // Stores this binding as root's tag, so it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback7 = new ClickHandler(this, 6);
        mCallback5 = new ClickHandler(this, 2);
        mCallback6 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        mCallback2 = new ClickHandler(this, 7);
        mCallback3 = new ClickHandler(this, 5);
        mCallback1 = new ClickHandler(this, 1);
        // Replaces the initial -1 flags with the full-rebind bit and schedules the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        deviceListView.invalidateAll();
        loadingView.invalidateAll();
        statusPanel.invalidateAll();
        groupListView.invalidateAll();
        recordPanel.invalidateAll();
        presetView.invalidateAll();
        alarmPanel.invalidateAll();
        zoomPanel.invalidateAll();
        ptzControl.invalidateAll();
        ptzPanel.invalidateAll();
        streamView.invalidateAll();
        pagerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (deviceListView.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        if (statusPanel.hasPendingBindings()) {
            return true;
        }
        if (groupListView.hasPendingBindings()) {
            return true;
        }
        if (recordPanel.hasPendingBindings()) {
            return true;
        }
        if (presetView.hasPendingBindings()) {
            return true;
        }
        if (alarmPanel.hasPendingBindings()) {
            return true;
        }
        if (zoomPanel.hasPendingBindings()) {
            return true;
        }
        if (ptzControl.hasPendingBindings()) {
            return true;
        }
        if (ptzPanel.hasPendingBindings()) {
            return true;
        }
        if (streamView.hasPendingBindings()) {
            return true;
        }
        if (pagerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(com.torrelia.care.viewer.main.GroupLiveVideoActivity1 Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setVideoState(VideoStateBean VideoState) {
        this.videoState = VideoState;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setGroupSelector(com.torrelia.grouping.ui.GroupPresenter GroupSelector) {
        this.groupSelector = GroupSelector;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLightSetting((GroupLiveVideoBinding4) object, fieldId);
            case 1 :
                return onChangeRecordPromptLayout((LivePromptBinding) object, fieldId);
            case 2 :
                return onChangeOneVideoLayout((VideoItemBindingBase) object, fieldId);
            case 3 :
                return onChangeTwoVideoLayout((DownloadItemBaseBinding) object, fieldId);
            case 4 :
                return onChangeMiddleCtrlPanel((GroupLiveVideoControlsBinding) object, fieldId);
            case 5 :
                return onChangeThreeVideoLayout((LoadingStatusBinding) object, fieldId);
            case 6 :
                return onChangeFourVideoLayout((MediaItemBinding) object, fieldId);
            case 7 :
                return onChangeLiveVideoLandControl((GroupLiveVideoBinding) object, fieldId);
            case 8 :
                return onChangeBottomMediaCtrlPanel((GroupItemBinding) object, fieldId);
            case 9 :
                return onChangeWeakAlarm((MessageBannerBinding) object, fieldId);
            case 10 :
                return onChangeInfraredSetting((GroupLiveVideoControlBinding) object, fieldId);
            case 11 :
                return onChangeBottomPtzCtrlPanel((LiveControlBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks a change, by setting 0x40. Any other fieldId leaves the flags untouched
     * and returns false.
     */
    public final boolean onChangeFourVideoLayout(MediaItemBinding FourVideoLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x400. A non-zero mDirtyFlags makes hasPendingBindings report true
     * until executeBindings clears it.
     */
    public final boolean onChangeInfraredSetting(GroupLiveVideoControlBinding InfraredSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLiveVideoLandControl(GroupLiveVideoBinding LiveVideoLandControl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1, the lowest of the twelve per-include bits 0x1 to 0x800, one per localFieldId.
     */
    public final boolean onChangeLightSetting(GroupLiveVideoBinding4 LightSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBottomMediaCtrlPanel(GroupItemBinding BottomMediaCtrlPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMiddleCtrlPanel(GroupLiveVideoControlsBinding MiddleCtrlPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeOneVideoLayout(VideoItemBindingBase OneVideoLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800, the highest per-include bit, for localFieldId 11.
     */
    public final boolean onChangeBottomPtzCtrlPanel(LiveControlBaseBinding BottomPtzCtrlPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecordPromptLayout(LivePromptBinding RecordPromptLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeThreeVideoLayout(LoadingStatusBinding ThreeVideoLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTwoVideoLayout(DownloadItemBaseBinding TwoVideoLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWeakAlarm(MessageBannerBinding WeakAlarm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String videoStateGroupId = null;
        // Each variable is read once into a local, so every push in this pass sees the same value.
        VideoStateBean videoState = this.videoState;
        com.torrelia.care.viewer.main.GroupLiveVideoActivity1 activity = this.activity;
        com.torrelia.grouping.ui.GroupPresenter groupSelector = this.groupSelector;

        // 0x9000 is the videoState bit plus the full-rebind bit. For example, after only
        // setVideoState the snapshot is 0x1000. The group id is then read and pushed as the zoom
        // panel title, while the 0xc000 and 0xa000 tests give zero and are skipped.
        if ((dirtyFlags & 0x9000L) != 0) {

                // With a null videoState, videoStateGroupId stays null and setTitle receives null.
                if (videoState != null) {
                    // read videoState.groupId
                    videoStateGroupId = videoState.getGroupId();
                }
        }
        // Listeners are attached only on a full rebind, since they never change after
        // construction. The source ids are: tabLive 7, tabPlayback 6, tabSnapshot 4, tabSettings
        // 5, tabDevice 3, iconImage 2, videoContainer 1.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.tabLive.setOnClickListener(mCallback2);
            this.tabPlayback.setOnClickListener(mCallback7);
            this.tabSnapshot.setOnClickListener(mCallback4);
            this.tabSettings.setOnClickListener(mCallback3);
            this.tabDevice.setOnClickListener(mCallback6);
            this.iconImage.setOnClickListener(mCallback5);
            this.videoContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9000L) != 0) {
            this.zoomPanel.setTitle(videoStateGroupId);
        }
        // 0xc000 is the groupSelector bit plus the full-rebind bit. A null presenter is passed
        // through as is.
        if ((dirtyFlags & 0xc000L) != 0) {
            this.zoomPanel.setGroupInfo(groupSelector);
        }
        // 0xa000 is the activity bit plus the full-rebind bit. The same activity goes to both
        // children, so they never hold different activities after a pass.
        if ((dirtyFlags & 0xa000L) != 0) {
            this.alarmPanel.setActivity(activity);
            this.presetView.setActivity(activity);
        }
        // Runs the children after the values above were set on them, so they bind with this pass's
        // title, group info and activity.
        executeBindingsOn(deviceListView);
        executeBindingsOn(loadingView);
        executeBindingsOn(statusPanel);
        executeBindingsOn(groupListView);
        executeBindingsOn(recordPanel);
        executeBindingsOn(presetView);
        executeBindingsOn(alarmPanel);
        executeBindingsOn(zoomPanel);
        executeBindingsOn(ptzControl);
        executeBindingsOn(ptzPanel);
        executeBindingsOn(streamView);
        executeBindingsOn(pagerView);
    }
    // callbacks
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 to 7 all do the same thing: read activity once and forward the clicked view
        // to its onClick. Nothing happens while no activity is set, and any other id is ignored.
        switch(sourceId) {
            case 1: {
                // The local copy keeps the null check and the call on the same reference even if
                // setActivity runs in between.
                com.torrelia.care.viewer.main.GroupLiveVideoActivity1 activity = this.activity;
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.torrelia.care.viewer.main.GroupLiveVideoActivity1 activity = this.activity;
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.torrelia.care.viewer.main.GroupLiveVideoActivity1 activity = this.activity;
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.torrelia.care.viewer.main.GroupLiveVideoActivity1 activity = this.activity;
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                com.torrelia.care.viewer.main.GroupLiveVideoActivity1 activity = this.activity;
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                com.torrelia.care.viewer.main.GroupLiveVideoActivity1 activity = this.activity;
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                com.torrelia.care.viewer.main.GroupLiveVideoActivity1 activity = this.activity;
                if (activity != null) {
                    activity.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
