/*
 * Holds one AI service of a device, with identity defined by aiIotType and serviceId alone, so a
 * key built with the two-argument constructor finds the full bean in a list through equals.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;

/**
 * An AI service of a device: its switch, priority and the events it raises.
 */
public class AlgorithmServiceBean {
    public int serviceId;
    public int openFlag;
    public int priorityIndex;
    public int aiIotType;
    public List<EventInfBean> eventInfoList;

    public AlgorithmServiceBean() {
    }

    /** A lookup key: two beans are equal when their IoT type and service id match. */
    public AlgorithmServiceBean(int aiIotType, int serviceId) {
        this.aiIotType = aiIotType;
        this.serviceId = serviceId;
    }

    @Override
    public boolean equals(Object o) {
        // openFlag, priorityIndex and eventInfoList are ignored; a null or other-typed argument
        // gives false through instanceof.
        return o instanceof AlgorithmServiceBean && ((AlgorithmServiceBean) o).aiIotType == aiIotType
                && ((AlgorithmServiceBean) o).serviceId == serviceId;
    }

    @Override
    public int hashCode() {
        // Combines the two key fields that equals compares: aiIotType 2 with serviceId 5 gives 31
        // * 2 + 5 = 67.
        return 31 * aiIotType + serviceId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public int getPriorityIndex() {
        return priorityIndex;
    }

    public void setPriorityIndex(int priorityIndex) {
        this.priorityIndex = priorityIndex;
    }

    public int getAiIotType() {
        return aiIotType;
    }

    public void setAiIotType(int aiIotType) {
        this.aiIotType = aiIotType;
    }

    public List<EventInfBean> getEventInfoList() {
        return eventInfoList;
    }

    public void setEventInfoList(List<EventInfBean> eventInfoList) {
        this.eventInfoList = eventInfoList;
    }

    public boolean isOpen() {
        // Only the value 1 counts as open; 0, 2 or negative values read as closed.
        return openFlag == 1;
    }

    @Override
    public String toString() {
        // eventInfoList is left out.
        return "AlgorithmServiceBean{serviceId=" + serviceId + ", openFlag=" + openFlag + ", priorityIndex=" + priorityIndex + ", aiIotType=" + aiIotType + "}";
    }
}
