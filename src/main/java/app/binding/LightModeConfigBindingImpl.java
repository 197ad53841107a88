/*
 * Binds a RelativeLayout root that includes two layouts with their own bindings, plus one custom
 * view found by id. It has no variables of its own; its job is to keep the two child bindings in
 * step with it. invalidateAll and hasPendingBindings cascade into the children, a whole-object
 * change in either child raises a flag here, and executeBindings runs their pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torrelia.care.viewer.R;

public class LightModeConfigBindingImpl extends LightModeBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in total. Index 0 is the root, where both includes sit, and they fill slots 1
        // and 2 with the matching layout resources.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"other_device_config_main", "doorbell_device_config_main"},
            new int[] {1, 2},
            new int[] { R.layout.other_device_config_main,
                        R.layout.doorbell_device_config_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_light_mode_view, 3);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    // dirty flag
    public long mDirtyFlags = -1L;

    public LightModeConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LightModeConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields, one per included binding, matching cases 0 and 1 in onFieldChange;
        // slot 1 becomes modeView and slot 2 becomes timerView.
        super(bindingComponent, root, 2
            , (com.torrelia.care.viewer.lightmode.LightModeView) bindings[3]
            , (TimeSettingItemBinding) bindings[2]
            , (DeviceSettingsBinding) bindings[1]
            );
        // Registers the child as contained by this binding, so the child's rebind requests go
        // through this one; timerView gets the same below.
        setContainedBinding(modeView);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(timerView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only flag set here; while it stands, hasPendingBindings returns true.
                mDirtyFlags = 0x4L;
        }
        timerView.invalidateAll();
        modeView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timerView.hasPendingBindings()) {
            return true;
        }
        if (modeView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimerView((TimeSettingItemBinding) object, fieldId);
            case 1 :
                return onChangeModeView((DeviceSettingsBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTimerView(TimeSettingItemBinding TimerView1, int fieldId) {
        // fieldId 0 is the data binding catch-all id for "any property changed"; other ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModeView(DeviceSettingsBinding ModeView2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being read because this binding has no expressions of its
            // own.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings now, timer first, so both are current when this call
        // returns.
        executeBindingsOn(timerView);
        executeBindingsOn(modeView);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
