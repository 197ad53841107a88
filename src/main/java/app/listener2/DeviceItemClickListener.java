package app.listener2;

import android.view.View;

import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;

/**
 * <b>Description:</b>
 * <p> 设备item点击事件 </p>
 *
 */
public interface DeviceItemClickListener {
    /**
     * 列表item点击 方法
     */
    void itemClick(View view, ListDeviceBean deviceBean, int position);
}
