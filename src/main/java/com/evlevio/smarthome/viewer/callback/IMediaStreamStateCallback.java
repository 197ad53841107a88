package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.VODTypeEnum;

public interface IMediaStreamStateCallback extends IBaseCallback {
    void onSuccess(int streamID, VODTypeEnum vodType, int errorCode);

    /** A failed stream state; by default reported as the plain error code. */
    default void onError(int streamID, VODTypeEnum vodType, int errorCode) {
        onError(errorCode);
    }
}
