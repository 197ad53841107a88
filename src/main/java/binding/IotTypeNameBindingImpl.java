/*
 * Data-binding implementation for a title row with two text views. The constructor finds the views
 * by id, and a binding pass only clears the dirty flags, so nothing here writes to the views. Only
 * the view model can be set through setVariable; the item model is set directly.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torrelia.scene_mode.R;

import protection.ProtectionModeViewModel;
import scenemode.aisettings.AiSettingsModel;

/** Binding of protection_init_button: the title row; the adapter fills the texts itself. */
public class IotTypeNameBindingImpl extends IotTypeNameBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root, hence the
     * size of 3 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_name, 1);
        sViewsWithIds.put(R.id.status_text, 2);
    }

    /**
     * Starts at -1 so the binding counts as pending until the constructor's invalidateAll narrows
     * it to 1.
     */
    private long mDirtyFlags = -1L;

    public IotTypeNameBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private IotTypeNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItemViewModel(AiSettingsModel model) { this.itemViewModel = model; }

    @Override
    public void setViewModel(ProtectionModeViewModel model) { this.viewModel = model; }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id, the item model included, is reported as not handled by returning false.
        if (BR.viewModel == variableId) {
            setViewModel((ProtectionModeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        // No view writes happen here; clearing the flags is all that ends a pending rebind.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
