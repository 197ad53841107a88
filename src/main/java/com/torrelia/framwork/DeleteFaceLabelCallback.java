package com.torrelia.framwork;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

/** Result of removing a label whose samples could not be added; only logged. */
public class DeleteFaceLabelCallback implements IResultCallback {
    private final AddFaceSampleCallback owner;

    public DeleteFaceLabelCallback(AddFaceSampleCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        ZJLog.i("FaceSample", "deleted label " + owner.labelId);
    }

    @Override
    public void onError(int errorCode) {
        ZJLog.i("FaceSample", "delete label " + owner.labelId + " failed " + errorCode);
    }
}
