/*
 * Carries one device event from the SDK to the app's screens, together with fields the app fills
 * for display. Every field is public, and all except faceInfoList, nearFaceEvent and
 * audioAlarmEvent go into a Parcel as a plain string or number. writeToParcel and the Parcel
 * constructor must walk the fields in the same order: the face list crosses as one Gson JSON
 * string, the audio alarm parts as two strings and nearFaceEvent as a nested Parcelable. CREATOR
 * joins the two sides so events can ride in Intents and Bundles.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.ArrayList;

/**
 * One event of a device (cloud or local), as the SDK reports it; the app fills the display fields.
 */
public class EventBean implements Parcelable {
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
    /**
     * Linked event that is parcelled recursively without a stop, so it must not lead back to this
     * event; each level adds a full EventBean to the Parcel.
     */
    public EventBean nearFaceEvent;
    /** 0 = not yet handled (read), 1 = handled. */
    public int handledFlag;
    /** Area and sound type of an audio alarm event. */
    public AudioAlarmEvent audioAlarmEvent = new AudioAlarmEvent();

    public int getHandledFlag() {
        return handledFlag;
    }

    public void setHandledFlag(int handledFlag) {
        this.handledFlag = handledFlag;
    }

    public AudioAlarmEvent getAudioAlarmEvent() {
        return audioAlarmEvent;
    }

    /**
     * Nested static class whose two fields start as empty strings rather than null; it has getters
     * only and is filled through its fields.
     */
    public static class AudioAlarmEvent {
        public String areaName = "";
        public String type = "";

        public String getAreaName() {
            return areaName;
        }

        public String getType() {
            return type;
        }
    }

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
        /**
         * FaceInfo has getters only; its fields are filled directly, for example by Gson when the
         * Parcel constructor rebuilds the face list from JSON.
         */
        public int picIndex;
        /**
         * A pixel position is the fraction times the picture size: pointX 0.25 on a picture 1920
         * pixels wide is pixel 480.
         */
        public double pointX;
        public double pointY;
        public double width;
        public double height;
        public String labelName;
        public List<AiIdentifyBean> identifyList;
        public String faceFileID;
        /** Id of the face label the face was recognised as. */
        public String faceLabelId;

        public String getFaceFileID() {
            return faceFileID;
        }

        public String getFaceLabelId() {
            return faceLabelId;
        }

        public int getPicIndex() {
            return picIndex;
        }

        public double getPointX() {
            return pointX;
        }

        public double getPointY() {
            return pointY;
        }

        public double getWidth() {
            return width;
        }

        public double getHeight() {
            return height;
        }

        public String getLabelName() {
            return labelName;
        }

        public List<AiIdentifyBean> getIdentifyList() {
            return identifyList;
        }
    }

    /**
     * Public no-arg constructor for ordinary creation; audioAlarmEvent is still created by its
     * field initializer.
     */
    public EventBean() {
    }

    /** Intents carry events between screens; the face list travels as JSON. */
    protected EventBean(Parcel in) {
        // Reads must mirror writeToParcel field for field and type for type; adding, removing or
        // reordering a field on one side only shifts every later value and corrupts the event.
        deviceId = in.readString();
        deviceName = in.readString();
        eventId = in.readInt();
        eventType = in.readInt();
        eventTypeCode = in.readInt();
        ioTType = in.readInt();
        ioTId = in.readLong();
        createTime = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        duration = in.readInt();
        cloudEid = in.readString();
        localEid = in.readString();
        picFileID = in.readString();
        imageUrl = in.readString();
        title = in.readString();
        content = in.readString();
        eventName = in.readString();
        eventDesc = in.readString();
        name = in.readString();
        eventIcon = in.readInt();
        customType = in.readInt();
        pushFlag = in.readInt();
        // Booleans travel as ints written as 1 or 0; any non-zero value reads as true.
        isAnswered = in.readInt() != 0;
        isRefuseAnswer = in.readInt() != 0;
        select = in.readInt() != 0;
        handledFlag = in.readInt();
        // audioAlarmEvent already exists from its field initializer, so these assignments cannot
        // meet null.
        audioAlarmEvent.areaName = in.readString();
        audioAlarmEvent.type = in.readString();
        // A null string means the sender had no face list, so faceInfoList stays null instead of
        // becoming an empty list.
        String faces = in.readString();
        if (faces != null) {
            // The anonymous TypeToken keeps the generic element type, so Gson builds FaceInfo
            // objects rather than untyped maps.
            faceInfoList = new Gson().fromJson(faces, new TypeToken<List<FaceInfo>>() { }.getType());
        }
        // Uses this class's loader so the nested EventBean's CREATOR can be found; a null written
        // by the sender reads back as null.
        nearFaceEvent = in.readParcelable(EventBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeInt(eventId);
        dest.writeInt(eventType);
        dest.writeInt(eventTypeCode);
        dest.writeInt(ioTType);
        dest.writeLong(ioTId);
        dest.writeString(createTime);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(duration);
        dest.writeString(cloudEid);
        dest.writeString(localEid);
        dest.writeString(picFileID);
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(eventName);
        dest.writeString(eventDesc);
        dest.writeString(name);
        dest.writeInt(eventIcon);
        dest.writeInt(customType);
        dest.writeInt(pushFlag);
        dest.writeInt(isAnswered ? 1 : 0);
        dest.writeInt(isRefuseAnswer ? 1 : 0);
        dest.writeInt(select ? 1 : 0);
        dest.writeInt(handledFlag);
        // A null audioAlarmEvent is sent as two empty strings, so the reader, which reads two
        // strings here in every case, stays in step and rebuilds a non-null object with empty
        // parts.
        dest.writeString(audioAlarmEvent == null ? "" : audioAlarmEvent.areaName);
        dest.writeString(audioAlarmEvent == null ? "" : audioAlarmEvent.type);
        // The face list goes as one JSON string, or as null when absent, which the reading side
        // turns back into a null list.
        dest.writeString(faceInfoList == null ? null : new Gson().toJson(faceInfoList));
        // Passes the same flags on to the nested event, so each level of the chain is written the
        // same way.
        dest.writeParcelable(nearFaceEvent, flags);
    }

    @Override
    public int describeContents() {
        // Nothing written is a file descriptor, so the content flags are 0.
        return 0;
    }

    /**
     * Required by the Parcelable contract under this exact name; it routes reads to the protected
     * Parcel constructor.
     */
    public static final Creator<EventBean> CREATOR = new Creator<EventBean>() {
        @Override
        public EventBean createFromParcel(Parcel in) {
            return new EventBean(in);
        }

        @Override
        public EventBean[] newArray(int size) {
            // Only allocates; the slots stay null until filled.
            return new EventBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints ids, type and times only; title, content and face data are left out.
        return "EventBean{deviceId=" + deviceId + ", eventId=" + eventId + ", ioTType=" + ioTType + ", createTime=" + createTime
                + ", endTime=" + endTime + ", cloudEid=" + cloudEid + ", localEid=" + localEid + ", picFileID=" + picFileID + "}";
    }
}
