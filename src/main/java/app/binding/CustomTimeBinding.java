/*
 * Data-binding implementation for the custom time layout that resolves views and tracks a dirty
 * state but binds no variables. The constructor maps the layout's views into a 13-slot array,
 * passes slots 1 to 12 to the parent binding and keeps slot 0 as the root layout. It then marks
 * itself dirty so the framework schedules a first rebind, which just clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CustomTimeBinding extends ActivityCustomTimeBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to its slot in the array that mapBindings fills, with slot 0 reserved for the
    // root. The parent constructor's casts must match these indexes; for example, slot 2 must hold
    // the SwipeRecyclerView.
    sViewsWithIds.put(R.id.setTimePeriodTips, 1);
    sViewsWithIds.put(R.id.customTimeRV, 2);
    sViewsWithIds.put(R.id.hasDataAddTimeBtn, 3);
    sViewsWithIds.put(R.id.hasDataAddTimeIV, 4);
    sViewsWithIds.put(R.id.hasDataAddTimeTV, 5);
    sViewsWithIds.put(R.id.hasDataAddCustomTimeGroup, 6);
    sViewsWithIds.put(R.id.addCustomTimeRoot, 7);
    sViewsWithIds.put(R.id.addCustomTimeIv, 8);
    sViewsWithIds.put(R.id.addCustomView, 9);
    sViewsWithIds.put(R.id.addCustomIV, 10);
    sViewsWithIds.put(R.id.addCustomTimeBtn, 11);
    sViewsWithIds.put(R.id.addCustomTimeGroup, 12);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set, and the constructor's invalidateAll replaces it with 0x1.
   */
  public long mDirtyFlags = -1;

  public CustomTimeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public CustomTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[10], (TextView) bindings[11], (Group) bindings[12], (ImageView) bindings[8], (View) bindings[7], (View) bindings[9], (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[2], (Group) bindings[6], (View) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // After the root's tag is cleared, setRootTag associates the root view with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {

    synchronized(this) {
      // No view depends on a variable, so a binding pass only clears the flag, which makes
      // hasPendingBindings return false until the next invalidateAll.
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
        mDirtyFlags = 0x1L;
      }
      this.requestRebind();
    }

  @Override
  public boolean onFieldChange(int fieldId, Object object, int index) {
    // No observable fields are registered, so no field change ever requests a rebind.
    return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, which tells callers that this layout accepts no variable.
        return false;
    }
}
