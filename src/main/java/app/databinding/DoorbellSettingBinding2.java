/*
 * Concrete binding for a layout with a ConstraintLayout root. It fills fourteen view slots, passes
 * thirteen of them to the parent constructor and routes clicks on three rows to the bound
 * fragment. The constructor captures the views, clears their tags, creates three click callbacks
 * and calls invalidateAll, which raises flag 0x2 and requests a rebind. The first executeBindings
 * pass then attaches the callbacks. onClick reads the current fragment at click time, so a later
 * setFragment needs no re-attachment. All dirty-flag reads and writes happen under the object
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

import bindable.BR;
import listeners.BindingClickListener;

public class DoorbellSettingBinding2 extends DoorbellSettingBinding implements BindingClickListener.ClickHandler {

    /**
     * There are no included layouts, so null is handed to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots in the bindings array: slots 4 to 13 are found by id, slot 0 is the
     * root, and slots 1 to 3 are not in this table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wide_dynamic_layout, 4);
        sViewsWithIds.put(R.id.wide_dynamic_tv, 5);
        sViewsWithIds.put(R.id.filter_humanoid_switch, 6);
        sViewsWithIds.put(R.id.infrared_light_mode_tv, 7);
        sViewsWithIds.put(R.id.infrared_light_mode_result, 8);
        sViewsWithIds.put(R.id.infrared_light_mode_arrow, 9);
        sViewsWithIds.put(R.id.doorbell_sound_tv, 10);
        sViewsWithIds.put(R.id.doorbell_sound_arrow, 11);
        sViewsWithIds.put(R.id.doorbell_volume_tv, 12);
        sViewsWithIds.put(R.id.doorbell_volume_arrow, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public DoorbellSettingBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is one more than the highest slot used, 13, so every index read by the next
        // constructor is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public DoorbellSettingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are tracked, which is why onFieldChange
        // has nothing to handle; a cast fails with ClassCastException if a slot holds a view of
        // another type.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tags on the three clickable rows and on the root once they are held in
        // fields.
        this.backRow.setTag(null);
        this.row2.setTag(null);
        this.row3.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates this binding with the root view so the library can find it from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        // Raises the listener flag so the callbacks are attached on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so a pending fragment bit 0x1 is dropped;
                // executeBindings never tests that bit, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the fragment bit 0x1 alone, even though that
            // bit leads to no view work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment.DoorbellSettingFragment Fragment) {
        // The field is written before the flag is raised; listeners read it when a click happens.
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the fragment property, then schedules a rebind through the parent.
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so that a bit set by a setter after this point
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x2 attaches listeners. Example: after construction flags = 0x2, so all three rows
        // get callbacks; setFragment alone gives flags = 0x1, 0x1 & 0x2 = 0, and no view is
        // touched.
        if ((dirtyFlags & 0x2L) != 0) {
            // backRow fires id 2, row2 fires id 3 and row3 fires id 1; each case forwards in the
            // same way, so the fragment has to tell the rows apart by the clicked view.
            this.backRow.setOnClickListener(mCallback2);
            this.row2.setOnClickListener(mCallback3);
            this.row3.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment.DoorbellSettingFragment fragment = this.fragment;
                // A click that comes before setFragment, or after the fragment is set to null, is
                // ignored.
                if (fragment != null) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment.DoorbellSettingFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment.DoorbellSettingFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Any other id returns false to show the variable was not handled; a value of another type
        // for this id throws ClassCastException, while null clears the fragment.
        if (BR.fragment == variableId) {
            setFragment((com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment.DoorbellSettingFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
