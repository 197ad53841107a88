/*
 * Declares the data-binding base for a device list row. It has five non-null views (a name, a link
 * status, a device type, a rounded picture and a selection radio button) and three @Bindable
 * variables: a click listener, the device bean and the row position. Subclasses implement the
 * three setters.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.listener2.DeviceItemClickListener;

import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class DeviceItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView cameraName;

    @NonNull
    public final TextView linkStatus;

    @NonNull
    public final TextView deviceType;

    @NonNull
    public final RoundedImageView cameraPic;

    @NonNull
    public final RadioButton selectBox;

    /**
     * Holds a DeviceItemClickListener. setStatus is the setter that takes this type.
     */
    @Bindable
    public DeviceItemClickListener mStatus;

    @Bindable
    public ListDeviceBean mDevice;

    @Bindable
    public Integer mPosition;

    public DeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cameraName, TextView linkStatus, TextView deviceType, RoundedImageView cameraPic,
        RadioButton selectBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraName = cameraName;
        this.linkStatus = linkStatus;
        this.deviceType = deviceType;
        this.cameraPic = cameraPic;
        this.selectBox = selectBox;
    }

    public abstract void setStatus(@Nullable DeviceItemClickListener status);

    public abstract void setDevice(@Nullable ListDeviceBean device);

    public abstract void setPosition(@Nullable Integer position);
}
