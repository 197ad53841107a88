package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A device's protection modes: what "home", "away" and "removal" each switch on (detections,
 * push, siren, hub sensors), and whether protection mode is in use at all (openFlag 1).
 * Passed between screens as a Parcelable; the parcel carries each mode in serialized form.
 */
public class ProtectionModeParam implements Parcelable {
    public int openFlag;
    public ModeBean home = new ModeBean();
    public ModeBean away = new ModeBean();
    public ModeBean removal = new ModeBean();

    public int getOpenFlag() { return openFlag; }

    public void setOpenFlag(int openFlag) { this.openFlag = openFlag; }

    public ModeBean getHome() { return home; }

    public ModeBean getAway() { return away; }

    public ModeBean getRemoval() { return removal; }

    /** On/off (1/0) of one detection. */
    public static class StatusBean implements Serializable {
        public int status;

        public int getStatus() { return status; }

        public void setStatus(int status) { this.status = status; }
    }

    /** The settings of one mode. */
    public static class ModeBean implements Serializable {
        public StatusBean motion = new StatusBean();
        public StatusBean human = new StatusBean();
        public StatusBean face = new StatusBean();
        public int pushFlag;
        public int buzzerFlag;
        public List<HubBean> hubList = new ArrayList<>();

        public StatusBean getMotion() { return motion; }

        public StatusBean getHuman() { return human; }

        public StatusBean getFace() { return face; }

        public int getPushFlag() { return pushFlag; }

        public void setPushFlag(int pushFlag) { this.pushFlag = pushFlag; }

        public int getBuzzerFlag() { return buzzerFlag; }

        public void setBuzzerFlag(int buzzerFlag) { this.buzzerFlag = buzzerFlag; }

        public List<HubBean> getHubList() { return hubList; }
    }

    /** A hub sensor in a mode: its IoT id and type, name, and whether it is armed (1). */
    public static class HubBean implements Serializable {
        public long id;
        public int type;
        public String name;
        public int status;

        public long getId() { return id; }

        public void setId(long id) { this.id = id; }

        public int getType() { return type; }

        public void setType(int type) { this.type = type; }

        public String getName() { return name; }

        public void setName(String name) { this.name = name; }

        public int getStatus() { return status; }

        public void setStatus(int status) { this.status = status; }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(openFlag);
        dest.writeSerializable(home);
        dest.writeSerializable(away);
        dest.writeSerializable(removal);
    }

    public static final Creator<ProtectionModeParam> CREATOR = new Creator<ProtectionModeParam>() {
        @Override
        public ProtectionModeParam createFromParcel(Parcel in) {
            ProtectionModeParam p = new ProtectionModeParam();
            p.openFlag = in.readInt();
            p.home = (ModeBean) in.readSerializable();
            p.away = (ModeBean) in.readSerializable();
            p.removal = (ModeBean) in.readSerializable();
            return p;
        }

        @Override
        public ProtectionModeParam[] newArray(int size) { return new ProtectionModeParam[size]; }
    };
}
