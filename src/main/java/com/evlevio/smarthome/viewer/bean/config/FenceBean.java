/*
 * Describes a camera's fence support: an ability flag, integer ability and mode codes, and a list
 * of RegionBean. Each region holds its id and corner points of PrivacyAreaBean's point type. The
 * outer class and the nested region type are Serializable, and both lists start empty rather than
 * null.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fence (region crossing) ability and mode of a camera.
 */
public class FenceBean implements Serializable {
    /**
     * The field name begins with "is", so its accessors are isFenceAbility and setFenceAbility, as
     * for a boolean property named fenceAbility.
     */
    public boolean isFenceAbility;
    public int rgnAbility;
    public int fenceMode;
    public int directAbility;
    /**
     * There is no setter, so callers change regions by editing the returned list.
     */
    public List<RegionBean> fenceList = new ArrayList<>();

    public List<RegionBean> getFenceList() {
        return fenceList;
    }

    /** A fence region: its id and its corners. */
    public static class RegionBean implements Serializable {
        public int regionId;
        /**
         * Points reuse PrivacyAreaBean's point type, so Java serialization of a region only
         * succeeds if that type is Serializable too.
         */
        public List<PrivacyAreaBean.PointBean> pointList = new ArrayList<>();

        public int getRegionId() {
            return regionId;
        }

        public List<PrivacyAreaBean.PointBean> getPointList() {
            return pointList;
        }
    }

    public boolean isFenceAbility() {
        return isFenceAbility;
    }

    public void setFenceAbility(boolean isFenceAbility) {
        this.isFenceAbility = isFenceAbility;
    }

    public int getRgnAbility() {
        return rgnAbility;
    }

    public void setRgnAbility(int rgnAbility) {
        this.rgnAbility = rgnAbility;
    }

    public int getFenceMode() {
        return fenceMode;
    }

    public void setFenceMode(int fenceMode) {
        this.fenceMode = fenceMode;
    }

    public int getDirectAbility() {
        return directAbility;
    }

    public void setDirectAbility(int directAbility) {
        this.directAbility = directAbility;
    }
}
