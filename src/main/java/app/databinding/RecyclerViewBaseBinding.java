/*
 * Abstract base holding a RecyclerView, an included connect-layout binding and two bindable
 * variables. ApDirectDeviceBinding's setters write connectConfig and deviceModel, and its binding
 * pass hands them on to connectLayoutBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.solnoza.ApAddDeviceViewModel;
import app.welrovo.WelroVoActions;

public abstract class RecyclerViewBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    public WelroVoActions connectConfig;
    @Bindable
    public ApAddDeviceViewModel deviceModel;
    @NonNull
    public final DeviceSettingBinding2 connectLayoutBinding;

    public RecyclerViewBaseBinding(Object bindingComponent, View root, int localFieldId, RecyclerView recyclerView,
        DeviceSettingBinding2 connectLayoutBinding) {
        // The third argument is the number of observed fields that ViewDataBinding keeps listeners
        // for; ApDirectDeviceBinding passes 1.
        super(bindingComponent, root, localFieldId);
        this.recyclerView = recyclerView;
        this.connectLayoutBinding = connectLayoutBinding;
    }

    public abstract void setConfig(@Nullable WelroVoActions config);

    public abstract void setDeviceModel(@Nullable ApAddDeviceViewModel model);
}
