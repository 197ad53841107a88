/*
 * Binds an update-tips dialog layout to the views declared by ConfigItemBinding. The seven child
 * views are found through SPARSE_ID_MAP and the root comes from slot 0. No variables or observed
 * fields exist, so the dirty flag only tracks whether a pass is pending: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public class UpdateTipsDialogBinding extends ConfigItemBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Fills slots 1 to 7, with slot 0 left for the root, for the 8 slots passed to mapBindings.
     * The ids come from three different R classes.
     */
    public static final SparseIntArray SPARSE_ID_MAP = new SparseIntArray();

    static {
        SPARSE_ID_MAP.put(cn.smssdk.R.id.title, 1);
        SPARSE_ID_MAP.put(R.id.content_title, 2);
        SPARSE_ID_MAP.put(R.id.check_cl, 3);
        SPARSE_ID_MAP.put(R.id.checkbox_update_tips_cb, 4);
        SPARSE_ID_MAP.put(R.id.update_tips_tv, 5);
        SPARSE_ID_MAP.put(com.torrelia.pay.R.id.ok_btn, 6);
        SPARSE_ID_MAP.put(R.id.reject_btn, 7);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1, and the constructor's invalidateAll then sets it to 1, so hasPendingBindings
     * returns true until the first executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public UpdateTipsDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, SPARSE_ID_MAP));
    }

    public UpdateTipsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order. For example, slot 3
        // (check_cl) is passed first and slot 1 (title) sixth.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the pending flag and rebind request come only after every view has been
        // captured.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // nothing is bound, only the pending flags are cleared
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
