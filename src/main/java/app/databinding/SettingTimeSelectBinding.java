/*
 * Abstract base for the time-select screen binding, holding twelve views and a
 * SettingTimeSelectActivity reference. The constructor stores the views under their layout names
 * and then exposes eleven of them again under start, end and repeat names. Each of those alias
 * fields points to the same view object as one of the original fields. getActivity returns the
 * stored activity, and the subclass implements setActivity.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.torrelia.hubiotmodule.camera_device.setting.time_select.SettingTimeSelectActivity;

public abstract class SettingTimeSelectBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final LinearLayoutCompat firstLayout;

  @NonNull
  public final LinearLayoutCompat fourthLayout;

  @NonNull
  public final TimeWheelLayout hourWheel;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Public and not final; getActivity returns it, and it stays null until it is set.
   */
  public SettingTimeSelectActivity mSettingActivity;

  @NonNull
  public final TimeWheelLayout minWheel;

  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final AppCompatTextView okBtn;

  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final LinearLayoutCompat secondLayout;

  @NonNull
  public final LinearLayoutCompat thirdLayout;

  /**
   * Parameters come in layout order, which differs from the order the fields are declared in.
   */
  public SettingTimeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat rootLayout, AppCompatImageView backIv, AppCompatTextView titleTv,
      LinearLayoutCompat firstLayout, LinearLayoutCompat secondLayout,
      LinearLayoutCompat thirdLayout, LinearLayoutCompat fourthLayout, AppCompatImageView arrowIv,
      TimeWheelLayout hourWheel, TimeWheelLayout minWheel, AppCompatTextView okBtn,
      AppCompatTextView cancelBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.backIv = backIv;
    this.titleTv = titleTv;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.arrowIv = arrowIv;
    this.hourWheel = hourWheel;
    this.minWheel = minWheel;
    this.okBtn = okBtn;
    this.cancelBtn = cancelBtn;
    // Each alias is the same instance as its source field, for example startTimeText and
    // cancelBtn, so a change made through either name shows in both; thirdLayout gets no alias.
    this.startTimePickerLayout = firstLayout;
    this.startTimeWheel = hourWheel;
    this.startTimeText = cancelBtn;
    this.startTimeArrow = arrowIv;
    this.startTimeRow = fourthLayout;
    this.endTimePickerLayout = rootLayout;
    this.endTimeWheel = minWheel;
    this.endTimeText = titleTv;
    this.endTimeArrow = backIv;
    this.endTimeRow = secondLayout;
    this.repeatText = okBtn;
  }

  /**
   * The names SettingTimeSelectActivity uses, by the layout ids the subclass binds: lin_picker,
   * picker_time, tv_start_time, next_grey1 (start), end_lin_picker, picker_time_end,
   * end_tv_start_time, end_next_grey1 (end), tv_daily (repeat).
   */
  public final LinearLayoutCompat startTimePickerLayout;
  public final TimeWheelLayout startTimeWheel;
  public final AppCompatTextView startTimeText;
  public final AppCompatImageView startTimeArrow;
  public final LinearLayoutCompat startTimeRow;
  public final LinearLayoutCompat endTimePickerLayout;
  public final TimeWheelLayout endTimeWheel;
  public final AppCompatTextView endTimeText;
  public final AppCompatImageView endTimeArrow;
  public final LinearLayoutCompat endTimeRow;
  public final AppCompatTextView repeatText;

  /**
   * Returns null until an activity has been stored.
   */
  public SettingTimeSelectActivity getActivity() {
    return mSettingActivity;
  }

  /**
   * Implemented by the subclass that binds the layout.
   */
  public abstract void setActivity(@Nullable SettingTimeSelectActivity activity);
}
