package com.evlevio.smarthome.viewer.ui.timeline;

/** Timeline play modes: live, SD-card records (1002) and cloud events (1003). */
public final class TimeLine {
    public static final int PLAY_MODE_LIVE = 1001;
    public static final int PLAY_MODE_RECORD = 1002;
    public static final int PLAY_MODE_EVENT = 1003;

    private TimeLine() {
    }
}
