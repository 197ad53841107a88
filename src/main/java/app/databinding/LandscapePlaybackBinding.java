/*
 * Binds a screen with a ConstraintLayout root, 23 ID-mapped views and one included control layout,
 * handing all of them to the superclass constructor. The included binding is registered as a
 * contained child, and invalidation, pending-binding checks and each binding pass are forwarded to
 * it. A change notification from that child with the default field ID marks this binding dirty,
 * and a full-invalidate pass also gives the child the root's Context before its bindings run.
 */
package app.databinding;

import android.view.View;

public class LandscapePlaybackBinding extends ChannelSelectBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 25 matches the slot count passed to mapBindings: slot 0 is the root, slot 1 the
        // included layout, and slots 2 to 24 the ID-mapped views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        // Declares that the view in slot 0 contains the multiscreen_land_video_control layout,
        // whose binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"multiscreen_land_video_control"},
            new int[] {1},
            new int[] {com.torrelia.hubiotmodule.R.layout.multiscreen_land_video_control});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.title_layout, 2);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.back_iv, 3);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.device_name_tv, 4);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.gesture_navigation, 5);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.sub_device_name, 6);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.date_and_time, 7);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.view_pager2, 8);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.speaker_btn, 9);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.video_ic_speed_view, 10);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.video_ic_calendar_view, 11);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.video_ic_time_view, 12);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.playback_ic_delete_view, 13);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.channel_indicator, 14);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.landscape_screen_btn, 15);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.land_set_fun_layout, 16);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.land_speaker_btn, 17);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.land_video_ic_speed_view, 18);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.land_video_ic_calendar_view, 19);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.land_video_ic_time_view, 20);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.land_playback_ic_delete_view, 21);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.not_subdevice_layout, 22);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.empty_device_img, 23);
        sViewsWithIds.put(com.torrelia.hubiotmodule.R.id.select_sub_device_button, 24);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x2; bit 0x1 is
     * set by onChangeViewModel and bit 0x2 by invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public LandscapePlaybackBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public LandscapePlaybackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and onFieldChange handles field 0. Each
        // argument casts a slot to the type the superclass expects, so a layout change that alters
        // a view's class fails here with ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.torrelia.hubiotmodule.view.ChannelSelectIndicator) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (app.databinding.DeviceCardBindingBase) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[21]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        // Registers playerControl as a child of this binding; invalidateAll, hasPendingBindings
        // and executeBindings below also forward to it.
        setContainedBinding(this.playerControl);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so one invalidateAll refreshes both levels.
        playerControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this binding's own flags are
        // 0.
        if (playerControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
            return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; notifications for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.databinding.DeviceCardBindingBase) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(app.databinding.DeviceCardBindingBase ViewModel, int fieldId) {
        // Only a notification carrying the default field ID sets a bit and returns true; other
        // property IDs leave the flags unchanged and return false.
        if (fieldId == app.BR.DEFAULT_VALUE) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so changes arriving during the pass set
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction dirtyFlags is 0x2, so the context is set; after a
        // child change alone it is 0x1, 0x1 & 0x2 is 0, and only the child's bindings run.
        if ((dirtyFlags & 0x2L) != 0) {
                this.playerControl.setContext(getRoot().getContext());
        }
        // Runs on every pass whichever bit was set, so the child is brought up to date each time.
        androidx.databinding.ViewDataBinding.executeBindingsOn(playerControl);
    }
}
