/*
 * Binds a layout with a root ConstraintLayout to RockerControlBinding2, passing it the mapped
 * views of the rocker control area and one nested binding for the prompt at slot 1. It has no
 * variables and observes no fields, so invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class PtzRockerBinding extends RockerControlBinding2 {
  public static final IncludedLayouts INCLUDES = null;

  /**
   * Each entry gives the slot a view id occupies in the mapBindings array; for example
   * land_left_rocker goes to slot 8, which the constructor casts to RockerView.
   */
  public static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();

  static {
    VIEWS_BY_ID.put(R.id.area_setting_prompt_layout, 1);
    VIEWS_BY_ID.put(R.id.video_container, 2);
    VIEWS_BY_ID.put(R.id.back_layout, 3);
    VIEWS_BY_ID.put(R.id.device_name_tv, 4);
    VIEWS_BY_ID.put(R.id.save_tv, 5);
    VIEWS_BY_ID.put(R.id.ptz_view_switch, 6);
    VIEWS_BY_ID.put(R.id.land_left_rocker_rl, 7);
    VIEWS_BY_ID.put(R.id.land_left_rocker, 8);
    VIEWS_BY_ID.put(R.id.land_left_control_up_pressed_iv, 9);
    VIEWS_BY_ID.put(R.id.land_left_control_left_pressed_iv, 10);
    VIEWS_BY_ID.put(R.id.land_left_control_down_pressed_iv, 11);
    VIEWS_BY_ID.put(R.id.land_left_control_right_pressed_iv, 12);
    VIEWS_BY_ID.put(R.id.add_area, 13);
    VIEWS_BY_ID.put(R.id.delete_area, 14);
  }

  public long dirtyFlags = -1L;
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public PtzRockerBinding(DataBindingComponent bindingComponent, View root) {
    // The size 15 is slot 0 for the root plus the 14 slots listed in VIEWS_BY_ID.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_BY_ID));
  }
  public PtzRockerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , bindings[1] != null ? app.databinding.CarePromptBinding.bind((View) bindings[1]) : null
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[9]
        , (com.torrelia.hubiotmodule.view.RockerView) bindings[8]
        , (android.widget.RelativeLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.FrameLayout) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after the root tag is set, replacing the initial -1 flags with 0x1 and scheduling the
    // first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
        // Returning false rejects every variable id, because this layout declares none.
        return false;
    }
}
