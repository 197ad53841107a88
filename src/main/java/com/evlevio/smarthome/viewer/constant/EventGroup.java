package com.evlevio.smarthome.viewer.constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Groups of event ids for alarm reminders. The SDK's own lists are not known here; these hold the
 * ids the app's push handling itself relies on: the video-call events (103700, 103701), the
 * events reminded without handling (109300-109302) and the events the full-screen alarm
 * (AlarmMsgActivity, opened by a device's strong reminder) names. No event is known to be high priority.
 */
public final class EventGroup {
    private EventGroup() {
    }

    /** Events that may raise a strong (banner or full-screen) reminder. */
    public static List<Integer> getEventTypeList() {
        return new ArrayList<>(Arrays.asList(103700, 103701, 109300, 109301, 109302,
                200002, 200003, 100021, 100001, 3400, 3401, 100100, 301, 201, 701, 101, 102, 100000, 100002, 100015,
                100010, 100011, 100020, 103401, 102900, 108300, 109600, 109601, 109602, 109603, 109604, 109605,
                109606, 109700, 100400, 102800, 110900, 107000));
    }

    /** Events always reminded, whatever the device's reminder settings. */
    public static List<Integer> getHighPriorityEventList() {
        return new ArrayList<>();
    }
}
