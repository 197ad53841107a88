/*
 * Binding for a layout whose only looked-up view is the ok button; with no variables, setVariable
 * always refuses and a rebind just clears the dirty flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

/** Binding of device_direct_exception_layout: the AP direct-connection failure notice with its ok button; no variables. */
public class MessageQueryPage extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 of the bindings array holds the ok button; mapBindings gets 2 slots because slot
        // 0 is the root.
        sViewsWithIds.put(R.id.ok_btn, 1);
    }

    public final TextView okBtn;
    private long mDirtyFlags = -1L;

    public MessageQueryPage(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MessageQueryPage(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.okBtn = (TextView) bindings[1];
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return false; }

    @Override
    public void invalidateAll() {
        // Setting flag 1 marks a rebind as pending, so hasPendingBindings reports true until
        // executeBindings clears it.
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
        synchronized (this) { mDirtyFlags = 0; }
    }
}
