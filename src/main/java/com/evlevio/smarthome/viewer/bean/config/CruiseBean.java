/*
 * Serializable description of a PTZ cruise: which presets it visits, which output actions it runs,
 * and its switches and timings. Java serialization also writes the list elements, so every element
 * placed in cruisePointList and cruiseActionList must itself be serializable.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;
import java.util.List;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;

/**
 * A PTZ cruise: its stops, the actions at each stop and its timing.
 */
public class CruiseBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
     * removing or changing members changes it, and serialized copies made before such a change no
     * longer read back.
     */
    public int cruiseId;
    public String name;
    public int openFlag;
    public int autohome;
    public int cruiseType;
    public int delayTime;
    public int speed;
    /**
     * Both lists are stored by reference and the getters return the same list, so edits made
     * through a getter change this cruise.
     */
    public List<CruisePointBean> cruisePointList;
    public List<OutputBean> cruiseActionList;

    public int getCruiseId() {
        return cruiseId;
    }

    public void setCruiseId(int cruiseId) {
        this.cruiseId = cruiseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public int getAutohome() {
        return autohome;
    }

    public void setAutohome(int autohome) {
        this.autohome = autohome;
    }

    public int getCruiseType() {
        return cruiseType;
    }

    public void setCruiseType(int cruiseType) {
        this.cruiseType = cruiseType;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public List<CruisePointBean> getCruisePointList() {
        return cruisePointList;
    }

    public void setCruisePointList(List<CruisePointBean> cruisePointList) {
        this.cruisePointList = cruisePointList;
    }

    public List<OutputBean> getCruiseActionList() {
        return cruiseActionList;
    }

    public void setCruiseActionList(List<OutputBean> cruiseActionList) {
        this.cruiseActionList = cruiseActionList;
    }
}
