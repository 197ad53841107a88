/*
 * Binds a layout whose root ConstraintLayout holds a save button and three included sub-layouts.
 * It sends save-button clicks to an activity and hands that activity down to each included
 * binding. Dirty bits 0x1, 0x2 and 0x4 record whole-object changes reported by the three included
 * bindings, 0x8 records a new activity, and 0x10 is the full-refresh bit set by invalidateAll.
 * setActivity and invalidateAll only set bits and request a rebind. executeBindings later reads
 * and clears the bits under the lock, applies the listener and the activity, then runs each
 * included binding's pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.torrelia.hubiotmodule.R;

import listeners.BindingClickListener;

public class AddedDeviceConfigBinding2 extends AddedDeviceConfigBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Six slots: 0 is the root, 1 the save button, 2 to 4 the included layouts and 5 the view
        // found by id. mapBindings fills an array of this size.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        // The includes hang off slot 0, the root. The three layout names map in order to binding
        // slots 2, 3 and 4.
        INCLUDES.setIncludes(0, new String[]{"activity_cloud_supported_config", "activity_cloud_not_supported_config", "activity_not_support_motion_supported_config"},
                new int[]{2, 3, 4}, new int[]{R.layout.activity_cloud_supported_config, R.layout.activity_cloud_not_supported_config, R.layout.activity_not_support_motion_supported_config});
        VIEWS_WITH_IDS = new SparseIntArray();
        // The view with this id goes to slot 5, which the constructor hands to the superclass as a
        // LinearLayoutCompat.
        VIEWS_WITH_IDS.put(R.id.not_support_motion_and_cloud, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public AddedDeviceConfigBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views and included bindings indexed
        // by the slots declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    public AddedDeviceConfigBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, one for each included binding; their changes
        // come back to onFieldChange as ids 0, 1 and 2. The array entries are matched to
        // superclass parameters by position only.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
                , (AddedDeviceConfigBinding4) bindings[4]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
                , (AddedDeviceConfigBinding6) bindings[3]
                , (AddedDeviceConfigBindingBase) bindings[2]
                );
        // The tag was only needed so that mapBindings could locate the view, so it is cleared once
        // the view is mapped.
        this.saveButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each included binding is registered as a child, so that a rebind it requests is routed
        // through this binding.
        setContainedBinding(mBindingComponentRoot);
        setContainedBinding(mCallbackRoot);
        setContainedBinding(mTextRoot);
        // Ties the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        // Sets the refresh bit 0x10, so the first binding pass both attaches the click listener
        // and pushes the activity.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: the full-refresh bit replaces any pending bits
                // because the next pass redoes everything.
                mDirtyFlags = 16L;
        }
        // The included bindings are invalidated as well, so their own bindings rerun when
        // executeBindingsOn reaches them.
        mTextRoot.invalidateAll();
        mCallbackRoot.invalidateAll();
        mBindingComponentRoot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding or any included binding still has work queued. The
            // children are checked outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mTextRoot.hasPendingBindings()) {
            return true;
        }
        if (mCallbackRoot.hasPendingBindings()) {
            return true;
        }
        if (mBindingComponentRoot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the cloud-supported include, 1 the motion include and 2 the
        // cloud-not-supported include. Any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeCloudSupportedConfig((AddedDeviceConfigBinding4) object, fieldId);
            case 1 :
                return onChangeMotionSupportedConfig((AddedDeviceConfigBindingBase) object, fieldId);
            case 2 :
                return onChangeCloudNotSupportedConfig((AddedDeviceConfigBinding6) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCloudSupportedConfig(AddedDeviceConfigBinding4 CloudSupportedConfig, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty. A change to one property
        // of the child returns false, so no rebind is scheduled here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCloudNotSupportedConfig(AddedDeviceConfigBinding6 CloudNotSupportedConfig, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMotionSupportedConfig(AddedDeviceConfigBindingBase MotionSupportedConfig, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity Activity) {
        // The activity reaches the included bindings only during the next executeBindings, not
        // here.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public final void onClick(int mSourceId, View callbackArg_0) {
            // The activity is read at click time, so a click before setActivity, or after it is
            // set to null, does nothing. mSourceId is not checked because only one listener
            // exists.
            com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity activity = mActivity;

            boolean activityJavaLangObjectNull = false;
            // activity != null
            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {

                activity.onClick(callbackArg_0);
            }
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means any change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity activity = mActivity;

        // The listener is attached only on a full refresh; a plain activity change does not touch
        // it again.
        if ((dirtyFlags & 0x10L) != 0) {
            this.saveButton.setOnClickListener(clickListener);
        }
        // The mask 0x18 is 0x10 plus 0x8. After setActivity alone the flags are 0x8, and 0x8 &
        // 0x18 is non-zero, so the activity is pushed; 0x8 & 0x10 is zero, so the listener is left
        // as it is.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mBindingComponentRoot.setActivity(activity);
            this.mCallbackRoot.setActivity(activity);
            this.mTextRoot.setActivity(activity);
        }
        // The included bindings run after they have received the activity, so they bind with the
        // new value.
        executeBindingsOn(mTextRoot);
        executeBindingsOn(mCallbackRoot);
        executeBindingsOn(mBindingComponentRoot);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only BR.activity is accepted; any other id returns false. A value of the wrong type
        // fails the cast with a ClassCastException.
        if (BR.activity == variableId) {
            setActivity((com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity) variable);
        } else {
            return false;
        }
        return true;
    }
}
