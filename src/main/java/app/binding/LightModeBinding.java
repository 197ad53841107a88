/*
 * Abstract data binding for the light-mode screen that holds a LightModeView and two nested
 * binding objects, a TimeSettingItemBinding as modeView and a DeviceSettingsBinding as timerView,
 * all assigned once in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.lightmode.LightModeView;

public abstract class LightModeBinding extends ViewDataBinding {
  @NonNull
  public final LightModeView lightModeView;

  @NonNull
  public final TimeSettingItemBinding modeView;

  @NonNull
  public final DeviceSettingsBinding timerView;

  public LightModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LightModeView lightModeView, TimeSettingItemBinding modeView,
      DeviceSettingsBinding timerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lightModeView = lightModeView;
    this.modeView = modeView;
    this.timerView = timerView;
  }
}
