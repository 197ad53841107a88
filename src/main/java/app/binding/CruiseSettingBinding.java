/*
 * Abstract data binding that keeps final references to a back button and a title text view, plus
 * two public variable fields for a cruise model and a preset item. Both setters accept null, and a
 * concrete subclass supplies their bodies.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;

public abstract class CruiseSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatTextView titleText;

  public IntelligentCruiseModel mCruiseModel;

  public PresetFragment mPresetItem;

  /**
   * The view arguments are stored exactly as passed; the first three parameters go unchanged to
   * ViewDataBinding.
   */
  public CruiseSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backButton, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
  }

  public abstract void setCruiseModel(@Nullable IntelligentCruiseModel cruiseModel);

  public abstract void setPresetItem(@Nullable PresetFragment presetItem);
}
