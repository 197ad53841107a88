/*
 * Holds the state for creating a device group: the device list, loaded lazily from
 * GroupRepository; a list of up to four selection slots; the shared VideoStateBean; and the group
 * uuid. A click toggles a device's selection, and updateSelection then puts the device in the
 * first emptied slot or appends it, or leaves a blank ListDeviceBean in its slot when it is
 * deselected. It then tells the DeviceChangeListener which slot changed. saveGroup writes one
 * LocalDataGroupBean for each slot holding a real device, recording the slot position and skipping
 * rows already stored for the uuid, and then saves a DeviceGroup.
 */
package app.group;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;

import com.hm.base.R;
import com.torrelia.grouping.data.bean.VideoStateBean;
import com.torrelia.grouping.data.entity.DeviceGroup;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import app.util2.ToastUtil;

import app.log.Logger;
import app.listener2.DeviceChangeListener;
import app.repository.GroupRepository;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 分组模型
 */
public class GroupViewModel extends AndroidViewModel {

    public Application application;
    public GroupRepository repository;
    public List<ListDeviceBean> deviceList;
    /**
     * Slots are in display order, and deselected slots stay as blank beans with no device ID, so
     * the size of this list is not the selection count; getSelectedCount is.
     */
    public List<ListDeviceBean> selectedDevices = new ArrayList<>();
    public VideoStateBean videoState;
    public ListDeviceBean placeholderDevice;
    public String uuid;
    public DeviceChangeListener listener;

    public GroupViewModel(Application application, GroupRepository repository) {
        super(application);
        this.application = application;
        // videoState and uuid are read from the repository once, at construction, and kept for the
        // view model's lifetime.
        videoState = repository.getVideoState();
        this.repository = repository;
        uuid = repository.getUuid();
        placeholderDevice = new ListDeviceBean();
    }

    //判断列表是否为空  如果不是就返回列表
    public List<ListDeviceBean> getDeviceList() {
        // The repository is asked only on the first call; later calls return the same list.
        // updateSelection indexes this list directly, so this method must run before any click.
        if (deviceList == null) {
            deviceList = repository.getDevices(true);
        }
        return deviceList;
    }

    //获得选中的设备  返回这个设备集合
    public List<ListDeviceBean> getSelectedDevices() {
        return selectedDevices;
    }

    //返回唯一码
    public String getUuid() {
        return uuid;
    }

    //获得选择设备的数量  getSelectedCount()方法就是一个集合上判断不为空值的长度 返回这个长度
    public int getSelectedCount() {
        // For example, slots [A, blank, C] give a count of 2.
        int count = 0;
        for (ListDeviceBean bean : selectedDevices) {
            if (!TextUtils.isEmpty(bean.getDeviceID())) {
                count++;
            }
        }
        return count;
    }


    //点击设备item 调用了updateSelection方法
    public void onItemClick(View v, ListDeviceBean entity, int selectPostion) {
        // The toggle happens first, because updateSelection reads the selected state of the bean
        // at selectPostion in deviceList.
        entity.setSelectStatu(!entity.isSelectStatu());
        updateSelection(entity, selectPostion);
    }


