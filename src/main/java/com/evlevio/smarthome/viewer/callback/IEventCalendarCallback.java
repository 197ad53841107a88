/*
 * Returns a list of strings on success, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

import java.util.List;

public interface IEventCalendarCallback extends IBaseCallback {
    void onSuccess(List<String> list);

}
