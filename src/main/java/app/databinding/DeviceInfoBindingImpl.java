/*
 * Binds a device information layout that has no observed variables. Sixteen views found by id fill
 * slots 1 to 16 of a 17-entry array, and slot 0 is the root ConstraintLayout. All of them are
 * passed to DeviceCloudSettingBaseBinding. Change tracking reduces to one flag, which
 * executeBindings clears without touching any view. The context is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.torrelia.hubiotmodule.R;

public class DeviceInfoBindingImpl extends DeviceCloudSettingBaseBinding {

  /**
   * Null because the layout has no included layouts; mapBindings then fills slots from
   * sViewsWithIds and the root alone.
   */
  public static final IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.setting_camera_clayout, 1);
    sViewsWithIds.put(R.id.setting_camera_type_iv, 2);
    sViewsWithIds.put(R.id.device_edit_info, 3);
    sViewsWithIds.put(R.id.setting_device_name, 4);
    sViewsWithIds.put(R.id.line1, 5);
    sViewsWithIds.put(R.id.device_info_layout, 6);
    sViewsWithIds.put(R.id.device_model_tv, 7);
    sViewsWithIds.put(R.id.device_id_tv, 8);
    sViewsWithIds.put(R.id.ic_copy_icon, 9);
    sViewsWithIds.put(R.id.llllll, 10);
    sViewsWithIds.put(R.id.firmware_version_tv, 11);
    sViewsWithIds.put(R.id.sdk_version_tv, 12);
    sViewsWithIds.put(R.id.update_btn, 13);
    sViewsWithIds.put(R.id.checked_update_arrow, 14);
    sViewsWithIds.put(R.id.update_device_view, 15);
    sViewsWithIds.put(R.id.nvr_sub_cloud_view, 16);
  }

  // views

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // Dirty Flag
  public long dirtyFlags = -1L;

  public DeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  public DeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0, so no field is observed and onFieldChange never receives a real
    // id. Slot order must follow the base constructor's parameters. For example, slot 14
    // (checked_update_arrow) is passed first and slot 15 (update_device_view) last.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.widget.RelativeLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (android.view.View) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (com.torrelia.hubiotmodule.component.settingCloud.DeviceSettingCloudCardView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.Button) bindings[13]
        , (android.view.View) bindings[15]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit used; it keeps hasPendingBindings true until the next
        // executeBindings clears it.
        dirtyFlags = 0x2L;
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
  public boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
    // With no observed fields there is nothing to react to, so every id returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void setContext(android.content.Context Context) {
    // Writes the context field inherited from the base without setting a flag or requesting a
    // rebind, so storing a context updates no view.
    this.context = Context;
  }

  @Override
  public void executeBindings() {
    // Only resets the flag; no view property depends on a variable here.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts no variable id, so the context can be supplied only through setContext.
        return false;
    }
}
