/*
 * Holds one media push message as a serializable outer bean that wraps a single nested
 * MediaInfoBean. Every field is kept as a raw string exactly as set. AIIoTID, AIIoTType, EventID
 * and PushFlag are parsed into numbers each time their getter is called. A parse failure is
 * printed and replaced by a fallback value, so a bad string only shows up when the typed getter is
 * read, never in the setter.
 */
package com.torrelia.care.viewer.push.mediapush;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.PushTypeEnum;

import java.io.Serializable;

public class MediaPushBean implements Serializable {

    private MediaInfoBean media_info;

    public MediaInfoBean getMedia_info() {
        return media_info;
    }

    public void setMedia_info(MediaInfoBean media_info) {
        this.media_info = media_info;
    }

    public static class MediaInfoBean implements Serializable {

        @Override
        public String toString() {
            // Lists every field except URL and URLMode, so those two never appear in log output
            // built from this method.
            return "MediaInfoBean{" +
                    "AIIoTType='" + AIIoTType + '\'' +
                    ", AIIoTID='" + AIIoTID + '\'' +
                    ", AIIotName='" + AIIotName + '\'' +
                    ", PictureURL='" + PictureURL + '\'' +
                    ", DID='" + DID + '\'' +
                    ", DeviceName='" + DeviceName + '\'' +
                    ", title='" + title + '\'' +
                    ", body='" + body + '\'' +
                    ", Time='" + Time + '\'' +
                    ", PushFlag='" + PushFlag + '\'' +
                    ", EventID='" + EventID + '\'' +
                    ", Version='" + Version + '\'' +
                    '}';
        }

        /**
         * Four of these strings have getters that return numbers instead of the string: AIIoTID,
         * AIIoTType, EventID and PushFlag.
         */
        private String AIIoTType;
        private String AIIoTID;
        private String AIIotName;
        private String PictureURL;
        private String DID;
        private String DeviceName;
        private String title;
        private String body;
        private String Time;
        private String PushFlag;
        private String EventID;
        private String Version;
        private String URL;
        private String URLMode;

        /**
         * Parses the stored string on every call. A null or non-numeric value such as "abc" makes
         * parseLong throw, which is caught, so the getter returns 0. A caller cannot tell that
         * apart from a stored "0"; "123" gives 123.
         */
        public long getAIIoTID() {
            try {

                return Long.parseLong(AIIoTID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * A missing or unparsable type falls back to the MOTION constant, so callers treat such a
         * message as a motion event.
         */
        public int getAIIoTType() {
            try {
                return Integer.parseInt(AIIoTType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return AIIoTTypeEnum.MOTION.intValue();
        }

        public String getAIIotName() {
            return AIIotName;
        }

        public String getBody() {
            return body;
        }

        public String getDID() {
            return DID;
        }

        public String getDeviceName() {
            return DeviceName;
        }

        /**
         * Integer parsing also fails for values beyond the int range, for example "3000000000",
         * and then yields 0 like any other bad input.
         */
        public int getEventID() {
            try {
                return Integer.parseInt(EventID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;

        }

        public String getPictureURL() {
            return PictureURL;
        }

        /**
         * When the flag is null or non-numeric, the PUSH_TXT constant is returned, so the message
         * is handled as a text push.
         */
        public int getPushFlag() {
            try {
                return Integer.parseInt(PushFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return PushTypeEnum.PUSH_TXT.intValue();

        }

        public String getTime() {
            return Time;
        }

        public String getTitle() {
            return title;
        }

        public String getURL() {
            return URL;
        }

        public String getURLMode() {
            return URLMode;
        }

        public String getVersion() {
            return Version;
        }

        public void setAIIoTID(String AIIoTID) {
            this.AIIoTID = AIIoTID;
        }

        public void setAIIoTType(String AIIoTType) {
            this.AIIoTType = AIIoTType;
        }

        public void setAIIotName(String AIIotName) {
            this.AIIotName = AIIotName;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setDID(String DID) {
            this.DID = DID;
        }

        public void setDeviceName(String deviceName) {
            DeviceName = deviceName;
        }

        public void setEventID(String eventID) {
            EventID = eventID;
        }

        public void setPictureURL(String pictureURL) {
            PictureURL = pictureURL;
        }

        public void setPushFlag(String pushFlag) {
            PushFlag = pushFlag;
        }

        public void setTime(String time) {
            Time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public void setURLMode(String URLMode) {
            this.URLMode = URLMode;
        }

        public void setVersion(String version) {
            Version = version;
        }
    }
}
