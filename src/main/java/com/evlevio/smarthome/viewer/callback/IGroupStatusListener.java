/*
 * Listener told of a group status change, with no data passed.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IGroupStatusListener {
    void onGroupStatusChange();
}
