/*
 * Keeps event output settings as strings with preset defaults and converts them when read: numeric
 * getters parse the text and fall back to 0, the push flag maps to PushTypeEnum, and two flags
 * read as booleans. Setters turn values back into strings, clamping start and end times to
 * 0–86400. equals and hashCode both use all eight strings.
 */
package com.torrelia.framwork.bean.output;

import com.evlevio.smarthome.viewer.constant.PushTypeEnum;

import java.util.Objects;

public class EventOutputParam {
    private String PushFlag = "7";
    private String SMSFlag = "1";
    private String EmailFlag = "1";
    private String Interval = "0";
    private String StartTime = "0";
    private String EndTime = "86400";
    private String Week = "127";
    private String SpanFlag = "0";

    public EventOutputParam() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EventOutputParam that = (EventOutputParam) o;
        // Fields are compared as text, so "07" and "7" count as different even though the matching
        // getter returns 7 for both.
        return PushFlag.equals(that.PushFlag) &&
                SMSFlag.equals(that.SMSFlag) &&
                EmailFlag.equals(that.EmailFlag) &&
                Interval.equals(that.Interval) &&
                StartTime.equals(that.StartTime) &&
                EndTime.equals(that.EndTime) &&
                Week.equals(that.Week) &&
                SpanFlag.equals(that.SpanFlag);
    }

    public String getEmailFlag() {
        return EmailFlag;
    }

    /**
     * A non-numeric EndTime prints the stack trace and yields 0 instead of throwing; the other int
     * getters follow the same pattern.
     */
    public int getEndTime() {
        try {
            return Integer.parseInt(EndTime);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getInterval() {
        try {
            return Integer.parseInt(Interval);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public PushTypeEnum getPushFlag() {
        try {
            // Any exception from parsing or from vauleOfInt falls back to PushTypeEnum.CLOSE.
            return PushTypeEnum.vauleOfInt(Integer.parseInt(PushFlag));
        } catch (Exception e) {
            e.printStackTrace();
            return PushTypeEnum.CLOSE;
        }
    }

    public boolean getSMSFlag() {
        // Only the exact text "1" reads as true; "0", empty or null read as false.
        return "1".equals(SMSFlag);
    }


    public boolean getSpanFlag() {
        return "1".equals(SpanFlag);
    }

    public int getStartTime() {
        try {
            return Integer.parseInt(StartTime);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    public int getWeek() {
        try {
            return Integer.parseInt(Week);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, keeping the two consistent.
        return Objects.hash(PushFlag, SMSFlag, EmailFlag, Interval, StartTime, EndTime, Week, SpanFlag);
    }

    public void setEmailFlag(String emailFlag) {
        EmailFlag = emailFlag;
    }

    /**
     * Clamps to 0–86400 before storing: -5 is stored as "0" and 90000 as "86400".
     */
    public void setEndTime(int endTime) {
        if (endTime < 0) endTime = 0;
        EndTime = String.valueOf(endTime > 86400 ? 86400 : endTime);
    }

    public void setInterval(int interval) {
        // Unlike the time setters, interval and week are stored without clamping.
        Interval = String.valueOf(interval);
    }

    public void setPushFlag(int pushFlag) {
        PushFlag = String.valueOf(pushFlag);
    }

    public void setSMSFlag(boolean status) {
        SMSFlag = status ? "1" : "0";
    }

    public void setSpanFlag(boolean status) {
        SpanFlag = status ? "1" : "0";
    }

    public void setStartTime(int startTime) {
        if (startTime < 0) startTime = 0;
        StartTime = String.valueOf(startTime > 86400 ? 86400 : startTime);
    }

    public void setWeek(int week) {
        Week = String.valueOf(week);
    }

}
