/*
 * Holds the views of the camera alert settings layout as final fields: alarm rows, switches, value
 * labels, arrows and dividers. It also keeps a nested binding for the included detection-alarm
 * layout. Every field is filled once in the constructor and the references never change afterward.
 * CameraAlertSettingBindingImpl extends this class, maps the inflated views into these fields, and
 * implements setActivity so that row clicks and the nested binding reach the activity.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity;

/**
 * The parameter list is long and shared with the implementation, which passes views by slot index,
 * so field changes must be mirrored in both places.
 */
public abstract class CameraAlertSettingBinding extends ViewDataBinding {
  public final View aiAlarmBottomLine;

  public final ImageView aiAlarmIcon;

  public final View aiAlarmItemView;

  public final AppCompatImageView aiAlarmJumpBtn;

  public final AppCompatTextView aiAlarmOpenTv;

  public final ConstraintLayout aiAlarmRoot;

  public final TextView aiAlarmTitle;

  public final AppCompatImageView alarmLampDurationArrow;

  public final RelativeLayout alarmLampDurationLayout;

  public final AppCompatTextView alarmLampDurationValue;

  /**
   * The tappable rows are RelativeLayouts (alarmLampRow, alarmNoticeRow, alarmPromptRow,
   * alarmTimeRow, cycleNumberRow, detectionAreaRow, sensitivityRow); the implementation attaches
   * click listeners to exactly these seven.
   */
  public final RelativeLayout alarmLampRow;

  public final SwitchCompat alarmLampSwitch;

  public final AppCompatImageView alarmNoticeArrow;

  public final RelativeLayout alarmNoticeRow;

  public final AppCompatTextView alarmNoticeStatusTv;

  public final AppCompatTextView alarmNoticeTv;

  public final AppCompatImageView alarmPromptArrow;

  public final RelativeLayout alarmPromptRow;

  public final AppCompatTextView alarmPromptValue;

  public final AppCompatTextView alarmSensitivityTv;

  public final AppCompatTextView alarmSensitivityValueTv;

  public final LinearLayout alarmTime;

  public final AppCompatImageView alarmTimeArrow;

  public final RelativeLayout alarmTimeRow;

  public final AppCompatTextView alarmTimeTv;

  public final AppCompatTextView alarmTimeValue;

  public final AppCompatTextView alarmWeekValue;

  public final RelativeLayout buzzerAlarmLayout;

  public final SwitchCompat buzzerAlarmSwitch;

  /**
   * A ConstraintLayout Group is not a container; it toggles the visibility of the views it
   * references together, so hiding this Group hides every view it lists at once.
   */
  public final Group buzzerAlarmSwitchGroup;

  public final AppCompatTextView buzzerAlarmTv;

  public final AppCompatImageView cycleNumberArrow;

  public final RelativeLayout cycleNumberRow;

  public final AppCompatTextView cycleNumberValue;

  /**
   * Filled from the view whose id matches the included layout's name, but typed as a
   * RelativeLayout; the included content is reached through detectionAlarmLayout instead.
   */
  public final RelativeLayout detectionAlarmContainer;

  public final RelativeLayout detectionAreaRow;

  public final AppCompatTextView detectionAreaTitleTv;

  public final AppCompatImageView detectionAreaValueArrow;

  public final AppCompatTextView detectionAreaValueTv;

  /**
   * Like buzzerAlarmSwitchGroup, a visibility Group over several views rather than a parent view.
   */
  public final Group layoutAll;

  /**
   * A binding object, not a view. It wraps the included layout and has its own variables and
   * pending bindings. The implementation therefore invalidates it, passes the activity to it and
   * runs its bindings alongside this one. It is also the single observed local field.
   */
  public final CameraAlertSettingBinding2 detectionAlarmLayout;

  /**
   * Divider views; this layout has line1, line3 and line4 but no line2.
   */
  public final View line1;

  public final View line3;

  public final View line4;

  public final RelativeLayout sensitivityRow;

  public final AppCompatImageView sensitivityValueArrow;

  public final SwitchCompat vibrationSwitch;

  /**
   * Set only through setActivity; it is null until then, and the implementation's click handler
   * checks for null before forwarding.
   */
  public CameraAlertSettingActivity mActivity;

