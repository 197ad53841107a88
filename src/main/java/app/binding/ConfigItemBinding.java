/*
 * Declares typed fields for a configuration row's views, a check box and five text views inside a
 * ConstraintLayout, which a generated subclass supplies through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConfigItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout configItem;

  @NonNull
  public final TextView extraTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView valueTv;

  /**
   * Parameters run configItem, checkBox, titleTv, subTitleTv, valueTv, hintTv, extraTv, which is
   * not the field order, so subclasses must pass arguments in this sequence.
   */
  public ConfigItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout configItem, @NonNull CheckBox checkBox, @NonNull TextView titleTv,
      @NonNull TextView subTitleTv, @NonNull TextView valueTv, @NonNull TextView hintTv,
      @NonNull TextView extraTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.configItem = configItem;
    this.extraTv = extraTv;
    this.hintTv = hintTv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.valueTv = valueTv;
  }
}
