/*
 * Concrete control panel binding with no variables. The static table maps each child view ID to a
 * slot in the bindings array, mapBindings fills 12 slots with slot 0 as the root, and the
 * constructor hands those slots to the base class. dirtyFlags records whether a rebind is pending.
 * Since nothing is bound, executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.view.RockerView;

public class ControlPanelBinding extends ControlPanelBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rocker_view, 1);
        sViewsWithIds.put(R.id.control_up_pressed_iv, 2);
        sViewsWithIds.put(R.id.control_left_pressed_iv, 3);
        sViewsWithIds.put(R.id.control_down_pressed_iv, 4);
        sViewsWithIds.put(R.id.control_right_pressed_iv, 5);
        sViewsWithIds.put(R.id.fish_zoom_layout, 6);
        sViewsWithIds.put(R.id.imageView23, 7);
        sViewsWithIds.put(R.id.direction_up_imgBtn, 8);
        sViewsWithIds.put(R.id.direction_down_imgBtn, 9);
        sViewsWithIds.put(R.id.lens_button, 10);
        sViewsWithIds.put(R.id.camre_double_device_line, 11);
    }

    /**
     * -1 sets every bit, so the binding counts as pending from construction until invalidateAll
     * narrows it to bit 0. All reads and writes happen while synchronized on this instance.
     */
    public long dirtyFlags = -1L;

    public ControlPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root plus the eleven IDs in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ControlPanelBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.control_down_pressed_iv maps to slot 4, so bindings[4] becomes
        // controlDownPressed. bindings[0], the root, becomes rootLayout.
        super(bindingComponent, root, 0
                , (View) bindings[11]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[2]
                , (ImageButton) bindings[9]
                , (ImageButton) bindings[8]
                , (Group) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[10]
                , (ConstraintLayout) bindings[0]
                , (RockerView) bindings[1]
        );
        this.rootLayout.setTag(null);

        // setRootTag records this binding on the root view, so the binding can later be recovered
        // from that view.
        setRootTag(root);
        // Sets bit 0 and requests a rebind, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending. The check uses the same lock that invalidateAll
            // and executeBindings take.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only resets the pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returning false tells the caller that the variable ID is not handled; this layout
        // declares none.
        return false;
    }
}
