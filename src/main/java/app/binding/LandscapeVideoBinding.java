/*
 * Holds typed references to the views of a landscape live-video layout and keeps two variables, a
 * view model and an activity, without binding them to views. The public constructor fills a
 * 39-slot array through mapBindings; the second passes every slot except 1 and 3 to
 * GroupLiveVideoBinding, with slot 2 wrapped as a nested BatteryStatusBinding or null, wraps slot
 * 3 as positionBinding and keeps slot 1 as rootView. Variables are set only through the typed
 * setters, and a lock-guarded dirty flag is set by invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import state.LiveVideoViewModel;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public class LandscapeVideoBinding extends GroupLiveVideoBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps ids to slots 2 and 4 to 38; slots 0, 1 and 3 have no entry here, and the constructor
   * reads all three directly.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with every bit set; invalidateAll in the constructor replaces it with 0x10.
   */
  public long dirtyFlags = -1L;
  // views
  public final SingleViewBinding2 positionBinding;
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat rootView;

  static {
    sViewsWithIds.put(R.id.land_visual_doorbell_status, 2);
    sViewsWithIds.put(R.id.land_left_rocker_rl, 4);
    sViewsWithIds.put(R.id.land_left_rocker, 5);
    sViewsWithIds.put(R.id.land_left_control_up_pressed_iv, 6);
    sViewsWithIds.put(R.id.land_left_control_left_pressed_iv, 7);
    sViewsWithIds.put(R.id.land_left_control_down_pressed_iv, 8);
    sViewsWithIds.put(R.id.land_left_control_right_pressed_iv, 9);
    sViewsWithIds.put(R.id.land_zoom_layout, 10);
    sViewsWithIds.put(R.id.land_small_zoom, 11);
    sViewsWithIds.put(R.id.land_big_zoom, 12);
    sViewsWithIds.put(R.id.relative_up, 13);
    sViewsWithIds.put(R.id.land_back_ll, 14);
    sViewsWithIds.put(R.id.land_camera_name, 15);
    sViewsWithIds.put(R.id.land_network_speed, 16);
    sViewsWithIds.put(R.id.screen_all_ll, 17);
    sViewsWithIds.put(R.id.screen_iv, 18);
    sViewsWithIds.put(R.id.change_inner_video_mode, 19);
    sViewsWithIds.put(R.id.move_position_3D, 20);
    sViewsWithIds.put(R.id.navigation_3d, 21);
    sViewsWithIds.put(R.id.navigation_3d_view, 22);
    sViewsWithIds.put(R.id.landZoomIcon, 23);
    sViewsWithIds.put(R.id.landSoundIcon, 24);
    // This id comes from another module's R class rather than the app's.
    sViewsWithIds.put(com.hm.base.R.id.view, 25);
    sViewsWithIds.put(R.id.land_quality_btn_ll, 26);
    sViewsWithIds.put(R.id.land_current_quality_tv, 27);
    sViewsWithIds.put(R.id.landCallTimerTv, 28);
    sViewsWithIds.put(R.id.relative_down, 29);
    sViewsWithIds.put(R.id.land_video_ic_buzzer_layout, 30);
    sViewsWithIds.put(R.id.land_video_ic_buzzer_countdown, 31);
    sViewsWithIds.put(R.id.landscape_cap_img, 32);
    sViewsWithIds.put(R.id.landscape_record_video, 33);
    sViewsWithIds.put(R.id.landscape_mic_image, 34);
    sViewsWithIds.put(R.id.landMicSwitch, 35);
    sViewsWithIds.put(R.id.landCameraSwitch, 36);
    sViewsWithIds.put(R.id.position_3d_prompt_black_layout, 37);
    sViewsWithIds.put(R.id.position_3d_prompt_layout, 38);
  }

  public LandscapeVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 39 is the array length, slots 0 to 38.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
  }

  public LandscapeVideoBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
    // Arguments follow GroupLiveVideoBinding's parameter order, not slot order; for example slot 0
    // goes in as the seventeenth argument, a RelativeLayout. Reordering the list hands over wrong
    // views or throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[19]
        , (android.widget.LinearLayout) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[36]
        , (android.widget.TextView) bindings[27]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (com.torrelia.hubiotmodule.view.RockerView) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (android.widget.ImageView) bindings[24]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
        , bindings[2] != null ? app.databinding.BatteryStatusBinding.bind((android.view.View) bindings[2]) : null
        , (android.widget.CheckBox) bindings[23]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.ImageView) bindings[34]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.CheckBox) bindings[20]
        , (android.widget.CheckBox) bindings[21]
        , (android.view.View) bindings[22]
        , (android.view.View) bindings[37]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[38]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.ImageView) bindings[18]
        , (android.view.View) bindings[25]
    );
    // controlContainer is a superclass field, set by the call above, so its tag can only be
    // cleared here after super returns.
    this.controlContainer.setTag(null);
    this.positionBinding = bindings[3] != null ? SingleViewBinding2.bind((android.view.View) bindings[3]) : null;
    // Slot 1, not slot 0, is stored as rootView.
    this.rootView = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
    this.rootView.setTag(null);
    setRootTag(root);
    // Runs after every field is assigned, so the rebind request sees a complete object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Uses bit 0x10 as the single pending flag; any nonzero value counts as pending.
      dirtyFlags = 0x10L;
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
    // Rejects every id, so generic setVariable calls leave viewModel and activity unset; callers
    // must use the typed setters.
    return false;
  }

  @Override
  public void setViewModel(@Nullable LiveVideoViewModel viewModel) {
    // Stores the reference only: no dirty bit is set and no rebind is requested, and
    // executeBindings does not read it.
    this.viewModel = viewModel;
  }

  @Override
  public void setActivity(@Nullable GroupLiveVideoActivity1 activity) {
    this.activity = activity;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears the flag without updating any view or reading either variable.
      dirtyFlags = 0L;
    }
  }

}
