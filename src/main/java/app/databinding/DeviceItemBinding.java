/*
 * Concrete binding for a layout with no variables. mapBindings fills three slots: slots 1 and 2 go
 * up to RoundImageItemBinding as a RoundImageView and a TextView, and slot 0 becomes the root
 * LinearLayout. A single dirty flag is set by invalidateAll and cleared by executeBindings, and
 * nothing is bound to data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.view.RoundImageView;
import com.torrelia.hubiotmodule.R;

public class DeviceItemBinding extends RoundImageItemBinding  {
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.round_image_view1,1);
		sViewsWithIds.put(R.id.item1_name,2);
	}

	public final android.widget.LinearLayout rootLayout;

	public long mDirtyFlags = -1;

	public DeviceItemBinding(DataBindingComponent bindingComponent, View root) {
		// There are three slots. Slot 0 is the root, which has no entry in sViewsWithIds, and
		// slots 1 and 2 come from the two ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

	}

	public DeviceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The text view is passed first and the image view second, even though the image sits in
		// the lower slot; this follows the alphabetical order of the id names.
		super(bindingComponent, root, 0
				,(android.widget.TextView) bindings[2]
				,(RoundImageView) bindings[1]
		);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Only resets the flag, so hasPendingBindings reports false until the next invalidateAll.
	 */
	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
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
			mDirtyFlags = 1L;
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
