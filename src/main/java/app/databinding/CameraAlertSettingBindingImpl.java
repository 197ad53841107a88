/*
 * Binds the camera alert settings layout. Static tables tell the base class how to fill a 49-slot
 * array from the inflated root, and the constructor casts each slot into an inherited field and
 * builds seven click listeners once. A bit set tracks pending work: 0x1 for the nested
 * detection-alarm binding, 0x2 for the activity, 0x4 for a full refresh. setActivity and
 * invalidateAll set bits and request a rebind. executeBindings consumes the bits, attaches
 * listeners and pushes the activity to the nested binding. Every row click ends in handleClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import callback.OnClickListener;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity;

public class CameraAlertSettingBindingImpl extends CameraAlertSettingBinding implements OnClickListener.Listener {

  /**
   * The size 49 matches the array length given to mapBindings. The setIncludes call records that
   * the view in slot 1 (rootLayout) holds an included detection_alarm_layout whose binding is
   * stored in slot 9.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(49);
    sIncludes.setIncludes(1, new String[] {"detection_alarm_layout"}, new int[] {9}, new int[] {R.layout.detection_alarm_layout});
    // Views found only by id fill slots 10 to 48. Slots 0 to 8 are absent from this table and are
    // filled from the views' binding tags; those are the views whose tags the constructor later
    // clears.
    sViewsWithIds = new SparseIntArray();
    // The id named after the included layout maps to slot 10, which becomes the RelativeLayout
    // detectionAlarmContainer, while the included binding itself sits in slot 9.
    sViewsWithIds.put(R.id.detection_alarm_layout, 10);
    sViewsWithIds.put(R.id.vibration_switch, 11);
    sViewsWithIds.put(R.id.line1, 12);
    sViewsWithIds.put(R.id.aiAlarmRoot, 13);
    sViewsWithIds.put(R.id.aiAlarmBottomLine, 14);
    sViewsWithIds.put(R.id.aiAlarmItemView, 15);
    sViewsWithIds.put(R.id.aiAlarmTitle, 16);
    sViewsWithIds.put(R.id.aiAlarmIcon, 17);
    sViewsWithIds.put(R.id.aiAlarmOpenTv, 18);
    sViewsWithIds.put(R.id.aiAlarmJumpBtn, 19);
    sViewsWithIds.put(R.id.alarm_time_tv, 20);
    sViewsWithIds.put(R.id.alarm_time, 21);
    sViewsWithIds.put(R.id.alarm_time_value, 22);
    sViewsWithIds.put(R.id.alarm_week_value, 23);
    sViewsWithIds.put(R.id.alarm_time_arrow, 24);
    sViewsWithIds.put(R.id.detection_area_title_tv, 25);
    sViewsWithIds.put(R.id.detection_area_value_tv, 26);
    sViewsWithIds.put(R.id.detection_area_value_arrow, 27);
    sViewsWithIds.put(R.id.alarm_sensitivity_tv, 28);
    sViewsWithIds.put(R.id.alarm_sensitivity_value_tv, 29);
    sViewsWithIds.put(R.id.sensitivity_value_arrow, 30);
    sViewsWithIds.put(R.id.line3, 31);
    sViewsWithIds.put(R.id.buzzer_alarm_layout, 32);
    sViewsWithIds.put(R.id.buzzer_alarm_tv, 33);
    sViewsWithIds.put(R.id.buzzer_alarm_switch, 34);
    sViewsWithIds.put(R.id.alarm_prompt_value, 35);
    sViewsWithIds.put(R.id.alarm_prompt_arrow, 36);
    sViewsWithIds.put(R.id.cycle_number_value, 37);
    sViewsWithIds.put(R.id.cycle_number_arrow, 38);
    sViewsWithIds.put(R.id.buzzer_alarm_switch_group, 39);
    sViewsWithIds.put(R.id.alarm_lamp_switch, 40);
    sViewsWithIds.put(R.id.alarm_lamp_duration_layout, 41);
    sViewsWithIds.put(R.id.alarm_lamp_duration_value, 42);
    sViewsWithIds.put(R.id.alarm_lamp_duration_arrow, 43);
    sViewsWithIds.put(R.id.line4, 44);
    sViewsWithIds.put(R.id.alarm_notice_tv, 45);
    sViewsWithIds.put(R.id.alarm_notice_status_tv, 46);
    sViewsWithIds.put(R.id.alarm_notice_arrow, 47);
    sViewsWithIds.put(R.id.layout_all, 48);
  }

  // views
  public final android.widget.ScrollView rootScroll;

  /**
   * Slot 1, the ConstraintLayout inside the ScrollView root that contains the included layout.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // listeners
  public final android.view.View.OnClickListener mCallback1;

  /**
   * The digit in each mCallback name does not match the source id given to its OnClickListener.
   * For example, mCallback7 carries id 1 and is set on alarmTimeRow, and mCallback1 carries id 5
   * and is set on cycleNumberRow.
   */
  public final android.view.View.OnClickListener mCallback7;

  public final android.view.View.OnClickListener mCallback3;

  public final android.view.View.OnClickListener mCallback5;

  public final android.view.View.OnClickListener mCallback4;

  public final android.view.View.OnClickListener mCallback2;

  public final android.view.View.OnClickListener mCallback6;

  // Dirty Flag
  public long dirtyFlags = -1L;

  /**
   * mapBindings walks the root view and fills a 49-entry array using sIncludes and sViewsWithIds;
   * the second constructor then casts the entries.
   */
  public CameraAlertSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
  }

  public CameraAlertSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 1 because detectionAlarmLayout is the only observed field, with
    // local id 0. Each slot index must line up with the base constructor's parameter order. For
    // example, slot 7 is alarmLampRow, the eleventh argument.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[14]
        , (android.widget.ImageView) bindings[17]
        , (android.view.View) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.TextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
        , (android.widget.RelativeLayout) bindings[41]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
        , (android.widget.RelativeLayout) bindings[7]
        , (androidx.appcompat.widget.SwitchCompat) bindings[40]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
        , (android.widget.RelativeLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
        , (android.widget.LinearLayout) bindings[21]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        , (android.widget.RelativeLayout) bindings[32]
        , (androidx.appcompat.widget.SwitchCompat) bindings[34]
        , (androidx.constraintlayout.widget.Group) bindings[39]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
        , (android.widget.RelativeLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
        , (androidx.constraintlayout.widget.Group) bindings[48]
        , (CameraAlertSettingBinding2) bindings[9]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[31]
        , (android.view.View) bindings[44]
        , (android.widget.RelativeLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
        , (androidx.appcompat.widget.SwitchCompat) bindings[11]
        );
    // Clears the binding tags on the views that were located by tag (slots 0 and 1 and the seven
    // rows in slots 2 to 8), leaving their tag property empty once mapping is done.
    this.alarmLampRow.setTag(null);
    this.alarmTimeRow.setTag(null);
    this.alarmPromptRow.setTag(null);
    this.alarmNoticeRow.setTag(null);
    this.detectionAreaRow.setTag(null);
    this.sensitivityRow.setTag(null);
    // Registers the nested binding as a child, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.detectionAlarmLayout);
    this.rootScroll = (android.widget.ScrollView) bindings[0];
    this.rootScroll.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.cycleNumberRow.setTag(null);

    // Stores this binding on the root view so data binding lookups from the root return it.
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 5);
    // Each listener keeps this binding and a source id from 1 to 7; a click calls handleClick with
    // that id and the clicked view.
    mCallback7 = new OnClickListener(this, 1);
    mCallback3 = new OnClickListener(this, 6);
    mCallback5 = new OnClickListener(this, 2);
    mCallback4 = new OnClickListener(this, 3);
    mCallback2 = new OnClickListener(this, 7);
    mCallback6 = new OnClickListener(this, 4);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the bits. 0x4 alone satisfies both the 0x4 and 0x6 masks in
        // executeBindings, so a full refresh reattaches listeners and re-passes the activity. This
        // call also replaces the initial -1 set at declaration.
        dirtyFlags = 0x4L;
    }
    // The nested binding keeps its own flags, so it must be invalidated separately for a full
    // refresh to reach its views.
    detectionAlarmLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending work in either this binding or the nested one counts. The flag check runs under
        // the lock that setters use.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (detectionAlarmLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
    switch (localFieldId) {
      case 0 :
        // Local id 0 is detectionAlarmLayout; any other id is reported as no change.
        return onDetectionAlarmChanged((CameraAlertSettingBinding2) variable, bindingComponent);
    }
    return false;
  }
  public final boolean onDetectionAlarmChanged(CameraAlertSettingBinding2 DetectionAlarmLayout, int fieldId) {
    // Only a whole-object change (BR._all) sets 0x1; a change to a single property of the nested
    // binding returns false and marks nothing. Returning true lets the base schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void setActivity(CameraAlertSettingActivity Activity) {
    this.mActivity = Activity;
    // Bit 0x2 makes the next executeBindings pass this activity to the nested binding without
    // reattaching the listeners; notifyPropertyChanged tells any observers of BR.activity.
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copies and clears the bits under the lock. Changes that arrive during this pass set fresh
    // bits and lead to another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CameraAlertSettingActivity Activity = mActivity;
    // Only invalidateAll sets 0x4, which includes the call made from the constructor, so listeners
    // are attached on the first pass and after each full refresh.
    if ((dirtyFlags & 0x4L) != 0) {
      this.alarmLampRow.setOnClickListener(mCallback3);
      this.alarmNoticeRow.setOnClickListener(mCallback2);
      this.alarmPromptRow.setOnClickListener(mCallback6);
      this.alarmTimeRow.setOnClickListener(mCallback7);
      this.cycleNumberRow.setOnClickListener(mCallback1);
      this.detectionAreaRow.setOnClickListener(mCallback5);
      this.sensitivityRow.setOnClickListener(mCallback4);
    }
    // The mask 0x6 means the activity changed or a full refresh was asked for. After setActivity
    // alone the flags are 0x2: 0x2 & 0x4 is 0, so listeners are left alone, while 0x2 & 0x6 is 2,
    // so the activity is pushed. Flag 0x1 alone triggers neither branch.
    if ((dirtyFlags & 0x6L) != 0) {
      this.detectionAlarmLayout.setActivity(Activity);
    }
    // Runs regardless of flags, so the nested binding's own pending changes are applied on every
    // pass.
    executeBindingsOn(this.detectionAlarmLayout);
  }
  // callback impls
  @Override
  public final void handleClick(int sourceId, android.view.View callbackArg_0) {
    // All seven source ids do the same thing, so the activity tells rows apart only by the view it
    // receives. A click that arrives while mActivity is null is dropped.
    switch(sourceId) {
      case 1: {
        CameraAlertSettingActivity Activity = mActivity;
        if (Activity != null) {
            Activity.onClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        CameraAlertSettingActivity Activity = mActivity;
        if (Activity != null) {
            Activity.onClick(callbackArg_0);
        }
        break;
      }
      case 3: {
        CameraAlertSettingActivity Activity = mActivity;
        if (Activity != null) {
            Activity.onClick(callbackArg_0);
        }
        break;
      }
      case 4: {
        CameraAlertSettingActivity Activity = mActivity;
        if (Activity != null) {
            Activity.onClick(callbackArg_0);
        }
        break;
      }
      case 5: {
        CameraAlertSettingActivity Activity = mActivity;
        if (Activity != null) {
            Activity.onClick(callbackArg_0);
        }
        break;
      }
      case 6: {
        CameraAlertSettingActivity Activity = mActivity;
        if (Activity != null) {
            Activity.onClick(callbackArg_0);
        }
        break;
      }
      case 7: {
        CameraAlertSettingActivity Activity = mActivity;
        if (Activity != null) {
            Activity.onClick(callbackArg_0);
        }
        break;
      }
    }
  }
  // dirty flag values
  /* flag mapping
       flag 0 (0x1L): detectionAlarmLayout
       flag 1 (0x2L): activity
       flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts only BR.activity and returns false for any other id, which tells the caller the
        // variable is not part of this layout.
        if (BR.activity == variableId) {
            setActivity((CameraAlertSettingActivity) variable);
        } else {
            return false;
        }
        return true;
    }
}
