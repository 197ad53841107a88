/*
 * Listener given a stream id and its VODTypeEnum on stream state changes.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.VODTypeEnum;

public interface IMediaStreamStateListener {
    void onMediaStreamState(int streamId, VODTypeEnum vodType);
}
