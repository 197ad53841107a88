/*
 * Parcelable holder of a device's configuration parts. The IoT hub and inner IoT setters also
 * rebuild lookup maps keyed by AIIoTTypeEnum, which the type getters search. writeToParcel and the
 * Parcel constructor must read and write fields in the same order. Map keys cross the parcel as
 * enum ordinals, with -1 standing for a null key.
 */
package com.torrelia.framwork.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlevio.smarthome.viewer.bean.config.AIInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.bean.config.PresetInfo;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeviceConfig implements Parcelable {
    private DeviceBean deviceInfo;
    private CameraBean cameraInfo;
    private InnerIoTInfo innerIotInfo;
    private IoTHubInfo ioTHubInfo;
    private List<AlarmPolicyBean> alarmPolicyInfo;
    private List<TimePolicyBean> timePolicyInfo;
    private PresetInfo presetInfo;
    private List<HubIoTBean> hubIoTList = new ArrayList<>();
    /**
     * Both maps hold one bean per type and are replaced, not edited, by the setters and the Parcel
     * constructor.
     */
    private Map<AIIoTTypeEnum, HubIoTBean> hubIoTMap = new HashMap<>();
    private Map<AIIoTTypeEnum, InnerIoTBean> innerIoTMap = new HashMap<>();

    private AIInfoBean AIInfo;

    public DeviceConfig() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch shifts every later
     * read.
     */
    public DeviceConfig(Parcel in) {
        deviceInfo = in.readParcelable(DeviceBean.class.getClassLoader());
        cameraInfo = in.readParcelable(CameraBean.class.getClassLoader());
        innerIotInfo = in.readParcelable(InnerIoTInfo.class.getClassLoader());
        ioTHubInfo = in.readParcelable(IoTHubInfo.class.getClassLoader());
        alarmPolicyInfo = new ArrayList<>();
        in.readList(alarmPolicyInfo , AlarmPolicyBean.class.getClassLoader());
        timePolicyInfo = new ArrayList<>();
        in.readList(timePolicyInfo , TimePolicyBean.class.getClassLoader());
        presetInfo = in.readParcelable(PresetInfo.class.getClassLoader());
        hubIoTList = new ArrayList<>();
        // AIInfo sits between presetInfo and the hub list in the written order, so it is read
        // before the list is filled.
        AIInfo = in.readParcelable(AIInfoBean.class.getClassLoader());
        in.readList(hubIoTList,HubIoTBean.class.getClassLoader());
        // The map arrives as a count followed by that many pairs of key int and bean; a count of 2
        // means two int-and-parcelable pairs.
        int size = in.readInt();
        hubIoTMap = new HashMap<>(size);
        for (int i = 0 ; i < size ; i++) {
            int key = in.readInt();
            AIIoTTypeEnum aiIoTTypeEnum = null;
            // -1 marks a null key. Any other value indexes values(), so the enum constants must be
            // in the same order on the writing and reading side.
            if (key != -1) {
                aiIoTTypeEnum = AIIoTTypeEnum.values()[key];
            }
            HubIoTBean value = in.readParcelable(HubIoTBean.class.getClassLoader());
            hubIoTMap.put(aiIoTTypeEnum, value);
        }

        int innerIoTSize = in.readInt();
        innerIoTMap = new HashMap<>(innerIoTSize);
        for (int i = 0 ; i < innerIoTSize ; i++) {
            int key = in.readInt();
            AIIoTTypeEnum aiIoTTypeEnum = null;
            if (key != -1) {
                aiIoTTypeEnum = AIIoTTypeEnum.values()[key];
            }
            InnerIoTBean value = in.readParcelable(InnerIoTBean.class.getClassLoader());
            innerIoTMap.put(aiIoTTypeEnum, value);
        }
    }

    public static final Creator<DeviceConfig> CREATOR = new Creator<DeviceConfig>() {
        @Override
        public DeviceConfig createFromParcel(Parcel in) {
            return new DeviceConfig(in);
        }

        @Override
        public DeviceConfig[] newArray(int size) {
            return new DeviceConfig[size];
        }
    };

    /**
     * Returns null both for an absent type and for a type stored with a null bean.
     */
    public HubIoTBean getHubIoTBean(AIIoTTypeEnum type) {
        if (hubIoTMap.containsKey(type)) {
            return hubIoTMap.get(type);
        }
        return null;
    }

    /**
     * Removes UNKNOWN-typed entries from the stored list itself through the iterator, so the
     * removal lasts, but the map keeps them, so getHubIoTBean(UNKNOWN) can still find one.
     */
    public List<HubIoTBean> getHubIoTList() {
        if (hubIoTList != null && hubIoTList.size()>0) {
            Iterator<HubIoTBean> iterator = hubIoTList.iterator();
            while (iterator.hasNext()) {
                HubIoTBean bean = iterator.next();
                if (bean.getIoTType().intValue() == AIIoTTypeEnum.UNKNOWN.intValue()) {
                    iterator.remove();
                }
            }
        }
        return hubIoTList;
    }
    /**
     * Returns null both for an absent type and for a type stored with a null bean.
     */
    public InnerIoTBean getInnerIoTBean(AIIoTTypeEnum type) {
        if (innerIoTMap.containsKey(type)) {
            return innerIoTMap.get(type);
        }
        return null;
    }

    public List<TimePolicyBean> getTimePolicyInfo() {
        return timePolicyInfo;
    }

    public void setAIInfo(AIInfoBean AIInfo) {
        this.AIInfo = AIInfo;
    }

    public void setCameraInfo(CameraBean cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public void setDeviceInfo(DeviceBean deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setInnerIoTInfo(InnerIoTInfo innerIotInfo) {
        this.innerIotInfo = innerIotInfo;
        // innerIotInfo must not be null. A null IoT list empties the map, and when two
        // entries share a type the later one wins.
        List<InnerIoTBean> list = innerIotInfo.getIoTList();
        if (list != null) {
            Map<AIIoTTypeEnum, InnerIoTBean> map = new HashMap<>();
            for (InnerIoTBean iot : list) {
                map.put(iot.getIoTType(), iot);
            }
            innerIoTMap = map;
        } else {
            innerIoTMap = new HashMap<>();
        }
    }

    public void setIoTHubInfo(IoTHubInfo ioTHubInfo) {
        this.ioTHubInfo = ioTHubInfo;

        // ioTHubInfo must not be null; the field is already assigned before the list is read.
        List<HubIoTBean> list = ioTHubInfo.getIoTList();

        // The list is replaced even when it is null, so getHubIoTList can return null. The map is
        // rebuilt from a non-null list and emptied for a null one.
        hubIoTList = list;
        if (list != null) {
            Map<AIIoTTypeEnum, HubIoTBean> map = new HashMap<>();
            for (HubIoTBean iot : list) {
                // All entries stay in hubIoTList, but for a repeated type only the last one
                // remains in the map.
                map.put(iot.getIoTType(), iot);
            }
            hubIoTMap = map;
        } else {
            hubIoTMap = new HashMap<>();
        }
    }

    public DeviceBean getDeviceInfo() {
        return deviceInfo;
    }

    public CameraBean getCameraInfo() {
        return cameraInfo;
    }

    public InnerIoTInfo getInnerIoTInfo() {
        return innerIotInfo;
    }

    public IoTHubInfo getIoTHubInfo() {
        return ioTHubInfo;
    }

    public List<AlarmPolicyBean> getAlarmPolicyInfo() {
        return alarmPolicyInfo;
    }

    public void setAlarmPolicyInfo(List<AlarmPolicyBean> alarmPolicyInfo) {
        this.alarmPolicyInfo = alarmPolicyInfo;
    }

    public void setTimePolicyInfo(List<TimePolicyBean> timePolicyInfo) {
        this.timePolicyInfo = timePolicyInfo;
    }

    @Override
    public int describeContents() {
        // Zero means no contents need special handling, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the contract the Parcel constructor reads back.
        dest.writeParcelable(deviceInfo,flags);
        dest.writeParcelable(cameraInfo,flags);
        dest.writeParcelable(innerIotInfo , flags);
        dest.writeParcelable(ioTHubInfo , flags);

        dest.writeList(alarmPolicyInfo);
        dest.writeList(timePolicyInfo );
        dest.writeParcelable(presetInfo , flags);

        // Same order as read in DeviceConfig(Parcel)
        dest.writeParcelable(AIInfo , flags);
        dest.writeList(hubIoTList);
        // The size goes first so the reader knows how many key and bean pairs follow.
        dest.writeInt(hubIoTMap.size());

        Iterator<Map.Entry<AIIoTTypeEnum, HubIoTBean>> iterator = hubIoTMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<AIIoTTypeEnum, HubIoTBean> entry = iterator.next();
            // An enum constant at position 3 is written as 3 and read back as values()[3]; a null
            // key becomes -1.
            dest.writeInt(entry.getKey() == null ? -1 : entry.getKey().ordinal());
            dest.writeParcelable(entry.getValue(), flags);
        }
        // The inner IoT map follows in the same count and pairs layout.
        dest.writeInt(innerIoTMap.size());

        Iterator<Map.Entry<AIIoTTypeEnum, InnerIoTBean>> innerIoTIter = innerIoTMap.entrySet().iterator();
        while (innerIoTIter.hasNext()) {
            Map.Entry<AIIoTTypeEnum, InnerIoTBean> entry = innerIoTIter.next();
            dest.writeInt(entry.getKey() == null ? -1 : entry.getKey().ordinal());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }
}
