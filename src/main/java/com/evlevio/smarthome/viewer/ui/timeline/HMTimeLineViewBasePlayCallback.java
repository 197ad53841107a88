/*
 * Relays playback state from the render view to its owning timeline view. Every state goes to the
 * owner's status callback. An error in the current stream session schedules failure handling. When
 * playback is not paused, a teardown or close schedules the end of playback on the owner's
 * handler.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;

class HMTimeLineViewBasePlayCallback implements ZJMediaRenderView.PlayCallback {
    final HMTimeLineViewBase owner;

    public HMTimeLineViewBasePlayCallback(HMTimeLineViewBase owner){
        this.owner = owner;
    }

    @Override
    public void onPlayState(VODTypeEnum vodTypeEnum, int error) {
        ZJLog.i("playbackxxx-test", "ZJMediaRenderView.PlayCallback vodType:" + vodTypeEnum.intValue() + "//error:" + error + "//pauseVideo:" + owner.pauseVideo + "//pauseSpeed:" + owner.pauseSpeed);
        if (owner.mPlayStatusCallback != null) {
            owner.mPlayStatusCallback.onStatus(vodTypeEnum, error);
        }
        // Only an error from the current stream session counts; an error from a stale session is
        // ignored. The failure handling is posted to the handler instead of running here.
        if (vodTypeEnum == VODTypeEnum.ERROR && owner.exactEventStreamSession == owner.streamSessionGeneration) {
            owner.handler.post(() -> owner.handleExactEventStreamFailure(owner.exactEventStreamSession, 4));
        }
        if (owner.pauseSpeed != true && owner.pauseVideo != true && (vodTypeEnum == VODTypeEnum.TEARDOWN || vodTypeEnum == VODTypeEnum.CLOSE)) {
            // The flag skips exactly one end event and is then reset, so the next end event goes
            // through.
            if (owner.suppressPlayEndAfterEventLimit) {
                owner.suppressPlayEndAfterEventLimit = false;
                return;
            }
            owner.handler.post(() -> owner.playEnd());
        }
    }
}
