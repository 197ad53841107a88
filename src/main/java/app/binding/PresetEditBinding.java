/*
 * Binds a preset editing item whose ConstraintLayout root holds a RecyclerView, which is found
 * through the viewsWithIds table and passed on to RecyclerItemBinding. No variables are accepted,
 * so binding work only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;

public class PresetEditBinding extends RecyclerItemBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final ConstraintLayout root;

    public long dirtyFlags;

    public PresetEditBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array: the constructor takes slot 0 as the root and slot 1
        // as the RecyclerView, the index viewsWithIds assigns it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    public PresetEditBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        // Starts at -1, then invalidateAll sets 1 and requests a rebind, so hasPendingBindings
        // stays true until executeBindings resets it to 0.
        this.dirtyFlags = -1;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    static {
        // The put relies on viewsWithIds being created at its declaration, which comes before this
        // block in class initialization order.
        viewsWithIds.put(R.id.preset_edit_recycler, 1);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
