/*
 * Concrete binding for a layout with no variables. It maps five view slots onto ApBaseBinding's
 * fields and otherwise tracks only a single dirty flag. invalidateAll sets the flag and asks for a
 * rebind, and executeBindings just clears it because nothing is bound to data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class ApSsidBinding extends ApBaseBinding  {
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ap_ssid_name_img_bg,1);
		sViewsWithIds.put(R.id.ap_ssid_name,2);
		sViewsWithIds.put(R.id.device_ap_tv,3);
		sViewsWithIds.put(R.id.goto_link_ap,4);
	}

	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	public long mDirtyFlags = -1;

	public ApSsidBinding(DataBindingComponent bindingComponent, View root) {
		// mapBindings builds a five-element array. Slots 1 to 4 come from the ids in
		// sViewsWithIds, and slot 0 is the root, which has no entry there.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));

	}

	public ApSsidBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There are 0 observable fields. The arguments follow the alphabetical order of the id
		// names rather than slot order, so slot 2 becomes titleText and slot 1 becomes iconView.
		super(bindingComponent, root, 0
				,(androidx.appcompat.widget.AppCompatTextView) bindings[2]
				,(androidx.appcompat.widget.AppCompatImageView) bindings[1]
				,(androidx.appcompat.widget.AppCompatTextView) bindings[3]
				,(android.widget.Button) bindings[4]
		);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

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

    /**
     * Returns false for every id, which tells callers that this layout accepts no variables.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
