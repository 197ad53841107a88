/*
 * Base binding for one IoT type row. It holds the row's two texts, its switch and its root layout,
 * plus two variables, a per-item AiSettingsModel and a ProtectionModeViewModel, whose setters are
 * left to the subclass.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import protection.ProtectionModeViewModel;

import scenemode.aisettings.AiSettingsModel;

public abstract class IotTypeItemBinding extends ViewDataBinding {

    /**
     * Written by setItemViewModel; nothing in this class reads it.
     */
    public AiSettingsModel itemViewModel;

    public final TextView iotName;

    public final TextView iotTypeName;

    public final SwitchCompat openType;

    public final ConstraintLayout rootLayout;

    /**
     * Written by setViewModel; like itemViewModel, it drives no view here.
     */
    public ProtectionModeViewModel viewModel;

    public IotTypeItemBinding(Object bindingComponent, View view, int localFieldCount, TextView iotName, TextView iotTypeName, SwitchCompat openType, ConstraintLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.iotName = iotName;
        this.iotTypeName = iotTypeName;
        this.openType = openType;
        this.rootLayout = rootLayout;
    }

    public abstract void setItemViewModel(AiSettingsModel aiSettingsModel);

    public abstract void setViewModel(ProtectionModeViewModel protectionModeViewModel);
}
