/*
 * Binds a title bar layout that has no variables. The constructor maps the root and both texts,
 * and each binding pass only clears the single invalidation flag. The binding never writes either
 * text.
 */
package pribevex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.calrevel.R;

public class TitleBarBindingImpl extends TitleBarBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // title_text_tv fills slot 1 and title_end_tv fills slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.title_text_tv, 1);
        sViewsWithIds.put(R.id.title_end_tv, 2);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so slot 2 (the end text) is passed
        // before slot 1 (the title text).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Nothing is bound, so a pass only clears the flag.
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag and means a full invalidation is pending.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, as there are no variables to set.
        return false;
    }
}
