/*
 * Binds the layout of AddedOemDeviceConfigActivity to that activity and routes clicks on four of
 * its views back to it. Construction resolves 25 view slots from the inflated root, hands the
 * typed views to AddedOemDeviceConfigBinding, clears the binding tags, builds four click listeners
 * and calls invalidateAll. invalidateAll sets the full-invalidation bit, so the next
 * executeBindings attaches the listeners. setActivity only stores the activity and marks a bit
 * that executeBindings does not test. That is enough because onClick reads mActivity at the moment
 * of each click. The shared state is dirtyFlags, which every method reads and writes under the
 * binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedOemDeviceConfigActivity;

import constants.BR;
import listeners.BindingClickListener;

public class AddedOemDeviceConfigBinding2 extends AddedOemDeviceConfigBinding implements BindingClickListener.ClickHandler {
    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    public static final IncludedLayouts includedLayouts = null;
    /**
     * Maps the ids of views that have no binding tag to their slot in the bindings array. Slots 1
     * to 4 are absent because those views are found through their binding tags, which the
     * constructor then clears.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener3;
    /**
     * Pending-change bits: 1 marks a new activity and 2 a full invalidation. The field starts at
     * -1 (all bits set), and the constructor's invalidateAll overwrites it with 2.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.bottom_cl, 5);
        viewIdMap.put(R.id.device_config_sv, 6);
        viewIdMap.put(R.id.device_config_cl, 7);
        viewIdMap.put(R.id.device_used_look_house, 8);
        viewIdMap.put(R.id.openCloudLayout, 9);
        viewIdMap.put(R.id.openCloudSwitch, 10);
        viewIdMap.put(R.id.llTime, 11);
        viewIdMap.put(R.id.time_tv, 12);
        viewIdMap.put(R.id.week_tv, 13);
        viewIdMap.put(R.id.right_arrow_img, 14);
        viewIdMap.put(R.id.alarm_time_prompt_tv, 15);
        viewIdMap.put(R.id.add_device_motion_detect_prompt, 16);
        viewIdMap.put(R.id.device_alarm_config_cl, 17);
        viewIdMap.put(R.id.motion_detect_layout, 18);
        viewIdMap.put(R.id.rlMotion, 19);
        viewIdMap.put(R.id.motion_detect_switch, 20);
        viewIdMap.put(R.id.motion_detect_instructions, 21);
        viewIdMap.put(R.id.clCloudStorage, 22);
        viewIdMap.put(R.id.iv_cloud_storage, 23);
        viewIdMap.put(R.id.not_support_motion_and_cloud, 24);
    }

    public AddedOemDeviceConfigBinding2(DataBindingComponent bindingComponent, View root) {
        // 25 is one more than the highest slot index, 24, and slot 0 holds the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includedLayouts, viewIdMap));
    }

    public AddedOemDeviceConfigBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not index order, for example
        // slot 16 first and slot 3 second. A view of a different type under a mapped id makes its
        // cast throw ClassCastException. The 0 means no observable fields are tracked, so
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[16], (RelativeLayout) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[15], (TextView) bindings[2], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[7], (ScrollView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[8], (AppCompatButton) bindings[4], (ImageView) bindings[23], (LinearLayoutCompat) bindings[11], (androidx.appcompat.widget.AppCompatTextView) bindings[21], (RelativeLayout) bindings[18], (SwitchCompat) bindings[20], (LinearLayoutCompat) bindings[24], (RelativeLayout) bindings[9], (SwitchCompat) bindings[10], (AppCompatImageView) bindings[14], (RelativeLayout) bindings[19], (AppCompatButton) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[12], (androidx.appcompat.widget.AppCompatTextView) bindings[13]);
        // These four clickable views and the root carried the binding tags used for mapping.
        // Clearing the tags leaves the views' tags unset after construction.
        this.backLayout.setTag(null);
        this.hintTv.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveButton.setTag(null);
        // Stores this binding as the root view's tag so it can later be found again from that
        // view.
        setRootTag(root);
        // Ids 1 to 4 match the cases in onClick. Each listener is built once here and reused on
        // every rebind.
        this.clickListener4 = new BindingClickListener(this, 4);
        this.clickListener2 = new BindingClickListener(this, 2);
        this.clickListener1 = new BindingClickListener(this, 1);
        this.clickListener3 = new BindingClickListener(this, 3);
        // Schedules the first executeBindings, which is where the listeners are actually attached.
        invalidateAll();
    }

    /**
     * Sets bit 1, notifies observers of the activity property and requests a rebind. With flags of
     * 1, 1 & 2 is 0, so executeBindings reattaches nothing; the new activity still receives clicks
     * because onClick reads mActivity each time.
     */
    @Override
    public void setActivity(AddedOemDeviceConfigActivity mActivity) {
        this.mActivity = mActivity;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * Copies and zeroes the flags under the lock, so a change requested during the pass sets fresh
     * bits for the next pass. For example, after construction the flags are 2, 2 & 2 is non-zero,
     * and all four listeners are set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Click listeners are attached only on a full invalidation
        if ((dirtyFlags & 2L) != 0L) {
            // saveButton gets listener id 1, hintTv id 2, backLayout id 3 and confirmButton id 4.
            this.backLayout.setOnClickListener(this.clickListener3);
            this.hintTv.setOnClickListener(this.clickListener2);
            this.confirmButton.setOnClickListener(this.clickListener4);
            this.saveButton.setOnClickListener(this.clickListener1);
        }
    }

    /**
     * Replaces the flags with 2 rather than ORing them in, so a pending bit 1 is dropped. Nothing
     * is lost, because bit 1 alone leads to no work in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * True from any change request until the next executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * All four ids forward the clicked view to the activity's own onClick, so the activity tells
     * the views apart. When no activity is set the click is dropped, and any other id is ignored.
     */
    @Override
    public final void onClick(int i, View view) {
        AddedOemDeviceConfigActivity addedOemDeviceConfigActivity;
        switch (i) {
            case 1:
                addedOemDeviceConfigActivity = this.mActivity;
                if (addedOemDeviceConfigActivity != null) {
                    addedOemDeviceConfigActivity.onClick(view);
                    return;
                }
                return;
            case 2:
                addedOemDeviceConfigActivity = this.mActivity;
                if (addedOemDeviceConfigActivity != null) {
                    addedOemDeviceConfigActivity.onClick(view);
                    return;
                }
                return;
            case 3:
                addedOemDeviceConfigActivity = this.mActivity;
                if (addedOemDeviceConfigActivity != null) {
                    addedOemDeviceConfigActivity.onClick(view);
                    return;
                }
                return;
            case 4:
                addedOemDeviceConfigActivity = this.mActivity;
                if (addedOemDeviceConfigActivity != null) {
                    addedOemDeviceConfigActivity.onClick(view);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Returns true only for BR.activity, after casting the value. A value of another type throws
     * ClassCastException, and null clears the activity.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (BR.activity == variableId) {
            setActivity((AddedOemDeviceConfigActivity) variable);
        } else {
            return false;
        }
        return true;
    }
}
