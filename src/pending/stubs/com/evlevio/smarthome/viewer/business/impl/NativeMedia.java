// Stand-in for the vendor's native media client (JNI): no camera delivers events or streams here,
// so event lists and calendars come back empty through NativeInternal's callbacks.
package com.evlevio.smarthome.viewer.business.impl;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;

import java.util.ArrayList;
import java.util.List;

import static com.evlevio.smarthome.viewer.business.impl.NativeStandIn.SUCCESS;
import static com.evlevio.smarthome.viewer.business.impl.NativeStandIn.common;
import static com.evlevio.smarthome.viewer.business.impl.NativeStandIn.request;

public class NativeMedia {
    private static final NativeMedia INSTANCE = new NativeMedia();

    public static NativeMedia getInstance() {
        return INSTANCE;
    }

    public int init() {
        return 0;
    }

    public int destroy() {
        return 0;
    }

    /** No stream is open, so the description stays as passed in. */
    public int getStreamDesc(int camId, int streamId, StreamDescBean desc) {
        return -1;
    }

    public int getCloudEventList(String deviceId, String time) {
        return request("onGetEventList", new ArrayList<EventBean>(), SUCCESS);
    }

    public int getLocalEventList(String deviceId, String time) {
        return request("onGetEventList", new ArrayList<EventBean>(), SUCCESS);
    }

    public int getCloudEventCalender(String deviceId, String beginDate) {
        return request("onGetEventCalendar", new ArrayList<String>(), SUCCESS);
    }

    public int getLocalEventCalender(String deviceId, String beginDate, String endDate) {
        return request("onGetEventCalendar", new ArrayList<String>(), SUCCESS);
    }

    public int setCloudEventCustomMsg(String deviceId, String msg, List<EventBean> events) {
        return common(SUCCESS);
    }

    public int setCloudEventsHandledFlag(String deviceId, int ioTType, String ioTId, List<EventBean> events) {
        return 0;
    }

    public int deleteCloudEvent(String deviceId, int ioTType, String ioTId, List<EventBean> events) {
        return common(SUCCESS);
    }

    public int downloadAlramWavByFileId(String deviceId, String fileId) {
        return request("onDownloadImage", "", com.evlevio.smarthome.viewer.constant.ErrorEnum.ERR.intValue());
    }

    public int pushSoundFile(String deviceId, String filePath) {
        return common(SUCCESS);
    }

    public int collectLogFile(String deviceId, String path) {
        return common(SUCCESS);
    }
}
