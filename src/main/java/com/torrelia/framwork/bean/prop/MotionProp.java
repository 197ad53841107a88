/*
 * Groups the five detection setting beans into one object; each stays null until it is set or
 * copied in.
 */
package com.torrelia.framwork.bean.prop;

public class MotionProp {
    private EBikeBean EBike;
    private FaceBean Face;
    private FenceBean Fence;
    private HumanBean Human;
    private MotionBean Motion;

    public MotionProp() {
    }

    /**
     * Takes what the old object's getters return for motion, human and e-bike; face and fence stay
     * null, and a null argument leaves all five null.
     */
    public MotionProp(MotionPropOld motionProp) {
        if (motionProp != null) {
            this.Motion = motionProp.getMotion();
            this.Human = motionProp.getHuman();
            this.EBike = motionProp.getEBike();
        }
    }

    public EBikeBean getEBike() {
        return EBike;
    }

    public FaceBean getFace() {
        return Face;
    }

    public FenceBean getFence() {
        return Fence;
    }

    public HumanBean getHuman() {
        return Human;
    }

    public MotionBean getMotion() {
        return Motion;
    }

    public void setEBike(EBikeBean eBike) {
        EBike = eBike;
    }

    public void setFace(FaceBean face) {
        Face = face;
    }

    public void setFence(FenceBean fence) {
        Fence = fence;
    }

    public void setHuman(HumanBean human) {
        Human = human;
    }

    public void setMotion(MotionBean motion) {
        Motion = motion;
    }

}
