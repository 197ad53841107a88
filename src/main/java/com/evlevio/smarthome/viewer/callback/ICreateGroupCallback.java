/*
 * Returns the group id and name on success, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface ICreateGroupCallback extends IBaseCallback {
    void onSuccess(String groupId, String groupName);
}
