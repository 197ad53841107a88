package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;
import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum;

/**
 * One lens of a camera.
 */
public class LensBean implements Serializable {
    public int lensId;
    public CamLensTypeEnum lensType;
    public double minfocalLength;
    public double maxfocalLength;
    public ScreenSplitBean screenSplit;

    public int getLensId() {
        return lensId;
    }

    public void setLensId(int lensId) {
        this.lensId = lensId;
    }

    public CamLensTypeEnum getLensType() {
        return lensType;
    }

    public void setLensType(CamLensTypeEnum lensType) {
        this.lensType = lensType;
    }

    public double getMinfocalLength() {
        return minfocalLength;
    }

    public void setMinfocalLength(double minfocalLength) {
        this.minfocalLength = minfocalLength;
    }

    public double getMaxfocalLength() {
        return maxfocalLength;
    }

    public void setMaxfocalLength(double maxfocalLength) {
        this.maxfocalLength = maxfocalLength;
    }

    public ScreenSplitBean getScreenSplit() {
        return screenSplit;
    }

    public void setScreenSplit(ScreenSplitBean screenSplit) {
        this.screenSplit = screenSplit;
    }
}
