/*
 * Binds a layout whose container holds four included bindings and feeds each one a
 * DeviceVideoStatus read from an ObservableField of the GroupViewModel. setStateTwo and the field
 * observers set bits in dirtyFlags. executeBindings takes and clears those bits, re-reads and
 * re-registers only the affected fields, pushes each value into its include, and then runs each
 * include's pending bindings. invalidateAll and hasPendingBindings also reach down to the four
 * includes, so a full refresh or a pending check covers the whole tree.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;

import app.group.AddedGroupFragment;
import app.group.GroupViewModel;

public class VideoStatusBinding extends ListPageBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sparseViewIds;

    static {
        // Eleven binding slots. Slot 1, the container RelativeLayout, includes four layouts whose
        // bindings fill slots 2 to 5.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(1, new String[]{"added_group_image1_layout", "added_group_image2_layout", "added_group_image3_layout", "added_group_image4_layout"}, new int[]{2, 3, 4, 5}, new int[]{R.layout.added_group_image1_layout, R.layout.added_group_image2_layout, R.layout.added_group_image3_layout, R.layout.added_group_image4_layout});
        sparseViewIds = new SparseIntArray();
        // Views found by id rather than by tag fill slots 6 to 10, using ids from several modules'
        // R classes.
        sparseViewIds.put(cn.smssdk.R.id.line1, 6);
        sparseViewIds.put(com.torrelia.pay.R.id.line2, 7);
        sparseViewIds.put(com.torrelia.login.R.id.line_layout, 8);
        sparseViewIds.put(com.hm.base.R.id.line, 9);
        sparseViewIds.put(com.hm.adforeign.R.id.recycler_view, 10);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * 0x1, 0x2, 0x4 and 0x8 are change notices from the toolbar, header, side and footer includes.
     * 0x10, 0x20, 0x40 and 0x80 are video2, video1, video4 and video3. 0x200 marks a new stateTwo
     * and 0x400 a full invalidate. The constructor's invalidateAll replaces the all-ones start
     * value.
     */
    public long dirtyFlags = -1L;

    public VideoStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, sparseViewIds));
    }

    public VideoStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable ids, matching cases 0 to 7 in onFieldChange. The
        // slot indexes here must agree with the include and id tables above.
        super(bindingComponent, root, 8 , (DeviceStatusBinding) bindings[2] , (DeviceVideoStatusBinding2) bindings[3] , (DeviceVideoStatusBinding3) bindings[4] , (VideoStatusBinding2) bindings[5]
                , (RelativeLayout) bindings[1], (TextView) bindings[9], (View) bindings[6], (View) bindings[7], (LinearLayout) bindings[8], (RecyclerView) bindings[10]);
        // Registering each include as contained makes it part of this binding, so its pending work
        // is run from this binding's passes.
        setContainedBinding(mHeaderInclude);
        setContainedBinding(mFooterInclude);
        setContainedBinding(mSideInclude);
        setContainedBinding(mToolbarInclude);
        this.mContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x400L;
        }
        // The includes are invalidated too, so a full refresh redraws their own views and not only
        // the values passed into them.
        mHeaderInclude.invalidateAll();
        mFooterInclude.invalidateAll();
        mSideInclude.invalidateAll();
        mToolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts, so this reports true until the whole tree is
        // settled.
        if (mHeaderInclude.hasPendingBindings()) {
            return true;
        }
        if (mFooterInclude.hasPendingBindings()) {
            return true;
        }
        if (mSideInclude.hasPendingBindings()) {
            return true;
        }
        if (mToolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 4 to 7 match the ids passed to updateRegistration in executeBindings. A true
        // result means a bit was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onToolbarIncludeChanged((VideoStatusBinding2) object, fieldId);
            case 1 :
                return onHeaderIncludeChanged((DeviceStatusBinding) object, fieldId);
            case 2 :
                return onSideIncludeChanged((DeviceVideoStatusBinding3) object, fieldId);
            case 3 :
                return onFooterIncludeChanged((DeviceVideoStatusBinding2) object, fieldId);
            case 4 :
                return onVideo2Changed((androidx.databinding.ObservableField<com.torrelia.grouping.data.entity.DeviceVideoStatus>) object, fieldId);
            case 5 :
                return onVideo1Changed((androidx.databinding.ObservableField<com.torrelia.grouping.data.entity.DeviceVideoStatus>) object, fieldId);
            case 6 :
                return onVideo4Changed((androidx.databinding.ObservableField<com.torrelia.grouping.data.entity.DeviceVideoStatus>) object, fieldId);
            case 7 :
                return onVideo3Changed((androidx.databinding.ObservableField<com.torrelia.grouping.data.entity.DeviceVideoStatus>) object, fieldId);
        }
        return false;
    }
    /**
     * The include bits 0x1 to 0x8 are in no mask in executeBindings, so such a change only leads
     * to a pass that runs the includes' own pending bindings.
     */
    public final boolean onToolbarIncludeChanged(VideoStatusBinding2 ToolbarIncludeObj, int fieldId) {
        // Only fieldId 0, the whole-object change, sets a bit. Notices about single properties
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onHeaderIncludeChanged(DeviceStatusBinding HeaderIncludeObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSideIncludeChanged(DeviceVideoStatusBinding3 SideIncludeObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFooterIncludeChanged(DeviceVideoStatusBinding2 FooterIncludeObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onVideo2Changed(androidx.databinding.ObservableField<com.torrelia.grouping.data.entity.DeviceVideoStatus> Video2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onVideo1Changed(androidx.databinding.ObservableField<com.torrelia.grouping.data.entity.DeviceVideoStatus> Video1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onVideo4Changed(androidx.databinding.ObservableField<com.torrelia.grouping.data.entity.DeviceVideoStatus> Video4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onVideo3Changed(androidx.databinding.ObservableField<com.torrelia.grouping.data.entity.DeviceVideoStatus> Video3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so bits set while this pass runs trigger a
        // later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.torrelia.grouping.data.entity.DeviceVideoStatus> video2Status = null;
        com.torrelia.grouping.data.entity.DeviceVideoStatus video3StatusGet = null;
        com.torrelia.grouping.data.bean.VideoStateBean stateTwoVideoState = null;
        androidx.databinding.ObservableField<com.torrelia.grouping.data.entity.DeviceVideoStatus> video1Status = null;
        com.torrelia.grouping.data.entity.DeviceVideoStatus video1StatusGet = null;
        androidx.databinding.ObservableField<com.torrelia.grouping.data.entity.DeviceVideoStatus> video4Status = null;
        com.torrelia.grouping.data.entity.DeviceVideoStatus video2StatusGet = null;
        com.torrelia.grouping.data.entity.DeviceVideoStatus video4StatusGet = null;
        androidx.databinding.ObservableField<com.torrelia.grouping.data.entity.DeviceVideoStatus> video3Status = null;
        // mStateTwo is read once so the whole pass uses one view model. If it is null, every value
        // stays null, the includes receive null and the registrations are dropped.
        GroupViewModel stateTwo = mStateTwo;

        // 0x6f0 is 0x400|0x200|0x80|0x40|0x20|0x10, every reason to re-read a video field.
        // Example: a change to video1 alone sets 0x20, so this test and the 0x620 test pass and
        // the other three masks fail, and only the header include gets a new status.
        if ((dirtyFlags & 0x6f0L) != 0) {


                if (stateTwo != null) {
                    // read stateTwo.videoState
                    stateTwoVideoState = stateTwo.videoState;
                }


            if ((dirtyFlags & 0x610L) != 0) {

                    if (stateTwoVideoState != null) {
                        // read stateTwo.videoState.video2
                        video2Status = stateTwoVideoState.video2;
                    }
                // Registers the current video2 field under local id 4 so its changes reach
                // onVideo2Changed. Registering null drops any earlier registration.
                updateRegistration(4, video2Status);


                if (video2Status != null) {
                    // read stateTwo.videoState.video2.get()
                    video2StatusGet = video2Status.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (stateTwoVideoState != null) {
                        // read stateTwo.videoState.video1
                        video1Status = stateTwoVideoState.video1;
                    }
                updateRegistration(5, video1Status);


                if (video1Status != null) {
                    // read stateTwo.videoState.video1.get()
                    video1StatusGet = video1Status.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (stateTwoVideoState != null) {
                        // read stateTwo.videoState.video4
                        video4Status = stateTwoVideoState.video4;
                    }
                updateRegistration(6, video4Status);


                if (video4Status != null) {
                    // read stateTwo.videoState.video4.get()
                    video4StatusGet = video4Status.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (stateTwoVideoState != null) {
                        // read stateTwo.videoState.video3
                        video3Status = stateTwoVideoState.video3;
                    }
                updateRegistration(7, video3Status);


                if (video3Status != null) {
                    // read stateTwo.videoState.video3.get()
                    video3StatusGet = video3Status.get();
                }
            }
        }
        // Header gets video1, footer video2, side video3 and toolbar video4. The same masks guard
        // both the reads and these writes, so a value is pushed only in a pass that read it.
        if ((dirtyFlags & 0x620L) != 0) {

            this.mHeaderInclude.setStatus(video1StatusGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.mFooterInclude.setDeviceVideoStatus(video2StatusGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.mSideInclude.setStatus(video3StatusGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.mToolbarInclude.setStatus(video4StatusGet);
        }
        // Runs after the inputs are set, so the includes render the values just pushed.
        executeBindingsOn(mHeaderInclude);
        executeBindingsOn(mFooterInclude);
        executeBindingsOn(mSideInclude);
        executeBindingsOn(mToolbarInclude);
    }
    @Override
    public void setStateOne(@Nullable AddedGroupFragment StateOne) {
        mStateOne = StateOne;
    }
    @Override
    public void setStateTwo(@Nullable GroupViewModel StateTwo) {
        this.mStateTwo = StateTwo;
        synchronized(this) {
            // 0x200 is in every video mask, so a new view model makes the next pass re-read and
            // re-register all four fields.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Always false, so the view model must be set through setStateTwo.
        return false;
    }
}
