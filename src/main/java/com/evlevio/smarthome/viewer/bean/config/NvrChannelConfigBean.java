/*
 * Holds the channels of an NVR in one final list that is never replaced.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The channels of an NVR. */
public class NvrChannelConfigBean {
    /**
     * A CopyOnWriteArrayList, so iterating while other threads add or remove channels sees a
     * stable snapshot.
     */
    public final List<NvrChannelInfoBean> channelInfos = new CopyOnWriteArrayList<>();

    public List<NvrChannelInfoBean> getChannelInfos() {
        return channelInfos;
    }
}
