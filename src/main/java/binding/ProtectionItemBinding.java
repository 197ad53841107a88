/*
 * Abstract binding base for a row with three text views and two model fields; subclasses pass the
 * view instances in through the constructor and implement the two setters that fill itemViewModel
 * and viewModel.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import protection.ProtectionModeViewModel;
import scenemode.aisettings.AiSettingsModel;

/** Base binding of protection_item_layout: one peripheral row (type, id, on/off state). */
public abstract class ProtectionItemBinding extends ViewDataBinding {
    public final TextView iotName;
    public final TextView iotTypeName;
    public final TextView openType;
    /**
     * Public model fields written by the subclass setters; they stay null until those setters are
     * called.
     */
    public AiSettingsModel itemViewModel;
    public ProtectionModeViewModel viewModel;

    protected ProtectionItemBinding(Object bindingComponent, View root, int localFieldCount, TextView iotName, TextView iotTypeName, TextView openType) {
        super(bindingComponent, root, localFieldCount);
        this.iotName = iotName;
        this.iotTypeName = iotTypeName;
        this.openType = openType;
    }

    public abstract void setItemViewModel(AiSettingsModel model);

    public abstract void setViewModel(ProtectionModeViewModel model);
}
