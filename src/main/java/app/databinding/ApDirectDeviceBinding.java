/*
 * Binds a screen made of a RecyclerView and one included connect layout, and forwards two
 * variables into that included binding: a device view model and a config. setDeviceModel sets bit
 * 0x2 and setConfig sets 0x4. A whole-object change in the included binding sets 0x1, and
 * invalidateAll sets the refresh bit 0x8. executeBindings forwards only the variables whose own
 * bit or the refresh bit is set, then runs the included binding's pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.solnoza.ApAddDeviceViewModel;
import app.welrovo.WelroVoActions;
import binding.BR;
import com.torrelia.hubiotmodule.R;

public class ApDirectDeviceBinding extends RecyclerViewBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Three slots: 0 is the root, 1 the included layout and 2 the list found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"not_ap_direct_connect_layout"}, new int[]{1}, new int[]{R.layout.not_ap_direct_connect_layout});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.ap_direct_device_list, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ApDirectDeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    public ApDirectDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the included binding, which is reported to onFieldChange as id 0.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (DeviceSettingBinding2) bindings[1]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(connectLayoutBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The refresh bit replaces any pending bits, and the included binding is
                // invalidated as well.
                mDirtyFlags = 0x8L;
        }
        connectLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (connectLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConnectLayout((DeviceSettingBinding2) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeConnectLayout(DeviceSettingBinding2 ConnectLayout, int fieldId) {
        // Only a whole-object change marks bit 0x1, and that bit is not part of either mask in
        // executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setConfig(@Nullable WelroVoActions Config) {
        this.connectConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.config);
        super.requestRebind();
    }

    @Override
    public void setDeviceModel(@Nullable ApAddDeviceViewModel DeviceModel) {
        this.deviceModel = DeviceModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.deviceModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApAddDeviceViewModel deviceModel = this.deviceModel;
        WelroVoActions config = this.connectConfig;

        // The mask 0xa is 0x8 plus 0x2, so the model is forwarded on a full refresh or after
        // setDeviceModel. Flags of 0x4 from setConfig alone give 0x4 & 0xa = 0, so the model is
        // not sent again.
        if ((dirtyFlags & 0xaL) != 0) {
            this.connectLayoutBinding.setSettingModel(deviceModel);
        }
        // The mask 0xc is 0x8 plus 0x4, so the config is forwarded on a full refresh or after
        // setConfig.
        if ((dirtyFlags & 0xcL) != 0) {
            this.connectLayoutBinding.setSettingItem(config);
        }
        // The included binding runs after it has received the values, so its views reflect them in
        // the same pass.
        executeBindingsOn(connectLayoutBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the config and deviceModel ids are accepted; any other id returns false.
        if (BR.config == variableId) {
            setConfig((WelroVoActions) variable);
        }         else if (BR.deviceModel == variableId) {
            setDeviceModel((ApAddDeviceViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
