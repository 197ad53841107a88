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

    /** The lens's focal length (its shortest one for a zoom lens), used to order lenses. */
    public double getFocalLength() {
        return minfocalLength;
    }

    /** The lens's zoom label without the "x", e.g. "2" for a 2.0 focal length, "2.5" for 2.5. */
    public String getLensName() {
        return minfocalLength == Math.floor(minfocalLength) ? String.valueOf((long) minfocalLength) : String.valueOf(minfocalLength);
    }
}
