/*
 * Concrete binding for the hub IoT item layout, which has no bound variables. A static id table
 * lets mapBindings collect the item's views into a seven-slot array, and the constructor casts
 * those slots into the parent's fields. The dirty-flag methods only track whether a rebind was
 * requested. setVariable, onFieldChange and executeBindings change no view, so binding this layout
 * only wires up the view references.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.scene_mode.R;

public class HubIotItemLayoutBinding extends HubIotItemBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public final ConstraintLayout rootLayout;

    static {
        // Indices 1 to 6 each match one constructor argument. Index 0 has no entry here; the
        // constructor reads it as the root ConstraintLayout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.hub_iot_type_name, 1);
        sparseIntArray.put(R.id.hub_iot_name, 2);
        sparseIntArray.put(R.id.hub_iot_status, 3);
        sparseIntArray.put(R.id.hubiot_item_arrow, 4);
        sparseIntArray.put(R.id.item_group, 5);
        sparseIntArray.put(R.id.add_hubiot_item, 6);
    }

    public HubIotItemLayoutBinding(DataBindingComponent dataBindingComponent, View view) {
        // 7 is the array length: the root at index 0 plus the six ids in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so clearing the flags is the whole pass, and
            // hasPendingBindings returns false afterwards.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses. It keeps hasPendingBindings true until the
            // next executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable is ever registered and no change can arrive here.
        return false;
    }

    public HubIotItemLayoutBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the parent's parameter order, not array order. Index 6 is
        // addHubiotItem, 2 the name, 3 the status, 1 the type name, 4 the arrow and 5 the group.
        super(dataBindingComponent, view, 0, (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[4], (Group) bindings[5]);
        // -1 sets every bit so the binding counts as pending. invalidateAll below then narrows the
        // flags to 1 and requests a rebind.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // The root's tag is cleared once mapBindings has read it, and setRootTag then records this
        // binding on the view.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so every variable id is rejected.
        return false;
    }
}
