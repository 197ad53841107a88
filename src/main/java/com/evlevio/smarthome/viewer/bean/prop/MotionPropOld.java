package com.evlevio.smarthome.viewer.bean.prop;

/**
 * The SDK's name for the older motion property layout; the same bean as the framework's.
 */
public class MotionPropOld extends com.torrelia.framwork.bean.prop.MotionPropOld {
}
