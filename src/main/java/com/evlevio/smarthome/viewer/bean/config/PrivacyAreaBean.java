package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;
import java.util.List;

/** A privacy mask region of the picture: its id and its corners. */
public class PrivacyAreaBean implements Serializable {
    public int regionId;
    public List<PointBean> pointList;

    public int getRegionId() {
        return regionId;
    }

    public List<PointBean> getPointList() {
        return pointList;
    }

    /** A corner, as fractions of the picture's width and height. */
    public static class PointBean implements Serializable {
        public double pointX;
        public double pointY;

        public double getPointX() {
            return pointX;
        }

        public double getPointY() {
            return pointY;
        }
    }

}
