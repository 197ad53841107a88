package com.evlevio.smarthome.viewer.bean.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera buss carrying scan frequencies, one per camera.
 */
public class CameraScanRateBList {
    private final List<CameraScanRateBean> CamList = new ArrayList<>();

    public void add(CameraScanRateBean bean) {
        CamList.add(bean);
    }
}
