package com.torrelia.hubiotmodule.camera_device.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The period in which alarm notices are pushed: start and end in seconds of the day, weekFlag one
 * bit per weekday (127 = every day), spanFlag set when the period runs past midnight. The default
 * is the whole day, every day.
 */
public class NoticeTimeModel implements Parcelable {
    private int startTime;
    private int endTime = 86400;
    private int weekFlag = 127;
    private int spanFlag;

    public NoticeTimeModel() {
    }

    /** spanFlag true: the window runs past midnight into the next day. */
    public NoticeTimeModel(int startTime, int endTime, int weekFlag, boolean spanFlag) {
        this(startTime, endTime, weekFlag, spanFlag ? 1 : 0);
    }

    public NoticeTimeModel(int startTime, int endTime, int weekFlag, int spanFlag) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.weekFlag = weekFlag;
        this.spanFlag = spanFlag;
    }

    protected NoticeTimeModel(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    public int getStartTime() { return startTime; }

    public void setStartTime(int startTime) { this.startTime = startTime; }

    public int getEndTime() { return endTime; }

    public void setEndTime(int endTime) { this.endTime = endTime; }

    public int getWeekFlag() { return weekFlag; }

    public void setWeekFlag(int weekFlag) { this.weekFlag = weekFlag; }

    public int getSpanFlag() { return spanFlag; }

    public void setSpanFlag(int spanFlag) { this.spanFlag = spanFlag; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startTime);
        dest.writeInt(endTime);
        dest.writeInt(weekFlag);
        dest.writeInt(spanFlag);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<NoticeTimeModel> CREATOR = new Creator<NoticeTimeModel>() {
        @Override
        public NoticeTimeModel createFromParcel(Parcel in) { return new NoticeTimeModel(in); }

        @Override
        public NoticeTimeModel[] newArray(int size) { return new NoticeTimeModel[size]; }
    };
}
