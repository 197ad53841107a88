package com.evlevio.smarthome.viewer.bean.output;

import java.io.Serializable;
import com.google.gson.Gson;

/**
 * An action of a policy: the IoT function to drive (ioTType/ioTId) and its JSON parameters.
 */
public class OutputBean implements Serializable {
    public int ioTType;
    public long ioTId;
    public String param;

    public int getIoTType() {
        return ioTType;
    }

    public void setIoTType(int ioTType) {
        this.ioTType = ioTType;
    }

    public long getIoTId() {
        return ioTId;
    }

    public void setIoTId(long ioTId) {
        this.ioTId = ioTId;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public OutputBean() {
    }

    public OutputBean(int ioTType, long ioTId, String param) {
        this.ioTType = ioTType;
        this.ioTId = ioTId;
        this.param = param;
    }

    /** param parsed into clazz; null when it is empty or not valid JSON. */
    public <T> T getParamObj(Class<T> clazz) {
        try {
            return new Gson().fromJson(param, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "OutputBean{ioTType=" + ioTType + ", ioTId=" + ioTId + ", param=" + param + "}";
    }
}
