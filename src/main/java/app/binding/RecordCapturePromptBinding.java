/*
 * Binds the record capture prompt layout: its label and its look, share and close layouts under a
 * LinearLayout root. The table gives each id a slot, and the constructor maps the slots and passes
 * them to LivePromptBinding. setActivity only stores the activity, since executeBindings binds
 * nothing and merely clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public class RecordCapturePromptBinding extends LivePromptBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        // Slots 1 to 4 are assigned here with the root at 0, hence the count of 5 in mapBindings
        // below.
        sViewsWithIds.put(R.id.record_capture_prompt_label, 1);
        sViewsWithIds.put(R.id.record_capture_prompt_look, 2);
        sViewsWithIds.put(R.id.record_capture_prompt_share, 3);
        sViewsWithIds.put(R.id.record_capture_prompt_close, 4);
    }

    public RecordCapturePromptBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public RecordCapturePromptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The close layout in slot 4 goes first to match the parent's parameter order, followed by
        // label, look and share.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setActivity(GroupLiveVideoActivity1 activity) {
        // Neither marks the binding dirty nor requests a rebind, since no binding pass reads the
        // activity.
        this.activity = activity;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 2, so hasPendingBindings is true until the next executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
