/*
 * Concrete binding for a prompt layout whose views are a close image, a prompt text, a divider and
 * two action texts. A static table maps five view ids to slots, and mapBindings fills them from
 * the inflated root. The constructor hands them to ShareFileBinding in that class's parameter
 * order. There are no variables or observed fields, so executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class LandRecordPromptBinding extends ShareFileBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		// Slot 0 is the root. For example, R.id.share_file takes slot 4, which the constructor
		// passes as the fourth view argument.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.land_record_capture_prompt, 1);
		sViewsWithIds.put(R.id.view_file, 2);
		sViewsWithIds.put(R.id.line2, 3);
		sViewsWithIds.put(R.id.share_file, 4);
		sViewsWithIds.put(R.id.close_prompt, 5);
	}

	@NonNull
	public final ConstraintLayout mRoot;
	public long mDirtyFlags = -1L;

	public LandRecordPromptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 6 slots: the root plus the five ids in the table.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 6, sIncludes, sViewsWithIds));
	}
	public LandRecordPromptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are read as 5, 1, 3, 4, 2 to fit the superclass parameter order, and each cast
		// must match the view at that id.
		super(bindingComponent, root, 0
				,(AppCompatImageView) bindings[5]
				,(AppCompatTextView) bindings[1]
				,(View) bindings[3]
				,(AppCompatTextView) bindings[4]
				,(AppCompatTextView) bindings[2]
				);
		this.mRoot = (ConstraintLayout) bindings[0];
		this.mRoot.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This class marks a full invalidation with 0x2. executeBindings ignores the value and
			// just clears it, so any nonzero value here only means bindings are pending.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}

    /**
     * Always false, because the layout takes no variables.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
