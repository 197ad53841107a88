/*
 * Returns a raw, untyped List on success, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

import java.util.List;

public interface IDeployFaceSampleCallback extends IBaseCallback {
    void onSuccess(List list);

}
