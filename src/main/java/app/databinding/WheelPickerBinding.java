/*
 * Abstract base holding the views of a single-wheel picker: title, wheel, cancel and OK texts, a
 * divider and a unit label. It declares no variables; a subclass passes the views in through the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.view.WheelView;

public abstract class WheelPickerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Uses com.torrelia.framwork.view.WheelView, not the threeDWheel class that
   * TimeSelectDialogBinding uses.
   */
  @NonNull
  public final WheelView wheelView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView okTv;

  @NonNull
  public final AppCompatTextView unitTv;

  public WheelPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleTv, WheelView wheelView, AppCompatTextView cancelTv, View dividerView,
      AppCompatTextView okTv, AppCompatTextView unitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.wheelView = wheelView;
    this.cancelTv = cancelTv;
    this.dividerView = dividerView;
    this.okTv = okTv;
    this.unitTv = unitTv;
  }
}
