/*
 * Holds snapshot output settings as raw strings with defaults and gives them value equality, so
 * objects with equal settings compare and hash alike.
 */
package com.torrelia.framwork.bean.output;

import java.util.Objects;

public class SnapOutputParam {

    private String PicType = "2";
    /**
     * Starts as an empty string rather than null; equals calls equals directly on each of this
     * object's fields.
     */
    private String Interval = "";
    private String GifFlag = "1";

    public SnapOutputParam() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SnapOutputParam that = (SnapOutputParam) o;
        return PicType.equals(that.PicType) &&
                Interval.equals(that.Interval) &&
                GifFlag.equals(that.GifFlag);
    }

    public String getGifFlag() {
        return GifFlag;
    }

    public String getInterval() {
        return Interval;
    }

    public String getPicType() {
        return PicType;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects hash alike.
        return Objects.hash(PicType, Interval, GifFlag);
    }

    public void setGifFlag(String gifFlag) {
        GifFlag = gifFlag;
    }

    public void setInterval(String interval) {
        Interval = interval;
    }

    public void setPicType(String picType) {
        PicType = picType;
    }

}
