/*
 * Mutable holder for one cruise: its ids, on/off state, motion settings, and three lists of cruise
 * points, actions and time policies. The lists start empty, and each list setter swaps null for a
 * new empty list. isOpen and isEnabled read the same flag. getTaskList returns the cruise-point
 * list object itself, so tasks are counted from it and edits through either getter show in both.
 * Callers such as the preset panel read isOpen to tell whether any cruise is switched on.
 */
package com.torrelia.care.viewer.preset.model;

import com.evlevio.smarthome.viewer.bean.config.CruisePointBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;

import java.util.ArrayList;
import java.util.List;

/** One intelligent cruise of a device, as shown and edited on the preset / cruise screens. */
public class IntelligentCruiseModel {
    private int cruiseId;
    /**
     * This one flag answers both isOpen and isEnabled, so setOpen changes both.
     */
    private boolean open;
    private int autohome;
    private String deviceId;
    private int cruiseType;
    private String name;
    private int delayTime;
    private int speed;
    /**
     * The getters hand out these lists directly, not copies.
     */
    private List<CruisePointBean> cruisePointList = new ArrayList<>();
    private List<OutputBean> cruiseActionList = new ArrayList<>();
    private List<TimePolicyBean> timePolicyList = new ArrayList<>();

    public int getCruiseId() { return cruiseId; }

    public void setCruiseId(int cruiseId) { this.cruiseId = cruiseId; }

    public boolean isOpen() { return open; }

    public void setOpen(boolean open) { this.open = open; }

    /** A cruise runs while it is switched on. */
    public boolean isEnabled() { return open; }

    public int getAutohome() { return autohome; }

    public void setAutohome(int autohome) { this.autohome = autohome; }

    public String getDeviceId() { return deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public int getCruiseType() { return cruiseType; }

    public void setCruiseType(int cruiseType) { this.cruiseType = cruiseType; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getDelayTime() { return delayTime; }

    public void setDelayTime(int delayTime) { this.delayTime = delayTime; }

    public int getSpeed() { return speed; }

    public void setSpeed(int speed) { this.speed = speed; }

    public List<CruisePointBean> getCruisePointList() { return cruisePointList; }

    /**
     * Null is replaced, so callers can iterate the result without a null check.
     */
    public void setCruisePointList(List<CruisePointBean> list) { cruisePointList = list != null ? list : new ArrayList<>(); }

    /** The cruise's tasks: one per cruise point. */
    public List<CruisePointBean> getTaskList() { return cruisePointList; }

    public List<OutputBean> getCruiseActionList() { return cruiseActionList; }

    /**
     * Null becomes a fresh empty list, as with the other list setters.
     */
    public void setCruiseActionList(List<OutputBean> list) { cruiseActionList = list != null ? list : new ArrayList<>(); }

    public List<TimePolicyBean> getTimePolicyList() { return timePolicyList; }

    public void setTimePolicyList(List<TimePolicyBean> list) { timePolicyList = list != null ? list : new ArrayList<>(); }
}
