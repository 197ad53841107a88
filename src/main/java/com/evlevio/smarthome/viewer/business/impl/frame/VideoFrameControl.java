package com.evlevio.smarthome.viewer.business.impl.frame;

/**
 * Keeps the frames of several cameras of one device in step: each renderer reports the time
 * stamp of the frame it drew, and compareTime sets each camera's request mode.
 */
public class VideoFrameControl {
    private VideoFrameControler controler = new VideoFrameControler();

    public void addFrameRequest(int camId) {
        controler.addFrameRequest(camId);
    }

    public void updateFrameTime(int camId, long timeStamp) {
        controler.updateFrameTime(camId, timeStamp);
    }

    public void compareTime() {
        controler.compareTime();
    }

    /** Forgets all time stamps, e.g. when a new stream starts. */
    public void resetTimeStamp() {
        controler = new VideoFrameControler();
    }
}
