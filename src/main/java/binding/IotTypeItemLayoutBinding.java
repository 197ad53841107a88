/*
 * Concrete binding for the IoT type row layout. The constructor maps four views out of the layout
 * into the parent's fields, and the two setters only store their variables. executeBindings clears
 * the dirty flags without touching any view, so the row's content is set by code that reads the
 * public fields. onFieldChange routes slot 0 changes to onItemViewModelChanged, which can set bit
 * 1.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.scene_mode.BR;
import com.torrelia.scene_mode.R;

import protection.ProtectionModeViewModel;

import scenemode.aisettings.AiSettingsModel;

public class IotTypeItemLayoutBinding extends IotTypeItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Index 0 has no entry; the constructor reads it as the root ConstraintLayout.
        sparseIntArray.put(R.id.open_type, 1);
        sparseIntArray.put(R.id.iot_type_name, 2);
        sparseIntArray.put(R.id.iot_name, 3);
    }

    public IotTypeItemLayoutBinding(DataBindingComponent dataBindingComponent, View view) {
        // 4 slots: the root plus three ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Sets bit 1 only for a BR._all change and returns true, which makes ViewDataBinding request a
     * rebind. Other field ids return false.
     */
    private boolean onItemViewModelChanged(AiSettingsModel aiSettingsModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared without updating any view, so hasPendingBindings becomes
            // false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full rebind and replaces the constructor's -1.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled; any other slot returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onItemViewModelChanged((AiSettingsModel) object, fieldId);
    }

    @Override
    public void setItemViewModel(AiSettingsModel aiSettingsModel) {
        // Only stores the model. It sets no dirty bit and requests no rebind.
        this.itemViewModel = aiSettingsModel;
    }

    @Override
    public void setViewModel(ProtectionModeViewModel protectionModeViewModel) {
        // Also stored only, with no rebind.
        this.viewModel = protectionModeViewModel;
    }

    public IotTypeItemLayoutBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // localFieldCount 1 leaves one observable slot. Index 3 goes to iotName, 2 to iotTypeName,
        // 1 to the switch and 0 to the root.
        super(dataBindingComponent, view, 1, (TextView) bindings[3], (TextView) bindings[2], (SwitchCompat) bindings[1], (ConstraintLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Neither variable is accepted by id here, so callers must use the typed setters.
        return false;
    }
}
