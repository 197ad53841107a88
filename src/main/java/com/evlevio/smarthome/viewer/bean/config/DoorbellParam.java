package com.evlevio.smarthome.viewer.bean.config;

/** A doorbell's settings as the "doorbell_service" reports them; pushType is a PushTypeEnum value. */
public class DoorbellParam {
    public int pushType;
}
