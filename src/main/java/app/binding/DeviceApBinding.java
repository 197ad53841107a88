/*
 * Concrete binding for a device access-point layout that declares no variables. The constructor
 * maps ten views into an array by binding tag or by id, passes most of them to the base class, and
 * then clears their tags. dirtyFlags records whether a rebind is pending. invalidateAll sets it
 * and requests a rebind, and executeBindings only clears it. setVariable and onFieldChange refuse
 * every call.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public class DeviceApBinding extends TorveDexBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  // Index of each view without a binding expression in the bindings array.
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.device_card, 2);
    sViewsWithIds.put(R.id.ap_title, 3);
    sViewsWithIds.put(com.torrelia.pay.R.id.back_img, 4);
    sViewsWithIds.put(com.torrelia.pay.R.id.title_content, 5);
    sViewsWithIds.put(R.id.ap_disconnect, 6);
    sViewsWithIds.put(R.id.ap_link_ssid, 7);
    sViewsWithIds.put(R.id.switch_device_btn, 8);
    sViewsWithIds.put(R.id.config_setting_wifi_btn, 9);
  }

  /**
   * Starting at -1L sets every bit, so hasPendingBindings reports true even before the first
   * invalidateAll.
   */
  public long dirtyFlags = -1L;

  public final RelativeLayout rootLayout;

  public DeviceApBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
  }
  public DeviceApBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's parameter order, not slot order (6, 7, 3, 4, 9,
    // 2, 8, 5, 1). bindings[2] is wrapped as a CameraStatusBinding only when that view was found;
    // otherwise null is passed.
    super(bindingComponent, root, 0, (TextView) bindings[6]
        , (TextView) bindings[7]
        , (ConstraintLayout) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[9]
        , (bindings[2] != null) ? CameraStatusBinding.bind((View) bindings[2]) : null
        , (Button) bindings[8]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actions.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 2L is the only flag bit this binding uses. Any nonzero value makes hasPendingBindings
      // return true until executeBindings resets the flags to 0.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // With no variables declared, every id is refused and false is returned.
        return false;
    }
}
