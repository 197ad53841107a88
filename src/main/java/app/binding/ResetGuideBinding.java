/*
 * Maps the reset guide layout onto the view slots of its ItemSelectBinding parent. The first
 * constructor collects id-tagged views into a twelve-slot array, and the second hands eleven of
 * those slots to the parent and keeps slot 0 as the root layout. The binding has no variables:
 * setVariable and onFieldChange always return false, and executeBindings only clears the dirty
 * flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.RoundCheckBox;

public class ResetGuideBinding extends ItemSelectBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	// view id -> slot in the bindings array
	static {
		sViewsWithIds.put(R.id.reset_img_layout, 1);
		sViewsWithIds.put(R.id.reset_img, 2);
		sViewsWithIds.put(R.id.reset_tips1, 3);
		sViewsWithIds.put(R.id.reset2_img_layout, 4);
		sViewsWithIds.put(R.id.reset2_img, 5);
		sViewsWithIds.put(R.id.reset_tips2, 6);
		sViewsWithIds.put(R.id.device_type_select_tips_txt, 7);
		sViewsWithIds.put(cn.smssdk.R.id.checkbox, 8);
		sViewsWithIds.put(R.id.next_cl, 9);
		sViewsWithIds.put(R.id.wifi_next_btn, 10);
		sViewsWithIds.put(R.id.fg_next_btn, 11);

	}

	// views
	@NonNull
	public final ConstraintLayout rootLayout8;

	public ResetGuideBinding(DataBindingComponent bindingComponent, View root) {
		// Twelve is one more than the largest slot in sViewsWithIds (11), leaving slot 0, which no
		// id uses, for the view read as rootLayout8.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}
	public ResetGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Passes 0 observed fields; slots go in the parent constructor's order, not numeric order,
		// e.g. slot 8 first and slot 10 last.
		super(bindingComponent, root, 0
			, (RoundCheckBox) bindings[8]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[7]
			, (Button) bindings[11]
			, (ConstraintLayout) bindings[9]
			, (AppCompatImageView) bindings[5]
			, (View) bindings[4]
			, (AppCompatImageView) bindings[2]
			, (View) bindings[1]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[3]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[6]
			, (Button) bindings[10]
			);
		this.rootLayout8 = (ConstraintLayout) bindings[0];
		this.rootLayout8.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Overwrites the all-ones initial value, since the field initializer has already
				// run before this constructor body, so after construction the flag is exactly 1.
				mDirtyFlags = 0x1L;
		}
		super.requestRebind();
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
		return false;
	}

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only clears the flag, after which hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
