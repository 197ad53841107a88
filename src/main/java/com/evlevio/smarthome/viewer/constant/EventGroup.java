package com.evlevio.smarthome.viewer.constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Groups of event ids for alarm reminders. The SDK's own lists are not known here; these hold the
 * ids the app's push handling itself relies on: the video-call events (103700, 103701) and the
 * events reminded without handling (109300-109302). No event is known to be high priority.
 */
public final class EventGroup {
    private EventGroup() {
    }

    /** Events that may raise a strong (banner or full-screen) reminder. */
    public static List<Integer> getEventTypeList() {
        return new ArrayList<>(Arrays.asList(103700, 103701, 109300, 109301, 109302));
    }

    /** Events always reminded, whatever the device's reminder settings. */
    public static List<Integer> getHighPriorityEventList() {
        return new ArrayList<>();
    }
}
