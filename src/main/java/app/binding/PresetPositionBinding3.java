/*
 * Abstract data binding for a preset-position row. It holds a cruise layout, back and icon images,
 * title and subtitle text, and two divider views, plus public fields for a preset item and a view
 * model. A concrete subclass implements the two setters, and both accept null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle;

public abstract class PresetPositionBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout cruiseLayout;

  @NonNull
  public final ImageView iconImage;

  public PresetFragment mPresetItem;

  public PresetPositionViewModle mPresetPositionViewModel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  /**
   * The parameter order differs from the field order. Both dividers are typed View, the two texts
   * TextView, and the two images ImageView, so swapping a same-typed pair still compiles but binds
   * the wrong views.
   */
  public PresetPositionBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cruiseLayout, ImageView backImage, View topDivider, ImageView iconImage,
      View bottomDivider, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cruiseLayout = cruiseLayout;
    this.backImage = backImage;
    this.topDivider = topDivider;
    this.iconImage = iconImage;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setPresetItem(@Nullable PresetFragment presetItem);

  public abstract void setPresetPositionViewModel(
      @Nullable PresetPositionViewModle presetPositionViewModel);
}
