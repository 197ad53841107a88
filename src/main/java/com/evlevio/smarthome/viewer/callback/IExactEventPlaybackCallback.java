/*
 * Reports that playback of one device event started, or failed with one of the reason codes below.
 */
package com.evlevio.smarthome.viewer.callback;

/**
 * 精确事件回看起播通知回调
 */
public interface IExactEventPlaybackCallback {
    /**
     * Passed as the int reason argument of onExactEventPlaybackFailed.
     */
    int REASON_EVENT_NOT_FOUND = 1;    // 未找到事件
    int REASON_EVENT_LOCKED = 2;       // 事件已锁定
    int REASON_RECORD_NOT_READY = 3;   // 录像尚未就绪
    int REASON_STREAM_FAILED = 4;      // 流准备失败
    int REASON_STREAM_TIMEOUT = 5;     // 等待流超时

    /**
     * 回看起播成功
     */
    void onExactEventPlaybackStarted(String deviceId, String eventId);

    /**
     * 回看起播失败
     */
    void onExactEventPlaybackFailed(String deviceId, String eventId, int reason);
}
