/*
 * Single callback that hands over the EventBean to be played.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.EventBean;

public interface IUnlockEventPlay {

    /**
     * 开锁事件播放
     */
    void onUnlockEventPlay(EventBean eventBean);
}
