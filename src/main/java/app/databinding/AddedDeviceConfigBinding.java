/*
 * Abstract holder for a device-configuration layout. It keeps final references to a save button, a
 * linear layout and three nested bindings, plus a bindable activity variable that a concrete
 * subclass sets through setActivity.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AddedDeviceConfigBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton saveButton;
    @NonNull
    public final AddedDeviceConfigBinding4 mBindingComponentRoot;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mLinearLayout;
    @NonNull
    public final AddedDeviceConfigBinding6 mCallbackRoot;
    @NonNull
    public final AddedDeviceConfigBindingBase mTextRoot;
    // variables
    @Bindable
    public com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity mActivity;

    /**
     * Hands the binding component, root view and local field count to the parent class first, then
     * stores each reference once; the fields are final, so they stay fixed for the life of the
     * binding.
     */
    public AddedDeviceConfigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton saveButton
        , AddedDeviceConfigBinding4 mBindingComponentRoot
        , androidx.appcompat.widget.LinearLayoutCompat mLinearLayout
        , AddedDeviceConfigBinding6 mCallbackRoot
        , AddedDeviceConfigBindingBase mTextRoot
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.mBindingComponentRoot = mBindingComponentRoot;
        this.mLinearLayout = mLinearLayout;
        this.mCallbackRoot = mCallbackRoot;
        this.mTextRoot = mTextRoot;
    }
    /**
     * Left to the concrete subclass; the argument is nullable, so implementations must accept
     * clearing the activity.
     */
    public abstract void setActivity(@Nullable com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity Activity);
}
