/*
 * Pairs a camera id with its list of privacy mask areas, each a DetectArea; both fields are public
 * and the list is stored and returned by reference.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;
import com.evlevio.smarthome.viewer.bean.buss.DetectArea;

/**
 * Privacy mask areas of a camera.
 */
public class PrivacyMaskAreaInfo {
    public String camId;
    public List<DetectArea> privacyList;

    public String getCamId() {
        return camId;
    }

    public void setCamId(String camId) {
        this.camId = camId;
    }

    public List<DetectArea> getPrivacyList() {
        return privacyList;
    }

    public void setPrivacyList(List<DetectArea> privacyList) {
        this.privacyList = privacyList;
    }
}
