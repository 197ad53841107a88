/*
 * Concrete binding with no variables that maps fifteen slots onto RockerControlBinding. Fourteen
 * slots come from the ids in the static block, and slot 0 is the root ConstraintLayout. The view
 * in slot 1 is wrapped by CarePromptBinding2.bind before it is passed up. invalidateAll sets a
 * single dirty flag and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class PtzControlBinding extends RockerControlBinding  {
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.m_area_setting_prompt_layout,1);
		sViewsWithIds.put(R.id.video_container,2);
		sViewsWithIds.put(R.id.back_layout,3);
		sViewsWithIds.put(R.id.device_name_tv,4);
		sViewsWithIds.put(R.id.save_tv,5);
		sViewsWithIds.put(R.id.ptz_view_switch,6);
		sViewsWithIds.put(R.id.land_left_rocker_rl,7);
		sViewsWithIds.put(R.id.land_left_rocker,8);
		sViewsWithIds.put(R.id.land_left_control_up_pressed_iv,9);
		sViewsWithIds.put(R.id.land_left_control_left_pressed_iv,10);
		sViewsWithIds.put(R.id.land_left_control_down_pressed_iv,11);
		sViewsWithIds.put(R.id.land_left_control_right_pressed_iv,12);
		sViewsWithIds.put(R.id.add_area,13);
		sViewsWithIds.put(R.id.delete_area,14);
	}

	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	public long mDirtyFlags = -1;

	public PtzControlBinding(DataBindingComponent bindingComponent, View root) {
		// There are 15 slots: the root plus fourteen mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));

	}

	public PtzControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The arguments follow the alphabetical order of the id names, so the four ImageView casts
		// for slots 9 to 12 are passed as 11, 10, 12 and 9. If slot 1 is empty, the superclass
		// receives null instead of a binding, so code using that field must handle null.
		super(bindingComponent, root, 0
				,(androidx.appcompat.widget.AppCompatImageView) bindings[13]
				,(androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
				,(androidx.appcompat.widget.AppCompatImageView) bindings[14]
				,(androidx.appcompat.widget.AppCompatTextView) bindings[4]
				,(android.widget.ImageView) bindings[11]
				,(android.widget.ImageView) bindings[10]
				,(android.widget.ImageView) bindings[12]
				,(android.widget.ImageView) bindings[9]
				,(com.torrelia.hubiotmodule.view.RockerView) bindings[8]
				,(android.widget.RelativeLayout) bindings[7]
				,bindings[1] != null ? CarePromptBinding2.bind((View) bindings[1]) : null
				,(androidx.appcompat.widget.AppCompatImageView) bindings[6]
				,(androidx.appcompat.widget.AppCompatTextView) bindings[5]
				,(android.widget.FrameLayout) bindings[2]
		);
		// Slot 0 is kept here rather than passed up, and its tag is cleared once it has been
		// mapped.
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(root);
		// The listener-free constructor ends by marking the binding dirty, so the first frame runs
		// executeBindings and leaves hasPendingBindings false.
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
