package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;
import java.util.ArrayList;

/**
 * One event of a device (cloud or local), as the SDK reports it; the app fills the display fields.
 */
public class EventBean {
    public String deviceId;
    public String deviceName;
    public int eventId;
    public int eventType;
    public int eventTypeCode;
    public int ioTType;
    public long ioTId;
    public String createTime;
    public String startTime;
    public String endTime;
    public int duration;
    public String cloudEid;
    public String localEid;
    public String picFileID;
    public String imageUrl;
    public String title;
    public String content;
    public String eventName;
    public String eventDesc;
    public String name;
    public int eventIcon;
    public int customType;
    public int pushFlag;
    public boolean isAnswered;
    public boolean isRefuseAnswer;
    public boolean select;
    public List<FaceInfo> faceInfoList;
    public EventBean nearFaceEvent;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getEventTypeCode() {
        return eventTypeCode;
    }

    public void setEventTypeCode(int eventTypeCode) {
        this.eventTypeCode = eventTypeCode;
    }

    public int getIoTType() {
        return ioTType;
    }

    public void setIoTType(int ioTType) {
        this.ioTType = ioTType;
    }

    public long getIoTId() {
        return ioTId;
    }

    public void setIoTId(long ioTId) {
        this.ioTId = ioTId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCloudEid() {
        return cloudEid;
    }

    public void setCloudEid(String cloudEid) {
        this.cloudEid = cloudEid;
    }

    public String getLocalEid() {
        return localEid;
    }

    public void setLocalEid(String localEid) {
        this.localEid = localEid;
    }

    public String getPicFileID() {
        return picFileID;
    }

    public void setPicFileID(String picFileID) {
        this.picFileID = picFileID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEventIcon() {
        return eventIcon;
    }

    public void setEventIcon(int eventIcon) {
        this.eventIcon = eventIcon;
    }

    public int getCustomType() {
        return customType;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setAnswered(boolean isAnswered) {
        this.isAnswered = isAnswered;
    }

    public boolean isRefuseAnswer() {
        return isRefuseAnswer;
    }

    public void setRefuseAnswer(boolean isRefuseAnswer) {
        this.isRefuseAnswer = isRefuseAnswer;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<FaceInfo> getFaceInfoList() {
        return faceInfoList;
    }

    public void setFaceInfoList(List<FaceInfo> faceInfoList) {
        this.faceInfoList = faceInfoList;
    }

    public EventBean getNearFaceEvent() {
        return nearFaceEvent;
    }

    public void setNearFaceEvent(EventBean nearFaceEvent) {
        this.nearFaceEvent = nearFaceEvent;
    }

    /** One face found in the event picture; position and size are fractions of the picture. */
    public static class FaceInfo {
        public int picIndex;
        public float pointX;
        public float pointY;
        public float width;
        public float height;
        public String labelName;
        public List<AiIdentifyBean> identifyList;

        public int getPicIndex() {
            return picIndex;
        }

        public float getPointX() {
            return pointX;
        }

        public float getPointY() {
            return pointY;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }

        public String getLabelName() {
            return labelName;
        }

        public List<AiIdentifyBean> getIdentifyList() {
            return identifyList;
        }
    }

    @Override
    public String toString() {
        return "EventBean{deviceId=" + deviceId + ", eventId=" + eventId + ", ioTType=" + ioTType + ", createTime=" + createTime
                + ", endTime=" + endTime + ", cloudEid=" + cloudEid + ", localEid=" + localEid + ", picFileID=" + picFileID + "}";
    }
}
