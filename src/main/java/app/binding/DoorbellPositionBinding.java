/*
 * Holds typed references to the views of a settings layout with a position selector, light mode
 * rows and a switch, binding no values of its own. The public constructor fills a 15-slot array
 * through mapBindings, and the second constructor passes the views to TimeSettingItemBinding,
 * turning slot 1 into a nested PositionSelectBinding. A lock-guarded dirty flag is set by
 * invalidateAll and cleared by executeBindings, which updates no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

import app.binding2.PositionSelectBinding;

public class DoorbellPositionBinding extends TimeSettingItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots 1 to 14; slot 0 is the root and slot 1 is the included selector's root
   * view.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long dirtyFlags = -1L;
  // views
  @NonNull
  public final RelativeLayout rootLayout;

  static {
    sViewsWithIds.put(R.id.device_position_select_layout, 1);
    sViewsWithIds.put(R.id.doorbell_device_position_rl, 2);
    sViewsWithIds.put(R.id.arrow_iv, 3);
    sViewsWithIds.put(R.id.device_position_tv, 4);
    sViewsWithIds.put(R.id.doorbell_infrared_light_mode_layout, 5);
    sViewsWithIds.put(R.id.infrared_light_mode_arrow, 6);
    sViewsWithIds.put(R.id.infrared_light_status, 7);
    sViewsWithIds.put(R.id.infrared_setting_title, 8);
    sViewsWithIds.put(R.id.multi_light_rl, 9);
    sViewsWithIds.put(R.id.multi_light_iv, 10);
    sViewsWithIds.put(R.id.multi_light_tv, 11);
    sViewsWithIds.put(R.id.operating_light_layout, 12);
    sViewsWithIds.put(R.id.doorbell_operating_light_switch, 13);
    sViewsWithIds.put(R.id.device_position_select_bg, 14);
  }

  public DoorbellPositionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 covers slot 0 plus the 14 table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public DoorbellPositionBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
    // Arguments follow TimeSettingItemBinding's parameter order, not slot order; slot 1 is passed
    // as a binding object, or null when mapBindings found no view for it.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[14]
        // the included position selector is bound only when present
        , bindings[1] != null ? PositionSelectBinding.bind((android.view.View) bindings[1]) : null
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.appcompat.widget.SwitchCompat) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.RelativeLayout) bindings[12]
    );
    // Slot 0 is the root layout, linked to this binding by setRootTag after its tag is cleared.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x1 is used; hasPendingBindings reports any nonzero value as pending.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and value without storing it.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clears the flag without touching any view.
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

}
