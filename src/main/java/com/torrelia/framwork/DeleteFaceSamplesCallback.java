/*
 * Logs the outcome of a sample delete under the tag "FaceSample", naming the owner's labelId.
 * Neither branch retries or reports the result anywhere else.
 */
package com.torrelia.framwork;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

/** Result of removing face samples that could not be deployed; only logged. */
public class DeleteFaceSamplesCallback implements IResultCallback {
    /**
     * Read only for its labelId, and only when the result arrives rather than at construction.
     */
    private final AddFaceSampleCallback owner;

    public DeleteFaceSamplesCallback(AddFaceSampleCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        ZJLog.i("FaceSample", "deleted samples of " + owner.labelId);
    }

    @Override
    public void onError(int errorCode) {
        ZJLog.i("FaceSample", "delete samples of " + owner.labelId + " failed " + errorCode);
    }
}
