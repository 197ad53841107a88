package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera buss carrying one settings entry (HDR, privacy areas, ...) per camera.
 */
public class CameraDrList {
    private final List<Object> CamList = new ArrayList<>();

    public void addDrInfo(Object info) {
        CamList.add(info);
    }

    public List<Object> getCamList() {
        return CamList;
    }
}
