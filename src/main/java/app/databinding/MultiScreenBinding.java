/*
 * Binds a screen layout whose root ConstraintLayout contains two included layouts, each with its
 * own nested binding, and passes the mapped views and both bindings up to VideoPlaybackBinding.
 * Its dirty bits record why a rebind is due: 0x1 and 0x2 come from viewModel changes in the nested
 * bindings, and 0x8 comes from invalidateAll. executeBindings pushes the context into both nested
 * bindings when bit 0x4 or 0x8 is set and then runs their pending bindings, and invalidateAll and
 * hasPendingBindings cascade into them too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;

import com.torrelia.hubiotmodule.R;

public class MultiScreenBinding extends VideoPlaybackBinding {

  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  static {
    // The 18 here and in mapBindings below counts slot 0 for the root, slots 1 and 2 for the
    // includes, and slots 3 to 17 from VIEWS_BY_ID.
    INCLUDES = new ViewDataBinding.IncludedLayouts(18);
    // Both layouts are included directly under slot 0, the root, and fill slots 1 and 2 in the
    // given order; the constructor relies on slot 2 holding a DeviceCardBindingBase and slot 1 a
    // ContextLayoutBindingBase.
    INCLUDES.setIncludes(
      0
      , new String[] //include
        {"multi_screen_record_or_capture_prompt_layout", "multiscreen_land_video_control"}
      , new int[] //include
        {1, 2}
      , new int[] //include
        { R.layout.multi_screen_record_or_capture_prompt_layout, R.layout.multiscreen_land_video_control}
    );
  }
  public static final SparseIntArray VIEWS_BY_ID;

  static {
    VIEWS_BY_ID = new SparseIntArray();
    VIEWS_BY_ID.put(R.id.title_layout, 3);
    VIEWS_BY_ID.put(R.id.back_iv, 4);
    VIEWS_BY_ID.put(R.id.device_name_tv, 5);
    VIEWS_BY_ID.put(R.id.gesture_navigation, 6);
    VIEWS_BY_ID.put(R.id.sub_device_name, 7);
    VIEWS_BY_ID.put(R.id.view_pager2, 8);
    VIEWS_BY_ID.put(R.id.sound_progress, 9);
    VIEWS_BY_ID.put(R.id.channel_indicator, 10);
    VIEWS_BY_ID.put(R.id.landscape_screen_btn, 11);
    VIEWS_BY_ID.put(R.id.speaker_btn, 12);
    VIEWS_BY_ID.put(R.id.screenshots_btn, 13);
    VIEWS_BY_ID.put(R.id.intercom_btn, 14);
    VIEWS_BY_ID.put(R.id.recording_btn, 15);
    VIEWS_BY_ID.put(R.id.lighton_btn, 16);
    VIEWS_BY_ID.put(R.id.new_light_setting, 17);
  }

  public long dirtyFlags = -1L;
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public MultiScreenBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, INCLUDES, VIEWS_BY_ID));
  }
  public MultiScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the local field count, matching the field ids 0 and 1 handled in onFieldChange.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.torrelia.hubiotmodule.view.ChannelSelectIndicator) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
        , (app.databinding.DeviceCardBindingBase) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[16]
        , (com.torrelia.framwork.view.WelnoToTimeView) bindings[17]
        , (app.databinding.ContextLayoutBindingBase) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
        , (android.widget.ProgressBar) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.viewpager2.widget.ViewPager2) bindings[8]
        );
    // Registers each nested binding with this one, so a rebind the child requests is routed
    // through this binding.
    setContainedBinding((app.databinding.DeviceCardBindingBase) bindings[2]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding((app.databinding.ContextLayoutBindingBase) bindings[1]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    timeBinding.invalidateAll();
    includedControl.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // A pending rebind in either nested binding counts as pending here, even when this binding's
    // own flags are 0.
    if (timeBinding.hasPendingBindings()) {
        return true;
    }
    if (includedControl.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangePromptViewModel((app.databinding.ContextLayoutBindingBase) object, fieldId);
        case 1 :
            return onChangeVideoControl((app.databinding.DeviceCardBindingBase) object, fieldId);
    }
    return false;
  }
  public final boolean onChangePromptViewModel(app.databinding.ContextLayoutBindingBase PromptViewModel, int fieldId) {
    // Only a viewModel change sets a bit and returns true; any other field id is ignored and
    // returns false.
    if (fieldId == BR.viewModel) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVideoControl(app.databinding.DeviceCardBindingBase VideoControl, int fieldId) {
    if (fieldId == BR.viewModel) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied into a local and cleared under the lock, so a change that arrives
    // during this pass sets fresh bits for the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    android.content.Context context = this.context;
    // 0xc tests bits 0x4 and 0x8. After invalidateAll the flags are 0x8, and 0x8 & 0xc is nonzero,
    // so the context is pushed; a pass caused only by bit 0x1 or 0x2 gives 0 and skips it.
    if ((dirtyFlags & 0xcL) != 0) {
      this.includedControl.setContext(context);
      this.timeBinding.setContext(context);
    }
    // The nested bindings are executed on every pass, whichever bits were set.
    executeBindingsOn(timeBinding);
    executeBindingsOn(includedControl);
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