  /**
   * Parameter order follows the field order above, where detectionAlarmLayout comes after
   * layoutAll. The implementation casts each argument from a numbered slot. A mismatched slot
   * either throws ClassCastException at construction or, where the types agree, silently binds the
   * wrong view.
   */
  public CameraAlertSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View aiAlarmBottomLine, ImageView aiAlarmIcon, View aiAlarmItemView,
      AppCompatImageView aiAlarmJumpBtn, AppCompatTextView aiAlarmOpenTv,
      ConstraintLayout aiAlarmRoot, TextView aiAlarmTitle, AppCompatImageView alarmLampDurationArrow,
      RelativeLayout alarmLampDurationLayout, AppCompatTextView alarmLampDurationValue,
      RelativeLayout alarmLampRow, SwitchCompat alarmLampSwitch,
      AppCompatImageView alarmNoticeArrow, RelativeLayout alarmNoticeRow,
      AppCompatTextView alarmNoticeStatusTv, AppCompatTextView alarmNoticeTv,
      AppCompatImageView alarmPromptArrow, RelativeLayout alarmPromptRow,
      AppCompatTextView alarmPromptValue, AppCompatTextView alarmSensitivityTv,
      AppCompatTextView alarmSensitivityValueTv, LinearLayout alarmTime,
      AppCompatImageView alarmTimeArrow, RelativeLayout alarmTimeRow,
      AppCompatTextView alarmTimeTv, AppCompatTextView alarmTimeValue,
      AppCompatTextView alarmWeekValue, RelativeLayout buzzerAlarmLayout,
      SwitchCompat buzzerAlarmSwitch, Group buzzerAlarmSwitchGroup,
      AppCompatTextView buzzerAlarmTv, AppCompatImageView cycleNumberArrow,
      RelativeLayout cycleNumberRow, AppCompatTextView cycleNumberValue,
      RelativeLayout detectionAlarmContainer, RelativeLayout detectionAreaRow,
      AppCompatTextView detectionAreaTitleTv, AppCompatImageView detectionAreaValueArrow,
      AppCompatTextView detectionAreaValueTv, Group layoutAll,
      CameraAlertSettingBinding2 detectionAlarmLayout, View line1, View line3, View line4,
      RelativeLayout sensitivityRow, AppCompatImageView sensitivityValueArrow,
      SwitchCompat vibrationSwitch) {
    // The base receives the local field count; the implementation passes 1 here for its one
    // observed nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.aiAlarmBottomLine = aiAlarmBottomLine;
    this.aiAlarmIcon = aiAlarmIcon;
    this.aiAlarmItemView = aiAlarmItemView;
    this.aiAlarmJumpBtn = aiAlarmJumpBtn;
    this.aiAlarmOpenTv = aiAlarmOpenTv;
    this.aiAlarmRoot = aiAlarmRoot;
    this.aiAlarmTitle = aiAlarmTitle;
    this.alarmLampDurationArrow = alarmLampDurationArrow;
    this.alarmLampDurationLayout = alarmLampDurationLayout;
    this.alarmLampDurationValue = alarmLampDurationValue;
    this.alarmLampRow = alarmLampRow;
    this.alarmLampSwitch = alarmLampSwitch;
    this.alarmNoticeArrow = alarmNoticeArrow;
    this.alarmNoticeRow = alarmNoticeRow;
    this.alarmNoticeStatusTv = alarmNoticeStatusTv;
    this.alarmNoticeTv = alarmNoticeTv;
    this.alarmPromptArrow = alarmPromptArrow;
    this.alarmPromptRow = alarmPromptRow;
    this.alarmPromptValue = alarmPromptValue;
    this.alarmSensitivityTv = alarmSensitivityTv;
    this.alarmSensitivityValueTv = alarmSensitivityValueTv;
    this.alarmTime = alarmTime;
    this.alarmTimeArrow = alarmTimeArrow;
    this.alarmTimeRow = alarmTimeRow;
    this.alarmTimeTv = alarmTimeTv;
    this.alarmTimeValue = alarmTimeValue;
    this.alarmWeekValue = alarmWeekValue;
    this.buzzerAlarmLayout = buzzerAlarmLayout;
    this.buzzerAlarmSwitch = buzzerAlarmSwitch;
    this.buzzerAlarmSwitchGroup = buzzerAlarmSwitchGroup;
    this.buzzerAlarmTv = buzzerAlarmTv;
    this.cycleNumberArrow = cycleNumberArrow;
    this.cycleNumberRow = cycleNumberRow;
    this.cycleNumberValue = cycleNumberValue;
    this.detectionAlarmContainer = detectionAlarmContainer;
    this.detectionAreaRow = detectionAreaRow;
    this.detectionAreaTitleTv = detectionAreaTitleTv;
    this.detectionAreaValueArrow = detectionAreaValueArrow;
    this.detectionAreaValueTv = detectionAreaValueTv;
    this.layoutAll = layoutAll;
    this.detectionAlarmLayout = detectionAlarmLayout;
    this.line1 = line1;
    this.line3 = line3;
    this.line4 = line4;
    this.sensitivityRow = sensitivityRow;
    this.sensitivityValueArrow = sensitivityValueArrow;
    this.vibrationSwitch = vibrationSwitch;
  }

  /**
   * Implementations store the activity and must schedule a rebind so the nested binding and click
   * forwarding pick up the new value.
   */
  public abstract void setActivity(CameraAlertSettingActivity activity);
}
