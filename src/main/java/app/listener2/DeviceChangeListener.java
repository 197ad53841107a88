/*
 * Callback for a device change, with an action code and device.
 */
package app.listener2;

import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;

/**
 * <b>Description:</b>
 * <p> 设备改变监听 </p>
 *
 */
public interface DeviceChangeListener {
    void onDeviceChanged(int action, ListDeviceBean deviceBean);
}
