/*
 * Binds a LinearLayout prompt, made of a label and three LinearLayout sections, to its views, and
 * holds a context that no binding uses. Construction maps five slots, hands four views to the
 * parent, clears the root's tag and calls invalidateAll. executeBindings only clears the dirty
 * flag, so no view changes on a rebind.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class RecordCapturePromptBinding extends ContextLayoutBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout, which is found by its tag; the four ids fill slots 1 to
        // 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.record_capture_prompt_label, 1);
        sViewsWithIds.put(R.id.record_capture_prompt_look, 2);
        sViewsWithIds.put(R.id.record_capture_prompt_share, 3);
        sViewsWithIds.put(R.id.record_capture_prompt_close, 4);
    }

    /**
     * Starts as -1 (all bits set) and is narrowed to 0x2 by invalidateAll; no individual bit is
     * tested.
     */
    public long mDirtyFlags = -1L;

    public RecordCapturePromptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 plus four ids, the highest being record_capture_prompt_close at
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public RecordCapturePromptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments go in the parent's parameter order: slot 4 (record_capture_prompt_close)
        // first, then the label from slot 1, then slots 2 and 3.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setContext(@Nullable Context Context) {
        // Stores the context without setting a dirty bit, notifying observers or requesting a
        // rebind, so calling it changes no view.
        this.mContext = Context;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The context is not handled as a variable here, so every id is rejected and setContext is
        // the only way to assign it.
        return false;
    }
}
