/*
 * Binds a layout with a ConstraintLayout root and seven children, each located by id, to fields of
 * its superclass. No variables or expressions are declared, so the binding cycle only sets a
 * single dirty flag and clears it, and setVariable refuses every id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torrelia.care.viewer.R;

public class RenameDeviceBinding extends SearchInputBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, 1 to 7, with slot 0 kept for the
        // root; the ids come from three R classes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_name_et, 1);
        sViewsWithIds.put(R.id.rename_tv, 2);
        sViewsWithIds.put(R.id.rename_determine_tv, 3);
        sViewsWithIds.put(cn.smssdk.R.id.line1, 4);
        sViewsWithIds.put(com.hm.base.R.id.line, 5);
        sViewsWithIds.put(R.id.clear_name, 6);
        sViewsWithIds.put(R.id.rename_cancel_tv, 7);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public RenameDeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public RenameDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of index order (6, 1, 5, 4, 7, 3, 2) to match the superclass
        // parameter order. Each cast must fit the view actually inflated at that slot.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag now that mapBindings has found it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and its presence is all that hasPendingBindings checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is applied to views; clearing the flag is all there is to do.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
