/*
 * Abstract binding for a name-and-status text pair. It holds a per-item AiSettingsModel and a
 * ProtectionModeViewModel, which subclasses set through the two abstract setters.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import protection.ProtectionModeViewModel;

import scenemode.aisettings.AiSettingsModel;

public abstract class IotTypeNameBinding extends ViewDataBinding {

    public AiSettingsModel itemViewModel;

    public final TextView nameText;

    public final TextView statusText;

    /**
     * Both variables are written only by subclass setters.
     */
    public ProtectionModeViewModel viewModel;

    public IotTypeNameBinding(Object bindingComponent, View view, int localFieldCount, TextView nameText, TextView statusText) {
        super(bindingComponent, view, localFieldCount);
        this.nameText = nameText;
        this.statusText = statusText;
    }

    public abstract void setItemViewModel(AiSettingsModel aiSettingsModel);

    public abstract void setViewModel(ProtectionModeViewModel protectionModeViewModel);
}
