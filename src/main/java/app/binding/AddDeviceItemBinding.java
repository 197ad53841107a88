/*
 * Wraps an inflated device-list item layout in a data-binding object that has no variables. The
 * static table maps fourteen view ids to slots 1–14 of the array that mapBindings fills. The
 * constructor hands those views to the RecordControlBinding superclass and keeps slot 0 as the
 * root ConstraintLayout. The dirty-flag methods let the framework schedule a rebind, and that
 * rebind only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.CountDownView;

public class AddDeviceItemBinding extends RecordControlBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Starts as -1, with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 0x1.
     */
    public long mDirtyFlags = -1L;

    // Maps each view id to its index in the bindings array
    static {
        sViewsWithIds.put(R.id.icon_bluetooth_device_iv, 1);
        sViewsWithIds.put(R.id.device_name_layout, 2);
        sViewsWithIds.put(R.id.bluetooth_name, 3);
        sViewsWithIds.put(R.id.bluetooth_licsense, 4);
        sViewsWithIds.put(R.id.added_status_cl, 5);
        sViewsWithIds.put(R.id.added_status_tv, 6);
        sViewsWithIds.put(R.id.add_status_iv, 7);
        sViewsWithIds.put(R.id.right_more_btn_layout, 8);
        sViewsWithIds.put(R.id.edit_device_name, 9);
        sViewsWithIds.put(R.id.add_device_success_icon, 10);
        sViewsWithIds.put(R.id.add_device_faild_icon, 11);
        sViewsWithIds.put(R.id.add_device_btn, 12);
        sViewsWithIds.put(R.id.current_add_device_status, 13);
        sViewsWithIds.put(R.id.progressBar05_id, 14);
    }

    public AddDeviceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slot 0 for the root plus the fourteen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public AddDeviceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from sViewsWithIds, so bindings[12] is the view with id
        // add_device_btn. If an index in the table changes, the matching cast here must change
        // too.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[12],
                (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[10],
                (AppCompatImageView) bindings[7], (ConstraintLayout) bindings[5],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3], (FrameLayout) bindings[13],
                (LinearLayoutCompat) bindings[2], (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[1], (CountDownView) bindings[14], (LinearLayoutCompat) bindings[8]);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root view's tag once it sits in the bindings array.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is ever set here; no other flag is tracked by this binding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so every variable id is rejected with false.
        return false;
    }
}
