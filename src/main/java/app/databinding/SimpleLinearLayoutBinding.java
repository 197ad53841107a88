/*
 * Binds a layout whose only view is its LinearLayout root, with no variables or expressions.
 * Construction maps one slot and requests a rebind, and executeBindings just clears the dirty bit.
 * The binding exists only to expose the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class SimpleLinearLayoutBinding extends SimpleBindingBase {
    public static final IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap = null;
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public SimpleLinearLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, index 0, for the root; with a null viewIdMap the root is found through its
        // binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }

    public SimpleLinearLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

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

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * No variables exist, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
