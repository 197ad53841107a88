package com.evlevio.smarthome.viewer.bean.output;

/**
 * The SDK's name for the event action parameters; the same bean as the framework's.
 */
public class EventOutputParam extends com.torrelia.framwork.bean.output.EventOutputParam {
}
