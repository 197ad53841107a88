/*
 * Supplies the data a new multi-screen group is built from. Each instance draws a random uuid and
 * a fresh VideoStateBean once, when it is built, and returns the same two on every call, so one
 * repository stands for one group. getDevices turns the shared home device list into list entries.
 * For each device it asks the viewer SDK for the type and the device manager for the online state.
 * getImageResource maps a slot index to its numbered badge.
 */
package app.repository;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.model.MainViewModel;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.grouping.data.bean.VideoStateBean;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Data of a new multi-screen group: a fresh uuid, the four cell states and the account's devices. */
public class GroupRepository {
    /**
     * Indexed by slot, so only 0 to 3 are valid; any other slot makes getImageResource throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] SLOT_IMAGES = {R.mipmap.group_select_num_1, R.mipmap.group_select_num_2,
            R.mipmap.group_select_num_3, R.mipmap.group_select_num_4};
    private final String uuid = UUID.randomUUID().toString();
    private final VideoStateBean videoState = new VideoStateBean();

    public static String getUserName() {
        return ZJViewerSdk.getInstance().getUserInstance().getUserId();
    }

    public VideoStateBean getVideoState() {
        return videoState;
    }

    public String getUuid() {
        return uuid;
    }

    /** The devices of the home list as list entries; with camerasOnly, hubs, NVRs and AI boxes are left out. */
    public List<ListDeviceBean> getDevices(boolean camerasOnly) {
        List<ListDeviceBean> list = new ArrayList<>();
        List<Device> devices = MainViewModel.getDeviceList();
        // Walks the list while holding the list's own monitor, so writers that also lock the list
        // wait until the loop ends.
        synchronized (devices) {
            for (Device device : devices) {
                DeviceTypeEnum type = ZJViewerSdk.getInstance().newDeviceInstance(device.getDeviceId()).getDeviceInfo().getDeviceType();
                if (camerasOnly && (type == DeviceTypeEnum.GATEWAY || type == DeviceTypeEnum.NVR || type == DeviceTypeEnum.AI_BOX)) {
                    continue;
                }
                ListDeviceBean bean = new ListDeviceBean();
                bean.setDeviceID(device.getDeviceId());
                bean.setDeviceName(device.getDeviceName());
                // Any status value other than OFFLINE's counts as online.
                bean.setDeviceStatus(DeviceManager.getInstance().getDeviceStatus(device.getDeviceId()) != DeviceStatusEnum.OFFLINE.intValue());
                list.add(bean);
            }
        }
        return list;
    }

    /** Badge image of selection slot 0..3. */
    public int getImageResource(int slot) {
        return SLOT_IMAGES[slot];
    }
}
