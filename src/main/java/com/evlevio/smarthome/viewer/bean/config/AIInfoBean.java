/*
 * Holds whether a device supports face recognition and which face labels it carries, and moves
 * between Android components as a Parcelable built on Java serialisation.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

/**
 * Face recognition state of a device: the face labels deployed on it.
 */
public class AIInfoBean implements Parcelable, Serializable {
    public List<DeployFaceLabelBean> deployFaceLabelList;
    public boolean supportAIFace;

    public boolean isSupportAIFace() {
        return supportAIFace;
    }

    public void setSupportAIFace(boolean supportAIFace) {
        this.supportAIFace = supportAIFace;
    }

    public List<DeployFaceLabelBean> getDeployFaceLabelList() {
        return deployFaceLabelList;
    }

    public void setDeployFaceLabelList(List<DeployFaceLabelBean> deployFaceLabelList) {
        this.deployFaceLabelList = deployFaceLabelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object is written as one Serializable, so every DeployFaceLabelBean in the
        // list must be serializable or writing throws.
        dest.writeSerializable(this);
    }

    public static final Creator<AIInfoBean> CREATOR = new Creator<AIInfoBean>() {
        @Override
        public AIInfoBean createFromParcel(Parcel in) {
            // Reads back a new instance by deserialisation and casts it; reading must mirror the
            // single writeSerializable call.
            return (AIInfoBean) in.readSerializable();
        }

        @Override
        public AIInfoBean[] newArray(int size) {
            return new AIInfoBean[size];
        }
    };

    @Override
    public String toString() {
        // supportAIFace is left out.
        return "AIInfoBean{deployFaceLabelList=" + deployFaceLabelList + "}";
    }
}
