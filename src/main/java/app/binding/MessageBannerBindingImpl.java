/*
 * Concrete banner binding that maps the layout's views into a 5-slot array and passes them to the
 * parent, with the root ConstraintLayout in slot 0 and the four id-mapped views in slots 1 to 4.
 * It has no variables, so a binding pass only clears the dirty flag that invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public class MessageBannerBindingImpl extends MessageBannerBinding  {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These slot numbers must match the casts in the constructor below: slot 1 is an ImageView,
    // slots 2 and 3 are TextViews, and slot 4 is an ImageButton.
    sViewsWithIds.put(R.id.message_type_iv, 1);
    sViewsWithIds.put(R.id.message_type_tv, 2);
    sViewsWithIds.put(R.id.message_info_tv, 3);
    sViewsWithIds.put(R.id.weak_close_btn, 4);
  }

  /**
   * Starts with all bits set, and the constructor's invalidateAll replaces it with 0x2.
   */
  public long mDirtyFlags = -1;

  public MessageBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public MessageBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0], (ImageButton) bindings[4]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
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
        // The value only needs to be nonzero, so that hasPendingBindings reports true until the
        // next executeBindings clears it.
        mDirtyFlags = 0x2L;
      }
      this.requestRebind();
    }

  @Override
  public boolean onFieldChange(int fieldId, Object object, int index) {
    // Nothing is observed, so no field change triggers a rebind.
    return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
