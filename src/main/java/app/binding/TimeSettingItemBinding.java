/*
 * Holds typed references to a call-detection settings item: two icons, a SwitchCompat toggle, text
 * and layout rows, and a nested PositionSelectBinding. The abstract class extends ViewDataBinding
 * and only stores its constructor arguments. Two extra fields expose existing views under second
 * names, so either name reaches the same widget.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.binding2.PositionSelectBinding;

public abstract class TimeSettingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView callDetectionIcon;

  @NonNull
  public final ImageView callDetectionIcon2;

  /**
   * This field is a binding object rather than a View, so the widgets it covers are reached
   * through PositionSelectBinding's own fields.
   */
  @NonNull
  public final PositionSelectBinding callDetectionTimePicker;

  @NonNull
  public final TextView callDetectionTimePickerTv1;

  @NonNull
  public final RelativeLayout callDetectionTimePickerTvRl1;

  @NonNull
  public final RelativeLayout callDetectionTimePickerTvRl2;

  /**
   * This toggle is also stored in indicatorLightSwitch, so state or listeners set through either
   * name act on one widget.
   */
  @NonNull
  public final SwitchCompat callDetectionToggle;

  @NonNull
  public final AppCompatImageView callDetectionToggleNextTextBtnIv;

  @NonNull
  public final AppCompatTextView callDetectionToggleNextTextTv;

  @NonNull
  public final AppCompatTextView callDetectionToggleNextTextTv2;

  @NonNull
  public final ImageView callDetectionToggleTimePickerTv2Iv;

  @NonNull
  public final RelativeLayout callDetectionToggleTimePickerTv2Rl;

  /**
   * Declared as a TextView despite the Sw2 suffix, so it has no checked state.
   */
  @NonNull
  public final TextView callDetectionToggleTimePickerTvSw2;

  /**
   * This RelativeLayout is also stored in indicatorLightLayout.
   */
  @NonNull
  public final RelativeLayout callDetectionToggleTimePickerTvSw2Rl;

  /** Names DeviceConfigSettingActivity uses: operating_light_layout, doorbell_operating_light_switch. */
  public final RelativeLayout indicatorLightLayout;
  public final SwitchCompat indicatorLightSwitch;

  /**
   * Arguments are matched by position, and several share the RelativeLayout or ImageView type. A
   * reordered call still compiles but binds the wrong views, so subclass calls must match this
   * order exactly.
   */
  public TimeSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView callDetectionIcon, ImageView callDetectionIcon2,
      PositionSelectBinding callDetectionTimePicker, TextView callDetectionTimePickerTv1,
      RelativeLayout callDetectionTimePickerTvRl1, RelativeLayout callDetectionTimePickerTvRl2,
      SwitchCompat callDetectionToggle, AppCompatImageView callDetectionToggleNextTextBtnIv,
      AppCompatTextView callDetectionToggleNextTextTv,
      AppCompatTextView callDetectionToggleNextTextTv2,
      ImageView callDetectionToggleTimePickerTv2Iv,
      RelativeLayout callDetectionToggleTimePickerTv2Rl,
      TextView callDetectionToggleTimePickerTvSw2,
      RelativeLayout callDetectionToggleTimePickerTvSw2Rl) {
    super(_bindingComponent, _root, _localFieldCount);
    // The aliases read the parameters directly, so they can be set before the named fields without
    // depending on them.
    this.indicatorLightLayout = callDetectionToggleTimePickerTvSw2Rl;
    this.indicatorLightSwitch = callDetectionToggle;
    this.callDetectionIcon = callDetectionIcon;
    this.callDetectionIcon2 = callDetectionIcon2;
    this.callDetectionTimePicker = callDetectionTimePicker;
    this.callDetectionTimePickerTv1 = callDetectionTimePickerTv1;
    this.callDetectionTimePickerTvRl1 = callDetectionTimePickerTvRl1;
    this.callDetectionTimePickerTvRl2 = callDetectionTimePickerTvRl2;
    this.callDetectionToggle = callDetectionToggle;
    this.callDetectionToggleNextTextBtnIv = callDetectionToggleNextTextBtnIv;
    this.callDetectionToggleNextTextTv = callDetectionToggleNextTextTv;
    this.callDetectionToggleNextTextTv2 = callDetectionToggleNextTextTv2;
    this.callDetectionToggleTimePickerTv2Iv = callDetectionToggleTimePickerTv2Iv;
    this.callDetectionToggleTimePickerTv2Rl = callDetectionToggleTimePickerTv2Rl;
    this.callDetectionToggleTimePickerTvSw2 = callDetectionToggleTimePickerTvSw2;
    this.callDetectionToggleTimePickerTvSw2Rl = callDetectionToggleTimePickerTvSw2Rl;
  }
}
