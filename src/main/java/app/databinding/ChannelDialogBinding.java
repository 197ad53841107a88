/*
 * Concrete binding for a channel selection dialog. A static table gives each view id a slot,
 * mapBindings fills those slots from the inflated root, and the constructor passes them to
 * ChannelSelectorDialogBinding. There are no variables or observed fields, so executeBindings only
 * resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.view.WheelView;
import com.torrelia.hubiotmodule.R;

public class ChannelDialogBinding extends ChannelSelectorDialogBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		// Slot 0 is the root. For example, R.id.channel_selector maps to slot 3, which the
		// constructor casts to WheelView.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.dialog_title, 1);
		sViewsWithIds.put(R.id.sub_title, 2);
		sViewsWithIds.put(R.id.channel_selector, 3);
		sViewsWithIds.put(R.id.line, 4);
		sViewsWithIds.put(R.id.cancel_btn, 5);
		sViewsWithIds.put(R.id.ok_btn, 6);
	}

	@NonNull
	public final ConstraintLayout mRoot;
	public long mDirtyFlags = -1L;

	public ChannelDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 7 slots: the root plus the six ids in the table.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 7, sIncludes, sViewsWithIds));
	}
	public ChannelDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Argument order follows the superclass constructor, not slot order, so slots are read as
		// 5, 3, 1, 4, 6, 2. Each cast must match the view found at that id, or construction fails
		// with ClassCastException.
		super(bindingComponent, root, 0
				,(AppCompatTextView) bindings[5]
				,(WheelView) bindings[3]
				,(AppCompatTextView) bindings[1]
				,(View) bindings[4]
				,(AppCompatTextView) bindings[6]
				,(AppCompatTextView) bindings[2]
				);
		this.mRoot = (ConstraintLayout) bindings[0];
		this.mRoot.setTag(null);
		setRootTag(root);
		// Sets the dirty flags to 0x1 and requests a rebind, so the dialog starts with bindings
		// pending.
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
			mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
