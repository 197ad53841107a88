package com.evlevio.smarthome.viewer.bean.prop;

/**
 * The SDK's name for the motion-detection properties; the same bean as the framework's MotionProp.
 */
public class MotionProp extends com.torrelia.framwork.bean.prop.MotionProp {
    public MotionProp() {
    }

    public MotionProp(MotionPropOld old) {
        super(old);
    }
}
