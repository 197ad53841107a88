/*
 * Binds a device list row. The setters store the device, the click listener and the position, mark
 * a dirty bit and request a rebind, and executeBindings later copies the device's name, state
 * text, online flag and selection into the views. Dirty bits are 1 for position, 2 for device, 4
 * for the listener and 8 for a full refresh from invalidateAll. A ClickHandler on the root routes
 * taps to onClick, which forwards the current device and position to the listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import adapters.CheckedBindingAdapters;
import app.listener2.DeviceItemClickListener;
import callback.ClickHandler;

import cn.smssdk.R;

import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.makeramen.roundedimageview.RoundedImageView;

public class DeviceListItemBinding extends DeviceItemBinding implements ClickHandler.Listener {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps the icon view id to slot 5 of the array that mapBindings fills, which the
     * three-argument constructor casts to RoundedImageView.
     */
    public static final SparseIntArray ID_MAP = new SparseIntArray();
    public final View.OnClickListener clickListener;
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 8.
     */
    public long mDirtyFlags = -1L;

    public DeviceListItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six slots, indices 0 to 5, which the other constructor casts to the
        // row's views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, ID_MAP));
    }

    @Override
    public void setDevice(ListDeviceBean mDevice) {
        this.mDevice = mDevice;
        // Flag updates are synchronized because executeBindings reads and clears the flags under
        // the same lock.
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setStatus(DeviceItemClickListener listener) {
        this.mStatus = listener;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer mPosition) {
        this.mPosition = mPosition;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The fields are read at click time, so the listener gets the latest device and position,
        // either of which may be null; with no listener set, the click is dropped.
        Integer mPosition = this.mPosition;
        ListDeviceBean mDevice = this.mDevice;
        DeviceItemClickListener listener = this.mStatus;
        if (listener != null) {
            listener.itemClick(view, mDevice, mPosition);
        }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ListDeviceBean mDevice = this.mDevice;
        String deviceName = null;
        // 10 is bit 2 (device set) plus bit 8 (full refresh), so the device views refresh after
        // setDevice or invalidateAll, but not after setPosition or setStatus alone.
        long dirtyDevice = dirtyFlags & 10L;
        int subtitleVisibility = 0;
        String deviceStateText = null;
        boolean selectStatus = false;
        boolean online = false;
        boolean deviceStatus = false;
        if (dirtyDevice != 0L) {
            // A null device leaves the name and state text null, the select box unchecked and the
            // state view disabled.
            if (mDevice != null) {
                selectStatus = mDevice.isSelectStatu();
                deviceName = mDevice.getDeviceName();
                deviceStateText = mDevice.getDeviceSateText();
                online = mDevice.isDeviceStatus();
                deviceStatus = mDevice.isDeviceStatus();
            }

            if (dirtyDevice != 0L) {
                if (online) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // The subtitle is hidden while the device is online.
            if (online) {
                subtitleVisibility = 8;
            }
        }

        if ((dirtyFlags & 10L) != 0L) {
            BindingAdapters.setText(this.cameraName, deviceName);
            this.linkStatus.setVisibility(subtitleVisibility);
            this.deviceType.setEnabled(deviceStatus);
            BindingAdapters.setText(this.deviceType, deviceStateText);
            CheckedBindingAdapters.setChecked(this.selectBox, selectStatus);
        }

        // Bit 8 comes from invalidateAll or the all-ones starting value, so the click listener is
        // attached on a full refresh rather than on every rebind.
        if ((dirtyFlags & 8L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public DeviceListItemBinding(DataBindingComponent bindingComponent, View bindingRoot, Object[] item) {
        super(bindingComponent, bindingRoot, 0, (TextView) item[3], (TextView) item[2], (TextView) item[4], (RoundedImageView) item[5], (RadioButton) item[1]);
        this.cameraName.setTag((Object) null);
        this.linkStatus.setTag((Object) null);
        this.deviceType.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) item[0];
        this.rootLayout.setTag((Object) null);
        this.selectBox.setTag((Object) null);
        this.setRootTag(bindingRoot);
        // Source id 1 comes back to onClick, which ignores it because the root is the one view
        // given this listener.
        this.clickListener = new ClickHandler(this, 1);
        // Setting bit 8 matches the mask 10 in executeBindings, so the first pass fills every view
        // and attaches the listener.
        this.invalidateAll();
    }

    static {
        ID_MAP.put(R.id.icon, 5);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
