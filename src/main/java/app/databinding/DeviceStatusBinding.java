/*
 * Binds a layout with a root ConstraintLayout to RadioItemBinding, handing it six plain views and
 * one nested binding for an included layout. No variables are accepted and no fields are observed,
 * so the only state is dirtyFlags: it is nonzero from construction until executeBindings zeroes
 * it, and hasPendingBindings reports exactly that.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class DeviceStatusBinding extends RadioItemBinding {
  public static final IncludedLayouts INCLUDES = null;

  /**
   * Slot numbers index the array from mapBindings; the size 8 passed below is slot 0 for the root
   * plus slots 1 to 7.
   */
  public static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();

  static {
    VIEWS_BY_ID.put(R.id.device_state_ll, 1);
    VIEWS_BY_ID.put(R.id.device_status_icon, 2);
    VIEWS_BY_ID.put(R.id.sub_device_name, 3);
    VIEWS_BY_ID.put(R.id.device_screenshot, 4);
    VIEWS_BY_ID.put(R.id.back_see_layout, 5);
    VIEWS_BY_ID.put(R.id.alarm_message_layout, 6);
    VIEWS_BY_ID.put(R.id.setting_layout, 7);
  }

  public long dirtyFlags = -1L;
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public DeviceStatusBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_BY_ID));
  }
  public DeviceStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , bindings[1] != null ? app.databinding.DeviceOfflineBinding.bind((View) bindings[1]) : null
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 is enough to make hasPendingBindings true; requestRebind then
        // schedules executeBindings, which resets the flags to 0.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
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
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
