/*
 * Returns calendar entries as strings on success, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

import java.util.List;

public interface IImageCalendarCallback extends IBaseCallback {
    void onSuccess(List<String> calendarList);
}
