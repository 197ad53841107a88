/*
 * Concrete binding for the battery tips layout. A static table maps each view id to a slot, and
 * mapBindings fills an array of views from the inflated root using that table. The constructor
 * then hands the slots to BatteryTipsBinding in that class's parameter order. No variables are
 * bound and no fields are observed, so executeBindings only clears the dirty flags that
 * invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.framwork.view.BatteryView;
import com.torrelia.hubiotmodule.R;

public class BatteryTipsBindingImpl extends BatteryTipsBinding {

	/**
	 * With no included layouts, mapBindings has nothing to resolve beyond the id table below.
	 */
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		// Slot 0 is reserved for the root, which is why ids start at 1. For example,
		// R.id.top_layout goes to slot 2, which the constructor passes as topLayout.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.recycler_view, 1);
		sViewsWithIds.put(R.id.top_layout, 2);
		sViewsWithIds.put(R.id.electricity_btn, 3);
		sViewsWithIds.put(R.id.batteryView, 4);
		sViewsWithIds.put(R.id.electricity_icon_iv, 5);
		sViewsWithIds.put(R.id.electricity_percentage, 6);
		sViewsWithIds.put(R.id.content_layout_view, 7);
		sViewsWithIds.put(R.id.battery_prompt, 8);
		sViewsWithIds.put(R.id.battery_prompt_tips1, 9);
		sViewsWithIds.put(R.id.battery_prompt_tips2, 10);
		sViewsWithIds.put(R.id.warm_tips_title, 11);
		sViewsWithIds.put(R.id.warm_tips_tips1, 12);
		sViewsWithIds.put(R.id.warm_tips_tips2, 13);
		sViewsWithIds.put(R.id.bottom_line, 14);
	}

	@NonNull
	public final ConstraintLayout mRoot;
	/**
	 * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x1.
	 */
	public long mDirtyFlags = -1L;

	public BatteryTipsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 15 is the slot count: the root plus the 14 ids in sViewsWithIds. An id added to the
		// table without raising this number would get a slot outside the array.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 15, sIncludes, sViewsWithIds));
	}
	public BatteryTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				,(TextView) bindings[8]
				,(TextView) bindings[9]
				,(TextView) bindings[10]
				,(BatteryView) bindings[4]
				,(View) bindings[14]
				,(View) bindings[7]
				,(View) bindings[3]
				,(ImageView) bindings[5]
				,(TextView) bindings[6]
				,(RecyclerView) bindings[1]
				,(View) bindings[2]
				,(TextView) bindings[12]
				,(TextView) bindings[13]
				,(TextView) bindings[11]
				);
		// Slot 0 holds the root ConstraintLayout. Its tag is cleared, and setRootTag associates
		// the root view with this binding.
		this.mRoot = (ConstraintLayout) bindings[0];
		this.mRoot.setTag(null);
		setRootTag(root);
		// Leaves a rebind pending, so hasPendingBindings returns true until executeBindings clears
		// the flags.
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