    //保存分组
    public void saveGroup() {
        //搜索数据库中的数据 用字段和条件在这个数据库中的LocalDataGroupBean查询相对应的值 返回它
        List<LocalDataGroupBean> beans = LitePal.where("uuid = ?", uuid).find(LocalDataGroupBean.class);
        // All rows saved in one call share this timestamp.
        long createTiime = System.currentTimeMillis();
        LocalDataGroupBean dataGroupBean;
        for (int i = 0; i < selectedDevices.size(); i++) {
            ListDeviceBean entity = selectedDevices.get(i);
            if (!TextUtils.isEmpty(entity.getDeviceID())) {
                entity.setUuid(uuid);
                // selectNum is the 1-based slot position, counted over all slots including blank
                // ones. For example, [A, blank, C] saves A as 1 and C as 3.
                entity.setSelectNum(i + 1);
                dataGroupBean = new LocalDataGroupBean();
                dataGroupBean.setCreateTime(createTiime);
                dataGroupBean = dataGroupBean.copyDataBean(entity);
                Logger.INSTANCE.info("MultiGroup", "saveGroupData gId:" + dataGroupBean.getGroupID() + "//uuid" + dataGroupBean.getUuid() + "//did:" + dataGroupBean.getDeviceID());
                // contains compares by LocalDataGroupBean.equals, so a bean equal to a row already
                // stored for this uuid is not saved again.
                if (!beans.contains(dataGroupBean)) {
                    Logger.INSTANCE.info("MultiGroup", "saveGroupData beans is not contains:");
                    dataGroupBean.save();
                }
            }
        }
        // A DeviceGroup is saved on every call, after the slot rows.
        DeviceGroup deviceGroup = new DeviceGroup();
        deviceGroup.setUserName(GroupRepository.getUserName());
        deviceGroup.setUuid(uuid);
        deviceGroup.save();
    }

    //更新选中设备所在的位置 并通知监听者
    public final void updateSelection(ListDeviceBean entity, int selectPostion) {
        ListDeviceBean deviceBean = null;
        // index is the clicked bean's position in deviceList; the bean is written back at that
        // position further down.
        int index = deviceList.indexOf(entity);
        //首先在设备列表获取设备
        ListDeviceBean selectedDevice = deviceList.get(selectPostion);
        int atIndex = -1;
        //选中时放入第一个空位或追加到末尾(最多4个) 取消选中时用空设备占住原来的位置
        if (selectedDevice.isSelectStatu() && selectedDevices.size() == 0) {
            selectedDevices.add(entity);
            atIndex = 0;
            deviceBean = entity;
        } else {
            if (selectedDevices != null && selectedDevices.size() > 0) {
                // Runs when the device is now selected or is not in any slot. It takes the first
                // blank slot, and if the device is still absent and fewer than four slots exist,
                // it appends one. For example, slots [A, blank] plus selecting C give [A, C], with
                // C at index 1.
                if (selectedDevice.isSelectStatu() || !selectedDevices.contains(entity)) {
                    for (ListDeviceBean dataBean : selectedDevices) {
                        if (TextUtils.isEmpty(dataBean.getDeviceID())) {
                            atIndex = selectedDevices.indexOf(dataBean);
                            selectedDevices.set(atIndex, entity);
                            break;
                        }
                    }
                    if (selectedDevice.isSelectStatu() && !selectedDevices.contains(entity)) {
                        if (selectedDevices.size() < 4) {
                            selectedDevices.add(entity);
                            atIndex = selectedDevices.indexOf(entity);
                        }
                    }
                    deviceBean = entity;
                } else {
                    // Deselecting a device that is in a slot replaces it with a new blank bean, so
                    // later slots keep their positions; the listener receives that blank bean.
                    atIndex = selectedDevices.indexOf(entity);
                    deviceBean = new ListDeviceBean();
                    selectedDevices.set(atIndex, deviceBean);

                }
            } else {
                // With no slots and the device not selected, nothing is placed and atIndex stays
                // -1.
                deviceBean = entity;
            }
        }
        //判断假如设备在记录中并且列表为4的情况
        if (atIndex != -1 && getSelectedCount() <= 4) {
            int idx = repository.getImageResource(atIndex);
            entity.setImageUrl(entity.isSelectStatu() ? idx : -1);
            deviceList.set(index, entity);
            listener.onDeviceChanged(atIndex, deviceBean);
        } else {
            // Reached when no slot was found, for example when a fifth device is picked while four
            // slots hold real devices: that device's selection is undone and the limit toast is
            // shown.
            if (getSelectedCount() == 4) {
                //第四个状态是false
                deviceBean.setSelectStatu(false);
                ToastUtil.showLastLong(R.string.device_multiscreen_maxselect);
            }
        }
    }

    //设置监听
    public void setListener(DeviceChangeListener listener) {
        this.listener = listener;
    }

}
