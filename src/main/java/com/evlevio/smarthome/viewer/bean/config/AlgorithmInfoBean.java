/*
 * Pairs a device's event list with its AI service list; both references are stored as given,
 * without copying, and stay null under the no-argument constructor.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;

/**
 * Event types and AI services of a device.
 */
public class AlgorithmInfoBean {
    public List<EventInfBean> eventIdList;
    public List<AlgorithmServiceBean> serviceList;

    public List<EventInfBean> getEventIdList() {
        return eventIdList;
    }

    public void setEventIdList(List<EventInfBean> eventIdList) {
        this.eventIdList = eventIdList;
    }

    public List<AlgorithmServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<AlgorithmServiceBean> serviceList) {
        this.serviceList = serviceList;
    }

    public AlgorithmInfoBean() {
    }

    /**
     * Either argument may be null; nothing here checks or copies them.
     */
    public AlgorithmInfoBean(List<EventInfBean> eventIdList, List<AlgorithmServiceBean> serviceList) {
        this.eventIdList = eventIdList;
        this.serviceList = serviceList;
    }
}
