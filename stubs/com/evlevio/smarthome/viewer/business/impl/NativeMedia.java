// Stand-in for the vendor's native media client (JNI): no camera delivers events or streams here,
// so event lists come back empty through NativeInternal's callbacks; SD-card records are those NativeDevice keeps.
package com.evlevio.smarthome.viewer.business.impl;

import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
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

    public int getLocalImageList(String deviceId, int snapType, String day, int count) {
        return request("onImageList", new ArrayList<ImageBean>(), SUCCESS);
    }

    /** No camera holds pictures here: downloads fail. */
    public int downloadLocalImage(String deviceId, String imageName) {
        return request("onDownloadImage", "", ErrorEnum.ERR.intValue());
    }

    public int downloadCloudImage(String deviceId, String createTime, String fileId) {
        return request("onDownloadImage", "", ErrorEnum.ERR.intValue());
    }

    public int getLiveImage(String deviceId, int pictureType) {
        return request("onGetLiveImage", new byte[0], ErrorEnum.ERR.intValue());
    }

    /** The days, from beginDate on, that hold SD-card recordings. */
    public int getLocalRecordCalendar(String deviceId, String beginDate) {
        List<String> days = new ArrayList<>();
        for (RecordBean r : NativeDevice.state(deviceId).sdRecords) {
            String day = r.getStartTime().substring(0, 10);
            if (day.compareTo(beginDate) >= 0 && !days.contains(day)) days.add(day);
        }
        return request("onRecordCalendar", days, SUCCESS);
    }

    public int getCloudRecordCalendar(String deviceId, String beginDate) {
        return request("onRecordCalendar", new ArrayList<String>(), SUCCESS);
    }

    /** One page: at most count SD-card recordings that end after startTime, oldest first. */
    public int getLocalRecordList(String deviceId, String startTime, int count) {
        List<RecordBean> page = new ArrayList<>();
        for (RecordBean r : NativeDevice.state(deviceId).sdRecords) {
            if (page.size() < count && r.getEndTime().compareTo(startTime) > 0) page.add(r);
        }
        return request("onRecordList", page, SUCCESS);
    }

    public int getCloudRecordList(String deviceId, String day) {
        return request("onRecordList", new ArrayList<RecordBean>(), SUCCESS);
    }

    /** No camera streams here: opening fails with -1. */
    public int openLiveStream(String deviceId, int audioFlag, int camId, int streamIndex) {
        return -1;
    }

    public int openRecordStream(String deviceId, int camId, String startTime, int source) {
        return -1;
    }

    public int openLocalFileStream(String filePath) {
        return -1;
    }

    public int closeStream(int streamId) {
        return 0;
    }

    public int pauseStream(int streamId, boolean pause) {
        return 0;
    }

    public int seekStream(int streamId, String time) {
        return 0;
    }

    public int setStreamPlayScale(int streamId, int scale, int mode) {
        return 0;
    }

    public LocalFileParam getLocalFileParam(String filePath) {
        return new LocalFileParam();
    }

    public int startRecordMP4(int streamId, String filePath) {
        return -1;
    }

    public int stopRecordMP4(int streamId) {
        return 0;
    }

    public int formatMp4MJpegToH264(String srcPath, String dstPath) {
        return -1;
    }

    /** Merging needs the native media library; not available here. */
    public int mergeMediaFile(List<com.evlevio.smarthome.viewer.bean.config.MediaFileBean> files, com.evlevio.smarthome.viewer.bean.config.MediaFileBean out) {
        return -1;
    }
}
