package com.torrelia.framwork.bean.prop;

/**
 * The older layout of the motion policy: only motion, human and electric bike settings.
 */
public class MotionPropOld {
    private MotionBean Motion;
    private HumanBean Human;
    private EBikeBean EBike;

    public MotionBean getMotion() {
        return Motion;
    }

    public HumanBean getHuman() {
        return Human;
    }

    public EBikeBean getEBike() {
        return EBike;
    }
}
