/*
 * Wraps one audio encoding value and is Serializable, so it can travel inside a CameraBean, which
 * is written as one Serializable.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;

/**
 * Audio format of a stream.
 */
public class AudioParamBean implements java.io.Serializable {
    public AudioEncTypeEnum encType;

    public AudioEncTypeEnum getEncType() {
        return encType;
    }

    public void setEncType(AudioEncTypeEnum encType) {
        this.encType = encType;
    }
}
