/*
 * Covers firmware update steps and timeline data for older devices. checkVersion, downVersion,
 * cancelDownVersion and updateVersion take no callback. IUpdateListener declares matching check,
 * download and update events, registered through addUpdateListener.
 */
package com.evlevio.smarthome.viewer.old;

import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.old.bean.ScheduleInfo;

import java.util.List;
import com.evlevio.smarthome.viewer.old.callback.IUpdateListener;

/** Older devices: their firmware update steps and timeline icons. */
public interface IZJViewerOld {
    boolean isOldDevice(String deviceId);

    void addUpdateListener(IUpdateListener listener);

    int checkVersion(String deviceId);

    int downVersion(String deviceId);

    int cancelDownVersion(String deviceId);

    int updateVersion(String deviceId);

    /**
     * The times array is sent together with the day string in one call.
     */
    int getTimeLineIcons(String deviceId, String day, String[] times, IResultCallback callback);

    int setTimeRecordInfo(String deviceId, List<ScheduleInfo> schedules, IResultCallback callback);
}
